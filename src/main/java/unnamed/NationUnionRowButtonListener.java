/*
 * Supplies the owning union row's current buttonText as the label of the button it is attached to;
 * its render hook draws nothing.
 */
package unnamed;

import com.brinefen.component.ButtonComponent;

class NationUnionRowButtonListener implements ButtonLabelProvider {
   final NationUnionRow owner;

   NationUnionRowButtonListener(NationUnionRow owner) {
      this.owner = owner;
   }

   @Override
   public void render(UiComponent node, boolean selected, Graphics g, int x, int y, int width, int height) {
   }

   @Override
   public String getLabel(ButtonComponent component) {
      return this.owner.buttonText;
   }
}
