/*
 * Shows the battle types as pages of grid cells and starts the chosen one. init2 builds one
 * BattleTargetRow per fight type id and works out how many pages they fill. The grid and page
 * indicator then ask this view for cells, page count and the highlighted cell. A selected cell
 * opens only if its limit is within the current tool's level; handleCellAction then checks unit
 * availability and pops, pushes or sends a request according to the cell's type. messageHandler is
 * built in the constructor, registered in init2 and removed in onDestroy.
 */
package com.lorlevo.fight.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.map.view.MapView;
import com.lorlevo.practise.view.PractiseInfoView;
import com.lorlevo.sweep.view.SweepListView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.Screen;
import unnamed.ArenaLoader;
import unnamed.BarracksManager;
import unnamed.FightTextManager;
import unnamed.BattleTargetRow;
import unnamed.BattleTargetHandler;
import unnamed.BattleTargetViewListener;
import unnamed.ViewportController;
import unnamed.GameListenerAdapter;
import unnamed.ToolManager;
import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.GridMetrics;
import unnamed.PageProvider;
import unnamed.GridCellKey;
import unnamed.ConfigFile;
import unnamed.Graphics;
import unnamed.EventBroadcaster;
import unnamed.GameState;

public class BattleTargetView extends AbstractTechView
  implements GridMetrics, PageProvider
{
  private GridComponent grid;
  private BattleTargetRow[] cells;
  private int pageCount;
  private String noDispatchTip;
  /**
   * Nothing in this class reads this field; it is reached only through the static accessors.
   */
  private ViewportController selectedTarget;
  private String closeKey = "关闭";
  private final String gridKey = "网格";

  private final String pageKey = "页号";
  /**
   * Row and page of the last highlighted grid cell. Both stay -1 until showHighlight sees a grid
   * cell.
   */
  protected int pressedX = -1;
  protected int pressedY = -1;
  private GameListenerAdapter messageHandler;

  public BattleTargetView()
  {
    super("battle_target.bin");
    this.messageHandler = new BattleTargetHandler(this);
  }

  // Flat index of a cell: whole pages first, then rows, then the column.
  private int cellIndex(GridComponent paramGridComponent, int paramInt1, int paramInt2, int paramInt3)
  {
    return paramGridComponent.getColumnCount() * paramGridComponent.getRowCount() * paramInt3 + paramGridComponent.getColumnCount() * paramInt2 + paramInt1;
  }

  /**
   * Static accessors let other classes read and replace selectedTarget; the setter returns the
   * value it stored.
   */
  public static ViewportController getSelectedTarget(BattleTargetView paramBattleTargetView) {
    return paramBattleTargetView.selectedTarget;
  }

  public static ViewportController setSelectedTarget(BattleTargetView paramBattleTargetView, ViewportController paramViewportController) {
    paramBattleTargetView.selectedTarget = paramViewportController;
    return paramViewportController;
  }

  private void handleCellAction(int paramInt1, int paramInt2)
  {
    // Types of zero and below do nothing.
    if (paramInt2 <= 0) return;

    // Type 10 needs isUnitAvailable(false), type 8 needs no unit at all, and every other type
    // needs hasAnyUnitAvailable. If the check fails, the battle adjust menu opens for this cell's
    // index. Positive types with no case below, such as 7 or 9, pass the check and then do
    // nothing.
    if (
      (((paramInt2 == 10) && (BarracksManager.getInstance().isUnitAvailable(false))) || ((paramInt2 != 10) && (BarracksManager.getInstance().hasAnyUnitAvailable())) || (paramInt2 == 8)))
    {
        switch (paramInt2) {
        case 1:
          // Types 1, 2, 6 and 10 pop the top screen first, so the new screen replaces it. Types 3,
          // 5 and 8 keep it and push a loading view while their request is sent.
          getManager().pop(getManager().top());
          getManager().push(new PractiseInfoView());
          break;
        case 2:
          getManager().pop(getManager().top());
          getManager().push(new SweepListView());
          break;
        case 3:
          getManager().push(new LoadingView());
          // Types 3 and 5 send the selected building's id; type 8's request takes no arguments.
          GameMIDlet.getDataStore().getClient().sendOp189(BarracksManager.getInstance().getSelectedId());
          break;
        case 4:
          // If a map view is already on the stack, the manager goes back to it and the target view
          // opens on that map. Otherwise this view is popped, and a new map is built from the
          // selected building's stats before the target view goes on top.
          Screen localScreen = getManager().find(MapView.class);
          if (localScreen != null) {
            getManager().backToScreen(localScreen);
            getManager().push(new FieldTargetView((MapView)localScreen));
          } else {
            GameState localGameState = BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId());
            getManager().pop(this);
            MapView localMapView = new MapView(localGameState, localGameState.getStats().getDraws(), localGameState.getStats().getStreak());
            getManager().push(localMapView);
            getManager().push(new FieldTargetView(localMapView));
          }
          break;
        case 6:
          getManager().pop(getManager().top());
          // Dispatch needs another fief. With a null array or at most one building only the tip is
          // shown; otherwise the other buildings are listed.
          if ((BarracksManager.getInstance().getBuildings() == null) || (BarracksManager.getInstance().getBuildings().length <= 1))
            getManager().push(new InfoDialogView(this.noDispatchTip));
          else {
            getManager().push(new DispatchHeroListView(BarracksManager.getInstance().getOtherBuildings()));
          }
          break;
        case 10:
          getManager().pop(getManager().top());
          ArenaLoader.getInstance().open(getManager(), new BattleTargetViewListener(this));
          break;
        case 5:
          getManager().push(new LoadingView());
          GameMIDlet.getDataStore().getClient().sendOp188(BarracksManager.getInstance().getSelectedId());
          break;
        case 8:
          getManager().push(new LoadingView());
          GameMIDlet.getDataStore().getClient().sendOp297();
          break;
        }
    }
    else getManager().push(new BattleAdjustMenuView(paramInt1));
  }

  @Override
  public int getSelectedColumn(GridComponent paramGridComponent)
  {
    // Returns pressedY, which showHighlight sets from the highlighted cell's page.
    return this.pressedY;
  }

  @Override
  public int getCurrentPage(PageComponent paramPageComponent) {
    return this.grid.getCurrentIndex();
  }

  @Override
  protected void init2(ComponentTree paramComponentTree, Hashtable paramHashtable, int paramInt1, int paramInt2)
  {
    EventBroadcaster.getInstance().addHandler(this.messageHandler);
    try {
      ConfigFile localConfigFile = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-fight.properties", "utf-8");
      this.noDispatchTip = localConfigFile.getValue("ui_fight.无可派遣封地");
    } catch (IOException localIOException) {
      localIOException.printStackTrace();
    }

    this.grid = ((GridComponent)paramComponentTree.getComponent("网格"));
    String[] arrayOfString = FightTextManager.getInstance().getFightTypeIds();
    this.cells = new BattleTargetRow[arrayOfString.length];
    for (int i = 0; i < this.cells.length; i++) {
      this.cells[i] = new BattleTargetRow(arrayOfString[i]);
      this.cells[i].load(paramHashtable, this.grid.getCellWidth(), this);
    }
    // Number of cells on one page.
    int i = this.grid.getColumnCount() * this.grid.getRowCount();

    // Pages are rounded up. For example, 10 cells on a grid of 3 columns and 2 rows give 10 / 6 =
    // 1 with remainder 4, so 2 pages.
    this.pageCount = (this.cells.length / i);
    if (this.cells.length % i != 0) this.pageCount += 1;
    this.grid.setListener(this);
    ((PageComponent)paramComponentTree.getComponent("页号")).setPager(this, this.grid.getWidth());
  }

  @Override
  public void layoutCell(GridComponent paramGridComponent, Graphics paramGraphics, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean, int paramInt4, int paramInt5, int paramInt6, int paramInt7)
  {
    // The grid passes page, row and column in that order, while cellIndex takes column, row and
    // page, hence the reordered arguments. For example, with 3 columns and 2 rows, page 1, row 1,
    // column 2 gives 6 + 3 + 2 = 11. Cells past the end of the list are left blank.
    int i = cellIndex(paramGridComponent, paramInt3, paramInt2, paramInt1);
    if (i < this.cells.length)
      this.cells[i].draw(paramGraphics, paramInt4, paramInt5, paramBoolean);
  }
  @Override
  protected void onSelect(Object paramObject) {
    if ((paramObject instanceof ButtonComponent)) {
      ButtonComponent localButtonComponent = (ButtonComponent)paramObject;
      if ((localButtonComponent.getName() != null) && 
        (localButtonComponent.getName().equals(this.closeKey)))
        getManager().pop(this);
    }
    else
    {
      GridCellKey localGridCellKey;
      if ((paramObject instanceof GridCellKey)) {
        localGridCellKey = (GridCellKey)paramObject;
        int i = cellIndex(this.grid, localGridCellKey.getColumn(), localGridCellKey.getRow(), localGridCellKey.getPage());
        // A cell whose limit is above the current tool level ignores the selection without any
        // message.
        if (i < this.cells.length)
          if (this.cells[i].getLimit() <= ToolManager.getInstance().getCurrentTool().getLevel())
            openCell(i);
      }
    }
  }

  @Override
  public int getSelectedRow(GridComponent paramGridComponent) {
    return this.pressedX;
  }
  @Override
  public int getPageCount(PageComponent paramPageComponent) {
    // Reports the computed page count through getGridPageCount.
    return getGridPageCount(this.grid);
  }

  @Override
  protected void pointerPressed(int paramInt1, int paramInt2) {
    // Touch input goes to the grid with origin 0, 0 before the base class handles it; drags pass
    // true as their first argument.
    this.grid.onPress(0, 0, paramInt1, paramInt2);
    super.pointerPressed(paramInt1, paramInt2);
  }

  @Override
  protected void showHighlight(Object paramObject) {
    // The base highlight runs first. The row and page are recorded only for grid cells, not for
    // buttons.
    super.showHighlight(paramObject);
    if ((paramObject instanceof GridCellKey)) {
      GridCellKey localGridCellKey = (GridCellKey)paramObject;
      this.pressedX = localGridCellKey.getRow();
      this.pressedY = localGridCellKey.getPage();
    }
  }

  @Override
  public int getGridPageCount(GridComponent paramGridComponent) {
    return this.pageCount;
  }

  /**
   * Indices at or past the end of the cell array are ignored. Unlike onSelect, this method applies
   * no level check.
   */
  public void openCell(int paramInt) {
    if (paramInt < this.cells.length) {
      int i = this.cells[paramInt].getType();
      handleCellAction(paramInt, i);
    }
  }

  @Override
  protected void pointerReleased(int paramInt1, int paramInt2) {
    this.grid.onRelease(0, 0, paramInt1, paramInt2);
    super.pointerReleased(paramInt1, paramInt2);
  }
  @Override
  protected void pointerDragged(int paramInt1, int paramInt2) {
    this.grid.handleDrag(true, 0, 0, paramInt1, paramInt2);
    super.pointerDragged(paramInt1, paramInt2);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    EventBroadcaster.getInstance().removeHandler(this.messageHandler);
  }
}
