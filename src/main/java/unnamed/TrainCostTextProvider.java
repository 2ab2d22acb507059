/*
 * Supplies text for the idle training row. The "时间" label gets remainingText, the "花费" label gets
 * costGold as a string, and any other label gets an empty string.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class TrainCostTextProvider implements TextProvider {
   final TrainPanel panel;

   TrainCostTextProvider(TrainPanel panel) {
      this.panel = panel;
   }

   @Override
   public String getText(TextComponent textComponent) {
      if ("时间".equals(textComponent.getName())) {
         return this.panel.remainingText;
      } else {
         return "花费".equals(textComponent.getName()) ? String.valueOf(this.panel.costGold) : "";
      }
   }
}
