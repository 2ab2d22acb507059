/*
 * Shows the player's heroes as a paged grid of rows, together with tabs, a hero-count label and
 * buttons to close, recruit, read help and adjust positions. init2 registers a network handler and
 * loads text from ui-hero.properties. It then copies every hero whose getRating is neither 5 nor
 * 10 into heroes and builds one HeroManageRow per kept hero in the same order, so heroes and
 * heroViews share indexes. Grid painting reads heroViews and cell selection reads heroes, both
 * through cellIndex, which flattens page, row and column into one index. updatePageCount
 * recomputes the count label and the page total, and it can also be reached through the static
 * refreshPageCount.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.lorlevo.view.LongInfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;
import com.brinefen.component.TabComponent;
import com.brinefen.component.TextComponent;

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
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.Hero;
import unnamed.HeroManageNetHandler;
import unnamed.HeroManageRow;
import unnamed.HeroText;
import unnamed.HeroViewRouter;
import unnamed.PageProvider;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextProvider;
import unnamed.TextUtil;

public class HeroManageView
  extends AbstractTechView
  implements GridMetrics, PageProvider, TabHandler, TextProvider
{
  private GridComponent grid;
  /**
   * Heroes shown in the grid after the rating filter in init2; index i here matches index i in
   * heroViews.
   */
  private Vector heroes = new Vector();
  /**
   * Reference to this view, passed to each row in init2 and returned by the static getSelf.
   */
  private HeroManageView self;
  private ConfigFile uiProperties;
  /**
   * Source of the unfiltered hero array; it is also handed to the tab router.
   */
  private GameState heroOwner;
  private Vector heroViews = new Vector();
  /**
   * Cached page total written only by updatePageCount; it stays 0 until that runs.
   */
  private int pageCount;
  private String[] tabNames;
  private String heroCountText;
  private String heroInfoText;
  private final String tabKey = "\u6807\u7B7E";
  
  // flat index of a cell across all pages of the grid
  private int cellIndex(GridComponent paramGridComponent, int paramInt1, int paramInt2, int paramInt3)
  {
    // A page holds columns times rows cells. With 3 columns and 2 rows, page 1, row 1, column 2
    // gives 6 + 3 + 2 = 11. The arguments come in the order column, row, page.
    return paramGridComponent.getColumnCount() * paramGridComponent.getRowCount() * paramInt3 + paramGridComponent.getColumnCount() * paramInt2 + paramInt1;
  }
  
  private final String gridKey = "\u7F51\u683C";
  private final String closeKey = "\u5173\u95ED";
  
  public HeroManageView(GameState paramGameState)
  {
    super("hero_manage.bin");
    // Created here but registered only in init2, and removed again in onDestroy.
    this.heroHandler = new HeroManageNetHandler(this);
    this.self = this;
    this.heroOwner = paramGameState;
  }
  
  private GameListenerAdapter heroHandler;
  private final String recruitKey = "\u62DB\u52DF\u5C06\u9886";
  private final String playerCountKey = "\u73A9\u5BB6\u5C06\u9886\u6570";
  private final String infoKey = "\u8BF4\u660E";
  private final String pageKey = "\u9875\u53F7";
  /**
   * -1 means no cell has been highlighted yet; showHighlight replaces it.
   */
  private int highlightedColumn = -1;
  private String busyText;
  private final String adjustKey = "\u5C06\u4F4D\u8C03\u6574";
  private String adjustConditionText;
  private int highlightedRow = -1;
  
  public int getSelectedColumn(GridComponent paramGridComponent)
  {
    return this.highlightedColumn;
  }
  
  public int getPageCount(PageComponent paramPageComponent)
  {
    // Goes through getGridPageCount, so the pager and the grid see the same cached total.
    return getGridPageCount(this.grid);
  }
  
  public int getCurrentPage(PageComponent paramPageComponent)
  {
    return this.grid.getCurrentIndex();
  }
  
  public int getSelectedTab(TabComponent paramTabComponent)
  {
    // Always reports the first tab as selected; choosing a tab goes through HeroViewRouter in
    // onSelect.
    return 0;
  }
  
  public String getTabTitle(TabComponent paramTabComponent, int paramInt)
  {
    // tabNames is null until init2 has loaded the properties.
    return this.tabNames[paramInt];
  }
  
  public void renderTab(TabComponent paramTabComponent, Graphics paramGraphics, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5) {}
  
  public String getText(TextComponent paramTextComponent)
  {
    // Only the hero-count label is bound to this view, and other names get null.
    if (paramTextComponent.getName().equals("\u73A9\u5BB6\u5C06\u9886\u6570")) {
      return this.heroCountText;
    }
    return null;
  }
  
  protected void init2(ComponentTree paramComponentTree, Hashtable paramHashtable, int paramInt1, int paramInt2)
  {
    EventBroadcaster.getInstance().addHandler(this.heroHandler);
    // Everything after the properties load shares this try, so a failed load leaves the hero list
    // empty and the pager and page count never set up.
    try
    {
      this.grid = ((GridComponent)paramComponentTree.getComponent("\u7F51\u683C"));
      this.grid.setListener(this);
      TabComponent localTabComponent = (TabComponent)paramComponentTree.getComponent("\u6807\u7B7E");
      localTabComponent.setModel(this);
      TextComponent localTextComponent = (TextComponent)paramComponentTree.getComponent("\u73A9\u5BB6\u5C06\u9886\u6570");
      localTextComponent.setTextSource(this);
      this.uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
      // Tab titles are one comma-separated property value split into an array.
      this.tabNames = TextUtil.split(this.uiProperties.getValue("\u5C06\u9886\u5217\u8868.\u6807\u7B7E"), ",");
      this.heroInfoText = this.uiProperties.getValue("hero_manage.\u6B66\u5C06\u8BF4\u660E");
      this.busyText = this.uiProperties.getValue("hero_adjust.\u5C06\u9886\u5FD9");
      this.adjustConditionText = this.uiProperties.getValue("hero_adjust.\u5C06\u4F4D\u8C03\u6574\u6761\u4EF6");
      // Heroes whose getRating is 5 or 10 are left out, so grid indexes count only the remaining
      // heroes.
      for (int i = 0; i < this.heroOwner.getHeroes().length; i++) {
        if ((this.heroOwner.getHeroes()[i].getRating() != 5) && (this.heroOwner.getHeroes()[i].getRating() != 10)) {
          this.heroes.addElement(this.heroOwner.getHeroes()[i]);
        }
      }
      // Rows are built in the same order as heroes so that one flat index addresses both vectors.
      for (int i = 0; i < this.heroes.size(); i++)
      {
        HeroManageRow localHeroManageRow = new HeroManageRow((Hero)this.heroes.elementAt(i));
        localHeroManageRow.loadRow(paramHashtable, this.uiProperties, this.grid.getCellWidth(), this.self);
        this.heroViews.addElement(localHeroManageRow);
      }
      ((PageComponent)paramComponentTree.getComponent("\u9875\u53F7")).setPager(this, this.grid.getWidth());
      // Runs after the rows are built so that the page total reflects the filtered list.
      updatePageCount();
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
  }
  
  public void layoutCell(GridComponent paramGridComponent, Graphics paramGraphics, int paramInt1, int paramInt2, int paramInt3, boolean paramBoolean, int paramInt4, int paramInt5, int paramInt6, int paramInt7)
  {
    // The grid passes page, row and column as the first three ints, which are reordered here into
    // cellIndex's column, row, page order.
    int i = cellIndex(paramGridComponent, paramInt3, paramInt2, paramInt1);
    // Cells past the last hero on the final page are left unpainted.
    if (i < this.heroViews.size()) {
      ((HeroManageRow)this.heroViews.elementAt(i)).paintRow(paramGraphics, paramInt4, paramInt5, paramBoolean);
    }
  }
  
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
      } else if (localButtonComponent.getName().equals("\u62DB\u52DF\u5C06\u9886"))
      {
        // A loading view is pushed before sendOp30 goes out through the data store's client.
        getManager().push(new LoadingView());
        GameMIDlet.getDataStore().getClient().sendOp30();
      }
      else if (localButtonComponent.getName().equals("\u8BF4\u660E"))
      {
        // Help opens only if its text loaded from the properties.
        if (this.heroInfoText != null) {
          getManager().push(new LongInfoDialogView(this.heroInfoText));
        }
      }
      else if (localButtonComponent.getName().equals("\u5C06\u4F4D\u8C03\u6574"))
      {
        int i = HeroText.getInstance().countAllUnits();
        int j = this.heroes != null ? this.heroes.size() : 0;
        // Adjusting needs at least as many shown heroes as HeroText.countAllUnits. For example, a
        // count of 4 with 3 heroes shown pushes the condition message.
        if (j >= i)
        {
          // k stays 1 only if every shown hero has a getRating of 0; the first non-zero value ends
          // the scan.
          int k = 1;
          for (int m = 0; m < this.heroes.size(); m++) {
            if (((Hero)this.heroes.elementAt(m)).getRating() != 0)
            {
              k = 0;
              break;
            }
          }
          if (k != 0)
          {
            HeroAdjustPositionView localHeroAdjustPositionView = new HeroAdjustPositionView();
            getManager().push(localHeroAdjustPositionView);
          }
          else
          {
            // Some hero has a non-zero rating, so the busy message is shown instead of the adjust
            // view.
            InfoDialogView localInfoDialogView = new InfoDialogView(this.busyText);
            getManager().push(localInfoDialogView);
          }
        }
        else
        {
          InfoDialogView localInfoDialogView = new InfoDialogView(this.adjustConditionText);
          getManager().push(localInfoDialogView);
        }
      }
    }
    else if ((paramObject instanceof GridCellKey))
    {
      GridCellKey localGridCellKey = (GridCellKey)paramObject;
      // Flattens the selected cell the same way layoutCell does, so it picks the hero drawn in
      // that cell.
      int i = cellIndex(localGridCellKey.getGrid(), localGridCellKey.getColumn(), localGridCellKey.getRow(), localGridCellKey.getPage());
      // Selecting an empty cell past the last hero does nothing.
      if (i < this.heroes.size())
      {
        HeroInfoView localHeroInfoView = new HeroInfoView((Hero)this.heroes.elementAt(i));
        getManager().push(localHeroInfoView);
      }
    }
    else if ((paramObject instanceof TabItemKey))
    {
      TabItemKey localTabItemKey = (TabItemKey)paramObject;
      // Hands the owner, manager, this view and the chosen tab index to the router.
      HeroViewRouter.getInstance().open(this.heroOwner, getManager(), this, localTabItemKey.getIndex());
    }
  }
  
  public int getSelectedRow(GridComponent paramGridComponent)
  {
    return this.highlightedRow;
  }
  
  public int getTabCount(TabComponent paramTabComponent)
  {
    return this.tabNames.length;
  }
  
  protected void pointerPressed(int paramInt1, int paramInt2)
  {
    // The grid receives the press with a zero offset before the base view handles it; release and
    // drag are forwarded the same way.
    this.grid.onPress(0, 0, paramInt1, paramInt2);
    super.pointerPressed(paramInt1, paramInt2);
  }
  
  /**
   * Keeps the last highlighted row and column that the grid callbacks report back.
   */
  protected void showHighlight(Object paramObject)
  {
    super.showHighlight(paramObject);
    if ((paramObject instanceof GridCellKey))
    {
      GridCellKey localGridCellKey = (GridCellKey)paramObject;
      this.highlightedRow = localGridCellKey.getRow();
      this.highlightedColumn = localGridCellKey.getColumn();
    }
  }
  
  public int getGridPageCount(GridComponent paramGridComponent)
  {
    // Returns the cached value rather than recomputing it, so a change in the hero list shows only
    // after updatePageCount.
    return this.pageCount;
  }
  
  protected void pointerReleased(int paramInt1, int paramInt2)
  {
    this.grid.onRelease(0, 0, paramInt1, paramInt2);
    super.pointerReleased(paramInt1, paramInt2);
  }
  
  protected void pointerDragged(int paramInt1, int paramInt2)
  {
    this.grid.handleDrag(true, 0, 0, paramInt1, paramInt2);
    super.pointerDragged(paramInt1, paramInt2);
  }
  
  private void updatePageCount()
  {
    // Label text is the HeroText unit count over its getMaxHeroCount value.
    this.heroCountText = (HeroText.getInstance().countAllUnits() + "/" + HeroText.getInstance().getMaxHeroCount());
    int i = this.grid.getColumnCount();
    int j = this.grid.getRowCount();
    int k = i * j;
    // Ceiling division: 7 heroes on a 3 by 2 grid give 7/6 = 1 plus 1 for the remainder, so 2
    // pages; no heroes give 0 pages.
    int m = this.heroes.size() / k;
    if (this.heroes.size() % k != 0) {
      m++;
    }
    // The grid's index is reset only when the page total changes; the same total keeps the current
    // page.
    if (this.pageCount != m) {
      this.grid.resetIndex();
    }
    this.pageCount = m;
  }
  
  protected void onDestroy()
  {
    // Pairs with the addHandler call in init2.
    EventBroadcaster.getInstance().removeHandler(this.heroHandler);
    super.onDestroy();
  }
  
  public boolean isEnabled()
  {
    return true;
  }
  
  /**
   * Static accessors expose private state to classes holding this view. getSettings and
   * getAttributes both return getResources, and getUiState returns the view width.
   */
  public static Hashtable getSettings(HeroManageView paramHeroManageView)
  {
    return paramHeroManageView.getResources();
  }
  
  public static Vector getHeroViews(HeroManageView paramHeroManageView)
  {
    return paramHeroManageView.heroViews;
  }
  
  public static GameState getHeroOwner(HeroManageView paramHeroManageView)
  {
    return paramHeroManageView.heroOwner;
  }
  
  public static void refreshPageCount(HeroManageView paramHeroManageView)
  {
    paramHeroManageView.updatePageCount();
  }
  
  public static Hashtable getAttributes(HeroManageView paramHeroManageView)
  {
    return paramHeroManageView.getResources();
  }
  
  public static ConfigFile getUiProperties(HeroManageView paramHeroManageView)
  {
    return paramHeroManageView.uiProperties;
  }
  
  public static int getUiState(HeroManageView paramHeroManageView)
  {
    return paramHeroManageView.getWidth();
  }
  
  public static AbstractTechView getParentView(HeroManageView paramHeroManageView)
  {
    // Calls the inherited getSelf method, not the self field that the static getSelf returns.
    return paramHeroManageView.getSelf();
  }
  
  public static HeroManageView getSelf(HeroManageView paramHeroManageView)
  {
    return paramHeroManageView.self;
  }
  
  public static Vector getHeroes(HeroManageView paramHeroManageView)
  {
    return paramHeroManageView.heroes;
  }
}
