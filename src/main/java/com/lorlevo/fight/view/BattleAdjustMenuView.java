/*
 * Menu opened when no unit is ready for an action; it offers to switch fief or adjust lords. It
 * keeps either a fief index or an Attack, depending on which constructor built it, and passes that
 * on to FiefSelectListView. init2 only loads the tip that is shown when there is a single fief.
 */
package com.lorlevo.fight.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.Attack;
import unnamed.BarracksManager;
import unnamed.HeroViewRouter;
import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.GameState;

public class BattleAdjustMenuView extends AbstractTechView
{
  private String singleFiefTip;
  private String closeKey = "关闭";
  private String switchFiefKey = "切换封地";
  private String adjustLordKey = "调整将领";
  /**
   * -1 means the view was built from an Attack, and switching fief then uses fiefRef instead.
   */
  private int fiefIndex = -1;
  private Attack fiefRef;

  public BattleAdjustMenuView(int paramInt) {
    super("battle_adjust_menu.bin");
    this.fiefIndex = paramInt;
  }
  public BattleAdjustMenuView(Attack paramAttack) {
    super("battle_adjust_menu.bin");
    this.fiefRef = paramAttack;
  }

  @Override
  protected void init2(ComponentTree paramComponentTree, Hashtable paramHashtable, int paramInt1, int paramInt2)
  {
    try {
      ConfigFile localConfigFile = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-fight.properties", "utf-8");
      // If loading fails, the tip stays null.
      this.singleFiefTip = localConfigFile.getValue("ui_fight.只有一个封地提示");
    } catch (IOException localIOException) {
      localIOException.printStackTrace();
    }
  }

  @Override
  protected void onSelect(Object paramObject)
  {
    if ((paramObject instanceof ButtonComponent)) {
      ButtonComponent localButtonComponent = (ButtonComponent)paramObject;
      if (localButtonComponent.getName() != null)
        if (localButtonComponent.getName().equals(this.closeKey)) {
          getManager().pop(this);
        } else if (localButtonComponent.getName().equals(this.switchFiefKey)) {
          // The top screen is popped before the next one opens, so the fief list or the tip
          // replaces it rather than stacking on it.
          getManager().pop(getManager().top());
          // A null building array takes the same branch as several buildings. Zero or one building
          // shows the tip instead.
          if ((BarracksManager.getInstance().getBuildings() == null) || (BarracksManager.getInstance().getBuildings().length > 1))
          {
            // If neither stored value is set, nothing is pushed after the pop.
            if (this.fiefIndex >= 0)
              getManager().push(new FiefSelectListView(this.fiefIndex));
            else if (this.fiefRef != null)
              getManager().push(new FiefSelectListView(this.fiefRef));
          }
          else {
            getManager().push(new InfoDialogView(this.singleFiefTip));
          }
        }
        else if (localButtonComponent.getName().equals(this.adjustLordKey))
        {
          getManager().pop(getManager().top());
          // The lord screen opens for the currently selected building, looked up by its id.
          GameState localGameState = BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId());
          HeroViewRouter.getInstance().open(localGameState, getManager(), 0);
        } }
  }
}
