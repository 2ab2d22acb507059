/*
 * Shows a list of PvP rooms built from a TitledItemsResponse and sends button and list selections
 * to the room, create, ranking, refresh and rules screens. The constructor stores the response's
 * items, id, size and title. init2 registers a PvpRoomListHandler with the EventBroadcaster, makes
 * this view the list's layout and builds one PvpRoomRow per room. Outside code can replace rooms,
 * page and flags through the public static setters, then rebuild the rows with refreshRooms.
 * onDestroy removes the handler, so it stays registered only while the view lives.
 */
package com.lorlevo.pvp.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ButtonListKey;
import unnamed.ComponentTree;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.PvpRoomListHandler;
import unnamed.PvpRoomRow;
import unnamed.TicketBundle;
import unnamed.TitledItemsResponse;

public class PVPRoomListView extends AbstractTechView
  implements ListMetrics
{
  /**
   * Names of the list component and the buttons. init2 and onSelect compare against identical
   * literals, not these fields, so a rename here must be repeated there.
   */
  private final String listKey = "\u5217\u8868"; private final String closeKey = "\u5173\u95ed"; private final String createKey = "\u521b\u5efa"; private final String rankingKey = "\u6392\u884c\u699c"; private final String refreshKey = "\u5237\u65b0"; private final String rulesKey = "\u89c4\u5219";

  /**
   * Room entries from the last response; their indexes match the rows and the list item indexes
   * used in onSelect.
   */
  private TicketBundle[] rooms;

  /**
   * Page sent with refresh requests. Loading more asks for page + 1 without changing this field,
   * so it only moves through setPage.
   */
  private int page;

  /**
   * Size value from the response, replaceable through setRoomCount.
   */
  private int roomCount;

  private GameListenerAdapter handler;

  private ListComponent list;

  private PvpRoomRow[] rows;

  /**
   * Set true when the next page is requested; cleared only through setLoadingMore.
   */
  private boolean loadingMore;

  /**
   * Set true before a ranking or refresh request; cleared only through setLoading.
   */
  private boolean loading;

  private String rules;

  /**
   * Rebuilds rows from rooms, leaving rows null when rooms is null so the list reports zero items.
   * Each row is loaded with the list's content width, so list must be assigned first; init2 does
   * that before its first call.
   */
  private void buildRows()
  {
    this.rows = null;
    if (this.rooms != null) {
      this.rows = new PvpRoomRow[this.rooms.length];
      for (int index = 0; index < this.rows.length; index++) {
        this.rows[index] = new PvpRoomRow(index, this.rooms[index]);
        this.rows[index].load(getResources(), this.list.getContentWidth(), this);
      }
    }
  }

  /**
   * Loads the layout resource and copies the response fields. Rows are built later in init2
   * because they need the list's width.
   */
  public PVPRoomListView(TitledItemsResponse response)
  {
    super("pvp_room_list.bin");

    this.handler = new PvpRoomListHandler(this);

    this.rooms = response.getItems();
    this.page = response.getId();
    this.roomCount = response.getSize();
    this.rules = response.getTitle();
  }

  public void showRoomInfo(TicketBundle room) {
    if (room != null)
      getManager().push(new PVPRoomInfoView(room));
  }

  public int getItemCount(ListComponent listComp)
  {
    // Zero when rows is null, for example before init2 or when the response had no items array.
    return this.rows != null ? this.rows.length : 0;
  }

  public int getItemHeight(ListComponent listComp, int index)
  {
    // Each height comes from a loaded row; an index past the end gives 0.
    return (this.rows != null) && (index < this.rows.length) ? this.rows[index].getHeight() : 0;
  }

  protected void init2(ComponentTree tree, Hashtable params, int screenWidth, int screenHeight)
  {
    // Registered here and removed in onDestroy, so the two must stay paired.
    EventBroadcaster.getInstance().addHandler(this.handler);

    this.list = ((ListComponent)tree.getComponent("\u5217\u8868"));
    // Through ListMetrics, this view supplies the list's item count, item heights and item
    // painting.
    this.list.setLayout(this);
    buildRows();
  }

  public void renderItem(ListComponent listComponent, Graphics g, int index, boolean focus, int x, int y, int width, int height) {
    // Rows always paint with focus false, whatever the focus argument is.
    if ((this.rows != null) && (index < this.rows.length))
      this.rows[index].paint(g, x, y, false);
  }

  protected void onSelect(Object key)
  {
    // Three kinds of key are handled: buttons matched by name, a list item whose index points into
    // rooms, and a ButtonListKey that asks for the next page.
    if ((key instanceof ButtonComponent)) {
      ButtonComponent button = (ButtonComponent)key;
      if ("\u5173\u95ed".equals(button.getName())) {
        getManager().pop(this);
      } else if ("\u521b\u5efa".equals(button.getName())) {
        getManager().push(new PVPCreateRoomView()); } else {
        if ("\u6392\u884c\u699c".equals(button.getName())) {
          // Ranking and refresh push a LoadingView and send a request; the return skips the rest
          // of the chain.
          this.loading = true;
          getManager().push(new LoadingView());
          GameMIDlet.getDataStore().getClient().sendOp315(true);
          return;
        }
        if ("\u5237\u65b0".equals(button.getName())) {
          this.loading = true;
          getManager().push(new LoadingView());
          // Refresh asks again for the current page with 10 entries per request; for example, page
          // 2 requests page 2.
          GameMIDlet.getDataStore().getClient().sendOp316(this.page, 10);
          return;
        }

        // The rules dialog opens only when the rules text is neither null nor empty.
        if (("\u89c4\u5219".equals(button.getName())) && (this.rules != null) && (!"".equals(this.rules))) {
          getManager().push(new InfoDialogView(this.rules, true));
        }
      }
    }
    else if ((key instanceof ListItemKey)) {
      int index = ((ListItemKey)key).getIndex();
      // Indexes past the end of rooms are ignored.
      if ((this.rooms != null) && (index < this.rooms.length)) {
        // a room with a password asks for it before opening
        if ((this.rooms[index].getAuthor() != null) && (!"".equals(this.rooms[index].getAuthor()))) {
          getManager().push(new PVPInputRoomPwdView(this.rooms[index], this));
        } else {
          showRoomInfo(this.rooms[index]);
        }
      }
    } else if ((key instanceof ButtonListKey)) {
      // Requests the page after this.page with 10 entries, for example page 3 asks for page 4. No
      // LoadingView is pushed in this case.
      this.loadingMore = true;
      GameMIDlet.getDataStore().getClient().sendOp316(this.page + 1, 10);
    }
  }

  protected void pointerPressed(int x, int y)
  {
    // Pointer events go to the list first, with a zero origin, then to the base view.
    this.list.onPress(0, 0, x, y);
    super.pointerPressed(x, y);
  }

  protected void pointerReleased(int x, int y)
  {
    this.list.onRelease(0, 0, x, y);
    super.pointerReleased(x, y);
  }

  protected void pointerDragged(int x, int y)
  {
    this.list.onDrag(0, 0, x, y);
    super.pointerDragged(x, y);
  }

  protected void onDestroy()
  {
    EventBroadcaster.getInstance().removeHandler(this.handler);
    super.onDestroy();
  }

  /**
   * Each static setter returns the value it stored.
   */
  public static int setPage(PVPRoomListView view, int value) {
    view.page = value;
    return value;
  }

  public static boolean isLoading(PVPRoomListView view) {
    return view.loading;
  }

  public static boolean setLoading(PVPRoomListView view, boolean value) {
    view.loading = value;
    return view.loading;
  }

  public static TicketBundle[] setRooms(PVPRoomListView view, TicketBundle[] value) {
    view.rooms = value;
    return view.rooms;
  }

  public static int setRoomCount(PVPRoomListView view, int value) {
    view.roomCount = value;
    return view.roomCount;
  }

  public static boolean isLoadingMore(PVPRoomListView view) {
    return view.loadingMore;
  }

  public static boolean setLoadingMore(PVPRoomListView view, boolean value) {
    view.loadingMore = value;
    return view.loadingMore;
  }

  /**
   * Call after setRooms so the rows match the new rooms; it needs init2 to have run first.
   */
  public static void refreshRooms(PVPRoomListView view) {
    view.buildRows();
  }
}
