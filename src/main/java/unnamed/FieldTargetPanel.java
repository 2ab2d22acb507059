/*
 * Builds a selectable list row for one field id from field_target_row.bin. load looks up the
 * field's name and hands it to the row's text component through a provider. load must run before
 * draw or getHeight, because both read rowView, which is null until then.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class FieldTargetPanel {
    private ComponentTree layout;
    private UiComponent rowView;
    private UiComponent faceView;

    /**
     * Filled by load and read by FieldTargetTextProvider each time the row paints.
     */
    String targetName;

    private final String targetRowName = "目标行";
    private final String fieldName = "野地目标";
    private final String faceName = "面";

    private int fieldId;

    public FieldTargetPanel(int fieldId) {
        this.fieldId = fieldId;
    }

    public int getFieldId() {
        return this.fieldId;
    }

    public void draw(Graphics p_Graphics, int p_StartX, int p_StartY, boolean p_IsSelected) {
        // Selection is set on the whole row before painting, so the selected look shows up in this
        // same frame.
        if (p_IsSelected)
            this.rowView.select();
        else
            this.rowView.deselect();
        // The row's own layout offset is subtracted so its corner lands at the start point.
        this.rowView.paint(p_Graphics, p_StartX - this.rowView.getX(), p_StartY - this.rowView.getY());
    }

    public void load(Hashtable p_Icons, int p_Width) {
        try {
            this.layout = new ComponentTree(GameMIDlet.getUiPath() + "field_target_row.bin", p_Icons,
                    TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.layout, p_Icons);
            this.targetName = FieldTextManager.getInstance().getFieldName(this.fieldId);
            TextProvider a_Provider = new FieldTargetTextProvider(this);
            TextComponent targetText = (TextComponent) this.layout.getComponent(this.fieldName);
            targetText.setTextSource(a_Provider);
            this.faceView = this.layout.getComponent(this.faceName);
            this.rowView = this.layout.getComponent(this.targetRowName);
            this.rowView.setWidthScaled(p_Width);
        } catch (IOException a_Ex) {
            // The failure is only printed, and rowView then stays null.
            a_Ex.printStackTrace();
        }
    }

    public int getHeight() {
        return this.rowView.getHeight();
    }
}
