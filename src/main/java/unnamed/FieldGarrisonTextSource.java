/*
 * Returns the garrison row's texts from the panel's precomputed fields, the troop count as
 * getPrice converted to a string on each call, the level only in low-resolution mode, and null for
 * anything else.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

class FieldGarrisonTextSource implements TextProvider {
   final FieldGarrisonPanel panel;

   FieldGarrisonTextSource(FieldGarrisonPanel panel) {
      this.panel = panel;
   }

   @Override
   public String getText(TextComponent component) {
      return component.getName().equals("部队将领")?this.panel.generalName:(component.getName().equals("兵种类型")?this.panel.troopTypeText:(component.getName().equals("兵种数量")?String.valueOf(this.panel.garrison.getPrice()):(GameMIDlet.lowResolution && component.getName().equals("等级")?this.panel.levelText:null)));
   }
}
