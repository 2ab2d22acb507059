/*
 * Builds and drives one approval row. load reads the row layout, binds the name, level and war
 * text to the applicant's Profile3 through an ApprovalTextProvider, and keeps the row and face
 * components. render highlights the face and paints the row. onPress and onRelease together turn a
 * press followed by a release on the same button into a callback. load must run before the other
 * methods, because they use the components it looks up, and pressedComponent carries state from
 * onPress to onRelease.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class ApprovalPanel {
    private ComponentTree layout;
    private UiComponent row;
    private UiComponent faceRow;
    /**
     * Component under the last press; onRelease compares it with the component under the release
     * to decide whether a click happened.
     */
    private Object pressedComponent;
    private String iconKey = "\u56fe\u6807";
    private String approvalRowKey = "\u5ba1\u6279\u884c";
    private String faceKey = "\u9762";
    String nameKey = "\u540d\u79f0";
    private final String levelKey = "\u7b49\u7ea7";
    private final String warKey = "\u6218\u529f";
    private final String rejectKey = "\u62d2\u7edd";
    private final String agreeKey = "\u540c\u610f";
    Profile3 legion;
    private ApprovalCallback callback;

    public ApprovalPanel(Profile3 legion, ApprovalCallback callback) {
        this.legion = legion;
        this.callback = callback;
    }

    public void onPress(int pressX, int pressY) {
        // Passing the negated row offset as the origin maps the row's own position to 0,0, so
        // press coordinates are taken relative to where render drew the row.
        this.pressedComponent = this.row.findAt(-this.row.getX(), -this.row.getY(), pressX, pressY);
        if (this.pressedComponent instanceof ButtonComponent) {
            ((ButtonComponent)this.pressedComponent).select();
        }
    }

    public void render(Graphics g, int x, int y, boolean isSelected) {
        if (isSelected) {
            this.faceRow.select();
        } else {
            this.faceRow.deselect();
        }
        // Subtracting the row's offset inside the layout puts the row itself, not the layout
        // origin, at x,y.
        this.row.paint(g, x - this.row.getX(), y - this.row.getY());
    }

    public void load(Hashtable objectMap, int width, ArmyData assetCatalog) {
        try {
            this.layout = new ComponentTree(String.valueOf(GameMIDlet.getUiPath()) + "legion_verify_row.bin", objectMap, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.layout, objectMap);
            // On low-resolution screens the player icon is neither fetched nor bound.
            if (!GameMIDlet.lowResolution) {
                AnimationSequence icon = PlayerIconCache.getInstance().getPlayerIcon(this.legion.getKarma(), objectMap);
                ClickBinder.bindIcon(objectMap, this.layout, icon, assetCatalog);
            }
            this.faceRow = this.layout.getComponent(this.faceKey);
            this.row = this.layout.getComponent(this.approvalRowKey);
            this.row.setWidthScaled(width);
            // One provider serves all three text components and reads the Profile3 each time text
            // is requested, so shown values follow that object.
            ApprovalTextProvider provider = new ApprovalTextProvider(this);
            ((TextComponent)this.layout.getComponent(this.nameKey)).setTextSource(provider);
            ((TextComponent)this.layout.getComponent("\u7b49\u7ea7")).setTextSource(provider);
            ((TextComponent)this.layout.getComponent("\u6218\u529f")).setTextSource(provider);
        } catch (IOException e) {
            // An IOException is only printed; fields not yet assigned keep their previous values,
            // which are null on a first load.
            e.printStackTrace();
        }
    }

    public void onRelease(int releaseX, int releaseY) {
        // Only a release on the same button that was pressed counts as a click
        if (this.row.findAt(-this.row.getX(), -this.row.getY(), releaseX, releaseY) == this.pressedComponent && this.pressedComponent instanceof ButtonComponent && ((ButtonComponent)this.pressedComponent).getName() != null) {
            // The button name decides the outcome: the same string as rejectKey calls onReject,
            // the same string as agreeKey calls onAccept, and any other name does nothing.
            if (((ButtonComponent)this.pressedComponent).getName().equals("\u62d2\u7edd")) {
                this.callback.onReject();
            } else if (((ButtonComponent)this.pressedComponent).getName().equals("\u540c\u610f")) {
                this.callback.onAccept();
            }
        }
        // The pressed button is deselected whether or not the release counted as a click.
        if (this.pressedComponent instanceof ButtonComponent) {
            ((ButtonComponent)this.pressedComponent).deselect();
        }
    }
}
