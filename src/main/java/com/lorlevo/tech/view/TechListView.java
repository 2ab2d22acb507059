/*
 * Lists a building's techs in a paged grid with a page indicator. Each cell is drawn by a TechView
 * renderer, and a TechResearchMenu is drawn over the selected cell. Two static fields outlive each
 * instance: lastScrollPos is saved in onDestroy and restored in init2, and selectedIndex is
 * restored into selectedTech, so a reopened view keeps its page and selection. Selecting a cell
 * whose level is below the building's stars makes it the selected tech. The
 * TechResearchMenuListener callbacks startResearch and onBack then either show an info dialog or
 * fill confirmText for coin or gold and push a ConfirmDialogView. The handler is registered in the
 * constructor and removed in onDestroy.
 */
package com.lorlevo.tech.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.BuildingView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.ResourceCache;
import unnamed.BarracksBuilding;
import unnamed.ComponentTree;
import unnamed.Division;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.Icon;
import unnamed.PageProvider;
import unnamed.ConfigFile;
import unnamed.Box;
import unnamed.SweepSlot;
import unnamed.TechView;
import unnamed.TechListConfirmHandler;
import unnamed.TechListViewListener;
import unnamed.TechManager;
import unnamed.TechResearchMenu;
import unnamed.TechResearchMenuListener;
import unnamed.TextUtil;
import unnamed.ToolManager;

public class TechListView extends BuildingView implements TechResearchMenuListener, GridMetrics, PageProvider
{

  // 最后滚动位置
  private static int lastScrollPos = 0;
  // 选中索引
  private static int selectedIndex = -1;
  // 科技列表
  private SweepSlot[] techs;
  // 选中的科技
  private SweepSlot selectedTech;
  // 单元格渲染器
  private TechView cellRenderer;
  // 详情面板
  private TechResearchMenu detailPanel;
  // 是否可交互
  private boolean listening = true;
  // 金币模式
  private boolean isGoldMode;
  // 选中行
  private int selectedRow = -1;
  // 选中列
  private int selectedColumn = -1;
  // 确认文字
  private String confirmText;
  // 铜币确认文字
  private String coinConfirmText;
  // 黄金确认文字
  private String goldConfirmText;
  // 研究失败文字
  private String researchFailText;
  // 最大等级文字
  private String maxLevelText;
  // 科技等级文字
  private String levelText;
  // 等级文字数组
  private String[] levelTexts;
  // 研究中文字
  private String researchingText;
  // 翻页键
  private final String pageKey = "页号";
  // 网格键
  private String gridKey = "网格";
  // 科技网格
  private GridComponent grid;
  // 事件处理器
  private GameListenerAdapter handler;

  /**
   * 科技列表视图
   */
  public TechListView(BarracksBuilding building, SweepSlot[] techs)
  {
    super("building_info_tech.bin", building);
    this.handler = new TechListViewListener(this);
    this.techs = techs;
    // Registered here rather than in init2, so the handler is active from construction until
    // onDestroy.
    EventBroadcaster.getInstance().addHandler(this.handler);
  }

  /**
   * The static accessors expose private state; confirmText is filled only by startResearch, and
   * levelTexts only by init2.
   */
  public static String getConfirmText(TechListView view)
  {
    return view.confirmText;
  }

  public static BarracksBuilding getBuilding(TechListView view)
  {
    return view.building;
  }

  public static SweepSlot getSelectedTech(TechListView view)
  {
    return view.selectedTech;
  }

  public static boolean isGoldModeOf(TechListView view)
  {
    return view.isGoldMode;
  }

  public static SweepSlot[] getTechs(TechListView view)
  {
    return view.techs;
  }

  public static String[] getLevelTexts(TechListView view)
  {
    return view.levelTexts;
  }

  public static String getLevelText(TechListView view)
  {
    return view.levelText;
  }

  public static String getResearchFailText(TechListView view)
  {
    return view.researchFailText;
  }
  
