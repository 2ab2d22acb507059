/*
 * Shows the heroes as a paged grid of row panels under the hero tab strip. init2 registers the
 * update handler, wires the tab strip and loads tab titles from ui-hero.properties. It then binds
 * the grid and pager, takes the sorted hero list and builds one HeroTrainRowPanel per hero through
 * updateItems, which also sets pageCount. The grid paints cells through layoutCell, and the pager
 * reads the page count and current page from this view. Picking a cell pushes a HeroTrainInfoView
 * for that hero, picking a tab hands off to HeroViewRouter, the close button pops the view, and
 * onDestroy unregisters the handler.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;
import com.brinefen.component.TabComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GameState;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.Hero;
import unnamed.HeroText;
import unnamed.HeroTrainListUpdater;
import unnamed.HeroTrainRowPanel;
import unnamed.HeroViewRouter;
import unnamed.PageProvider;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextUtil;

/**
 * Grid of heroes to train, one row panel per hero. getSelectedColumn returns focusIndex,
 * getSelectedRow selectedIndex, getCurrentPage the grid's current index, getPageCount the page
 * count.
 */
public class HeroTrainListView extends AbstractTechView
  implements GridMetrics, PageProvider, TabHandler
{
  /**
   * Hero list that onSelect indexes; init2 sets it, and after that only setHeroes replaces it.
   */
  private Vector heroes;
  private GridComponent gridComponent;
  private String[] tabNames;
  /**
   * Number of grid pages, recomputed by updateItems; it keeps its last value when updateItems gets
   * null.
   */
  private int pageCount;
  private ConfigFile uiProperties;
  private final String tabKey = "标签";
  private final String gridKey = "网格";
  private final String pageKey = "页号";
  private final String closeKey = "关闭";
  /**
   * Row panels in hero order, so a cell's flat grid index picks its panel.
   */
  private Vector heroItems = new Vector();

  /**
   * Both stay -1 because nothing in this class assigns them, so the grid is told that no row or
   * column is selected.
   */
  private int selectedIndex = -1; private int focusIndex = -1;
  /**
   * Built with this view; init2 registers it and onDestroy removes it, so the broadcaster keeps no
   * handler for a destroyed view.
   */
  private GameListenerAdapter eventHandler = new HeroTrainListUpdater(this);
  private GameState gameData;

  public HeroTrainListView(GameState gameData)
  {
    super("hero_choose_list.bin");
    this.gameData = gameData;
  }

  /**
   * Rebuilds every row panel from items, each laid out to the grid's cell width, then rounds the
   * page count up: with 2 columns and 3 rows a page holds 6, so 13 heroes give 13 / 6 = 2, plus 1
   * for the remainder, which is 3 pages. A grid with zero rows or columns makes the division
   * throw. On null the rows are cleared but pageCount keeps its old value.
   */
  private void updateItems(Vector items)
  {
    this.heroItems.removeAllElements();

    if (items != null) {
      for (int i = 0; i < items.size(); i++) {
        HeroTrainRowPanel row = new HeroTrainRowPanel((Hero)items.elementAt(i));
        row.loadLayout(getResources(), this.gridComponent.getCellWidth(), this.uiProperties, this);
        this.heroItems.addElement(row);
      }

      int columns = this.gridComponent.getColumnCount();
      int pageSize = columns * this.gridComponent.getRowCount();

      int pages = this.heroItems.size() / pageSize;
      if (this.heroItems.size() % pageSize != 0) {
        pages++;
      }

      // The grid position is reset only when the page count changes, so a refresh of the same size
      // keeps the current page.
      if (this.pageCount != pages) {
        this.gridComponent.resetIndex();
      }

      this.pageCount = pages;
    }
  }

  @Override
  public void renderTab(TabComponent tab, Graphics g, int index, int x, int y, int w, int h)
  {
  }

  @Override
  public int getSelectedTab(TabComponent tab)
  {
    // Tab 2 (训练) is always the one shown selected.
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
    EventBroadcaster.getInstance().addHandler(this.eventHandler);

    ((TabComponent)tree.getComponent("标签")).setModel(this);
    // On a load failure tabNames stays null and getTabTitle and getTabCount will throw.
    try {
      this.uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
      this.tabNames = TextUtil.split(this.uiProperties.getValue("将领列表.标签"), ",");
    } catch (IOException e) {
      e.printStackTrace();
    }

    // The grid must be bound before updateItems runs, because updateItems reads its cell width and
    // its row and column counts.
    this.gridComponent = ((GridComponent)tree.getComponent("网格"));
    this.gridComponent.setListener(this);

    ((PageComponent)tree.getComponent("页号")).setPager(this, this.gridComponent.getWidth());
    this.heroes = HeroText.getInstance().getSortedUnits();

    updateItems(this.heroes);
  }

  @Override
  public void layoutCell(GridComponent grid, Graphics g, int page, int row, int column, boolean focused, int x, int y, int width, int height)
  {
    // Cells past the last hero, as on a partly filled final page, are left blank.
    int index = GridIndex.indexOf(grid, page, row, column);

    if (index < this.heroItems.size())
      ((HeroTrainRowPanel)this.heroItems.elementAt(index)).paintRow(g, x, y, focused);
  }

  @Override
  protected void onSelect(Object key)
  {
    if ((key instanceof ButtonComponent))
    {
      ButtonComponent button = (ButtonComponent)key;

      if ((button.getName() != null) && (button.getName().equals("关闭")))
        getManager().pop(this);
    }
    else if ((key instanceof TabItemKey))
    {
      TabItemKey tab = (TabItemKey)key;
      HeroViewRouter.getInstance().open(this.gameData, getManager(), this, tab.getIndex());
    } else if ((key instanceof GridCellKey))
    {
      GridCellKey info = (GridCellKey)key;
      int index = GridIndex.indexOf(info.getGrid(), info.getPage(), info.getRow(), info.getColumn());

      if ((this.heroes != null) && (index < this.heroes.size()) && (index < this.heroes.size()))
      {
        HeroTrainInfoView view = new HeroTrainInfoView(this.gameData);
        getManager().push(view);
        view.setHero((Hero)this.heroes.elementAt(index));
      }
    }
  }

  @Override
  public boolean isEnabled()
  {
    return true;
  }

  @Override
  public int getSelectedColumn(GridComponent grid)
  {
    return this.focusIndex;
  }

  @Override
  public int getCurrentPage(PageComponent pager)
  {
    return this.gridComponent.getCurrentIndex();
  }

  @Override
  public int getSelectedRow(GridComponent grid)
  {
    return this.selectedIndex;
  }

  @Override
  public int getPageCount(PageComponent pager)
  {
    // Returns pageCount via getGridPageCount.
    return getGridPageCount(this.gridComponent);
  }

  @Override
  public int getTabCount(TabComponent comp)
  {
    return this.tabNames.length;
  }

  @Override
  protected void pointerPressed(int x, int y)
  {
    // Pointer events go to the grid with zero offsets before the base view handles them.
    this.gridComponent.onPress(0, 0, x, y);

    super.pointerPressed(x, y);
  }

  @Override
  public int getGridPageCount(GridComponent grid)
  {
    return this.pageCount;
  }

  @Override
  protected void pointerReleased(int x, int y)
  {
    this.gridComponent.onRelease(0, 0, x, y);

    super.pointerReleased(x, y);
  }

  @Override
  protected void pointerDragged(int x, int y)
  {
    this.gridComponent.handleDrag(true, 0, 0, x, y);

    super.pointerDragged(x, y);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    EventBroadcaster.getInstance().removeHandler(this.eventHandler);
  }

  public static Vector getHeroes(HeroTrainListView sample) {
    return sample.heroes;
  }

  public static Vector setHeroes(HeroTrainListView sample, Vector newValue) {
    return sample.heroes = newValue;
  }

  /**
   * Rebuilds the rows and the page count from the given vector without storing it; heroes, which
   * onSelect reads, changes only through setHeroes.
   */
  public static void refreshHeroes(HeroTrainListView view, Vector heroes)
  {
    view.updateItems(heroes);
  }
}
