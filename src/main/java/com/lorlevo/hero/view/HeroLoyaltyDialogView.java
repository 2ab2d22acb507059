/*
 * Lets the player choose with a slider how many loyalty points to buy for one hero, then hands
 * that count to a confirmation dialog. init2 registers a network handler and reads the hero's
 * getReach value, the price of one point, and the player's copper and gold. From these it derives
 * the slider's upper bound. The same object serves as the slider's value source and as the text
 * source for four labels. Moving the slider stores the count and toggles the confirm button, and
 * confirming builds the costs for that count and pushes the dialog. onDestroy removes the handler
 * that init2 added.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.SliderView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.SliderComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.Economy;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Hero;
import unnamed.HeroLoyaltyConfirmDialog;
import unnamed.HeroLoyaltyNetHandler;
import unnamed.PositionTracker;
import unnamed.SliderAccessor;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.ToolManager;

public class HeroLoyaltyDialogView
  extends SliderView
  implements SliderAccessor, TextProvider
{
  /**
   * Upper slider bound, set once in init2 and never above 100 minus the hero's getReach value.
   */
  private int maxCount;
  /**
   * Slider position as last stored by setValue; it starts at 0 and is read back by getValue and by
   * the static getSelectedCount.
   */
  private int selectedCount;
  private GameListenerAdapter handler;
  private Hero hero;
  private int price;
  private long copperAmount;
  private int goldAmount;
  private String loyaltyText;
  private ButtonComponent confirmButton;
  private String titleText;
  private String labelText;
  /**
   * Component names looked up in the layout; getText, init2 and onSelect compare against the same
   * literals written inline.
   */
  private final String priceKey = "\u4EF7\u94B1";
  private final String loyaltyKey = "\u5FE0\u8BDA";
  private final String copperKey = "\u94DC\u94B1";
  private final String goldKey = "\u9EC4\u91D1";
  private final String closeKey = "\u5173\u95ED";
  private final String confirmKey = "\u786E\u5B9A";
  /**
   * Template whose ${num}, ${copper} and ${gold} placeholders are filled in onSelect; it stays
   * null if the properties file cannot be read.
   */
  private String confirmMessage;
  private String successMessage;
  
  /**
   * The handler is created here but registered only in init2, and onDestroy unregisters it.
   */
  public HeroLoyaltyDialogView(Hero paramHero)
  {
    super("hero_loyatly_dialog.bin");
    this.handler = new HeroLoyaltyNetHandler(this);
    this.hero = paramHero;
  }
  
  /**
   * The slider reads back whatever setValue last stored.
   */
  public long getValue(SliderComponent paramSliderComponent)
  {
    return this.selectedCount;
  }
  
  /**
   * Each bound label is matched by its component name, and any other name gets null.
   */
  public String getText(TextComponent paramTextComponent)
  {
    if (paramTextComponent.getName().equals("\u94DC\u94B1")) {
      return String.valueOf(this.copperAmount);
    }
    if (paramTextComponent.getName().equals("\u9EC4\u91D1")) {
      return String.valueOf(this.goldAmount);
    }
    if (paramTextComponent.getName().equals("\u5FE0\u8BDA")) {
      return this.loyaltyText;
    }
    if (paramTextComponent.getName().equals("\u4EF7\u94B1")) {
      return String.valueOf(this.price);
    }
    return null;
  }
  
  /**
   * Narrows the slider value to int; a count of 0 disables confirm, so a purchase of nothing
   * cannot be started. This relies on confirmButton, which init2 assigns, so init2 must have run
   * first.
   */
  public void setValue(long paramLong, SliderComponent paramSliderComponent)
  {
    this.selectedCount = ((int)paramLong);
    if (paramLong == 0L) {
      this.confirmButton.setEnabled(false);
    } else {
      this.confirmButton.setEnabled(true);
    }
  }
  
  protected void init2(ComponentTree paramComponentTree, Hashtable paramHashtable, int paramInt1, int paramInt2)
  {
    EventBroadcaster.getInstance().addHandler(this.handler);
    // Shown as the current getReach value over 100, for example "70/100".
    this.loyaltyText = (this.hero.getReach() + "/" + 100);
    // Loyalty still missing; a getReach of 70 leaves 30.
    int i = 100 - this.hero.getReach();
    // Copper price of a single point, used below to turn the copper balance into a point count.
    this.price = Economy.rawYield(this.hero, 1);
    this.copperAmount = PositionTracker.getInstance().getTarget().getStartAt();
    this.goldAmount = PositionTracker.getInstance().getTarget().getGold();
    // most points affordable with either currency, capped by the loyalty still missing
    this.maxCount = Math.max(this.goldAmount / Economy.countFor(this.hero, ToolManager.getInstance().getCurrentTool().getLevel(), 1), (int)(this.copperAmount / this.price));
    // Worked example: reach 70 leaves 30; gold 50 with countFor 10 gives 5; copper 1000 at price
    // 40 gives 25. The larger value is 25, and min(25, 30) keeps 25.
    this.maxCount = Math.min(this.maxCount, i);
    // A failed load only prints the trace; the messages stay null and the label binding below
    // still runs.
    try
    {
      ConfigFile localConfigFile = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
      this.confirmMessage = localConfigFile.getValue("hero_loyatly_dialog.\u786E\u8BA4");
      this.successMessage = localConfigFile.getValue("hero_loyatly_dialog.\u6210\u529F");
      this.titleText = localConfigFile.getValue("hero_loyatly_dialog.\u6807\u9898");
      this.labelText = localConfigFile.getValue("hero_loyatly_dialog.\u6807\u7B7E");
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    // The four labels pull their text from getText on each draw, so they show the fields computed
    // above.
    TextComponent localTextComponent = (TextComponent)paramComponentTree.getComponent("\u94DC\u94B1");
    localTextComponent.setTextSource(this);
    localTextComponent = (TextComponent)paramComponentTree.getComponent("\u9EC4\u91D1");
    localTextComponent.setTextSource(this);
    localTextComponent = (TextComponent)paramComponentTree.getComponent("\u5FE0\u8BDA");
    localTextComponent.setTextSource(this);
    localTextComponent = (TextComponent)paramComponentTree.getComponent("\u4EF7\u94B1");
    localTextComponent.setTextSource(this);
    this.confirmButton = ((ButtonComponent)paramComponentTree.getComponent("\u786E\u5B9A"));
    // The base setup runs last, after maxCount and confirmButton, which the slider callbacks read,
    // have been set.
    super.init2(paramComponentTree, paramHashtable, paramInt1, paramInt2);
  }
  
  protected void onSelect(Object paramObject)
  {
    if ((paramObject instanceof ButtonComponent))
    {
      ButtonComponent localButtonComponent = (ButtonComponent)paramObject;
      if (localButtonComponent.getName() != null)
      {
        if (localButtonComponent.getName().equals("\u5173\u95ED")) {
          getManager().pop(this);
        } else if (localButtonComponent.getName().equals("\u786E\u5B9A"))
        {
          // Copper and gold costs are computed for the whole selected count, not per point.
          int i = Economy.rawYield(this.hero, this.selectedCount);
          int j = Economy.countFor(this.hero, ToolManager.getInstance().getCurrentTool().getLevel(), this.selectedCount);
          // Fills the placeholders one after another; a placeholder absent from the template is
          // left as is.
          String str1 = TextUtil.replaceAll(this.confirmMessage, "${num}", String.valueOf(this.selectedCount));
          String str2 = TextUtil.replaceAll(str1, "${copper}", String.valueOf(i));
          str2 = TextUtil.replaceAll(str2, "${gold}", String.valueOf(j));
          HeroLoyaltyConfirmDialog localHeroLoyaltyConfirmDialog = new HeroLoyaltyConfirmDialog(this, i, j, str2);
          getManager().push(localHeroLoyaltyConfirmDialog);
        }
      }
    }
    // Base handling runs for every selection, including after the close button has popped this
    // view.
    super.onSelect(paramObject);
  }
  
  public long getMaxValue(SliderComponent paramSliderComponent)
  {
    return this.maxCount;
  }
  
  protected void onDestroy()
  {
    // Pairs with the addHandler call in init2, so the handler stops getting events once the dialog
    // is gone.
    EventBroadcaster.getInstance().removeHandler(this.handler);
    super.onDestroy();
  }
  
  /**
   * Static accessors expose the hero, the success text and the chosen count to classes holding a
   * reference to this dialog.
   */
  public static Hero getHero(HeroLoyaltyDialogView paramHeroLoyaltyDialogView)
  {
    return paramHeroLoyaltyDialogView.hero;
  }
  
  public static String getSuccessMessage(HeroLoyaltyDialogView paramHeroLoyaltyDialogView)
  {
    return paramHeroLoyaltyDialogView.successMessage;
  }
  
  public static int getSelectedCount(HeroLoyaltyDialogView paramHeroLoyaltyDialogView)
  {
    return paramHeroLoyaltyDialogView.selectedCount;
  }
}