  /**
   * Checks run in order: a level at or above the building's stars shows the max-level dialog, then
   * a non-null note shows the already-researching dialog, and only otherwise is a confirmation
   * built.
   */
  private void startResearch(SweepSlot tech, boolean isGold)
  {
    if (tech.getState().getStatus() >= this.building.getBuildingInfo().getStars())
    {
      this.getManager().push(new InfoDialogView(this.maxLevelText));
    }
    else if (tech.getState().getNote() != null)
    {
      // ${tech} is filled with the tech's name, then ${field} with its note.
      String text = TextUtil.replaceAll(this.researchingText, "${tech}", tech.getInfo().getName());
      text = TextUtil.replaceAll(text, "${field}", tech.getState().getNote());
      this.getManager().push(new InfoDialogView(text));
    }
    else
    {
      // Looks up the data for the next level (status + 1) of the selected tech's kind, given by
      // its quantity; its depth is the price.
      Box relic = TechManager.getInstance().getRelic(this.selectedTech.getState().getQuantity(), this.selectedTech.getState().getStatus() + 1);
      if (!isGold)
      {
        // The coin price is the depth as it stands.
        this.confirmText = TextUtil.replaceAll(this.coinConfirmText, "${coin}", String.valueOf(relic.getDepth()));
      }
      else
      {
        // The gold price is the depth passed through Division.ceilDivideByUnits with the current
        // tool's level.
        this.confirmText = TextUtil.replaceAll(this.goldConfirmText, "${coin}", String.valueOf(Division.ceilDivideByUnits(relic.getDepth(), ToolManager.getInstance().getCurrentTool().getLevel())));
      }
      this.confirmText = TextUtil.replaceAll(this.confirmText, "${tech.name}", tech.getInfo().getName());
      // Shows the level being researched; for example, status 2 gives "3".
      this.confirmText = TextUtil.replaceAll(this.confirmText, "${level}", String.valueOf(tech.getState().getStatus() + 1));
      // Recorded so isGoldModeOf reports which currency the pending confirmation is for.
      this.isGoldMode = isGold;
      this.getManager().push(new ConfirmDialogView(new TechListConfirmHandler(this)));
    }
  }
  
  /**
   * Both return the last clicked cell's row and column, and -1 until a cell is selected.
   */
  @Override
  public int getSelectedColumn(GridComponent component)
  {
    return this.selectedColumn;
  }
  
  @Override
  public int getSelectedRow(GridComponent component)
  {
    return this.selectedRow;
  }
  
  /**
   * The page indicator follows the grid's current index.
   */
  @Override
  public int getCurrentPage(PageComponent component)
  {
    return this.grid.getCurrentIndex();
  }
  
  @Override
  public int getPageCount(PageComponent component)
  {
    return this.getGridPageCount(this.grid);
  }
  
