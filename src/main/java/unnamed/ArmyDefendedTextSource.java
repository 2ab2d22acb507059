/*
 * Supplies the two live texts of a defended-army row: the march text for the info component and
 * the team state for the army's floor for the status component; any other component gets an empty
 * string.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class ArmyDefendedTextSource implements TextProvider {
   final ArmyDefendedPanel panel;

   ArmyDefendedTextSource(ArmyDefendedPanel panel) {
      this.panel = panel;
   }

   @Override
   public String getText(TextComponent component) {
      return component.getName().equals("信息")?BattleSituationTexts.getInstance().getMarchText(this.panel.army):(component.getName().equals("状态")?BattleStrings.getInstance().getArmyTeamState(this.panel.army.getFloor()):"");
   }
}
