/*
 * Gives the learn button the panel's statusText, read at each call. Its render hook draws nothing
 * extra.
 */
package unnamed;

import com.brinefen.component.ButtonComponent;

class SkillButtonProvider implements ButtonLabelProvider {
   final SkillPanel panel;

   SkillButtonProvider(SkillPanel panel) {
      this.panel = panel;
   }

   @Override
   public String getLabel(ButtonComponent button) {
      return this.panel.statusText;
   }

   @Override
   public void render(UiComponent component, boolean visible, Graphics g, int x, int y, int width, int height) {
   }
}
