/*
 * Shows one fief's name, level, ruler, country, location and status, and offers a plunder action.
 * init2 loads the language strings, binds a building icon chosen by the fief's level, makes this
 * view the text source for each label and then calls fillFields to build the display strings that
 * getText returns by component name. The plunder button is shown only when the fief belongs to a
 * nation other than the current one. Pressing it leads to a confirmation dialog, a hero picker or
 * a battle menu, depending on the player's tools and units.
 */
package com.lorlevo.city.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.fight.view.BattleAdjustMenuView;
import com.lorlevo.view.ConfirmDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BarracksManager;
import unnamed.BuildingSpriteFactory;
import unnamed.CityConfigManager;
import unnamed.ClickBinder;
import unnamed.FieldTextManager;
import unnamed.FiefInfoConfirmAction;
import unnamed.TextUtil;
import unnamed.Summary;
import unnamed.TextProvider;
import unnamed.ToolManager;
import unnamed.TowerAttack;
import unnamed.ComponentTree;
import unnamed.ConfigFile;

public class FiefInfoView
  extends AbstractTechView
  implements TextProvider
{
  private String iconKey = "图标";
  private String titleKey = "标题";
  private String statusKey = "状态";
  private String countryKey = "国家";
  private String locationKey = "所在";
  private String fiefNameKey = "封地名称";
  private String levelKey = "等级";
  private String rulerKey = "君主";
  private String closeKey = "关闭";
  private String plunderKey = "掠夺";
  private String titleText;
  /**
   * The display strings start empty, so getText has something to return if init2 stops before
   * fillFields runs.
   */
  private String fiefName = "";
  private String levelText = "";
  private String statusText = "";
  /**
   * Nation that owns the fief; it is compared with the current tool's vitality to decide whether
   * plunder is offered.
   */
  private int nationId;
  private String countryText = "";
  private String locationName = "";
  private String locationText = "";
  private String rulerText = "";
  private Summary fief;
  private String truceCancelPrompt;
  /**
   * Template containing ${name} and ${level} placeholders, loaded in init2 and filled in by
   * fillFields.
   */
  private String playerNameFormat;
  
  public FiefInfoView(int paramInt, String paramString1, String paramString2, Summary paramSummary)
  {
    super("fief_info.bin");
    this.nationId = paramInt;
    this.countryText = paramString1;
    this.locationName = paramString2;
    this.fief = paramSummary;
  }
  
  /**
   * Static accessors for outside code; the prompt stays null until init2 has loaded it.
   */
  public static String getTruceCancelPrompt(FiefInfoView paramFiefInfoView)
  {
    return paramFiefInfoView.truceCancelPrompt;
  }
  
  public static Summary getFief(FiefInfoView paramFiefInfoView)
  {
    return paramFiefInfoView.fief;
  }
  
  /**
   * Must run after playerNameFormat is loaded, because the ruler text is built from it. It appends
   * to countryText in place, so a second call would add the location again.
   */
  private void fillFields()
  {
    this.fiefName = this.fief.getNickname();
    this.levelText = String.valueOf(this.fief.getPoints());
    this.statusText = FieldTextManager.getInstance().getFiefStatus(this.fief.getWins());
    this.locationText = CityConfigManager.getInstance().getCityName(this.fief.getScore());
    if ((this.locationName != null) && (!"".equals(this.locationName))) {
      // The location is added only when it is non-empty, for example country "X" with location "Y"
      // becomes "X(Y)".
      this.countryText = (this.countryText + "(" + this.locationName + ")");
    }
    this.rulerText = this.playerNameFormat;
    this.rulerText = TextUtil.replaceAll(this.rulerText, "${name}", this.fief.getGuildName());
    // For example, the template "${name} Lv${level}" with guild "G" and the value 7 gives "G Lv7".
    this.rulerText = TextUtil.replaceAll(this.rulerText, "${level}", String.valueOf(this.fief.getLosses()));
  }
  
  @Override
  public String getText(TextComponent paramTextComponent)
  {
    // Matches component names to the strings built by fillFields; the title and any other name get
    // an empty string.
    return paramTextComponent.getName().equals(this.fiefNameKey) ? this.fiefName : paramTextComponent.getName().equals(this.levelKey) ? this.levelText : paramTextComponent.getName().equals(this.rulerKey) ? this.rulerText : paramTextComponent.getName().equals(this.countryKey) ? this.countryText : paramTextComponent.getName().equals(this.locationKey) ? this.locationText : paramTextComponent.getName().equals(this.statusKey) ? this.statusText : "";
  }
  
  @Override
  protected void init2(ComponentTree paramUiDocument, Hashtable paramHashtable, int paramInt1, int paramInt2)
  {
    try
    {
      // The icon sprite is picked by the fief's points, the same value shown as its level.
      ClickBinder.bindIcon(paramHashtable, paramUiDocument, BuildingSpriteFactory.getInstance().createSprite(this.fief.getPoints(), getResources()), this);
      
      this.truceCancelPrompt = ConfigFile.loadResource(GameMIDlet.getCnPath() + "language_fight.properties", "utf-8").getValue("免战取消提示");
      
      ConfigFile localPropertiesFile = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-city.properties", "utf-8");
      this.titleText = localPropertiesFile.getValue("field_select.标题");
      this.playerNameFormat = localPropertiesFile.getValue("field_select.玩家名称格式");
      
      ((TextComponent)paramUiDocument.getComponent(this.fiefNameKey)).setTextSource(this);
      ((TextComponent)paramUiDocument.getComponent(this.levelKey)).setTextSource(this);
      ((TextComponent)paramUiDocument.getComponent(this.rulerKey)).setTextSource(this);
      
      ((TextComponent)paramUiDocument.getComponent(this.countryKey)).setTextSource(this);
      ((TextComponent)paramUiDocument.getComponent(this.locationKey)).setTextSource(this);
      ((TextComponent)paramUiDocument.getComponent(this.statusKey)).setTextSource(this);
      
((ButtonComponent)paramUiDocument.getComponent(this.plunderKey)).setVisible(ToolManager.getInstance().getCurrentTool().getVitality() != this.nationId);
      
      // Runs last inside the try, so an IOException from either properties load leaves every
      // display string empty.
      fillFields();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }
  
  @Override
  public void onSelect(Object paramObject)
  {
    if ((paramObject instanceof ButtonComponent))
    {
      ButtonComponent localButtonComponent = (ButtonComponent)paramObject;
      if (localButtonComponent.getName() != null) {
        if (localButtonComponent.getName().equals(this.closeKey))
        {
          getManager().pop(this);
        }
        else if (localButtonComponent.getName().equals(this.plunderKey))
        {
          // Holding the tool with id 4 leads to a confirmation step instead of an immediate
          // attack.
          if (ToolManager.getInstance().findById(4) != null)
          {
            getManager().push(new ConfirmDialogView(new FiefInfoConfirmAction(this)));
          }
          else
          {
            TowerAttack localTowerAttack = new TowerAttack(this.fief, null);
            // The hero picker is used when any unit is available; otherwise the attack goes
            // straight to the battle adjustment menu.
            if (BarracksManager.getInstance().hasAnyUnitAvailable()) {
              getManager().push(new HeroSelectListView(localTowerAttack));
            } else {
              getManager().push(new BattleAdjustMenuView(localTowerAttack));
            }
          }
        }
      }
    }
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }
}
