/*
 * Text source for a legion battle result row: both group components show one label from the
 * panel's groupNames, and the win and lose army components show the mail's subject and body.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class LegionBattleResultTextProvider implements TextProvider {
    final LegionBattleResultPanel panel;

    LegionBattleResultTextProvider(LegionBattleResultPanel p_Parent) {
        this.panel = p_Parent;
    }

    @Override
    public String getText(TextComponent p_Component) {
        // The count is 1-based, so a count of 1 picks groupNames[0]; unmatched names get empty
        // text.
        return p_Component.getName().equals(this.panel.winGroupKey)
                || p_Component.getName().equals(this.panel.loseGroupKey)
                        ? this.panel.groupNames[this.panel.report.getCount() - 1]
                        : p_Component.getName().equals(this.panel.winArmyKey) ? this.panel.report.getSubject()
                                : p_Component.getName().equals(this.panel.loseArmyKey) ? this.panel.report.getBody()
                                        : "";
    }
}
