/*
 * Shows a paged player ranking with a tab bar, a list of row panels and a button that switches
 * between the player's own entry and the full ranking. init2 registers the response handler, binds
 * the tab, list and button to this view, reads the two button texts from the config provider and
 * builds the rows. currentTab holds the button's label and picks what the next press does: from
 * myRankTab it swaps in a one-row list holding the current tool's entry, and from allTab it
 * requests page 1 of the full ranking. The static accessors let other code, such as the handler
 * built with this view, replace entries, counters and flags and call refresh, and onDestroy
 * unregisters the handler.
 */
package com.lorlevo.rank.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TabComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ButtonLabelProvider;
import unnamed.ButtonListKey;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.ListMetrics;
import unnamed.ListStateMetrics;
import unnamed.PlayerRankPanel;
import unnamed.PlayerRankResponseHandler;
import unnamed.Profile3;
import unnamed.RankManager;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.ToolManager;
import unnamed.UiComponent;

public class PlayerRankListView extends AbstractTechView implements
		ButtonLabelProvider, ListMetrics,ListStateMetrics, TabHandler {

	private String KEY = "标签";
	private final String LIST = "列表";
	private final String PERSONAL_RANK = "个人排名";
	private final String CLOSE = "关闭";
	private ListComponent listView;	
	private PlayerRankPanel[] items;
	/**
	 * One height used for all rows; refreshItems overwrites it on each pass, so the last panel's
	 * getRowIndex value is kept.
	 */
	private int itemHeight;
	/**
	 * Reported by isSelectable; raised when the list's button entry requests the next page.
	 */
	private boolean loaded;
	/**
	 * Raised whenever onSelect sends an op172 request; other code reads or resets it through the
	 * static accessors.
	 */
	private boolean joinRequested;
	/**
	 * Label of the PERSONAL_RANK button; starts as myRankTab in init2 and selects which branch
	 * onSelect takes.
	 */
	private String currentTab;
	private String myRankTab;
	private String allTab;
	/**
	 * Page asked for when going back to the full ranking; nothing here changes it, so the request
	 * is for page 1.
	 */
	private int initialPage = 1;
	private GameListenerAdapter handler = new PlayerRankResponseHandler(this);
	private int currentPage;
	private int pageCount;
	private Profile3[] entries;
	private ConfigFile provider;
	public PlayerRankListView(int currentPage, int pageCount, Profile3[] entries, ConfigFile provider) {
		super("player_rank.bin");
		this.currentPage = currentPage;
		this.pageCount = pageCount;
		this.entries = entries;
		this.provider = provider;
	}

	public static int setCurrentPage(PlayerRankListView instance, int value) {
		return instance.currentPage = value;
	}

	public static String setCurrentTab(PlayerRankListView instance, String value) {
		return instance.currentTab = value;
	}

	public static boolean isJoinRequested(PlayerRankListView instance) {
		return instance.joinRequested;
	}

	public static boolean setJoinRequested(PlayerRankListView instance,
			boolean value) {
		return instance.joinRequested = value;
	}

	public static Profile3[] setEntries(PlayerRankListView instance,
			Profile3[] value) {
		return instance.entries = value;
	}

	public static int setPageCount(PlayerRankListView instance, int value) {
		return instance.pageCount = value;
	}

	public static boolean isLoaded(PlayerRankListView instance) {
		return instance.loaded;
	}

	public static boolean setLoaded(PlayerRankListView instance, boolean value) {
		return instance.loaded = value;
	}

	public static Profile3[] getEntries(PlayerRankListView instance) {
		return instance.entries;
	}

	public static void refresh(PlayerRankListView instance) {
		instance.refreshItems();
	}

	public static String getMyRankTab(PlayerRankListView instance) {
		return instance.myRankTab;
	}

	/**
	 * Replaces the row array as a whole; null entries give zero rows, and the one-entry array set
	 * in onSelect gives a single row.
	 */
	private void refreshItems() {
		if (entries != null) {
			items = new PlayerRankPanel[entries.length];
			for (int i = 0; i < entries.length; i++) {
				items[i] = new PlayerRankPanel(entries[i]);
				items[i].loadLayout(this.getResources(),
						this.listView.getContentWidth());
				itemHeight = items[i].getRowIndex();
			}
		} else {
			items = null;
		}
	}

	public int getItemCount(ListComponent list) {
		return items != null ? items.length : 0;
	}

	public int getItemHeight(ListComponent list, int index) {
		// The index is ignored and all rows share one height; an empty list gives 0.
		return items != null && items.length > 0 ? itemHeight : 0;
	}

	public int getSelectedTab(TabComponent tab) {
		return RankManager.getInstance().getRankType();
	}

	public String getLabel(ButtonComponent button) {
		// Only the PERSONAL_RANK button is labelled, and it shows currentTab; every other button
		// gets null.
		return button.getName().equals(PERSONAL_RANK) ? currentTab : null;
	}

	public String getTabTitle(TabComponent tab, int index) {
		return RankManager.getInstance().getTabNames()[index];
	}

	public void render(UiComponent com, boolean flag, Graphics g, int x, int y,
			int width, int height) {
	}

	protected void init2(ComponentTree tree, Hashtable resources, int width,
			int height) {
		EventBroadcaster.getInstance().addHandler(handler);
		TabComponent tabCom = (TabComponent) tree.getComponent(KEY);
		tabCom.setModel(this);
		ListComponent listCom = (ListComponent) tree.getComponent(LIST);
		listCom.setLayout(this);
		ButtonComponent myRank = (ButtonComponent) tree.getComponent(PERSONAL_RANK);
		myRank.setListener(this);
		listView = (ListComponent) tree
				.getComponent(LIST);
		// The texts are read before currentTab is set, so currentTab starts as the provider's
		// my-rank value.
		myRankTab = provider.getValue("玩家排行.我的排名") ;
		allTab = provider.getValue("玩家排行.全部排行");
		
		currentTab = myRankTab;
		// Runs after listView is assigned, since row layout needs the list's content width.
		refreshItems();
	}

	public void renderItem(ListComponent list, Graphics g, int index,
			boolean selected, int x, int y, int w, int h) {
		if (items != null) {
			this.items[index].paintRow(g, x, y, selected);
		}
	}

	public void renderTab(TabComponent tab, Graphics g, int index, int x, int y,
			int w, int h) {
	}

	protected void onSelect(Object key) {
		if (key instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) key;
			if (button.getName() != null) {
				if (button.getName().equals(CLOSE)) {
					this.getManager().pop(this);
				} else if (button.getName().equals(PERSONAL_RANK)
						&& currentTab != null) {
					if (currentTab.equals(this.myRankTab)) {
						// show only the player's own entry
						currentTab = this.allTab;
						currentPage = 1;
						// With currentPage and pageCount both 1, isScrollable returns false and
						// the one-row list offers no further page.
						pageCount = 1;
						entries = new Profile3[1];
						// The current tool is used as the only row entry.
						entries[0] = ToolManager.getInstance()
								.getCurrentTool();
						this.refreshItems();
						// The scroll position is reset for the new one-row list.
						listView.resetScroll();
					} else if (currentTab.equals(this.allTab)) {
						// This branch leaves currentTab at allTab; it only moves back to myRankTab
						// through setCurrentTab.
						joinRequested = true;
						this.getManager().push(new LoadingView());
						// Requests page initialPage, ten rows, behind a loading view, whatever
						// page is currently shown.
						GameMIDlet.getDataStore().getClient().sendOp172("", initialPage, 10, 1);
					}
				}
			}
		} else if (key instanceof TabItemKey) {
			int rankType = ((TabItemKey) key).getIndex();
			RankManager.getInstance().open(this.getManager(), this, rankType);
		} else if (key instanceof ButtonListKey) {
			joinRequested = true;
			loaded = true;
			// Asks for the page after currentPage, ten rows per page: at page 2 the request is for
			// page 3.
			GameMIDlet.getDataStore().getClient().sendOp172("", currentPage+1, 10, 1);
		}
	}

	public boolean isEnabled() {
		return true;
	}

	public int getTabCount(TabComponent tab) {
		return RankManager.getInstance().getTabNames().length;
	}

	protected void pointerPressed(int x, int y) {
		// Forwarded to the list with a zero offset before the base view handles the same press.
		this.listView.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	public boolean isScrollable(ListComponent list) {
		// More pages exist while currentPage is below pageCount; after the own-entry switch both
		// are 1, so this is false.
		return this.currentPage < pageCount;
	}

	protected void pointerReleased(int x, int y) {
		this.listView.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	public boolean isSelectable(ListComponent list) {
		return loaded;
	}

	protected void pointerDragged(int x, int y) {
		this.listView.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	protected void onDestroy() {
		// Undoes the addHandler call made in init2.
		EventBroadcaster.getInstance().removeHandler(handler);
		super.onDestroy();
	}
}
