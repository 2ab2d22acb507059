/*
 * Shows details for one gear item, built from either an AccountSettings or an Ability held untyped
 * in source. init2 picks a branch by runtime type and fills six "+N" stat strings from that
 * object's getters. It then looks up an EquipEntry by nickname or name to fill name, level and
 * intro and to bind the icon, and registers this view as the text source of each label. Labels
 * pull their strings later through the two getText methods, so the fields must be set before the
 * labels read them.
 */
package com.lorlevo.hero.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.AccountSettings;
import unnamed.ClickBinder;
import unnamed.EquipEntry;
import unnamed.EquipManager;
import unnamed.Ability;
import unnamed.TextProvider;
import unnamed.TextFieldProvider;
import unnamed.ComponentTree;

/**
 * Detail popup for one piece of gear, built either from a Banner or from an Ability; both fill the
 * same six "+N" stat labels plus name, level and intro.
 */
public class HeroEquipInfoView
  extends AbstractTechView
  implements TextFieldProvider, TextProvider
{
  /**
   * Names of components in the layout; getText, init2 and onSelect compare against equal string
   * literals rather than these fields.
   */
  private final String iconKey = "图标";
  private final String closeKey = "关闭";
  private final String operationKey = "操作";
  private final String introKey = "介绍";
  private final String attackKey = "攻击";
  private final String defenseKey = "防御";
  private final String hpKey = "血量";
  private final String intelligenceKey = "智力";
  private final String braveryKey = "勇武";
  private final String commandKey = "统率";
  private final String nameKey = "名称";
  private final String levelKey = "等级";
  /**
   * Display strings filled once in init2. Each stays null when the source matches neither branch;
   * name, level and intro also stay null when no EquipEntry is found.
   */
  private String nameText;
  private String levelText;
  private String introduction;
  private String attackText;
  private String defenseText;
  private String hpText;
  private String intelligenceText;
  private String braveryText;
  private String commandText;
  private Object source;
  
  /**
   * The source is kept untyped and only read in init2, so any object other than Ability or Banner
   * leaves every text null.
   */
  public HeroEquipInfoView(Ability stage)
  {
    super("hero_gear_desc.bin");
    
    this.source = stage;
  }
  
  /**
   * Uses the same layout as the Ability form; init2 reads this object's nickname and six stat
   * getters.
   */
  public HeroEquipInfoView(AccountSettings equip)
  {
    super("hero_gear_desc.bin");
    
    this.source = equip;
  }
  
  @Override
  public String getText(TextComponent label)
  {
    // Maps a label's name to its stored string; a name outside the eight listed, such as "图标",
    // gets null.
    return label.getName().equals("攻击") ? this.attackText : label
      .getName().equals("防御") ? this.defenseText : label
      .getName().equals("血量") ? this.hpText : label
      .getName().equals("智力") ? this.intelligenceText : label
      .getName().equals("勇武") ? this.braveryText : label
      .getName().equals("统率") ? this.commandText : label
      .getName().equals("名称") ? this.nameText : label.getName().equals("等级") ? this.levelText : null;
  }
  
  @Override
  public String getText(TextFieldComponent field)
  {
    // Every text field bound to this view gets the introduction, whatever its name.
    return this.introduction;
  }
  
  @Override
  protected void init2(ComponentTree doc, Hashtable resources, int panelWidth, int panelHeight)
  {
    // Stays null when the source is of neither type, so the mapping block below is skipped.
    EquipEntry mapping = null;
    if ((this.source instanceof AccountSettings))
    {
      AccountSettings equip = (AccountSettings)this.source;
      mapping = EquipManager.getInstance().getEquipMapping(equip.getNickname());
      
      // Each getter result is joined to "+", so 7 becomes "+7".
      this.attackText = ("+" + equip.getLastLoginDay());
      this.defenseText = ("+" + equip.getTheme());
      this.hpText = ("+" + equip.getLanguage());
      this.intelligenceText = ("+" + equip.getSound());
      this.braveryText = ("+" + equip.getRetries());
      this.commandText = ("+" + equip.getRegion());
    }
    else if ((this.source instanceof Ability))
    {
      Ability stage = (Ability)this.source;
      mapping = EquipManager.getInstance().getEquipMapping(stage.getName());
      
      // Feeds the same six labels as the other branch, from different getters.
      this.attackText = ("+" + stage.getRank());
      this.defenseText = ("+" + stage.getSlot());
      this.hpText = ("+" + stage.getWeight());
      this.intelligenceText = ("+" + stage.getCost());
      this.braveryText = ("+" + stage.getLevel());
      this.commandText = ("+" + stage.getPower());
    }
    // Without a mapping, name, level and intro stay null and no icon is bound.
    if (mapping != null)
    {
      this.nameText = mapping.getData().getName();
      this.levelText = String.valueOf(mapping.getData().getLevel());
      this.introduction = mapping.getData().getDescription();
      
      ClickBinder.bindIcon(resources, doc, 
        mapping.getIcon(), this);
    }
    // Binding happens after the fields are set, so the first read already sees them.
    TextFieldComponent inro = (TextFieldComponent)doc.getComponent("介绍");
    inro.setTextSource(this);
    
    TextComponent attack = (TextComponent)doc.getComponent("攻击");
    attack.setTextSource(this);
    
    TextComponent defense = (TextComponent)doc.getComponent("防御");
    defense.setTextSource(this);
    
    TextComponent hp = (TextComponent)doc.getComponent("血量");
    hp.setTextSource(this);
    
    TextComponent intelligence = (TextComponent)doc.getComponent("智力");
    intelligence.setTextSource(this);
    
    TextComponent command = (TextComponent)doc.getComponent("统率");
    command.setTextSource(this);
    
    TextComponent brievery = (TextComponent)doc.getComponent("勇武");
    brievery.setTextSource(this);
    
    TextComponent name = (TextComponent)doc.getComponent("名称");
    name.setTextSource(this);
    
    TextComponent level = (TextComponent)doc.getComponent("等级");
    level.setTextSource(this);
  }
  
  @Override
  protected void onSelect(Object source)
  {
    if ((source instanceof ButtonComponent))
    {
      ButtonComponent button = (ButtonComponent)source;
      if ((button.getName() != null) && 
        (button.getName().equals("关闭"))) {
        // Only a button named "关闭" closes the view; any other source is ignored.
        getManager().pop(this);
      }
    }
  }
}
