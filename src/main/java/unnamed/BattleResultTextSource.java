/*
 * Maps each of nine text component names in a battle result row to its string: most are
 * precomputed values handed in by BattleResultPanel, while player and general names are read from
 * the panel's report on every call, and an unmatched name gets null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class BattleResultTextSource implements TextProvider {
   final BattleResultPanel panel;
   final String attackerText;
   final String levelText;
   final TroopInfo troop;
   final String countText;
   final String casualtyText;
   final String killText;
   final String expText;

   BattleResultTextSource(BattleResultPanel panel, String attackerText, String levelText, TroopInfo troop, String countText, String casualtyText, String killText, String expText) {
      this.panel = panel;
      this.attackerText = attackerText;
      this.levelText = levelText;
      this.troop = troop;
      this.countText = countText;
      this.casualtyText = casualtyText;
      this.killText = killText;
      this.expText = expText;
   }

   @Override
   public String getText(TextComponent component) {
      // Names are tested in order and the first equal key wins; the troop name is read from the
      // stored TroopInfo each time.
      return component.getName().equals("攻方")?this.attackerText:(component.getName().equals("玩家名")?this.panel.report.getPlayerName():(component.getName().equals("将领名")?this.panel.report.getGeneralName():(component.getName().equals("等级")?this.levelText:(component.getName().equals("兵种")?this.troop.getName():(component.getName().equals("数量")?this.countText:(component.getName().equals("伤亡")?this.casualtyText:(component.getName().equals("杀敌")?this.killText:(component.getName().equals("经验")?this.expText:null))))))));
   }
}
