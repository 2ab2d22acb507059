/*
 * Returns the panel's remainingText for any component, so the label shows the countdown that
 * refreshRemaining keeps updating.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class TrainRemainingTextProvider implements TextProvider {
   final TrainPanel panel;

   TrainRemainingTextProvider(TrainPanel panel) {
      this.panel = panel;
   }

   @Override
   public String getText(TextComponent textComponent) {
      return this.panel.remainingText;
   }
}
