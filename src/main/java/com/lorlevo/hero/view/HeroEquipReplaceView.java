/*
 * Lets the player swap the gear a hero wears in one slot type. init2 lists each equip from
 * getEquipsByType(0) whose data slot equals gearType as a HeroEquipRowPanel. The current equip's
 * name, strengthen level, required level and icon are shown through getText and render. Row
 * actions check the hero's level against the gear's and send op 182, and the unequip button sends
 * the same op with the current equip. A HeroEquipReplaceHandler is registered in init2 and removed
 * in onDestroy, and the static accessors at the end expose private state such as equip, items and
 * the combat-power refresh.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.equip.view.EquipStrengthenDetailView;
import com.lorlevo.equip.view.EquipUpgradeDetailView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.AccountSettings;
import unnamed.Graphics;
import unnamed.EquipEntry;
import unnamed.EquipManager;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.AnimationSequence;
import unnamed.Hero;
import unnamed.HeroBattleValuePanel;
import unnamed.HeroEquipReplaceHandler;
import unnamed.HeroEquipRowListener;
import unnamed.HeroEquipRowPanel;
import unnamed.HeroStats;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.ConfigFile;
import unnamed.ElementRenderer;
import unnamed.TextUtil;
import unnamed.TextProvider;
import unnamed.ResourceLoader;
import unnamed.ComponentTree;
import unnamed.UiComponent;

public class HeroEquipReplaceView
  extends AbstractTechView
  implements HeroEquipRowListener, ElementRenderer, ListMetrics, TextProvider
{
  /**
   * Layout component names; the methods below use equal string literals instead of these fields.
   */
  private final String listKey = "列表";
  private final String closeKey = "关闭";
  private final String infoKey = "信息";
  private final String strengthenKey = "强化";
  private final String unequipKey = "卸载";
  private final String nameKey = "名称";
  private final String levelKey = "等级";
  private final String requiredLevelKey = "需求等级";
  private final String iconKey = "图标";
  private final String currentEquipKey = "当前装备";
  /**
   * Set to this in the constructor and returned by the static getSelf.
   */
  private HeroEquipReplaceView self;
  private Hero hero;
  private AccountSettings equip;
  private Vector items = new Vector();
  private ListComponent list;
  private int gearType;
  /**
   * Holds the ListItemKey last pressed, so hideHighlight can release the same row part.
   */
  private Object selected;
  private String strengthenText;
  /**
   * Template with "${hero.level}" and "${gear.level}" placeholders; it stays null if the
   * properties file fails to load.
   */
  private String levelShortageFormat;
  private GameListenerAdapter handler = new HeroEquipReplaceHandler(this);
  private HeroBattleValuePanel effectPanel;
  /**
   * Holds the HeroStats.getCombatPower baseline that updateLevelText diffs against.
   */
  private int lastHeroLevel;
  
  public HeroEquipReplaceView(Hero hero, AccountSettings gear, int type)
  {
    super("hero_equip.bin");
    
    this.hero = hero;
    this.equip = gear;
    this.gearType = type;
    this.self = this;
  }
  
  @Override
  public int getItemCount(ListComponent list)
  {
    return this.items.size();
  }
  
  @Override
  public int getItemHeight(ListComponent list, int index)
  {
    // Out-of-range indexes get height 0 rather than failing.
    return index < this.items.size() ? ((HeroEquipRowPanel)this.items
      .elementAt(index))
      .getHeight() : 0;
  }
  
  @Override
  public String getText(TextComponent label)
  {
    // With no current equip, every label reads null.
    if (this.equip != null)
    {
      String key = label.getName();
      if (
      
        "等级".equals(key)) {
        // Returns the strengthen text set by applyEquip, such as "+3".
        return this.strengthenText;
      }
      if (
      
        "需求等级".equals(key)) {
        // Looked up on every call, so the text follows the current equip after setEquip changes
        // it.
        return String.valueOf(EquipManager.getInstance()
          .getEquipMapping(this.equip.getNickname()).getData()
          .getLevel());
      }
      if ("名称".equals(key)) {
        return EquipManager.getInstance()
          .getEquipMapping(this.equip.getNickname()).getData()
          .getName();
      }
    }
    return null;
  }
  
  @Override
  public void onSelect(HeroEquipRowPanel panel, AccountSettings item)
  {
    // Tapping a row opens details for that row's item, not for the current equip.
    getManager().push(new HeroEquipInfoView(item));
  }
  
  @Override
  public void render(UiComponent clipNode, boolean enabled, Graphics g, int x, int y, int w, int h)
  {
    if (this.equip != null)
    {
      EquipEntry instance = EquipManager.getInstance().getEquipMapping(this.equip.getNickname());
      AnimationSequence icon = instance.getIcon();
      
      // Centres frame 0 of the icon in the clip: w 100 and span width 40 give x + 30.
      icon.drawWith(g, x + (w - icon.getSpanWidth(0)) / 2, y + (h - icon.getSpanHeight(0)) / 2, 0, getResources());
    }
  }
  
  @Override
  protected void init2(ComponentTree doc, Hashtable resources, int winPaneColX, int winPaneColY)
  {
    // Registered first so it is active for the view's whole lifetime; onDestroy removes it.
    EventBroadcaster.getInstance().addHandler(this.handler);
    this.list = ((ListComponent)doc.getComponent("列表"));
    // Fetches type 0 equips and keeps only those whose data slot equals gearType, so a gearType of
    // 2 keeps only slot 2 gear.
    AccountSettings[] equips = EquipManager.getInstance().getEquipsByType(
      0);
    for (int i = 0; i < equips.length; i++)
    {
      EquipEntry equip = EquipManager.getInstance().getEquipMapping(
        equips[i].getNickname());
      if (equip.getData().getSlot() != this.gearType) {
        continue;
      }
      HeroEquipRowPanel panel = new HeroEquipRowPanel(this, this.hero, 
        equips[i]);
      // Rows are sized to the list's content width, so the list must be fetched first.
      panel.loadPanel(this.list.getContentWidth(), resources, this);
      
      this.items.addElement(panel);
    }
    try
    {
      ConfigFile resource = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "UTF-8");
      
      this.levelShortageFormat = resource.getValue("hero_gear_desc.等级不足");
      
      this.effectPanel = new HeroBattleValuePanel();
      this.effectPanel.load(resources);
      
      // Baseline for the delta that updateLevelText shows.
      this.lastHeroLevel = HeroStats.getCombatPower(this.hero);
    }
    catch (IOException e)
    {
      // On failure the format, effect panel and baseline stay unset; render skips a null effect
      // panel.
      e.printStackTrace();
    }
    // Icons for the current equip are loaded before the clip renderer bound below can draw them.
    if (this.equip != null) {
      ResourceLoader.loadIcons(EquipManager.getInstance().getEquipMapping(this.equip.getNickname())
        .getIcon(), resources);
    }
    // Goes through applyEquip so the strengthen text and the current-equip node's visibility are
    // set.
    applyEquip(this.equip);
    
    TextComponent strenLabel = (TextComponent)doc.getComponent("等级");
    strenLabel.setTextSource(this);
    
    TextComponent reqLevelLabel = (TextComponent)doc.getComponent("需求等级");
    reqLevelLabel.setTextSource(this);
    
    TextComponent nameLabel = (TextComponent)doc.getComponent("名称");
    nameLabel.setTextSource(this);
    
    ClipComponent target = (ClipComponent)doc.getComponent("图标");
    target.setListener(this);
    
    // Set last, after items holds every row.
    this.list.setLayout(this);
  }
  
  @Override
  protected void render(Graphics g)
  {
    super.render(g);
    // Drawn after the layout so the combat-power change sits on top, centred on the view.
    if (this.effectPanel != null) {
      this.effectPanel.drawValue(g, getWidth() / 2, getHeight() / 2);
    }
  }
  
  @Override
  public void renderItem(ListComponent list, Graphics g, int index, boolean select, int panelX, int top, int panelWidth, int itemHeight)
  {
    // Out-of-range indexes draw nothing.
    if (index < this.items.size()) {
      ((HeroEquipRowPanel)this.items.elementAt(index)).paint(g, 
        panelX, top, panelWidth, itemHeight, select);
    }
  }
  
  @Override
  protected void onSelect(Object source)
  {
    if (!(source instanceof UiComponent)) {
      return;
    }
    UiComponent button = (UiComponent)source;
    String name = button.getName();
    if ("关闭".equals(name))
    {
      getManager().pop(this);
    }
    else if ("信息".equals(name))
    {
      // With no current equip the info view gets null and shows no texts.
      getManager().push(new HeroEquipInfoView(this.equip));
    }
    else if ("强化".equals(name))
    {
      if (this.equip != null) {
        // A null or empty advance code opens the strengthen view; any other opens the upgrade view.
        if ((this.equip.getEmail() == null) || ("".equals(this.equip.getEmail()))) {
          getManager().push(
            new EquipStrengthenDetailView(this.equip, null));
        } else {
          getManager().push(
            new EquipUpgradeDetailView(this.equip, null));
        }
      }
    }
    else if ("卸载".equals(name))
    {
      // The loading view goes up before the request, as it does when equipping.
      getManager().push(new LoadingView());
      GameMIDlet.getDataStore().getClient().sendOp182(this.hero.getSight(), this.hero.getSlot(), this.equip
        .getAge());
    }
  }
  
  @Override
  protected void pointerPressed(int x, int y)
  {
    // Each pointer event goes to the list first with a zero offset, then to the base view.
    this.list.onPress(0, 0, x, y);
    super.pointerPressed(x, y);
  }
  
  @Override
  protected void onDestroy()
  {
    EventBroadcaster.getInstance().removeHandler(this.handler);
    super.onDestroy();
  }
  
  @Override
  public void onAction(HeroEquipRowPanel panel, AccountSettings item)
  {
    EquipEntry equip = EquipManager.getInstance().getEquipMapping(item.getNickname());
    // Blocks gear whose data level exceeds hero.getWins(). For example, 12 against 20 builds the
    // message with "12" and "20" in place of the placeholders.
    if (this.hero.getWins() < equip.getData().getLevel())
    {
      String newMsg = TextUtil.replaceAll(this.levelShortageFormat, 
        "${hero.level}", String.valueOf(this.hero.getWins()));
      newMsg = TextUtil.replaceAll(newMsg, 
        "${gear.level}", String.valueOf(equip.getData().getLevel()));
      
      getManager().push(new InfoDialogView(newMsg));
    }
    else
    {
      getManager().push(new LoadingView());
      // Same op as unequip, but with the chosen item's age.
      GameMIDlet.getDataStore().getClient().sendOp182(this.hero.getSight(), this.hero.getSlot(), item.getAge());
    }
  }
  
  @Override
  protected void showHighlight(Object arg0)
  {
    if ((arg0 instanceof ListItemKey))
    {
      ListItemKey key = (ListItemKey)arg0;
      // Stored so the matching hideHighlight releases this row part.
      this.selected = key;
      HeroEquipRowPanel row = (HeroEquipRowPanel)this.items.elementAt(key.getIndex());
      row.press(key.getOffset(), key.getCount());
    }
    super.showHighlight(arg0);
  }
  
  @Override
  protected void pointerReleased(int x, int y)
  {
    this.list.onRelease(0, 0, x, y);
    super.pointerReleased(x, y);
  }
  
  @Override
  protected void hideHighlight(Object arg0)
  {
    // Releases the key being hidden if it is the stored one; otherwise it releases the stored key
    // instead, so the row pressed last gets its release.
    if ((this.selected != null) && (this.selected.equals(arg0)))
    {
      if ((arg0 instanceof ListItemKey))
      {
        ListItemKey key = (ListItemKey)arg0;
        HeroEquipRowPanel row = (HeroEquipRowPanel)this.items.elementAt(key.getIndex());
        row.release(key.getOffset(), key.getCount());
      }
    }
    else if ((this.selected != null) && ((this.selected instanceof ListItemKey)))
    {
      ListItemKey key = (ListItemKey)this.selected;
      HeroEquipRowPanel row = (HeroEquipRowPanel)this.items.elementAt(key.getIndex());
      row.release(key.getOffset(), key.getCount());
    }
    // Cleared in every case so a later hide does not release again.
    this.selected = null;
    super.hideHighlight(arg0);
  }
  
  @Override
  protected void pointerDragged(int x, int y)
  {
    this.list.onDrag(0, 0, x, y);
    super.pointerDragged(x, y);
  }
  
  private void applyEquip(AccountSettings item)
  {
    // A null item hides the current-equip node. strengthenText keeps its old value, but getText
    // ignores it while equip is null.
    this.equip = item;
    if (this.equip != null) {
      // A login count of 3 gives "+3".
      this.strengthenText = ("+" + this.equip.getLoginCount());
    }
    getPanel().getComponent("当前装备").setVisible(this.equip != null);
  }
  
  // Shows the change in combat power since the last check, if any
  private void updateLevelText()
  {
    // A baseline of 1500 and a current value of 1620 show 120; a zero delta leaves the panel and
    // baseline alone.
    int delta = HeroStats.getCombatPower(this.hero) - this.lastHeroLevel;
    if (delta != 0)
    {
      this.effectPanel.updateText(delta);
      this.effectPanel.reset();
      
      // New baseline, so the next call only reports later changes.
      this.lastHeroLevel = HeroStats.getCombatPower(this.hero);
    }
  }
  
  /**
   * Static accessors take the view as an argument and expose its fields and helpers to outside
   * code.
   */
  public static Hero getHero(HeroEquipReplaceView self)
  {
    return self.hero;
  }
  
  public static void setEquip(HeroEquipReplaceView self, AccountSettings equip)
  {
    self.applyEquip(equip);
  }
  
  public static Vector getItems(HeroEquipReplaceView self)
  {
    return self.items;
  }
  
  public static AccountSettings getEquip(HeroEquipReplaceView self)
  {
    return self.equip;
  }
  
  /**
   * Calls the inherited no-argument getSelf, not the static one below.
   */
  public static AbstractTechView getView(HeroEquipReplaceView self)
  {
    return self.getSelf();
  }
  
  public static ListComponent getList(HeroEquipReplaceView self)
  {
    return self.list;
  }
  
  public static Hashtable getResources(HeroEquipReplaceView self)
  {
    return self.getResources();
  }
  
  public static HeroEquipReplaceView getSelf(HeroEquipReplaceView self)
  {
    return self.self;
  }
  
  /**
   * Runs updateLevelText, which needs the effectPanel loaded in init2.
   */
  public static void refreshLevel(HeroEquipReplaceView self)
  {
    self.updateLevelText();
  }
}
