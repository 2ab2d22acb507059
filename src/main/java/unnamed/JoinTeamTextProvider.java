/*
 * Text source for a legion join row. It maps each of four component names to a value held by
 * LegionJoinTeamPanel: the two group names, or the icon strings of the two badges.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class JoinTeamTextProvider implements TextProvider {
    final LegionJoinTeamPanel joinPanel;

    JoinTeamTextProvider(LegionJoinTeamPanel p_Parent) {
        this.joinPanel = p_Parent;
    }

    @Override
    public String getText(TextComponent p_Component) {
        // A null group name, a null badge or an unknown component name each fall back to empty
        // text, so a component never receives null from here.
        return p_Component.getName().equals(this.joinPanel.attackGroupKey)
                ? this.joinPanel.firstTeamName != null ? this.joinPanel.firstTeamName : ""
                : p_Component.getName().equals(this.joinPanel.defendGroupKey)
                        ? this.joinPanel.secondTeamName != null ? this.joinPanel.secondTeamName : ""
                        : p_Component.getName().equals(this.joinPanel.attackLegionKey)
                                ? this.joinPanel.teams[0] != null ? this.joinPanel.teams[0].getIcon() : ""
                                : p_Component.getName().equals(this.joinPanel.defendLegionKey)
                                        ? this.joinPanel.teams[1] != null ? this.joinPanel.teams[1].getIcon() : "" : "";
    }
}
