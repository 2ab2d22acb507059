/*
 * Builds one row of the plunder field list from plunder_field_row.bin, with a field name and a
 * distance text filled in at load. Presses and releases are handled as a pair. onPress highlights
 * the button under the point, or the whole row if there is none. onRelease fires
 * FieldActionCallback only when it lands on the same target: onDetail for the view button,
 * onDismiss for anything else. load must run before draw, getHeight or the touch methods.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class PlunderFieldPanel {
    private ComponentTree layout;
    private UiComponent rowView;
    /**
     * What onPress found; onRelease compares it by identity with its own lookup.
     */
    private Object pressedTarget;

    private UiComponent flagView;

    /**
     * Built once in load from a config template, then read by the text provider on each paint.
     */
    String distanceText;
    String ownerName;

    private final String fieldRowKey = "野地行";
    private final String fieldNameKey = "野地名称";
    private final String distanceKey = "距离";
    private final String viewLabel = "查看";
    private final String faceKey = "面";

    private Insets field;
    private FieldActionCallback callback;

    public PlunderFieldPanel(Insets p_Field, FieldActionCallback p_Callback) {
        this.field = p_Field;
        this.callback = p_Callback;
    }

    public int getHeight() {
        return this.rowView.getHeight();
    }

    public void onPress(int p_X, int p_Y) {
        this.pressedTarget = this.rowView.findAt(-this.rowView.getX(), -this.rowView.getY(), p_X, p_Y);
        if (this.pressedTarget instanceof ButtonComponent) {
            ((ButtonComponent) this.pressedTarget).select();
        } else {
            this.rowView.select();
        }
    }

    public void draw(Graphics p_Graphics, int p_StartX, int p_StartY, boolean p_IsSelected) {
        if (p_IsSelected) {
            this.flagView.select();
        } else {
            this.flagView.deselect();
        }
        this.rowView.paint(p_Graphics, p_StartX - this.rowView.getX(), p_StartY - this.rowView.getY());
    }

    public void load(Hashtable p_Icons, int p_Width, ConfigFile p_Config, ArmyData p_Data) {
        try {
            this.layout = new ComponentTree(GameMIDlet.getUiPath() + "plunder_field_row.bin", p_Icons,
                    TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.layout, p_Icons);
            this.distanceText = p_Config.getValue("ui_fight.目标野地距离");
            // Example: a template "${step} steps" with a z-order of 3 becomes "3 steps".
            this.distanceText = TextUtil.replaceAll(this.distanceText, "${step}", String.valueOf(this.field.getZOrder()));
            // The owner label is the field name looked up from the field's bottom value.
            this.ownerName = FieldTextManager.getInstance().getFieldName(this.field.getBottom());
            TextProvider a_Provider = new PlunderFieldTextProvider(this);
            TextComponent fieldNameText = (TextComponent) this.layout.getComponent(this.fieldNameKey);
            fieldNameText.setTextSource(a_Provider);
            TextComponent distanceText = (TextComponent) this.layout.getComponent(this.distanceKey);
            distanceText.setTextSource(a_Provider);
            this.flagView = this.layout.getComponent(this.faceKey);
            this.rowView = this.layout.getComponent(this.fieldRowKey);
            this.rowView.setWidthScaled(p_Width);
        } catch (IOException a_Ex) {
            a_Ex.printStackTrace();
        }
    }

    public void onRelease(int p_X, int p_Y) {
        Object a_Target = this.rowView.findAt(-this.rowView.getX(), -this.rowView.getY(), p_X, p_Y);
        // Identity check: if both lookups return null, or both hit the same non-button, they count
        // as equal and the row is dismissed.
        if (a_Target == this.pressedTarget) {
            if (this.pressedTarget instanceof ButtonComponent) {
                // The null check sends buttons with no name to onDismiss.
                if (((ButtonComponent) this.pressedTarget).getName() != null
                        && ((ButtonComponent) this.pressedTarget).getName().equals(this.viewLabel))
                    this.callback.onDetail();
                else
                    this.callback.onDismiss();
            } else
                this.callback.onDismiss();
        }
        // Clears whichever highlight onPress set, even when the release missed.
        if (this.pressedTarget instanceof ButtonComponent)
            ((ButtonComponent) this.pressedTarget).deselect();
        else
            this.rowView.deselect();
    }
}
