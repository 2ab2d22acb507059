/*
 * Lists the skills available to a hero's troop type and shows the skill the hero currently has.
 * init2 loads the messages and keeps the ConfigFile for the panels; buildSkillCells then wraps
 * each skill in a SkillPanel at the list's content width, and updateCurrentSkill fills the name
 * and description texts. The list draws the panels through getItemCount, getItemHeight and
 * renderItem, and showing or hiding a highlight forwards the touched offset to the panel.
 * onSelect(ValueSet), the SkillSelectListener callback handed to each panel, either opens the
 * learn-item selector directly or first asks to replace the current skill. The forget button sends
 * a request only when the hero is not busy.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.Hero;
import unnamed.HeroSkillResultCallback;
import unnamed.ItemCategoryManager;
import unnamed.ItemData;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.SkillConfirmDialog;
import unnamed.SkillItemListView;
import unnamed.ItemCatalog;
import unnamed.SkillPanel;
import unnamed.SkillSelectListener;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.TroopRegistry;
import unnamed.TroopText;
import unnamed.UiComponent;
import unnamed.ValueSet;

public class HeroSkillView extends AbstractTechView implements SkillSelectListener, ListMetrics, TextProvider {
   /**
    * Shown whenever heroData.getRating() is non-zero, both for forgetting and for picking a skill.
    */
   protected String heroBusyMessage;
   private ListComponent skillList;
   private String skillTextTemplate;
   private String replaceSkillPrompt;
   private String skillLearnedMessage;
   private String skillOwnerBusyMessage;
   private String learnedAndOwnedMessage;
   /**
    * Skill found for the hero's slot by updateCurrentSkill. Null means no current skill: the
    * current-skill group hides, forgetting is blocked, and a pick skips the replace confirmation.
    */
   private ValueSet selectedSkill;
   private String skillNameText;
   private String skillDescText;
   /**
    * Kept after init2 because each SkillPanel loads with it.
    */
   private ConfigFile propertiesLoader;
   private final String closeKey = "关闭";
   private final String currentSkillKey = "当前技能";
   private final String skillNameKey = "技能名称";
   private final String skillDescKey = "技能描述";
   private final String forgetKey = "遗忘";
   private final String listKey = "列表";
   /**
    * One SkillPanel per skill, indexed the same as the list rows.
    */
   private Vector skillCells = new Vector();
   private GameListenerAdapter eventHandler = new HeroSkillResultCallback(this);
   private Hero heroData;

   public HeroSkillView(Hero hero) {
      super("hero_skill.bin");
      this.heroData = hero;
   }

   /**
    * Static entry points let other classes holding the view rebuild the list or open the selector.
    */
   public static void refreshSkillList(HeroSkillView view) {
      view.buildSkillCells();
   }

   public static void openSkillSelectorFor(HeroSkillView view, ValueSet skill) {
      view.openSkillSelector(skill);
   }

   public static String getReplaceSkillPrompt(HeroSkillView view) {
      return view.replaceSkillPrompt;
   }

   /**
    * Pushes a list of every skill-learn item, passing the chosen skill on to it.
    */
   private void openSkillSelector(ValueSet skill) {
      ItemData[] learnItems = ItemCategoryManager.getInstance().getSkillLearnItems();
      this.getManager().push(new SkillItemListView(this, learnItems, skill));
   }

   public static Hero getHeroData(HeroSkillView view) {
      return view.heroData;
   }

   /**
    * Clears and rebuilds the panels from the skills of the hero's troop type; a null skill array
    * leaves the list empty. It needs skillList and propertiesLoader already set, so init2 runs it
    * after both. It always ends by refreshing the current-skill texts.
    */
   private void buildSkillCells() {
      this.skillCells.removeAllElements();
      int[] troopIds = TroopRegistry.getInstance().getTroopIdsByType(this.heroData.getPower());
      ValueSet[] skills = ItemCatalog.getInstance().getDungeons(troopIds);
      if (skills != null) {
         for(int index = 0; index < skills.length; ++index) {
            SkillPanel panel = new SkillPanel(this.heroData, skills[index], this);
            panel.load(this.skillList.getContentWidth(), this.getResources(), this.propertiesLoader, this);
            this.skillCells.addElement(panel);
         }
      }

      this.updateCurrentSkill();
   }

   private void updateCurrentSkill() {
      // Looks the skill up by the hero's slot. The template's ${skill} placeholder gets the
      // skill's name, and ${troop} gets the troop name for its getMana() value.
      this.selectedSkill = ItemCatalog.getInstance().findDungeon(this.heroData.getSlot());
      if (this.selectedSkill != null) {
         String troopName = TroopText.getInstance().getTroopName(this.selectedSkill.getListener().getMana());
         this.skillNameText = TextUtil.replaceAll(this.skillTextTemplate, "${skill}", this.selectedSkill.getListener().getName());
         this.skillNameText = TextUtil.replaceAll(this.skillNameText, "${troop}", troopName);
         this.skillDescText = this.selectedSkill.getListener().getDescription();
      } else {
         this.skillNameText = "";
         this.skillDescText = "";
      }

      this.getPanel().getComponent("当前技能").setVisible(this.selectedSkill != null);
   }

   @Override
   public int getItemCount(ListComponent component) {
      return this.skillCells.size();
   }

   @Override
   public int getItemHeight(ListComponent component, int index) {
      // Each row's height comes from its own panel, so rows can differ in height.
      return ((SkillPanel)this.skillCells.elementAt(index)).getRowHeight();
   }

   @Override
   public String getText(TextComponent component) {
      // Any other text component reads empty.
      return "技能名称".equals(component.getName()) ? this.skillNameText : ("技能描述".equals(component.getName()) ? this.skillDescText : "");
   }

   @Override
   protected void init2(ComponentTree tree, Hashtable images, int width, int height) {
      EventBroadcaster.getInstance().addHandler(this.eventHandler);
      // Fetched before buildSkillCells, which reads the list's content width.
      this.skillList = (ListComponent)tree.getComponent("列表");

      // On an IOException the stack trace is printed and setup continues with the messages not yet
      // read left null.
      try {
         this.propertiesLoader = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
         this.heroBusyMessage = this.propertiesLoader.getValue("hero_properties.将领忙");
         this.skillTextTemplate = this.propertiesLoader.getValue("hero_skill.技能名称");
         this.replaceSkillPrompt = this.propertiesLoader.getValue("hero_skill.替换原技能");
         this.skillLearnedMessage = this.propertiesLoader.getValue("hero_skill.技能已被武将学习");
         this.skillOwnerBusyMessage = this.propertiesLoader.getValue("hero_skill.技能所属武将忙");
         this.learnedAndOwnedMessage = this.propertiesLoader.getValue("hero_skill.拥有技能且技能已被学");
      } catch (IOException ex) {
         ex.printStackTrace();
      }

      this.buildSkillCells();
      ((TextComponent)tree.getComponent("技能名称")).setTextSource(this);
      ((TextComponent)tree.getComponent("技能描述")).setTextSource(this);
      // The list gets this view as its layout only after the panels exist.
      this.skillList.setLayout(this);
   }

   @Override
   public void renderItem(ListComponent component, Graphics graphics, int index, boolean selected, int x, int y, int itemWidth, int itemHeight) {
      ((SkillPanel)this.skillCells.elementAt(index)).render(graphics, x, y, itemWidth, itemHeight, selected);
   }

   @Override
   protected void onSelect(Object source) {
      if (source instanceof UiComponent) {
         UiComponent component = (UiComponent)source;
         if ("关闭".equals(component.getName())) {
            this.getManager().pop(this);
         } else if ("遗忘".equals(component.getName()) && this.selectedSkill != null) {
            // A non-zero rating blocks forgetting with the busy message. Otherwise a loading view
            // goes up and the forget request is sent with the hero's slot.
            if (this.heroData.getRating() != 0) {
               this.getManager().push(new InfoDialogView(this.heroBusyMessage));
            } else {
               this.getManager().push(new LoadingView());
               GameMIDlet.getDataStore().getClient().sendOp213(this.heroData.getSlot());
            }
         }
      }

   }

   @Override
   public void onSelect(ValueSet skill) {
      // A null skill is ignored. A busy hero gets the busy message; with no current skill the
      // selector opens at once, and otherwise the confirm dialog comes first.
      if (skill != null) {
         if (this.heroData.getRating() != 0) {
            this.getManager().push(new InfoDialogView(this.heroBusyMessage));
         } else if (this.selectedSkill == null) {
            this.openSkillSelector(skill);
         } else {
            // the hero already knows a skill: confirm the replacement first
            this.getManager().push(new ConfirmDialogView(new SkillConfirmDialog(this, skill)));
         }
      }

   }

   @Override
   protected void pointerPressed(int x, int y) {
      // Pointer events go to the list first, with a zero offset, then to the base class; skillList
      // must already be set by init2.
      this.skillList.onPress(0, 0, x, y);
      super.pointerPressed(x, y);
   }

   @Override
   protected void showHighlight(Object source) {
      // Showing the highlight passes the key's offset and count to the panel's select.
      if (source instanceof ListItemKey) {
         ListItemKey key = (ListItemKey)source;
         ((SkillPanel)this.skillCells.elementAt(key.getIndex())).select(key.getOffset(), key.getCount());
      }

      super.showHighlight(source);
   }

   @Override
   protected void pointerReleased(int x, int y) {
      this.skillList.onRelease(0, 0, x, y);
      super.pointerReleased(x, y);
   }

   @Override
   protected void hideHighlight(Object source) {
      // Hiding the highlight passes the same offset and count to handleClick, so the panel's click
      // handling runs when the highlight ends.
      if (source instanceof ListItemKey) {
         ListItemKey key = (ListItemKey)source;
         ((SkillPanel)this.skillCells.elementAt(key.getIndex())).handleClick(key.getOffset(), key.getCount());
      }

      super.hideHighlight(source);
   }

   @Override
   protected void pointerDragged(int x, int y) {
      this.skillList.onDrag(0, 0, x, y);
      super.pointerDragged(x, y);
   }

   @Override
   protected void onDestroy() {
      // Removes the handler added in init2 before the base class teardown.
      EventBroadcaster.getInstance().removeHandler(this.eventHandler);
      super.onDestroy();
   }
}
