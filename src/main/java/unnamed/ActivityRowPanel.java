/*
 * Builds and draws one row of the activity list from activity_row.bin for a single Mission.
 * loadLayout must run before getIndex or renderRow, because it fills the component fields they
 * use. It attaches text, check-box and button providers that read mission and iconAnimation back
 * from this panel. renderRow switches each part between its selected and unselected look, then
 * paints the root component at the given position.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.CheckBoxComponent;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class ActivityRowPanel {
    private ComponentTree tree;
    private UiComponent rootComponent;
    private TextComponent normalText;
    private TextComponent pressText;
    private ButtonComponent activityRowButton;
    private ButtonComponent iconButton;
    private ClipComponent arrowClip;
    /**
     * Package-visible so ActivityButtonProvider can draw it; it stays null until loadLayout
     * assigns it.
     */
    AnimationSequence iconAnimation;
    /**
     * These keys name components in the layout tree. The provider classes repeat the same
     * literals, so a change here needs a matching change there.
     */
    private final String rowKey = "\u884c";
    private final String activityRowKey = "\u6d3b\u52a8\u884c";
    private final String iconKey = "\u56fe\u6807";
    private final String arrowKey = "\u7bad\u5934";
    private final String progressKey = "\u5b8c\u6210\u5ea6";
    private final String normalKey = "\u666e\u901a";
    private final String pressKey = "\u6309\u4e0b";
    /**
     * Package-visible; the providers read its title and lock state each time the row is painted.
     */
    Mission mission;

    public ActivityRowPanel(Mission mission) {
        this.mission = mission;
    }

    /**
     * Advances the icon animation by one step on each rendered frame and resets it whenever
     * advance reports true, so it keeps cycling.
     */
    private void stopAnimation() {
        if (iconAnimation != null && iconAnimation.advance()) {
            iconAnimation.reset();
        }
    }

    /**
     * Returns the height of the row's root component, so the caller can stack rows by their
     * height.
     */
    public int getIndex() {
        return rootComponent.getHeight();
    }

    /**
     * When selected, both buttons are selected, the arrow shows and the pressed text replaces the
     * normal text; when not selected, each of these is reversed. The animation steps either way.
     */
    public void renderRow(Graphics gr, int x, int y, boolean isSelected) {
        if (isSelected) {
            activityRowButton.select();
            iconButton.select();
            arrowClip.setVisible(true);
            normalText.setVisible(false);
            pressText.setVisible(true);
        } else {
            activityRowButton.deselect();
            iconButton.deselect();
            arrowClip.setVisible(false);
            normalText.setVisible(true);
            pressText.setVisible(false);
        }
        this.stopAnimation();
        // Subtracting the root's own offset puts its top-left corner at (x, y). For example, a
        // root at (10, 5) drawn at (100, 200) paints with origin (90, 195).
        this.rootComponent.paint(gr, x - this.rootComponent.getX(), y - this.rootComponent.getY());
    }

    public void loadLayout(Hashtable res, int scale, ArmyData armyData) {
        // An IOException is only printed, so every field not yet assigned stays null.
        try {
            this.tree = new ComponentTree(GameMIDlet.getUiPath() + "activity_row.bin", res, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.tree, res);

            // One provider serves both text components and returns the mission title for either
            // name.
            ActivityTextProvider textProvider = new ActivityTextProvider(this);
            this.normalText = (TextComponent) this.tree.getComponent(normalKey);
            this.normalText.setTextSource(textProvider);

            this.pressText = (TextComponent) this.tree.getComponent(pressKey);
            this.pressText.setTextSource(textProvider);
            // The pressed text starts hidden, which matches the unselected state that renderRow
            // sets.
            this.pressText.setVisible(false);

            ActivityCheckBoxProvider checkProvider = new ActivityCheckBoxProvider(this);
            CheckBoxComponent progressCheckbox = (CheckBoxComponent) this.tree.getComponent(progressKey);
            progressCheckbox.setStateChecker(checkProvider);

            // The icon is chosen by the mission's quantity.
            iconAnimation = ActivityIconFactory.getInstance().createIcon(this.mission.getQuantity(), res);

            // register the icon's images in the shared resource table
            for (int i = 0; i < iconAnimation.getNames().length; ++i) {
                res.put(iconAnimation.getNames()[i], ResourceCache.getInstance().getImageOrLoad(GameMIDlet.getPngPath() + iconAnimation.getNames()[i], armyData));
            }

            // A single listener serves both buttons; it tells them apart by component name.
            ActivityButtonProvider buttonProvider = new ActivityButtonProvider(this);
            this.activityRowButton = (ButtonComponent) this.tree.getComponent(activityRowKey);
            this.activityRowButton.setListener(buttonProvider);

            this.iconButton = (ButtonComponent) this.tree.getComponent(iconKey);
            this.iconButton.setListener(buttonProvider);

            this.arrowClip = (ClipComponent) this.tree.getComponent(arrowKey);
            // The arrow stays hidden until renderRow draws the row as selected.
            this.arrowClip.setVisible(false);

            this.rootComponent = this.tree.getComponent(rowKey);
            this.rootComponent.setWidthScaled(scale);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
