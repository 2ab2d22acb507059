/*
 * Builds, draws and handles taps for one skill row of a hero's skill list. load reads the row
 * layout and text templates, and fills the name, description and condition strings that the
 * providers read back. It also decides whether the "学习" button is enabled. Taps work in two steps:
 * select records and highlights the pressed component, and handleClick fires the listener only
 * when the release lands on that same "学习" button. load must run before any other call, since
 * skillRow is set there.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class SkillPanel {
   private Hero skillHolder;
   private UiComponent skillRow;
   private ComponentTree view;
   /**
    * Package-visible so SkillTextProvider can read it when the row paints.
    */
   String nameText;
   String descriptionText;
   String conditionText;
   /**
    * Label for the "学习" button. It is set only when the holder's slot is found in the value set,
    * and stays null otherwise.
    */
   String statusText;
   private String learnedText;
   private String skillNameTemplate;
   private String hasSkillTemplate;
   private ValueSet selectedSkill;
   /**
    * Component found by the last select call; handleClick compares the release target against it.
    */
   private Object selectedComponent;
   private SkillSelectListener listener;
   private final String skillRowKey = "技能行";
   private final String skillNameKey = "技能名称";
   private final String skillDescKey = "技能描述";
   private final String conditionMetKey = "条件满足";
   private final String conditionUnmetKey = "不满足";
   private final String learnKey = "学习";

   public SkillPanel(Hero skillHolder, ValueSet selectedSkill, SkillSelectListener listener) {
      this.skillHolder = skillHolder;
      this.selectedSkill = selectedSkill;
      this.listener = listener;
   }

   public int getRowHeight() {
      return this.skillRow.getHeight();
   }

   public void select(int x, int y) {
      // Searches the row with its own layout position negated, the same origin that handleClick
      // uses.
      this.selectedComponent = this.skillRow.findAt(-this.skillRow.getX(), -this.skillRow.getY(), x, y);
      if (this.selectedComponent instanceof ButtonComponent) {
         ((ButtonComponent)this.selectedComponent).select();
      }

   }

   public void load(int maxWidth, Hashtable images, ConfigFile props, ArmyData armyData) {
      try {
         this.view = new ComponentTree(GameMIDlet.getUiPath() + "hero_skill_row.bin", images, TechSourceHolder.getSource());
         ResourceLoader.loadComponents(this.view, images);
         this.skillNameTemplate = props.getValue("hero_skill.技能名称");
         this.hasSkillTemplate = props.getValue("hero_skill.有武将技能名称");
         this.learnedText = props.getValue("hero_skill.已学习");
         // The troop name comes from the listener's getMana value and later fills ${troop}.
         String troopName = TroopText.getInstance().getTroopName(this.selectedSkill.getListener().getMana());
         // For a template "${skill} (${troop})", the two replaceAll calls insert the skill name
         // first and then the troop name.
         this.nameText = TextUtil.replaceAll(this.skillNameTemplate, "${skill}", this.selectedSkill.getListener().getName());
         this.nameText = TextUtil.replaceAll(this.nameText, "${troop}", troopName);
         this.descriptionText = this.selectedSkill.getListener().getDescription();
         this.conditionText = this.selectedSkill.getListener().getTag();
         SkillTextProvider textProvider = new SkillTextProvider(this);
         ((TextComponent)this.view.getComponent("技能名称")).setTextSource(textProvider);
         ((TextComponent)this.view.getComponent("技能描述")).setTextSource(textProvider);
         ((TextComponent)this.view.getComponent("条件满足")).setTextSource(textProvider);
         ((TextComponent)this.view.getComponent("不满足")).setTextSource(textProvider);
         this.skillRow = this.view.getComponent("技能行");
         this.skillRow.setWidthScaled(maxWidth);
         SkillButtonProvider buttonProvider = new SkillButtonProvider(this);
         ((ButtonComponent)this.view.getComponent("学习")).setListener(buttonProvider);
         ((ButtonComponent)this.view.getComponent("学习")).setEnabled(this.selectedSkill.getActive());
         if (this.selectedSkill.getActive()) {
            int[] attributes = this.selectedSkill.getValues();
            // A null or empty values array leaves the button as set above and statusText null.
            if (attributes != null && attributes.length > 0) {
               // the holder is already listed: the skill counts as learned
               for(int i = 0; i < attributes.length; ++i) {
                  // A match is by slot number, and later matches only repeat the same settings.
                  if (this.skillHolder.getSlot() == attributes[i]) {
                     ((ButtonComponent)this.view.getComponent("学习")).setEnabled(false);
                     this.statusText = this.learnedText;
                  }
               }
            }
         }

         ((TextComponent)this.view.getComponent("条件满足")).setVisible(this.selectedSkill.getActive());
         ((TextComponent)this.view.getComponent("不满足")).setVisible(!this.selectedSkill.getActive());
      } catch (IOException e) {
         // An IOException is printed and load returns normally, keeping whatever was set before
         // it.
         e.printStackTrace();
      }

   }

   public void render(Graphics g, int offsetX, int offsetY, int areaWidth, int areaHeight, boolean highlighted) {
      if (highlighted) {
         this.skillRow.select();
      } else {
         this.skillRow.deselect();
      }

      // Centres the row in the area. For offsetX 10, areaWidth 240 and a row width of 200, drawX
      // is 10 + 20 = 30.
      int drawX = offsetX + (areaWidth - this.skillRow.getWidth()) / 2;
      int drawY = offsetY + (areaHeight - this.skillRow.getHeight()) / 2;
      // The row's own layout position is subtracted, so its top-left lands at drawX, drawY.
      this.skillRow.paint(g, drawX - this.skillRow.getX(), drawY - this.skillRow.getY());
   }

   public void handleClick(int screenX, int screenY) {
      // The release point is searched with the same origin as in select.
      Object target = this.skillRow.findAt(-this.skillRow.getX(), -this.skillRow.getY(), screenX, screenY);
      // A click counts only when press and release hit the same component and that component is
      // the button named "学习".
      if (this.selectedComponent != null && this.selectedComponent.equals(target) && this.selectedComponent instanceof ButtonComponent && "学习".equals(((ButtonComponent)this.selectedComponent).getName())) {
         this.listener.onSelect(this.selectedSkill);
      }

      // The pressed button is deselected whether or not the listener fired.
      if (this.selectedComponent instanceof ButtonComponent) {
         ((ButtonComponent)this.selectedComponent).deselect();
      }

   }
}
