/*
 * Draws the owning grid panel's current icon as the content of its icon button and supplies no
 * text label.
 */
package unnamed;

import com.brinefen.component.ButtonComponent;

class ItemGridButtonProvider implements ButtonLabelProvider {
   final ItemGridPanel panel;

   ItemGridButtonProvider(ItemGridPanel panel) {
      this.panel = panel;
   }

   @Override
   public String getLabel(ButtonComponent component) {
      return null;
   }

   @Override
   public void render(UiComponent component, boolean selected, Graphics graphics, int x, int y, int width, int height) {
      // Centres the item icon inside the button area.
      if(this.panel.icon != null) {
         // Uses frame 0 and passes the panel's resource table. Each offset is half the spare space
         // plus the origin minus one icon bound: for width 40, span 30 and x 10, that gives 15
         // before the bound is subtracted.
         this.panel.icon.drawWith(graphics, (width - this.panel.icon.getSpanWidth(0)) / 2 + x - this.panel.icon.getMinY(0), (height - this.panel.icon.getSpanHeight(0)) / 2 + y - this.panel.icon.getMinX(0), 0, this.panel.itemData);
      }

   }
}
