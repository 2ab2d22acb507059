/*
 * Shows a read-only card with one troop type's stats, costs and description. The constructor
 * fetches the display config (name, description, icon) and the numeric data by troop id. init2
 * turns each number into a string once, binds the icon and every text component to this view, and
 * hides the soul caption when there is no soul cost. getText then just matches component names to
 * those cached strings, and any pointer release closes the card.
 */
package com.lorlevo.barracks.view;

import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.TroopRegistry;
import unnamed.TroopInfo;
import unnamed.ClickBinder;
import unnamed.TimeFormat;
import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.StyleSheet;

public class BarracksInfoView
  extends AbstractTechView
  implements TextFieldProvider, TextProvider
{
  /**
   * Filled once in init2, so getText does no formatting on each repaint.
   */
  private String attackValue;
  private String defenseValue;
  private String hpValue;
  private String attackSpeedValue;
  private String moveSpeedValue;
  private String populationValue;
  private String foodCostValue;
  private String copperCostValue;
  private String soulNeedValue;
  private String timeValue;
  /**
   * These keys are layout component names; getText and init2 use matching literal strings, apart
   * from the soul keys, which are read through these fields.
   */
  private final String nameKey = "名称";
  private final String attackKey = "攻击力";
  private final String defenseKey = "防御力";
  private final String hpKey = "生命力";
  private final String attackSpeedKey = "攻击速度";
  private final String moveSpeedKey = "移动速度";
  private final String populationKey = "占用人口";
  private final String foodKey = "需粮食";
  private final String copperKey = "需铜钱";
  private final String timeKey = "需时间";
  private String soulTextKey = "兵魂文本";
  private String soulNeedKey = "需兵魂";
  private final String descriptionKey = "说明";
  private TroopInfo barracksConfig;
  private StyleSheet barracksData;
  
  public BarracksInfoView(int troopId)
  {
    super("barracks_info.bin");
    this.barracksConfig = TroopRegistry.getInstance().getTroopInfo(troopId);
    this.barracksData = TroopRegistry.getInstance().getTroop(troopId);
  }
  
  @Override
  public String getText(TextComponent component)
  {
    // A chained conditional on the component name; the name comes live from config, and unmatched
    // names return null.
    return "攻击力".equals(component.getName()) ? this.attackValue : 
      "防御力".equals(component.getName()) ? this.defenseValue : 
      "生命力".equals(component.getName()) ? this.hpValue : 
      "攻击速度".equals(component.getName()) ? this.attackSpeedValue : 
      "移动速度".equals(component.getName()) ? this.moveSpeedValue : 
      "占用人口".equals(component.getName()) ? this.populationValue : 
      "需粮食".equals(component.getName()) ? this.foodCostValue : 
      "需铜钱".equals(component.getName()) ? this.copperCostValue : 
      this.soulNeedKey.equals(component.getName()) ? this.soulNeedValue : 
      "需时间".equals(component.getName()) ? this.timeValue : 
      "名称".equals(component.getName()) ? this.barracksConfig.getName() : null;
  }
  
  @Override
  public String getText(TextFieldComponent component)
  {
    // Only the description field is served; other text fields get null.
    return "说明".equals(component.getName()) ? this.barracksConfig.getDescription() : null;
  }
  
  @Override
  protected void init2(ComponentTree doc, Hashtable hashtable, int x, int y)
  {
    // Attack, defense and health come from getColorIndex, getBorderWidth and getBorderRadius;
    // population, food, copper and soul use the same getters as the recruit dialog.
    this.attackValue = String.valueOf(this.barracksData.getColorIndex());
    this.defenseValue = String.valueOf(this.barracksData.getBorderWidth());
    this.hpValue = String.valueOf(this.barracksData.getBorderRadius());
    this.attackSpeedValue = String.valueOf(this.barracksData.getOpacityLevel());
    this.moveSpeedValue = String.valueOf(this.barracksData.getShadowDepth());
    this.populationValue = String.valueOf(this.barracksData.getPaddingTop());
    this.foodCostValue = String.valueOf(this.barracksData.getPaddingLeft());
    this.copperCostValue = String.valueOf(this.barracksData.getPaddingRight());
    this.soulNeedValue = String.valueOf(this.barracksData.getColumnSpan());
    // The base time is shown without the discount the recruit dialog applies.
    this.timeValue = TimeFormat.formatHms(this.barracksData.getHealCost());
    
    // Binds the large icon into the layout with this view as the handler.
    ClickBinder.bindIcon(hashtable, doc, this.barracksConfig.getLargeIcon(), this);
    
    ((TextComponent)doc.getComponent("攻击力")).setTextSource(this);
    ((TextComponent)doc.getComponent("攻击速度")).setTextSource(this);
    ((TextComponent)doc.getComponent("需铜钱")).setTextSource(this);
    ((TextComponent)doc.getComponent("防御力")).setTextSource(this);
    ((TextComponent)doc.getComponent("需粮食")).setTextSource(this);
    ((TextComponent)doc.getComponent("生命力")).setTextSource(this);
    ((TextComponent)doc.getComponent("移动速度")).setTextSource(this);
    ((TextComponent)doc.getComponent("名称")).setTextSource(this);
    ((TextComponent)doc.getComponent("占用人口")).setTextSource(this);
    ((TextComponent)doc.getComponent("需时间")).setTextSource(this);
    ((TextComponent)doc.getComponent(this.soulNeedKey)).setTextSource(this);
    (doc.getComponent(this.soulTextKey)).setVisible(this.barracksData
      .getColumnSpan() > 0);
    ((TextFieldComponent)doc.getComponent("说明")).setTextSource(this);
  }
  
  /**
   * Selection is ignored; the card reacts only to pointer release.
   */
  @Override
  protected void onSelect(Object item) {}
  
  @Override
  protected void pointerReleased(int x, int y)
  {
    // Any release closes the card, wherever it lands.
    getManager().pop(this);
    super.pointerReleased(x, y);
  }
}
