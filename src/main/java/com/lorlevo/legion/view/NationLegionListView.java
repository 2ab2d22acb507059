/*
 * Shows one page of the nation-wide legion list, with keyword search, paging, legion creation and
 * switching between legion tabs. The constructor receives the page number, the page total and the
 * Quest array. buildPanels turns each Quest into a LegionPanel sized for a ListComponent on
 * low-resolution screens, or for a paged GridComponent otherwise, and the list and grid callbacks
 * draw those panels by index. Search and page buttons push a LoadingView and send sendOp54.
 * NationLegionListResultHandler handles the reply: it is registered in init2 and removed in
 * onDestroy, and it updates this view through the static accessors, rebuildPanels and
 * refreshSearchButton. Picking a cell or list item opens NationLegionInfoView for that legion.
 */
package com.lorlevo.legion.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TabComponent;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.ButtonLabelProvider;
import unnamed.Graphics;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.LegionManager;
import unnamed.LegionPanel;
import unnamed.NationLegionListResultHandler;
import unnamed.NationSearchListener;
import unnamed.ConfigFile;
import unnamed.Quest;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.ToolManager;
import unnamed.ComponentTree;
import unnamed.UiComponent;

public class NationLegionListView
  extends AbstractTechView
  implements ButtonLabelProvider, GridMetrics, ListMetrics, TabHandler
{
  /**
   * Only one of legionList and legionGrid is ever assigned, chosen by GameMIDlet.lowResolution,
   * and the other stays null.
   */
  private ListComponent legionList;
  private GridComponent legionGrid;
  private ButtonComponent createButton;
  /**
   * The number of grid pages needed to show every panel. It is set only on the grid path of
   * buildPanels and is separate from the server-side totalPage.
   */
  private int pageCount;
  private Quest selectedLegion;
  private String tooFastMessage;
  private String notFoundMessage;
  private String resultMessage;
  private String tabId = "标签";
  private final String closeId = "关闭";
  private final String inputId = "输入框";
  private final String searchId = "搜索";
  private final String createId = "创建军团";
  private final String gridId = "网格";
  private String listId = "列表";
  private String firstPageId = "第一页";
  private String previousPageId = "上一页";
  private String nextPageId = "下一页";
  private String lastPageId = "最末页";
  private String pageNumberId = "页码";
  
  private Vector panels = new Vector();
  /**
   * Stays -1 until a grid cell is picked, and is reported to the grid as the selected row.
   */
  private int selectedRow = -1;
  private int selectedPage = -1;
  /**
   * keyword is what gets searched, and shownKeyword is what the input button shows on
   * low-resolution screens. Both are written through the static setters.
   */
  private String keyword = "";
  private String shownKeyword = "";
  
  private GameListenerAdapter resultHandler = new NationLegionListResultHandler(this);
  private int currentPage;
  private int totalPage;
  private String pageText;
  private Quest[] legions;
  private ConfigFile textProvider;
  
  public NationLegionListView(int currentPage, int totalPage, Quest[] legions, ConfigFile textProvider)
  {
    super("legion_list.bin");
    this.currentPage = currentPage;
    this.totalPage = totalPage;
    this.pageText = ("" + currentPage + "/" + totalPage);
    this.legions = legions;
    this.textProvider = textProvider;
  }
  
  /**
   * Static accessors let the result handler and search listener read and write this view's private
   * state. Each setter returns the value it stored.
   */
  public static int setCurrentPage(NationLegionListView view, int page)
  {
    view.currentPage = page;
    return page;
  }
  
  public static ConfigFile getTextProvider(NationLegionListView view)
  {
    return view.textProvider;
  }
  
  public static String setResultMessage(NationLegionListView view, String message)
  {
    view.resultMessage = message;
    return message;
  }
  
  public static Quest[] setLegions(NationLegionListView view, Quest[] legions)
  {
    view.legions = legions;
    return legions;
  }
  
  public static int setTotalPage(NationLegionListView view, int page)
  {
    view.totalPage = page;
    return page;
  }
  
  public static String getResultMessage(NationLegionListView view)
  {
    return view.resultMessage;
  }
  
  public static String setPageText(NationLegionListView view, String text)
  {
    view.pageText = text;
    return text;
  }
  
  public static String setKeyword(NationLegionListView view, String keyword)
  {
    view.keyword = keyword;
    return keyword;
  }
  
  public static Quest getSelectedLegion(NationLegionListView view)
  {
    return view.selectedLegion;
  }
  
  public static String getNotFoundMessage(NationLegionListView view)
  {
    return view.notFoundMessage;
  }
  
  public static String setShownKeyword(NationLegionListView view, String keyword)
  {
    view.shownKeyword = keyword;
    return keyword;
  }
  
  public static int getCurrentPage(NationLegionListView view)
  {
    return view.currentPage;
  }
  
  public static int getTotalPage(NationLegionListView view)
  {
    return view.totalPage;
  }
  
  /**
   * Rebuilds the panels after the legions array has been replaced, and so also refreshes the page
   * buttons.
   */
  public static void rebuildPanels(NationLegionListView view)
  {
    view.buildPanels();
  }
  
  public static void refreshSearchButton(NationLegionListView view)
  {
    view.updateSearchButton();
  }
  
  public static String getKeyword(NationLegionListView view)
  {
    return view.keyword;
  }
  
  /**
   * Clears the panels and creates one per legion. If legions is null the panel list stays empty
   * and pageCount keeps its old value, but the page buttons are still updated.
   */
  private void buildPanels()
  {
    this.panels.removeAllElements();
    // cellWidth is only needed and assigned inside the null check. It is the list's content width
    // or the grid's cell width, depending on resolution.
    int cellWidth; if (this.legions != null)
    {
      if (GameMIDlet.lowResolution) {
        cellWidth = this.legionList.getContentWidth();
      } else {
        cellWidth = this.legionGrid.getCellWidth();
      }
      for (int i = 0; i < this.legions.length; i++)
      {
        LegionPanel panel = new LegionPanel(this.legions[i]);
        panel.load(getResources(), cellWidth);
        this.panels.addElement(panel);
      }
      if (GameMIDlet.lowResolution)
      {
        // Scrolling is reset so a new result set starts at the top of the list.
        this.legionList.resetScroll();
      }
      else
      {
        // pageCount is the ceiling of panels divided by cells per page. For example, 3 columns by
        // 2 rows is 6 cells, so 14 panels give 14/6 = 2 with remainder 2, which makes 3 pages.
        int onePageNum = this.legionGrid.getColumnCount() * this.legionGrid
          .getRowCount();
        this.pageCount = (this.panels.size() / onePageNum);
        if (this.panels.size() % onePageNum != 0) {
          this.pageCount += 1;
        }
      }
    }
    updatePageButtons();
  }
  
  private void updateSearchButton()
  {
    // The search button is enabled only while a non-empty keyword is set. The listener path calls
    // this through refreshSearchButton after the keyword changes.
    if ((this.keyword == null) || ("".equals(this.keyword))) {
      ((ButtonComponent)getPanel().getComponent("搜索")).setEnabled(false);
    } else {
      ((ButtonComponent)getPanel().getComponent("搜索")).setEnabled(true);
    }
  }
  
  @Override
  public void renderTab(TabComponent tab, Graphics g, int i, int x, int y, int width, int height) {}
  
  @Override
  protected void init2(ComponentTree ui, Hashtable resources, int screenWidth, int screenHeight)
  {
    // Registered here and removed in onDestroy, so the handler only receives events while this
    // view is alive.
    EventBroadcaster.getInstance().addHandler(this.resultHandler);
    
    ((TabComponent)ui.getComponent(this.tabId)).setModel(this);
    
    ((ButtonComponent)ui.getComponent("输入框")).setListener(this);
    ((ButtonComponent)ui.getComponent("搜索")).setEnabled(false);
    
    ((ButtonComponent)ui.getComponent(this.pageNumberId)).setListener(this);
    // The list gets this view as its layout and the grid gets it as its listener. This is how the
    // item and cell callbacks below get wired in.
    if (GameMIDlet.lowResolution)
    {
      ((ListComponent)ui.getComponent(this.listId)).setLayout(this);
      this.legionList = ((ListComponent)ui.getComponent(this.listId));
    }
    else
    {
      this.legionGrid = ((GridComponent)ui.getComponent("网格"));
      this.legionGrid.setListener(this);
    }
    this.createButton = ((ButtonComponent)ui.getComponent("创建军团"));
    // Creating a legion is blocked when the current tool's charm is 1 or more, the opposite of the
    // join rule in NationLegionInfoView.
    if (ToolManager.getInstance().getCurrentTool().getCharm() >= 1) {
      this.createButton.setEnabled(false);
    }
    this.tooFastMessage = this.textProvider.getValue("legion_list.搜索军团太快错误提示");
    this.notFoundMessage = this.textProvider.getValue("legion_list.搜索军团不存在提示");
    
    // This must run last, because buildPanels reads legionList or legionGrid and the page buttons
    // from the panel.
    buildPanels();
  }
  
  @Override
  public int getSelectedTab(TabComponent tab)
  {
    // This view always reports the first tab as selected.
    return 0;
  }
  
  @Override
  public int getSelectedColumn(GridComponent grid)
  {
    // Returns the column stored from the last GridCellKey, so the grid can highlight the picked
    // cell.
    return this.selectedPage;
  }
  
  @Override
  public int getSelectedRow(GridComponent grid)
  {
    return this.selectedRow;
  }
  
  @Override
  public void layoutCell(GridComponent grid, Graphics g, int page, int row, int column, boolean selected, int cellX, int cellY, int cellWidth, int cellHeight)
  {
    // GridIndex turns the page, row and column into an index into panels. Cells past the last
    // panel on the final page are left empty.
    int index = GridIndex.indexOf(grid, page, row, column);
    if (index < this.panels.size())
    {
      LegionPanel panel = (LegionPanel)this.panels.elementAt(index);
      panel.render(g, cellX, cellY, selected);
    }
  }
  
  @Override
  public int getItemCount(ListComponent list)
  {
    return this.panels.size();
  }
  
  @Override
  public void renderItem(ListComponent list, Graphics g, int index, boolean selected, int x, int y, int width, int height)
  {
    if (index < this.panels.size())
    {
      LegionPanel panel = (LegionPanel)this.panels.elementAt(index);
      panel.render(g, x, y, selected);
    }
  }
  
  @Override
  public int getItemHeight(ListComponent list, int index)
  {
    // An item's height is its panel's getRowCount(), and an out-of-range index gives 0.
    int ret = index < this.panels.size() ? 
      ((LegionPanel)this.panels.elementAt(index)).getRowCount() : 0;
    return ret;
  }
  
  @Override
  public void render(UiComponent node, boolean focus, Graphics g, int x, int y, int w, int h) {}
  
  @Override
  public int getGridPageCount(GridComponent grid)
  {
    return this.pageCount;
  }
  
  @Override
  public int getTabCount(TabComponent tab)
  {
    // Tab count and titles come from LegionManager, which SelfLegionInfoView reads too, so both
    // screens show the same tabs.
    return LegionManager.getInstance().getTabNames().length;
  }
  
  @Override
  public String getTabTitle(TabComponent tab, int i)
  {
    String ret = LegionManager.getInstance().getTabNames()[i];
    return ret;
  }
  
  @Override
  public String getLabel(ButtonComponent button)
  {
    String ret = "";
    if ("输入框".equals(button.getName())) {
      // Low-resolution screens show shownKeyword and others show the raw keyword. The page-number
      // button shows pageText.
      ret = GameMIDlet.lowResolution ? this.shownKeyword : this.keyword;
    } else if (this.pageNumberId.equals(button.getName())) {
      ret = this.pageText;
    }
    return ret;
  }
  
  @Override
  protected void onSelect(Object userInfo)
  {
    if ((userInfo instanceof ButtonComponent))
    {
      ButtonComponent bc = (ButtonComponent)userInfo;
      if (bc.getName() != null)
      {
        if (bc.getName().equals("关闭"))
        {
          getManager().pop(this);
          // LegionManager is reset after the pop so the legion screens start fresh next time.
          LegionManager.getInstance().reset();
        }
        else if (bc.getName().equals("输入框"))
        {
          // The input handler opens with the current keyword, and NationSearchListener receives
          // the text the player enters.
          InputHandler inputHandler = InputHandlerHolder.getHandler();
          inputHandler.setListener(new NationSearchListener(this));
          inputHandler.onInput(0, 8, this.keyword);
        }
        else if (bc.getName().equals("搜索"))
        {
          // This check repeats the disabled state of the button, in case the button fires with an
          // empty keyword.
          if ((this.keyword == null) || ("".equals(this.keyword))) {
            return;
          }
          // at most one search every 30 seconds
          if (System.currentTimeMillis() - 
            LegionManager.getInstance()
            .getLastUpdate() > 30000L)
          {
            // The timestamp is stored before the request goes out, so a second tap inside the
            // window gets tooFastMessage. For example, a last update at 10000 ms and a tap at
            // 35000 ms differ by 25000, which is not over 30000, so the dialog is shown.
            // setWaiting(true) marks this as a search, while gotoPage sets it to false.
            LegionManager.getInstance().setLastUpdate(
              System.currentTimeMillis());
            LegionManager.getInstance().setWaiting(true);
            getManager().push(new LoadingView());
            // Searches always ask for page 1 of the results for the keyword.
            GameMIDlet.getDataStore().getClient()
              .sendOp54(true, this.keyword, 1);
          }
          else
          {
            getManager().push(new InfoDialogView(this.tooFastMessage));
          }
        }
        else if (bc.getName().equals("创建军团"))
        {
          getManager().push(new CreateLegionView(this.textProvider));
        }
        else if (this.firstPageId.equals(bc.getName()))
        {
          gotoPage(1);
        }
        else if (this.previousPageId.equals(bc.getName()))
        {
          gotoPage(this.currentPage - 1);
        }
        else if (this.nextPageId.equals(bc.getName()))
        {
          gotoPage(this.currentPage + 1);
        }
        else if (this.lastPageId.equals(bc.getName()))
        {
          gotoPage(this.totalPage);
        }
      }
    }
    else if ((userInfo instanceof GridCellKey))
    {
      GridCellKey key = (GridCellKey)userInfo;
      // The row and column are kept for getSelectedRow and getSelectedColumn, so the picked cell
      // stays highlighted.
      this.selectedRow = key.getRow();
      this.selectedPage = key.getColumn();
      int index = GridIndex.indexOf(key.getGrid(), 
        key.getPage(), key.getRow(), key.getColumn());
      // panels was built from this same array, so the index is checked against the legions length
      // before it is read.
      if (index < this.legions.length)
      {
        this.selectedLegion = this.legions[index];
        getManager().push(new NationLegionInfoView(this.selectedLegion, this.textProvider));
      }
    }
    else if ((userInfo instanceof ListItemKey))
    {
      ListItemKey key = (ListItemKey)userInfo;
      int index = key.getIndex();
      if (index < this.legions.length)
      {
        this.selectedLegion = this.legions[index];
        getManager().push(new NationLegionInfoView(this.selectedLegion, this.textProvider));
      }
    }
    else if ((userInfo instanceof TabItemKey))
    {
      TabItemKey key = (TabItemKey)userInfo;
      int index = key.getIndex();
      // Switching tabs is handed to LegionManager, which is given this view and the tab index.
      LegionManager.getInstance().show(getManager(), this, index);
    }
  }
  
  /**
   * Sends an empty keyword, so it pages through the full list. The page is not checked here; the
   * enabled state of the page buttons keeps it between 1 and totalPage. currentPage is left
   * unchanged until the reply arrives through setCurrentPage.
   */
  public void gotoPage(int page)
  {
    LegionManager.getInstance().setWaiting(false);
    getManager().push(new LoadingView());
    GameMIDlet.getDataStore().getClient().sendOp54(true, "", page);
  }
  
  @Override
  protected void pointerPressed(int x, int y)
  {
    if (this.legionList != null) {
      this.legionList.onPress(0, 0, x, y);
    }
    // The grid gets touch input only when there is more than one page to swipe between. Only the
    // view built for the current resolution has a non-null component.
    if ((this.pageCount > 1) && (this.legionGrid != null)) {
      this.legionGrid.onPress(0, 0, x, y);
    }
    super.pointerPressed(x, y);
  }
  
  @Override
  protected void pointerReleased(int x, int y)
  {
    if (this.legionList != null) {
      this.legionList.onRelease(0, 0, x, y);
    }
    if ((this.pageCount > 1) && (this.legionGrid != null)) {
      this.legionGrid.onRelease(0, 0, x, y);
    }
    super.pointerReleased(x, y);
  }
  
  @Override
  protected void pointerDragged(int x, int y)
  {
    if (this.legionList != null) {
      this.legionList.onDrag(0, 0, x, y);
    }
    if ((this.pageCount > 1) && (this.legionGrid != null)) {
      this.legionGrid.handleDrag(true, 0, 0, x, y);
    }
    super.pointerDragged(x, y);
  }
  
  @Override
  protected void onDestroy()
  {
    // Without this, the broadcaster would keep calling a handler that points at this destroyed
    // view.
    EventBroadcaster.getInstance().removeHandler(this.resultHandler);
    super.onDestroy();
  }
  
  @Override
  public boolean isEnabled()
  {
    return true;
  }
  
  /**
   * Enables the buttons from the server's currentPage and totalPage, not from pageCount. For
   * example, page 1 of 3 disables first and previous and enables next and last. Page 3 of 3 does
   * the reverse, and a total of 1 disables all four.
   */
  public void updatePageButtons()
  {
    ButtonComponent firstPage = (ButtonComponent)getPanel().getComponent(this.firstPageId);
    ButtonComponent previousPage = (ButtonComponent)getPanel().getComponent(this.previousPageId);
    ButtonComponent nextPage = (ButtonComponent)getPanel().getComponent(this.nextPageId);
    ButtonComponent lastPage = (ButtonComponent)getPanel().getComponent(this.lastPageId);
    
    firstPage.setEnabled((this.totalPage > 1) && (this.currentPage != 1));
    previousPage.setEnabled(this.currentPage > 1);
    
    nextPage.setEnabled((this.totalPage > 1) && (this.currentPage != this.totalPage));
    
    lastPage.setEnabled(this.currentPage < this.totalPage);
  }
}
