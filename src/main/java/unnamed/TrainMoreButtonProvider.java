/*
 * Labels the "更多" button of an ongoing training row with the panel's moreText, read on each call.
 * Its render hook draws nothing.
 */
package unnamed;

import com.brinefen.component.ButtonComponent;

class TrainMoreButtonProvider implements ButtonLabelProvider {
   final TrainPanel panel;

   TrainMoreButtonProvider(TrainPanel panel) {
      this.panel = panel;
   }

   @Override
   public String getLabel(ButtonComponent button) {
      return this.panel.moreText;
   }

   @Override
   public void render(UiComponent component, boolean visible, Graphics g, int x, int y, int width, int height) {
   }
}
