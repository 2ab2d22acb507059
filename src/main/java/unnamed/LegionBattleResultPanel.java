/*
 * Builds one row of a legion battle result list from legion_battle_row.bin. Four text components
 * are fed from a Mail through a provider, with group labels read from ui-fight.properties. Touch
 * handling is split in two: onPress records and highlights the component under the point, and
 * onRelease calls the SelectCallback with the mail only when the release lands on that same report
 * button. load must run before any other method, since they all use rowView.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class LegionBattleResultPanel {
    private ComponentTree layout;
    private UiComponent rowView;
    /**
     * The component found at press time; onRelease compares its own lookup against it, so a tap
     * counts only if both land on the same component.
     */
    private Object pressedTarget;

    /**
     * Indexed by the mail's count minus one by the text provider.
     */
    String[] groupNames;
    private final String resultRowName = "结果条";

    String winGroupKey = "组别_胜";
    String loseGroupKey = "组别_败";
    String winArmyKey = "胜利军团";
    String loseArmyKey = "失败军团";
    private String reportButtonKey = "战报";

    Mail report;
    private SelectCallback callback;

    public LegionBattleResultPanel(Mail p_Report, SelectCallback p_Callback) {
        this.report = p_Report;
        this.callback = p_Callback;
    }

    public int getHeight() {
        return this.rowView.getHeight();
    }

    public void onPress(int p_X, int p_Y) {
        // Passes the negated row offset, the same shift draw uses, so the lookup works from the
        // same origin as painting.
        this.pressedTarget = this.rowView.findAt(-this.rowView.getX(), -this.rowView.getY(), p_X, p_Y);
        // A non-component result is still recorded but gets no highlight.
        if (this.pressedTarget instanceof UiComponent) {
            ((UiComponent) this.pressedTarget).select();
        }
    }

    public void draw(Graphics p_Graphics, int p_StartX, int p_StartY, boolean p_IsSelected) {
        this.rowView.paint(p_Graphics, p_StartX - this.rowView.getX(), p_StartY - this.rowView.getY());
    }

    public void load(Hashtable p_Icons, int p_Width, ArmyData p_Data) {
        try {
            this.layout = new ComponentTree(GameMIDlet.getUiPath() + "legion_battle_row.bin", p_Icons,
                    TechSourceHolder.getSource());
            ConfigFile r_Config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-fight.properties", "utf-8");
            // Example: a value "A,B,C" gives three labels, and a mail count of 2 then shows "B".
            this.groupNames = TextUtil.split(r_Config.getValue("legion_battle.分组序号"), ",");
            ResourceLoader.loadComponents(this.layout, p_Icons);
            TextProvider a_Provider = new LegionBattleResultTextProvider(this);
            TextComponent groupText = (TextComponent) this.layout.getComponent(this.winGroupKey);
            groupText.setTextSource(a_Provider);
            groupText = (TextComponent) this.layout.getComponent(this.loseGroupKey);
            groupText.setTextSource(a_Provider);
            groupText = (TextComponent) this.layout.getComponent(this.winArmyKey);
            groupText.setTextSource(a_Provider);
            groupText = (TextComponent) this.layout.getComponent(this.loseArmyKey);
            groupText.setTextSource(a_Provider);
            this.rowView = this.layout.getComponent(this.resultRowName);
            this.rowView.setWidthScaled(p_Width);
        } catch (IOException a_Ex) {
            a_Ex.printStackTrace();
        }
    }

    public void onRelease(int p_X, int p_Y) {
        Object a_Target = this.rowView.findAt(-this.rowView.getX(), -this.rowView.getY(), p_X, p_Y);
        // With no earlier press, or on a release over a different component, nothing fires; only
        // the deselect below runs.
        if (this.pressedTarget != null && this.pressedTarget.equals(a_Target)
                && this.pressedTarget instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent) this.pressedTarget;
            if (this.reportButtonKey.equals(button.getName())) {
                this.callback.onSelect(this.report);
            }
        }
        // The press highlight is cleared whether or not the tap fired, while pressedTarget itself
        // stays set until the next press.
        if (this.pressedTarget instanceof UiComponent) {
            ((UiComponent) this.pressedTarget).deselect();
        }
    }
}
