/*
 * Pages through a city's fiefs, shown as a scrolling list in low resolution and as a paged grid
 * otherwise. The server sends one page of fiefs at a time. goToPage sends a request for a page,
 * and the registered callback can then replace the fiefs and page numbers through the static
 * setters and call rebuild, which recreates the row panels and refreshes the paging buttons.
 * Choosing a row or cell remembers that fief and opens its detail view. The expel button acts on
 * the remembered fief after checking the nation and ownership.
 */
package com.lorlevo.city.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.ListComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.BarracksManager;
import unnamed.ButtonLabelProvider;
import unnamed.Graphics;
import unnamed.CityFiefRowPanel;
import unnamed.FiefSelectCallback;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.Summary;
import unnamed.ToolManager;
import unnamed.ComponentTree;
import unnamed.UiComponent;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;

public class FiefSelectView
  extends AbstractTechView
  implements ButtonLabelProvider, GridMetrics, ListMetrics
{
  private int nationId;
  private int cityId;
  /**
   * Set by goToPage before a page request is sent; read and cleared only through the static
   * accessors.
   */
  private boolean pageLoading;
  private Summary[] fiefs;
  /**
   * Server page numbers start at 1 and are shown as "current/total".
   */
  private int currentPage;
  private int totalPages;
  private String pageText;
  private ConfigFile uiProperties;
  private String closeLabel = "关闭";
  private String collectLabel = "收藏";
  private String scoutLabel = "侦查";
  private String expelLabel = "驱逐";
  private String plunderLabel = "掠夺";
  private final String gridLabel = "网格";
  private GridComponent grid;
  private String listLabel = "列表";
  private String firstPageLabel = "第一页";
  private String prevPageLabel = "上一页";
  private String nextPageLabel = "下一页";
  private String lastPageLabel = "最末页";
  private String pageNumberLabel = "页码";
  private String playerNameFormat;
  /**
   * Row panels built from the fiefs, in the same order; the list and the grid both index into this
   * vector.
   */
  private Vector items = new Vector();
  /**
   * Column and row of the chosen grid cell; they stay -1 until a cell is picked.
   */
  private int selectedColumn = -1;
  private int selectedRow = -1;
  private String ownerName = "";
  private String ownerLocation = "";
  /**
   * Number of grid screens needed for the items. It stays 0 in low resolution or when no fiefs are
   * loaded, and the grid takes pointer input only when it is above 1.
   */
  private int gridPages;
  private ListComponent list;
  private String expelSuccess;
  private String expelOtherNation;
  private String expelOwnFief;
  /**
   * The fief chosen most recently, which the expel button acts on; it stays null until the player
   * picks a row or cell.
   */
  private Summary fief;
  private GameListenerAdapter eventHandler = new FiefSelectCallback(this);
  
  public FiefSelectView(int paramInt1, int paramInt2, String paramString1, String paramString2, Summary[] paramArrayOfSummary, int paramInt3, int paramInt4)
  {
    super("city_fief_list.bin");
    this.nationId = paramInt1;
    this.cityId = paramInt2;
    this.ownerName = paramString1;
    this.ownerLocation = paramString2;
    this.fiefs = paramArrayOfSummary;
    this.currentPage = paramInt3;
    this.totalPages = paramInt4;
    // For example, page 3 of 10 is shown as "3/10".
    this.pageText = (paramInt3 + "/" + paramInt4);
  }
  
  /**
   * Static setters used by outside code to swap in a new page; after changing these, rebuild must
   * be called so the panels and buttons match.
   */
  public static int setCurrentPage(FiefSelectView paramFiefSelectView, int paramInt)
  {
    paramFiefSelectView.currentPage = paramInt;return paramInt;
  }
  
  public static String setPageText(FiefSelectView paramFiefSelectView, String paramString)
  {
    paramFiefSelectView.pageText = paramString;return paramString;
  }
  
  public static boolean isPageLoading(FiefSelectView paramFiefSelectView)
  {
    return paramFiefSelectView.pageLoading;
  }
  
  public static boolean setPageLoading(FiefSelectView paramFiefSelectView, boolean paramBoolean)
  {
    paramFiefSelectView.pageLoading = paramBoolean;return paramBoolean;
  }
  
  public static Summary[] setFiefs(FiefSelectView paramFiefSelectView, Summary[] paramArrayOfSummary)
  {
    paramFiefSelectView.fiefs = paramArrayOfSummary;return paramArrayOfSummary;
  }
  
  public static int getCurrentPage(FiefSelectView paramFiefSelectView)
  {
    return paramFiefSelectView.currentPage;
  }
  
  public static int setTotalPages(FiefSelectView paramFiefSelectView, int paramInt)
  {
    paramFiefSelectView.totalPages = paramInt;return paramInt;
  }
  
  public static int getTotalPages(FiefSelectView paramFiefSelectView)
  {
    return paramFiefSelectView.totalPages;
  }
  
  public static String getExpelSuccess(FiefSelectView paramFiefSelectView)
  {
    return paramFiefSelectView.expelSuccess;
  }
  
  public static void rebuild(FiefSelectView paramFiefSelectView)
  {
    paramFiefSelectView.rebuildItems();
  }
  
  /**
   * Needs list (in low resolution) or grid (otherwise) to be assigned first, which init2 does
   * before its first call.
   */
  private void rebuildItems()
  {
    this.items.removeAllElements();
    if (this.fiefs != null)
    {
      // Each panel is laid out for the space one item gets: the full list width, or the width of
      // one grid cell.
      int i = GameMIDlet.lowResolution ? this.list.getWidth() : this.grid.getCellWidth();
      for (int j = 0; j < this.fiefs.length; j++)
      {
        CityFiefRowPanel localCityFiefRowPanel = new CityFiefRowPanel(this.fiefs[j], this.uiProperties);
        localCityFiefRowPanel.load(getResources(), i);
        this.items.addElement(localCityFiefRowPanel);
      }
      if (GameMIDlet.lowResolution)
      {
        // Scroll goes back to the top so a new page does not open at the old scroll offset.
        this.list.resetScroll();
      }
      else
      {
        // number of grid pages needed to show all items
        int j = this.grid.getColumnCount() * this.grid.getRowCount();
        // This is a ceiling division: 10 items in a 3x2 grid give 10/6 = 1 with a remainder of 4,
        // so 2 pages; no items give 0 pages.
        this.gridPages = (this.items.size() / j);
        if (this.items.size() % j != 0) {
          this.gridPages += 1;
        }
      }
    }
    // Runs even when fiefs is null, so the paging buttons still follow the current page numbers.
    updateButtons();
  }
  
  @Override
  public int getSelectedColumn(GridComponent paramGridComponent)
  {
    // -1 until a cell is chosen.
    return this.selectedColumn;
  }
  
  @Override
  public int getItemCount(ListComponent paramListComponent)
  {
    return this.items.size();
  }
  
  @Override
  public int getItemHeight(ListComponent paramListComponent, int paramInt)
  {
    // The panel's height is used as the row height; indexes outside the item list give 0.
    return paramInt < this.items.size() ? ((CityFiefRowPanel)this.items.elementAt(paramInt)).getHeight() : 0;
  }
  
  @Override
  public String getLabel(ButtonComponent paramButtonComponent)
  {
    // Only the page number button is labelled here, using the "current/total" text.
    return this.pageNumberLabel.equals(paramButtonComponent.getName()) ? this.pageText : "";
  }
  
  @Override
  public void render(UiComponent paramUiNode, boolean paramBoolean, Graphics paramClipGraphics, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {}
  
  @Override
  protected void init2(ComponentTree paramUiDocument, Hashtable paramHashtable, int paramInt1, int paramInt2)
  {
    // Registered before the try, so the handler is in place even when loading the properties
    // fails.
    EventBroadcaster.getInstance().addHandler(this.eventHandler);
    try
    {
      this.uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-city.properties", "utf-8");
      
      this.playerNameFormat = this.uiProperties.getValue("field_select.玩家名称格式");
      this.expelSuccess = this.uiProperties.getValue("field_select.驱逐成功");
      this.expelOtherNation = this.uiProperties.getValue("field_select.驱逐其他国家");
      this.expelOwnFief = this.uiProperties.getValue("field_select.驱逐自己封地");
      
      ((ButtonComponent)paramUiDocument.getComponent(this.pageNumberLabel)).setListener(this);
      if (GameMIDlet.lowResolution)
      {
        ((ListComponent)paramUiDocument.getComponent(this.listLabel)).setLayout(this);this.list = ((ListComponent)paramUiDocument.getComponent(this.listLabel));
      }
      else
      {
        this.grid = ((GridComponent)paramUiDocument.getComponent("网格"));
        this.grid.setListener(this);
      }
      // If the properties load throws, this call is skipped and the view stays empty with the
      // paging buttons left in their default state.
      rebuildItems();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }
  
  @Override
  public void layoutCell(GridComponent paramGridComponent, Graphics paramClipGraphics, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean, int paramInt4, int paramInt5, int paramInt6, int paramInt7)
  {
    // Converts grid page, row and column into a position in items. Cells past the end, as on a
    // partly filled last page, are left blank.
    int i = GridIndex.indexOf(paramGridComponent, paramInt1, paramInt2, paramInt3);
    if (i < this.items.size()) {
      ((CityFiefRowPanel)this.items.elementAt(i)).render(paramClipGraphics, paramInt4, paramInt5, paramBoolean);
    }
  }
  
  @Override
  public void renderItem(ListComponent paramListComponent, Graphics paramClipGraphics, int paramInt1, boolean paramBoolean, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    if (paramInt1 < this.items.size()) {
      ((CityFiefRowPanel)this.items.elementAt(paramInt1)).render(paramClipGraphics, paramInt2, paramInt3, paramBoolean);
    }
  }
  
  @Override
  public void onSelect(Object paramObject)
  {
    if ((paramObject instanceof ButtonComponent))
    {
      ButtonComponent localButtonComponent = (ButtonComponent)paramObject;
      if (localButtonComponent.getName() != null) {
        if (localButtonComponent.getName().equals(this.expelLabel))
        {
          // The expel checks run in order: the fief must be in the current nation, a fief must
          // have been chosen, and its id must not match a building the player owns. Only then is
          // the request sent with the city and fief ids.
          if (ToolManager.getInstance().getCurrentTool().getVitality() != this.nationId) {
            getManager().push(new InfoDialogView(this.expelOtherNation));
          } else if (this.fief == null) {
            // no fief selected yet
          } else if (BarracksManager.getInstance().getBuildingById(this.fief.getRank()) != null) {
            getManager().push(new InfoDialogView(this.expelOwnFief));
          } else {
            getManager().push(new LoadingView());
            GameMIDlet.getDataStore().getClient().sendOp29(this.cityId, this.fief.getRank());
          }
        }
        else if (this.firstPageLabel.equals(localButtonComponent.getName()))
        {
          // goToPage does not clamp its argument; the range is kept only by updateButtons
          // disabling the first, previous, next and last buttons at the edges.
          goToPage(1);
        }
        else if (this.prevPageLabel.equals(localButtonComponent.getName()))
        {
          goToPage(this.currentPage - 1);
        }
        else if (this.nextPageLabel.equals(localButtonComponent.getName()))
        {
          goToPage(this.currentPage + 1);
        }
        else if (this.lastPageLabel.equals(localButtonComponent.getName()))
        {
          goToPage(this.totalPages);
        }
        else if (!localButtonComponent.getName().equals(this.scoutLabel))
        {
          if (localButtonComponent.getName().equals(this.closeLabel))
          {
            getManager().pop(this);
          }
          else if (!localButtonComponent.getName().equals(this.collectLabel))
          {
            if (localButtonComponent.getName().equals(this.plunderLabel)) {}
          }
        }
      }
    }
    else if ((paramObject instanceof GridCellKey))
    {
      GridCellKey localGridCellKey = (GridCellKey)paramObject;
      int i = GridIndex.indexOf(localGridCellKey.getGrid(), localGridCellKey.getPage(), localGridCellKey.getRow(), localGridCellKey.getColumn());
      // The same index as layoutCell. Selecting a cell also records its column and row, which the
      // grid reads back as the selected cell.
      if (i < this.items.size())
      {
        this.selectedColumn = localGridCellKey.getColumn();
        this.selectedRow = localGridCellKey.getRow();
        Summary localSummary = ((CityFiefRowPanel)this.items.elementAt(i)).getFief();
        if (localSummary != null) {
          this.fief = localSummary;
          getManager().push(new FiefInfoView(this.nationId, this.ownerName, this.ownerLocation, localSummary));
        }
      }
    }
    else if ((paramObject instanceof ListItemKey))
    {
      // The list path records no column or row, since those apply only to the grid.
      int j = ((ListItemKey)paramObject).getIndex();
      if (j < this.items.size())
      {
        Summary localSummary = ((CityFiefRowPanel)this.items.elementAt(j)).getFief();
        if (localSummary != null) {
          this.fief = localSummary;
          getManager().push(new FiefInfoView(this.nationId, this.ownerName, this.ownerLocation, localSummary));
        }
      }
    }
  }
  
  @Override
  public int getSelectedRow(GridComponent paramGridComponent)
  {
    // -1 until a cell is chosen.
    return this.selectedRow;
  }
  
  @Override
  protected void pointerPressed(int paramInt1, int paramInt2)
  {
    if (this.list != null) {
      this.list.onPress(0, 0, paramInt1, paramInt2);
    }
    // The grid gets press, release and drag only when there is more than one grid page to move
    // between.
    if ((this.gridPages > 1) && (this.grid != null)) {
      this.grid.onPress(0, 0, paramInt1, paramInt2);
    }
    super.pointerPressed(paramInt1, paramInt2);
  }
  
  @Override
  public int getGridPageCount(GridComponent paramGridComponent)
  {
    return this.gridPages;
  }
  
  /**
   * Only sends the request; currentPage and pageText here are left unchanged, and the static
   * setters are the only way in this class to change them after construction.
   */
  public void goToPage(int paramInt)
  {
    this.pageLoading = true;
    getManager().push(new LoadingView());
    GameMIDlet.getDataStore().getClient().sendOp14(this.cityId, paramInt);
  }
  
  @Override
  protected void pointerReleased(int paramInt1, int paramInt2)
  {
    if (this.list != null) {
      this.list.onRelease(0, 0, paramInt1, paramInt2);
    }
    if ((this.gridPages > 1) && (this.grid != null)) {
      this.grid.onRelease(0, 0, paramInt1, paramInt2);
    }
    super.pointerReleased(paramInt1, paramInt2);
  }
  
  @Override
  protected void pointerDragged(int paramInt1, int paramInt2)
  {
    if (this.list != null) {
      this.list.onDrag(0, 0, paramInt1, paramInt2);
    }
    if ((this.gridPages > 1) && (this.grid != null)) {
      // The grid uses its own drag entry point, with an extra flag set to true.
      this.grid.handleDrag(true, 0, 0, paramInt1, paramInt2);
    }
    super.pointerDragged(paramInt1, paramInt2);
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    EventBroadcaster.getInstance().removeHandler(this.eventHandler);
  }
  
  /**
   * Reads the buttons from getPanel, so it needs the panel to be built. For example, page 1 of 1
   * disables all four buttons and page 2 of 3 enables all four.
   */
  public void updateButtons()
  {
    ((ButtonComponent)getPanel().getComponent(this.firstPageLabel)).setEnabled((this.totalPages > 1) && (this.currentPage != 1));
    
    ((ButtonComponent)getPanel().getComponent(this.prevPageLabel)).setEnabled(this.currentPage > 1);
    
    ((ButtonComponent)getPanel().getComponent(this.nextPageLabel)).setEnabled((this.totalPages > 1) && (this.currentPage != this.totalPages));
    
    ((ButtonComponent)getPanel().getComponent(this.lastPageLabel)).setEnabled(this.currentPage < this.totalPages);
  }
}