  @Override
  protected void init2(ComponentTree panel, Hashtable resources, int displayWidth, int screenHeight)
  {
    super.init2(panel, resources, displayWidth, screenHeight);
    this.cellRenderer = new TechView();
    // The menu is given this view as its listener, which receives startResearch and onBack.
    this.detailPanel = new TechResearchMenu(this);
    // A failed load is only printed, and setup goes on.
    try
    {
      this.cellRenderer.load(resources);
      this.detailPanel.init(resources);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    ((GridComponent) panel.getComponent(this.gridKey)).setListener(this);
    this.grid = (GridComponent) panel.getComponent(this.gridKey);
    ((PageComponent) panel.getComponent("页号")).setPager(this, this.grid.getWidth());
    String[] iconNames;
    for (int i = 0; i < this.techs.length; i++)
    {
      // Every frame image name of every tech icon is loaded through the cache from the png path
      // and stored in resources under that name; null images are skipped.
      iconNames = this.techs[i].getInfo().getIcon().getNames();
      for (int j = 0; j < iconNames.length; j++)
      {
        Icon icon = ResourceCache.getInstance().getImageOrLoad(GameMIDlet.getPngPath() + iconNames[j], this);
        if (icon != null)
        {
          resources.put(iconNames[j], icon);
        }
      }
    }
    try
    {
      ConfigFile props = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-tech.properties", "utf-8");
      this.coinConfirmText = props.getValue("building_info_tech.铜币确认");
      this.goldConfirmText = props.getValue("building_info_tech.黄金确认");
      this.researchFailText = props.getValue("building_info_tech.研究失败");
      this.maxLevelText = props.getValue("building_info_tech.等级已满");
      this.levelText = props.getValue("building_info_tech.科技等级");
      // levelTexts runs parallel to techs and is filled once from the current statuses, so it does
      // not change while the view is open; for example, status 4 fills ${level} with "4".
      this.levelTexts = new String[this.techs.length];
      for (int k = 0; k < this.techs.length; k++)
      {
        this.levelTexts[k] = TextUtil.replaceAll(this.levelText, "${level}", String.valueOf(this.techs[k].getState().getStatus()));
      }
      this.researchingText = props.getValue("building_info_tech.已在研究");
      // Restores the page saved by the last onDestroy; this sits inside the try, so it is skipped
      // if the properties fail to load.
      this.grid.setCurrentIndex(lastScrollPos);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    // The saved index is used only if it still falls inside the current tech list.
    if (selectedIndex > -1 && selectedIndex < this.techs.length)
    {
      this.selectedTech = this.techs[selectedIndex];
    }
  }
  
  @Override
  public void layoutCell(GridComponent grid, Graphics g, int page, int row, int column, boolean focused, int x, int y, int width, int height)
  {
    // Flattens page, row and column into a position in techs.
    int index = GridIndex.indexOf(grid, page, row, column);
    // Positions past the list or holding null are drawn blank.
    if (index < this.techs.length && this.techs[index] != null)
    {
      String levelText = this.levelTexts[index];
      this.cellRenderer.show(g, x, y, this.techs[index], levelText, focused);
      if (index == selectedIndex)
      {
        // The menu is drawn after the cell, so it lies on top of the selected one.
        this.detailPanel.render(g, x, y, focused);
      }
    }
  }
  
  /**
   * 选择处理 - 处理科技列表点击
   * <p>
   * 当用户点击科技列表中的单元格时触发。根据等级和选中状态，
   * 决定是显示高亮、更新选中索引，还是显示"等级已满"提示。
   * </p>
   * 
   * @param selected 选中的对象，应该是 GridCellKey 类型
   */
  @Override
  protected void onSelect(Object selected)
  {
    if (selected instanceof GridCellKey)
    {
      // 获取选中的网格单元格键，包含行、列、页码信息
      GridCellKey cellKey = (GridCellKey) selected;

      // 更新本地的选中行和列状态
      this.selectedRow = cellKey.getRow();
      this.selectedColumn = cellKey.getColumn();

      // 计算选中单元格在科技列表中的索引
      int techIndex = GridIndex.indexOf(cellKey.getGrid(), cellKey.getPage(), cellKey.getRow(), cellKey.getColumn());

      // 确保索引有效（不超过科技列表长度）
      if (techIndex < this.techs.length)
      {
        // 如果是当前已选中的科技，显示单元格高亮效果
        if (techIndex == selectedIndex)
        {
          this.detailPanel.pointerReleased(cellKey.getWidth(), cellKey.getHeight());
        }
        // 只有在可交互状态下才处理选择逻辑
        if (this.listening)
        {
          // 检查该科技是否可以研究（等级未满）
          if (this.techs[techIndex].getState().getStatus() < this.building.getBuildingInfo().getStars())
          {
            // 科技等级未满，可以选择该科技进行下步操作
            selectedIndex = techIndex;
            // selectedIndex is static, so the choice survives into the next instance. For example,
            // with 5 stars, a tech at status 3 is selected; at status 5 on a different cell the
            // max-level dialog shows; at status 5 on the already-selected cell nothing happens.
            this.selectedTech = this.techs[techIndex];
          }
          // 科技等级已满，且不是当前选中的科技
          else if (techIndex != selectedIndex)
          {
            // 显示"等级已满"提示信息
            this.getManager().push(new InfoDialogView(this.maxLevelText));
          }
        }
      }
      else
      {
        // 点击了空单元格，重置选中状态
        selectedIndex = -1;
        // An empty cell clears the selection even while listening is false.
        this.selectedTech = null;
      }
    }
    // 调用父类的选择处理逻辑
    super.onSelect(selected);
  }
  
  @Override
  public void startResearch(boolean isGold)
  {
    if (this.selectedTech != null)
    {
      // Does nothing when no tech is selected.
      this.startResearch(this.selectedTech, isGold);
    }
  }
  
  @Override
  public void onBack()
  {
    // listening stays false until showHighlight on a grid cell sets it again; until then onSelect
    // only clears the selection on empty cells.
    this.listening = false;
    selectedIndex = -1;
    this.selectedTech = null;
  }
  
  @Override
  public int getGridPageCount(GridComponent grid)
  {
    int cols = grid.getColumnCount();
    int cellsPerPage = grid.getRowCount() * cols;
    int pageCount = this.techs.length / cellsPerPage;
    // For example, 7 techs on a 2×3 grid give 7 / 6 = 1 with remainder 1, so 2 pages; 6 techs give
    // 1 page, and no techs give 0. Zero rows or columns make the division throw.
    return this.techs.length % cellsPerPage != 0 ? pageCount + 1 : pageCount;
  }
  
  @Override
  protected void hideHighlight(Object highlighted)
  {
    // Only delegates to the parent.
    super.hideHighlight(highlighted);
  }
  
  /**
   * 显示高亮 - 显示科技列表的选中状态
   * <p>
   * 当用户触摸科技列表中的单元格时触发。根据触摸位置和选中状态，
   * 显示相应的高亮效果。
   * </p>
   * 
   * @param highlighted 高亮对象，应该是 GridCellKey 类型
   */
  @Override
  protected void showHighlight(Object highlighted)
  {
    // 检查科技列表是否有效且高亮对象是网格单元格键
    if (this.techs != null && highlighted instanceof GridCellKey)
    {
      // 获取网格单元格键，包含行、列、页码信息
      GridCellKey cellKey = (GridCellKey) highlighted;

      // 设置为可交互状态
      this.listening = true;

      // 计算触摸单元格在科技列表中的索引
      int techIndex = GridIndex.indexOf(cellKey.getGrid(), cellKey.getPage(), cellKey.getRow(), cellKey.getColumn());

      // 确保索引有效
      if (techIndex < this.techs.length && techIndex == selectedIndex)
      {
        // 显示单元格高亮效果
        this.detailPanel.pointerPressed(cellKey.getWidth(), cellKey.getHeight());
      }
    }
    // 调用父类的显示高亮逻辑
    super.showHighlight(highlighted);
  }
  
  @Override
  protected void pointerPressed(int x, int y)
  {
    // Each pointer event goes to the grid first, at offset 0,0, then to the parent.
    this.grid.onPress(0, 0, x, y);
    super.pointerPressed(x, y);
  }
  
  @Override
  protected void pointerReleased(int x, int y)
  {
    this.grid.onRelease(0, 0, x, y);
    super.pointerReleased(x, y);
  }
  
  @Override
  protected void pointerDragged(int x, int y)
  {
    this.grid.handleDrag(true, 0, 0, x, y);
    super.pointerDragged(x, y);
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    this.cellRenderer.clear();
    // Saved after the parent's teardown, into the static field that init2 reads on the next open.
    lastScrollPos = this.grid.getCommittedIndex();
    EventBroadcaster.getInstance().removeHandler(this.handler);
  }
}
