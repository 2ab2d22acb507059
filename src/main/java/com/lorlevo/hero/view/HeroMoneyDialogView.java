/*
 * Abstract payment dialog that charges a fixed copper or gold amount and leaves the payment action
 * and description text to subclasses. init2 loads two shortage messages and binds the description
 * field to a HeroMoneyFieldTextProvider built from this view. When a currency button is pressed,
 * the player's balance is compared with the required amount. If the balance covers it, the dialog
 * pops itself and then calls payWithCopper or payWithGold; otherwise it pushes an info dialog with
 * the matching shortage message. Only the copper check can add ProductionCache's base rate, and
 * only when the three-argument constructor sets includeBonus.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.HeroMoneyFieldTextProvider;
import unnamed.PositionTracker;
import unnamed.ProductionCache;

public abstract class HeroMoneyDialogView
  extends AbstractTechView
{
  private String copperShortText;
  private String goldShortText;
  private final String copperUseKey = "\u4F7F\u7528\u94DC\u94B1";
  private final String goldUseKey = "\u4F7F\u7528\u9EC4\u91D1";
  private final String closeKey = "\u5173\u95ED";
  /**
   * Amounts are fixed at construction and compared with the balance on each button press.
   */
  private int requiredCopper;
  private int requiredGold;
  private final String descriptionKey = "\u8BF4\u660E";
  /**
   * Stays false under the two-argument constructor.
   */
  private boolean includeBonus;
  
  protected void init2(ComponentTree paramComponentTree, Hashtable paramHashtable, int paramInt1, int paramInt2)
  {
    // The description field gets its text through this provider, which is given this view.
    HeroMoneyFieldTextProvider localHeroMoneyFieldTextProvider = new HeroMoneyFieldTextProvider(this, this);
    try
    {
      // A failed load only prints the trace, so the shortage dialogs would be built with null
      // text.
      ConfigFile localConfigFile = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
      this.copperShortText = localConfigFile.getValue("hero_money_dialog.\u94DC\u5E01\u4E0D\u8DB3");
      this.goldShortText = localConfigFile.getValue("hero_money_dialog.\u9EC4\u91D1\u4E0D\u8DB3");
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    TextFieldComponent localTextFieldComponent = (TextFieldComponent)paramComponentTree.getComponent("\u8BF4\u660E");
    localTextFieldComponent.setTextSource(localHeroMoneyFieldTextProvider);
  }
  
  protected abstract void payWithCopper(HeroMoneyDialogView paramHeroMoneyDialogView);
  
  protected void onSelect(Object paramObject)
  {
    if ((paramObject instanceof ButtonComponent))
    {
      ButtonComponent localButtonComponent = (ButtonComponent)paramObject;
      if (localButtonComponent.getName() == null) {
        return;
      }
      if (localButtonComponent.getName().equals("\u5173\u95ED")) {
        getManager().pop(this);
      } else if (localButtonComponent.getName().equals("\u4F7F\u7528\u94DC\u94B1"))
      {
        // Example: a getStartAt balance of 800 plus a base rate of 300 gives 1100, which covers
        // 1000; without the bonus, 800 falls short.
        long l = PositionTracker.getInstance().getTarget().getStartAt();
        if (this.includeBonus) {
          l += ProductionCache.getInstance().getBaseRate();
        }
        if (l >= this.requiredCopper)
        {
          // The dialog is popped before the subclass payment runs, so whatever payWithCopper
          // pushes sits above the previous view.
          getManager().pop(this);
          payWithCopper(this);
        }
        else
        {
          getManager().push(new InfoDialogView(this.copperShortText));
        }
      }
      else if (localButtonComponent.getName().equals("\u4F7F\u7528\u9EC4\u91D1")) {
        // The gold check adds no bonus and compares the getGold balance directly.
        if (PositionTracker.getInstance().getTarget().getGold() >= this.requiredGold)
        {
          getManager().pop(this);
          payWithGold(this);
        }
        else
        {
          getManager().push(new InfoDialogView(this.goldShortText));
        }
      }
    }
  }
  
  protected abstract void payWithGold(HeroMoneyDialogView paramHeroMoneyDialogView);
  
  public abstract String getDescription(HeroMoneyDialogView paramHeroMoneyDialogView);
  
  public HeroMoneyDialogView(int paramInt1, int paramInt2)
  {
    super("hero_money_dialog.bin");
    this.requiredCopper = paramInt1;
    this.requiredGold = paramInt2;
  }
  
  public HeroMoneyDialogView(int paramInt1, int paramInt2, boolean paramBoolean)
  {
    super("hero_money_dialog.bin");
    this.requiredCopper = paramInt1;
    this.requiredGold = paramInt2;
    this.includeBonus = paramBoolean;
  }
}
