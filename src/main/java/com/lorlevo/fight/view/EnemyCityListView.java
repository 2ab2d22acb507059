/*
 * Paged list of the cities in one world, fetched from the server a page at a time. The constructor
 * takes the first page's cities, its page number and the total. populateList turns the cities
 * array into EnemyCityRow entries and updates the paging buttons. Paging buttons send a page
 * request and selecting a city sends a city request, each behind a loading view and with
 * pageRequested or enterPending set. The static accessors let outside code read these flags,
 * replace the cities, page numbers and text, and call refreshList to rebuild. messageHandler is
 * registered from init2 until onDestroy.
 */
package com.lorlevo.fight.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.BarracksManager;
import unnamed.EnemyCityListHandler;
import unnamed.EnemyCityRow;
import unnamed.GameListenerAdapter;
import unnamed.AbstractTechView;
import unnamed.UiComponent;
import unnamed.ComponentTree;
import unnamed.ButtonLabelProvider;
import unnamed.ListMetrics;
import unnamed.ListItemKey;
import unnamed.ConfigFile;
import unnamed.Graphics;
import unnamed.EventBroadcaster;
import unnamed.GridLayout;

public class EnemyCityListView extends AbstractTechView
  implements ButtonLabelProvider, ListMetrics
{
  /**
   * Set when a page request is sent; nothing in this class clears it.
   */
  private boolean pageRequested;
  /**
   * Set when a city is selected and its request is sent; nothing in this class clears it.
   */
  private boolean enterPending;
  private ListComponent cityList;
  /**
   * Taken from the selected city's getRowIndex and sent in the city request.
   */
  private int selectedCityId;
  private ConfigFile uiProperties;
  private String closeKey = "关闭";

  private String listKey = "列表";
  private String firstPageKey = "第一页";
  private String prevPageKey = "上一页";
  private String nextPageKey = "下一页";
  private String lastPageKey = "最末页";
  private String pageKey = "页码";
  /**
   * Rows currently shown, rebuilt from cities by populateList.
   */
  private Vector cityEntries = new Vector();
  /**
   * Never reassigned, so every city request asks for page 1.
   */
  private int queryPage = 1;

  private GameListenerAdapter messageHandler = new EnemyCityListHandler(this);
  private int worldId;
  private GridLayout[] cities;
  private int currentPage;
  private int totalPages;
  private String pageText;

  public EnemyCityListView(int paramInt1, int paramInt2, int paramInt3, GridLayout[] paramArrayOfGridLayout)
  {
    super("enemy_city_list.bin");
    this.worldId = paramInt1;
    this.cities = paramArrayOfGridLayout;

    this.currentPage = paramInt2;
    this.totalPages = paramInt3;
    // Label for the page button; for example, page 2 of 5 gives "2/5". Only setPageText changes
    // it; nothing here rebuilds it from the page numbers.
    this.pageText = (paramInt2 + "/" + paramInt3);
  }

  /**
   * Static accessors let other classes read or replace the paging state and the cities; each
   * setter returns the value it stored.
   */
  public static int setCurrentPage(EnemyCityListView paramEnemyCityListView, int paramInt) {
    paramEnemyCityListView.currentPage = paramInt;
    return paramInt;
  }

  public static String setPageText(EnemyCityListView paramEnemyCityListView, String paramString) {
    paramEnemyCityListView.pageText = paramString;
    return paramString;
  }

  public static boolean isPageRequested(EnemyCityListView paramEnemyCityListView) {
    return paramEnemyCityListView.pageRequested;
  }

  public static boolean setPageRequested(EnemyCityListView paramEnemyCityListView, boolean paramBoolean) {
    paramEnemyCityListView.pageRequested = paramBoolean;
    return paramBoolean;
  }

  public static GridLayout[] setCities(EnemyCityListView paramEnemyCityListView, GridLayout[] paramArrayOfGridLayout) {
    paramEnemyCityListView.cities = paramArrayOfGridLayout;
    return paramArrayOfGridLayout;
  }

  public static int getCurrentPage(EnemyCityListView paramEnemyCityListView) {
    return paramEnemyCityListView.currentPage;
  }

  public static int setTotalPages(EnemyCityListView paramEnemyCityListView, int paramInt) {
    paramEnemyCityListView.totalPages = paramInt;
    return paramInt;
  }

  public static boolean setEnterPending(EnemyCityListView paramEnemyCityListView, boolean paramBoolean) {
    paramEnemyCityListView.enterPending = paramBoolean;
    return paramBoolean;
  }

  public static int getTotalPages(EnemyCityListView paramEnemyCityListView) {
    return paramEnemyCityListView.totalPages;
  }

  /**
   * Rebuilds the rows from whatever cities holds now.
   */
  public static void refreshList(EnemyCityListView paramEnemyCityListView) {
    paramEnemyCityListView.populateList();
  }

  public static boolean isEnterPending(EnemyCityListView paramEnemyCityListView) {
    return paramEnemyCityListView.enterPending;
  }

  public static int getWorldId(EnemyCityListView paramEnemyCityListView) {
    return paramEnemyCityListView.worldId;
  }

  public static int getSelectedCityId(EnemyCityListView paramEnemyCityListView) {
    return paramEnemyCityListView.selectedCityId;
  }

  private void populateList() {
    // Old rows are dropped even when cities is null, which leaves an empty list. Scrolling is
    // reset only when new rows were built.
    this.cityEntries.removeAllElements();
    if (this.cities != null) {
      for (int i = 0; i < this.cities.length; i++) {
        EnemyCityRow localEnemyCityRow = new EnemyCityRow(this.worldId, this.cities[i]);
        // Needs cityList and uiProperties, so it can only run after init2 has set both.
        localEnemyCityRow.load(getResources(), this.uiProperties, this.cityList.getContentWidth(), this);
        this.cityEntries.addElement(localEnemyCityRow);
      }
      this.cityList.resetScroll();
    }
    // Runs whether or not cities is null, so the buttons always match the current page numbers.
    updatePageButtons();
  }

  @Override
  public int getItemCount(ListComponent paramListComponent) {
    return this.cityEntries.size();
  }

  @Override
  public int getItemHeight(ListComponent paramListComponent, int paramInt) {
    // An index past the end gives a height of 0.
    return paramInt < this.cityEntries.size() ? ((EnemyCityRow)this.cityEntries.elementAt(paramInt)).getRowIndex() : 0;
  }

  @Override
  public String getLabel(ButtonComponent paramButtonComponent)
  {
    // Only the page button gets a label; any other button gets "".
    if (this.pageKey.equals(paramButtonComponent.getName())) {
      return this.pageText;
    }
    return "";
  }

  @Override
  public void render(UiComponent paramUiComponent, boolean paramBoolean, Graphics paramGraphics, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
  }

  @Override
  protected void init2(ComponentTree paramComponentTree, Hashtable paramHashtable, int paramInt1, int paramInt2)
  {
    try {
      EventBroadcaster.getInstance().addHandler(this.messageHandler);
      ((ListComponent)paramComponentTree.getComponent(this.listKey)).setLayout(this);
      ((ButtonComponent)paramComponentTree.getComponent(this.pageKey)).setListener(this);
      this.cityList = ((ListComponent)paramComponentTree.getComponent(this.listKey));
      // The config is loaded after the components are found and before populateList, which needs
      // it. If loading throws, populateList is skipped and the list stays empty.
      this.uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-fight.properties", "utf-8");
      populateList();
    } catch (IOException localIOException) {
      localIOException.printStackTrace();
    }
  }

  @Override
  public void renderItem(ListComponent paramListComponent, Graphics paramGraphics, int paramInt1, boolean paramBoolean, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    if (paramInt1 < this.cityEntries.size())
      ((EnemyCityRow)this.cityEntries.elementAt(paramInt1)).draw(paramGraphics, paramInt2, paramInt3, paramBoolean);
  }
  @Override
  protected void onSelect(Object paramObject) {
    if ((paramObject instanceof ButtonComponent)) {
      ButtonComponent localButtonComponent = (ButtonComponent)paramObject;
      if (localButtonComponent.getName() != null)
        if (this.closeKey.equals(localButtonComponent.getName())) {
          getManager().pop(this);
        }
        else if (this.firstPageKey.equals(localButtonComponent.getName())) {
          // Paging buttons only send a request with currentPage plus or minus one, without bounds
          // checks here; updatePageButtons disables the buttons that would leave the range.
          // currentPage itself changes only through setCurrentPage.
          requestPage(1);
        }
        else if (this.prevPageKey.equals(localButtonComponent.getName())) {
          requestPage(this.currentPage - 1);
        }
        else if (this.nextPageKey.equals(localButtonComponent.getName())) {
          requestPage(this.currentPage + 1);
        }
        else if (this.lastPageKey.equals(localButtonComponent.getName())) {
          requestPage(this.totalPages);
        }
    }
    else {
      int i;
      if ((paramObject instanceof ListItemKey)) {
        i = ((ListItemKey)paramObject).getIndex();
        if ((i < this.cityEntries.size()) && (this.cities[i] != null)) {
          // The flag is set before the loading view and request, so outside code reading
          // isEnterPending can tell a city reply from a page reply.
          this.enterPending = true;
          this.selectedCityId = this.cities[i].getRowIndex();
          getManager().push(new LoadingView());
          GameMIDlet.getDataStore().getClient().sendOp14(this.selectedCityId, this.queryPage);
        }
      }
    }
  }

  @Override
  protected void pointerPressed(int paramInt1, int paramInt2) {
    this.cityList.onPress(0, 0, paramInt1, paramInt2);
    super.pointerPressed(paramInt1, paramInt2);
  }
  public void requestPage(int paramInt) {
    // The flag is set before the loading view goes up. The request carries the selected building's
    // id, the world and the page number.
    this.pageRequested = true;
    getManager().push(new LoadingView());
    GameMIDlet.getDataStore().getClient().sendOp186(BarracksManager.getInstance().getSelectedId(), this.worldId, paramInt);
  }
  @Override
  protected void pointerReleased(int paramInt1, int paramInt2) {
    this.cityList.onRelease(0, 0, paramInt1, paramInt2);
    super.pointerReleased(paramInt1, paramInt2);
  }
  @Override
  protected void pointerDragged(int paramInt1, int paramInt2) {
    this.cityList.onDrag(0, 0, paramInt1, paramInt2);
    super.pointerDragged(paramInt1, paramInt2);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    EventBroadcaster.getInstance().removeHandler(this.messageHandler);
  }

  /**
   * For example, with 3 pages: on page 1, first and previous are off and next and last are on. On
   * page 3 it is the reverse, and on page 2 all four are on. With a single page all four are off.
   */
  public void updatePageButtons() {
    ((ButtonComponent)getPanel().getComponent(this.firstPageKey)).setEnabled((this.totalPages > 1) && (this.currentPage != 1));

    ((ButtonComponent)getPanel().getComponent(this.prevPageKey)).setEnabled(this.currentPage > 1);
    ((ButtonComponent)getPanel().getComponent(this.nextPageKey)).setEnabled((this.totalPages > 1) && (this.currentPage != this.totalPages));

    ((ButtonComponent)getPanel().getComponent(this.lastPageKey)).setEnabled(this.currentPage < this.totalPages);
  }
}
