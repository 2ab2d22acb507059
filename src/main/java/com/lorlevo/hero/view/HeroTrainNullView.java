/*
 * Shows only the hero tab strip, with tab index 2 marked selected, and a close button. init2 makes
 * this view the tab model and loads the tab titles from ui-hero.properties. Picking a tab hands
 * off to HeroViewRouter, and the close button pops the view.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TabComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.GameState;
import unnamed.Graphics;
import unnamed.HeroViewRouter;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextUtil;

public class HeroTrainNullView extends AbstractTechView
  implements TabHandler
{
  private String[] tabNames;
  private final String tabKey = "标签";
  private final String closeKey = "关闭";
  private GameState gameData;

  public HeroTrainNullView(GameState gameData) {
    super("hero_train_null.bin");
    this.gameData = gameData;
  }

  @Override
  public void renderTab(TabComponent tab, Graphics g, int index, int x, int y, int w, int h)
  {
  }

  @Override
  public int getSelectedTab(TabComponent tab)
  {
    // Fixed at 2, the same tab index that HeroTrainListView reports.
    return 2;
  }

  @Override
  public String getTabTitle(TabComponent tab, int index)
  {
    return this.tabNames[index];
  }

  @Override
  protected void init2(ComponentTree tree, Hashtable bundle, int width, int height)
  {
    ((TabComponent)tree.getComponent("标签")).setModel(this);
    try {
      // If loading fails, tabNames stays null and getTabTitle and getTabCount throw.
      this.tabNames = TextUtil.split(ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8").getValue("将领列表.标签"), ",");
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onSelect(Object key) {
    if ((key instanceof ButtonComponent)) {
      ButtonComponent button = (ButtonComponent)key;

      // Close acts only on a button whose name is non-null and equal to the close name; other
      // buttons are ignored.
      if ((button.getName() != null) && (button.getName().equals("关闭")))
        getManager().pop(this);
    }
    else if ((key instanceof TabItemKey)) {
      TabItemKey tab = (TabItemKey)key;
      // The tapped tab index goes to the router together with this view and the manager.
      HeroViewRouter.getInstance().open(this.gameData, getManager(), this, tab.getIndex());
    }
  }

  @Override
  public boolean isEnabled()
  {
    return true;
  }

  @Override
  public int getTabCount(TabComponent comp)
  {
    return this.tabNames.length;
  }
}
