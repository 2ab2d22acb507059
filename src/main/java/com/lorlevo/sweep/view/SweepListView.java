/*
 * Shows the sweep selections in a paged grid, drawn as one SweepDialog per entry, or a hint
 * component when there is no list. init2 registers the handler, reads the list from
 * SweepInfoHolder's mail, wires the text sources and the grid listener, then builds the cell
 * views; onDestroy unregisters the handler. Picking a monster records it, pushes a LoadingView and
 * sends op 240, and the 更换 button pushes a LoadingView and sends op 208. Grid highlight state
 * lives in selection, and cell views are found by the flattened page, row and column index from
 * cellIndex.
 */
package com.lorlevo.sweep.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.GridCellKey;
import unnamed.GridMetrics;
import unnamed.ConfigFile;
import unnamed.SweepDialog;
import unnamed.SweepInfoHolder;
import unnamed.SweepListViewListener;
import unnamed.SweepSelectCallback;
import unnamed.SweepSelection;
import unnamed.TextProvider;
import unnamed.TextFieldProvider;

public class SweepListView extends AbstractTechView implements SweepSelectCallback, GridMetrics, TextFieldProvider, TextProvider
{
  // 标题
  private String title;
  // 网格组件
  private GridComponent grid;
  // 信息文字
  private String infoText;
  // 格子键
  private GridCellKey selection;
  // 扫荡选择列表
  private SweepSelection[] monsters;
  // 选中的怪物
  private SweepSelection selectedMonster;
  // 单元格视图
  private SweepDialog[] cellViews;
  // 信息键
  private final String infoKey = "说明";
  // 网格键
  private final String gridKey = "网格";
  // 关闭键
  private final String closeKey = "关闭";
  // 更换键
  private final String changeKey = "更换";
  // 标题键
  private final String titleKey = "标题";
  // 次数键
  private final String countKey = "次数";
  // 提示键
  private final String hintKey = "提示";
  // 事件处理器
  private GameListenerAdapter handler;

  // Accessors used by SweepListViewListener
  public static SweepSelection[] setMonsters(SweepListView view, SweepSelection[] monsters)
  {
    // Only stores the array and returns it; the cell views are not rebuilt until refreshCells
    // runs.
    return view.monsters = monsters;
  }

  public static void refreshCells(SweepListView view)
  {
    view.refreshCells();
  }

  public static SweepSelection getSelectedMonster(SweepListView view)
  {
    return view.selectedMonster;
  }

  /**
   * 扫荡列表视图
   */
  public SweepListView()
  {
    super("monster_info_list.bin");
    // The handler is created here but only registered in init2 and removed in onDestroy.
    this.handler = new SweepListViewListener(this);
  }
  
  /**
   * 计算单元格索引
   */
  private int cellIndex(GridComponent grid, int page, int row, int col)
  {
    // Flattens a grid position (page, row, column) into an array index: whole pages first, then
    // rows, then the column.
    return grid.getRowCount() * grid.getColumnCount() * page
           + grid.getColumnCount() * row + col;
  }
  
  /**
   * 刷新单元格
   */
  private void refreshCells()
  {
    boolean visible = true;
    // 如果怪物列表不为空，创建单元格视图
    if (this.monsters != null)
    {
      // The whole cell array is replaced by a new one sized to the list; with a null list the
      // previous array is left as it was.
      this.cellViews = new SweepDialog[this.monsters.length];
      for (int i = 0; i < this.cellViews.length; i++)
      {
        this.cellViews[i] = new SweepDialog(this.monsters[i], this);
        // Each dialog is sized from the grid's cell width, so this.grid must be assigned before
        // this runs.
        this.cellViews[i].init(this.getResources(), this.grid.getCellWidth());
      }
      this.grid.resetIndex();
    }
    this.grid.setVisible(this.monsters != null);
    // The hint is shown only when there is no list, and the grid only when there is one.
    this.getPanel().getComponent("提示").setVisible(this.monsters != null ? false : visible);
  }
  
  /**
   * 获取选中列
   */
  @Override
  public int getSelectedColumn(GridComponent component)
  {
    // The grid reads the highlighted cell's column, and -1 when nothing is highlighted.
    return this.selection != null ? this.selection.getColumn() : -1;
  }
  
  /**
   * 获取选中行
   */
  @Override
  public int getSelectedRow(GridComponent component)
  {
    return this.selection != null ? this.selection.getRow() : -1;
  }
  
  /**
   * 获取页数
   */
  @Override
  public int getGridPageCount(GridComponent component)
  {
    // The division rounds up, so a partial last page is counted. For example, 7 monsters
    // with 2×2 cells give 2. Dividing by zero rows or columns throws, and a null monster list
    // throws here.
    return (this.monsters.length + component.getRowCount() * component.getColumnCount() - 1) / (component.getRowCount() * component.getColumnCount());
  }
  
  /**
   * 获取文本
   */
  @Override
  public String getText(TextComponent component)
  {
    // The count is read from the holder on every call, so it stays current without a refresh; any
    // other component name gets null.
    return component.getName().equals("标题") ? this.title : (component.getName().equals("次数") ? String.valueOf(SweepInfoHolder.getInstance().getMail().getCount()) : null);
  }
  
  /**
   * 获取文本
   */
  @Override
  public String getText(TextFieldComponent component)
  {
    return component.getName().equals("说明") ? this.infoText : null;
  }
  
