/*
 * Shows a city's details (name, coordinates, size, country, talent bonus, garrison and fief
 * counts) and can request that city's fief list. init2 registers an event handler, makes this view
 * the text source for each label, and precomputes the strings that getText later returns by
 * component name. Layout depends on the screen mode: in low resolution the coordinates get their
 * own label, and otherwise they are appended to the name and a city icon is bound. Pressing the
 * view-fief button sets the loading flag and sends a request; the static accessors let other code
 * read and clear that flag, and onDestroy removes the handler again.
 */
package com.lorlevo.city.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ChatItemRegistry;
import unnamed.CityConfigManager;
import unnamed.CityInfoCallback;
import unnamed.ClickBinder;
import unnamed.GarrisonCapacityCalc;
import unnamed.HeroInfo;
import unnamed.Player;
import unnamed.TextProvider;
import unnamed.ComponentTree;
import unnamed.UiComponent;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;

public class CityInfoView
  extends AbstractTechView
  implements TextProvider
{
  protected String nameText;
  protected String coordinatesText;
  protected ConfigFile uiProperties;
  private String nameKey = "名称";
  private String coordinatesKey = "坐标";
  private String sizeKey = "规模";
  private String countryKey = "国家";
  private String talentKey = "天赋";
  private String garrisonKey = "驻防";
  private String fiefKey = "封地";
  private String viewFiefKey = "查看封地";
  protected String viewGarrisonKey = "查看驻防";
  private UiComponent frame;
  private String closeKey = "关闭";
  private String frameKey = "框";
  private String sizeText;
  private String talentText;
  private String garrisonText;
  private String fiefText;
  /**
   * Added to the broadcaster in init2 and removed in onDestroy, so the handler lives only as long
   * as the view is shown.
   */
  private GameListenerAdapter eventHandler = new CityInfoCallback(this);
  public Player city;
  /**
   * Set when the fief request is sent from onSelect; cleared only through setLoading.
   */
  private boolean loading;
  
  public CityInfoView(String paramString, Player paramCity)
  {
    super(paramString);
    this.city = paramCity;
  }
  
  public static boolean isLoading(CityInfoView paramCityInfoView)
  {
    return paramCityInfoView.loading;
  }
  
  /**
   * Returns the value it stores, so a caller can assign and test the flag in one expression.
   */
  public static boolean setLoading(CityInfoView paramCityInfoView, boolean paramBoolean)
  {
    paramCityInfoView.loading = paramBoolean;
    return paramBoolean;
  }
  
  @Override
  public String getText(TextComponent paramTextComponent)
  {
    // Each label's text is matched by component name. Country is read live from the city on every
    // call, while the other values were prepared in init2. Coordinates are served only in low
    // resolution, and any unmatched name gets an empty string.
    return paramTextComponent.getName().equals(this.nameKey) ? this.nameText : paramTextComponent.getName().equals(this.sizeKey) ? this.sizeText : paramTextComponent.getName().equals(this.countryKey) ? this.city.getTitle() : paramTextComponent.getName().equals(this.talentKey) ? this.talentText : paramTextComponent.getName().equals(this.garrisonKey) ? this.garrisonText : paramTextComponent.getName().equals(this.fiefKey) ? this.fiefText : GameMIDlet.lowResolution ? paramTextComponent.getName().equals(this.coordinatesKey) ? this.coordinatesText : "" : "";
  }
  
  @Override
  protected void init2(ComponentTree paramUiDocument, Hashtable paramHashtable, int paramInt1, int paramInt2)
  {
    try
    {
      // The handler is registered before any loading that can throw, so it is present even when
      // init2 stops early.
      EventBroadcaster.getInstance().addHandler(this.eventHandler);
      ((TextComponent)paramUiDocument.getComponent(this.nameKey)).setTextSource(this);
      if (GameMIDlet.lowResolution) {
        ((TextComponent)paramUiDocument.getComponent(this.coordinatesKey)).setTextSource(this);
      }
      ((TextComponent)paramUiDocument.getComponent(this.sizeKey)).setTextSource(this);
      ((TextComponent)paramUiDocument.getComponent(this.countryKey)).setTextSource(this);
      ((TextComponent)paramUiDocument.getComponent(this.talentKey)).setTextSource(this);
      ((TextComponent)paramUiDocument.getComponent(this.garrisonKey)).setTextSource(this);
      ((TextComponent)paramUiDocument.getComponent(this.fiefKey)).setTextSource(this);
      if (GameMIDlet.lowResolution)
      {
        this.nameText = this.city.getGuild();
        // For example, guild "G" with values 12 and 34 gives the name "G" and the coordinates
        // "(12,34)"; in the other branch these are joined into "G(12,34)".
        this.coordinatesText = ("(" + this.city.getMp() + "," + this.city.getGold() + ")");
      }
      else
      {
        ClickBinder.bindIcon(paramHashtable, paramUiDocument, CityConfigManager.getInstance().createCityIcon(this.city.getDeaths(), paramHashtable), this);
        
        this.nameText = (this.city.getGuild() + "(" + this.city.getMp() + "," + this.city.getGold() + ")");
      }
      // If this load throws, every field assigned after it stays null and the view-fief button
      // keeps its default enabled state.
      this.uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-city.properties", "utf-8");
      
      this.sizeText = CityConfigManager.getInstance().getCityScale(this.city.getDeaths());
      
      HeroInfo localHeroInfo = ChatItemRegistry.getInstance().getItem(this.city.getHp());
      // The bonus text combines the city type looked up through the hero record for the city's id
      // with a percentage, for example type T and capacity 15 give "T+15%".
      this.talentText = (CityConfigManager.getInstance().getCityType(localHeroInfo.getType()) + "+" + GarrisonCapacityCalc.calcCapacity(this.city.getLevel(), this.city.getDeaths()) + "%");
      
      this.garrisonText = (this.city.getWins() + "/" + this.city.getKills());
      // With gems at 0 only the xp count is shown, such as "3"; otherwise both are shown, such as
      // "3/5".
      if (this.city.getGems() == 0) {
        this.fiefText = String.valueOf(this.city.getXp());
      } else {
        this.fiefText = (this.city.getXp() + "/" + this.city.getGems());
      }
      // No fiefs to show, so the button that would request them is disabled.
      if (this.city.getXp() <= 0) {
        ((ButtonComponent)paramUiDocument.getComponent(this.viewFiefKey)).setEnabled(false);
      }
      this.frame = paramUiDocument.getComponent(this.frameKey);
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
        else if (localButtonComponent.getName().equals(this.viewFiefKey))
        {
          getManager().push(new LoadingView());
          // The flag is raised after the loading view is pushed and before the request is sent;
          // the request asks for the city's fiefs starting at page 0.
          this.loading = true;
          
          GameMIDlet.getDataStore().getClient().sendOp14(this.city.getHp(), 0);
        }
      }
    }
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Matches the addHandler call in init2; without it the broadcaster would keep calling into a
    // closed view.
    EventBroadcaster.getInstance().removeHandler(this.eventHandler);
  }
}
