/*
 * Gives a battle situation row its texts: the situation text for the info component, the panel's
 * cached countdown for the remaining-time component, falling back to a zero time before any
 * countdown is built, and an empty string otherwise.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class BattleSituationTextSource implements TextProvider {
   final BattleSituationPanel panel;

   BattleSituationTextSource(BattleSituationPanel panel) {
      this.panel = panel;
   }

   @Override
   public String getText(TextComponent component) {
      return component.getName().equals("信息")?BattleSituationTexts.getInstance().getSituationText(this.panel.battle):(component.getName().equals("剩余时间")?(this.panel.remainingText != null?this.panel.remainingText:TimeFormat.formatHms(0L)):"");
   }
}