  /**
   * 初始化2
   */
  @Override
  protected void init2(ComponentTree panel, Hashtable resources, int displayWidth, int screenHeight)
  {
    // 添加事件处理器
    EventBroadcaster.getInstance().addHandler(this.handler);
    // May be null, in which case refreshCells hides the grid and shows the hint.
    this.monsters = SweepInfoHolder.getInstance().getMail().getColors();
    ((TextComponent) panel.getComponent("标题")).setTextSource(this);
    ((TextComponent) panel.getComponent("次数")).setTextSource(this);
    ((TextFieldComponent) panel.getComponent("说明")).setTextSource(this);
    ((GridComponent) panel.getComponent("网格")).setListener(this);
    this.grid = (GridComponent) panel.getComponent("网格");
    // Runs after this.grid is assigned, because refreshCells reads the grid's cell width and
    // visibility.
    this.refreshCells();
    try
    {
      // Loaded after the cells are built; if loading throws, title and infoText stay null and the
      // text components get null.
      ConfigFile props = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-sweep.properties", "utf-8");
      this.title = props.getValue("monster_info_list.标题");
      this.infoText = props.getValue("monster_info.说明");
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * 渲染单元格
   */
  @Override
  public void layoutCell(GridComponent grid, Graphics g, int page, int row, int col, boolean focused, int x, int y, int width, int height)
  {
    // For example, with 2 rows and 3 columns, page 1, row 0, column 2 gives 6 + 0 + 2 = 8.
    int index = this.cellIndex(grid, page, row, col);
    // Cells past the end of the list, such as the unused slots of a partial last page, are left
    // blank.
    if (index < this.cellViews.length)
    {
      this.cellViews[index].render(g, x, y, focused);
    }
  }
  
  /**
   * 扫荡回调接口 - 怪物选择
   */
  @Override
  public void onSelect(SweepSelection monster)
  {
    if (monster != null)
    {
      // Kept so getSelectedMonster can return it; a null monster changes nothing.
      this.selectedMonster = monster;
      // The loading screen is pushed before the request is sent.
      this.getManager().push(new LoadingView());
      GameMIDlet.getDataStore().getClient().sendOp240(monster.getRed());
    }
  }
  
  /**
   * 选择处理
   */
  @Override
  protected void onSelect(Object selected)
  {
    if (selected instanceof ButtonComponent)
    {
      ButtonComponent button = (ButtonComponent) selected;
      if (button.getName() != null)
      {
        if (button.getName().equals("关闭"))
        {
          // Removes this view from the manager's stack.
          this.getManager().pop(this);
        }
        else if ("更换".equals(button.getName()))
        {
          this.getManager().push(new LoadingView());
          GameMIDlet.getDataStore().getClient().sendOp208();
        }
      }
    }
  }
  
  /**
   * 隐藏高亮
   */
  @Override
  protected void hideHighlight(Object highlighted)
  {
    if (highlighted instanceof GridCellKey)
    {
      GridCellKey cell = (GridCellKey) highlighted;
      // Uses the same flattened index and bounds check as layoutCell.
      int index = this.cellIndex(cell.getGrid(), cell.getPage(), cell.getRow(), cell.getColumn());
      if (index < this.cellViews.length)
      {
        this.cellViews[index].pointerReleased(cell.getWidth(), cell.getHeight());
      }
    }
    // Cleared for any highlight, not only grid cells, so getSelectedRow and getSelectedColumn
    // return -1 afterwards.
    this.selection = null;
    super.hideHighlight(highlighted);
  }
  
  /**
   * 显示高亮
   */
  @Override
  protected void showHighlight(Object highlighted)
  {
    if (highlighted instanceof GridCellKey)
    {
      // Stored before the parent call, so the grid sees the new row and column while it redraws.
      this.selection = (GridCellKey) highlighted;
      int index = this.cellIndex(this.selection.getGrid(), this.selection.getPage(), this.selection.getRow(), this.selection.getColumn());
      if (index < this.cellViews.length)
      {
        this.cellViews[index].pointerPressed(this.selection.getWidth(), this.selection.getHeight());
      }
    }
    super.showHighlight(highlighted);
  }
  
  /**
   * 指针按下
   */
  @Override
  protected void pointerPressed(int x, int y)
  {
    // The grid gets pointer events only while it is visible, that is, while a list is loaded; the
    // parent always gets them.
    if (this.grid.isVisible())
    {
      this.grid.onPress(0, 0, x, y);
    }
    super.pointerPressed(x, y);
  }
  
  /**
   * 指针释放
   */
  @Override
  protected void pointerReleased(int x, int y)
  {
    if (this.grid.isVisible())
    {
      this.grid.onRelease(0, 0, x, y);
    }
    super.pointerReleased(x, y);
  }
  
  /**
   * 指针拖动
   */
  @Override
  protected void pointerDragged(int x, int y)
  {
    if (this.grid.isVisible())
    {
      this.grid.handleDrag(true, 0, 0, x, y);
    }
    super.pointerDragged(x, y);
  }
  
  /**
   * 销毁处理
   */
  @Override
  protected void onDestroy()
  {
    // 移除事件处理器
    EventBroadcaster.getInstance().removeHandler(this.handler);
    // The handler is removed before the parent's teardown.
    super.onDestroy();
  }
}
