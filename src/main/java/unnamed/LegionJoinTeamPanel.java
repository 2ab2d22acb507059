/*
 * Builds one row that pairs two legions, from legion_join_team_row.bin. load turns each badge's
 * tier into a group label taken from the given list. It then wires four text components to a
 * JoinTeamTextProvider, which reads the labels and badges back from this panel's package-level
 * fields. load must run before getHeight or draw.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class LegionJoinTeamPanel {
    private ComponentTree layout;
    private UiComponent rowView;

    String firstTeamName;
    String secondTeamName;

    private final String rowKey = "行";

    String attackGroupKey = "组别_攻";
    String defendGroupKey = "组别_守";
    String attackLegionKey = "军团_攻";
    String defendLegionKey = "军团_守";

    /**
     * Index 0 feeds the attack components and index 1 the defend components; either entry may be
     * null.
     */
    Badge[] teams;
    private int teamIndex;

    public LegionJoinTeamPanel(Badge[] p_Teams, int p_TeamIndex) {
        this.teams = p_Teams;
        this.teamIndex = p_TeamIndex;
    }

    public int getHeight() {
        return this.rowView.getHeight();
    }

    public void draw(Graphics p_Graphics, int p_StartX, int p_StartY, boolean p_IsSelected) {
        this.rowView.paint(p_Graphics, p_StartX - this.rowView.getX(), p_StartY - this.rowView.getY());
    }

    public void load(Hashtable p_Icons, int p_Width, String[] p_Groups, ArmyData p_Data) {
        try {
            this.layout = new ComponentTree(GameMIDlet.getUiPath() + "legion_join_team_row.bin", p_Icons,
                    TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.layout, p_Icons);
            // A null badge leaves its name null, which the provider shows as empty text, while a
            // tier below 1 shows "--".
            if (this.teams[0] != null) {
                if (this.teams[0].getTier() < 1)
                    this.firstTeamName = "--";
                else
                    this.firstTeamName = p_Groups[this.teams[0].getTier() - 1];
            }
            if (this.teams[1] != null) {
                if (this.teams[1].getTier() < 1)
                    this.secondTeamName = "--";
                else
                    this.secondTeamName = p_Groups[this.teams[1].getTier() - 1];
            }
            TextProvider a_Provider = new JoinTeamTextProvider(this);
            TextComponent groupText = (TextComponent) this.layout.getComponent(this.attackGroupKey);
            groupText.setTextSource(a_Provider);
            groupText = (TextComponent) this.layout.getComponent(this.defendGroupKey);
            groupText.setTextSource(a_Provider);
            groupText = (TextComponent) this.layout.getComponent(this.attackLegionKey);
            groupText.setTextSource(a_Provider);
            groupText = (TextComponent) this.layout.getComponent(this.defendLegionKey);
            groupText.setTextSource(a_Provider);
            this.rowView = this.layout.getComponent(this.rowKey);
            this.rowView.setWidthScaled(p_Width);
        } catch (IOException a_Ex) {
            a_Ex.printStackTrace();
        }
    }
}
