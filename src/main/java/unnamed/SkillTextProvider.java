/*
 * Supplies skill row text by component name. Both condition labels get the same conditionText, the
 * name and description labels get their own strings, and any other component gets null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class SkillTextProvider implements TextProvider {
   final SkillPanel panel;

   SkillTextProvider(SkillPanel panel) {
      this.panel = panel;
   }

   @Override
   public String getText(TextComponent textComponent) {
      if (textComponent.getName().equals("条件满足")) {
         return this.panel.conditionText;
      } else if (textComponent.getName().equals("不满足")) {
         return this.panel.conditionText;
      } else if (textComponent.getName().equals("技能名称")) {
         return this.panel.nameText;
      } else {
         return textComponent.getName().equals("技能描述") ? this.panel.descriptionText : null;
      }
   }
}
