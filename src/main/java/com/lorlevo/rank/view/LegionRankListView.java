/*
 * Shows a paged legion ranking with a tab bar, a list of row panels and a second button whose
 * label toggles between a my-legion text and an all-rankings text. init2 registers the response
 * handler, binds the tab, list and button to this view, builds the rows, and reads three display
 * strings from the config provider. The rows sit in one Vector that refreshItems clears and
 * refills, so getItems and getListView hand other code the live objects. The button's action
 * depends on currentTab, which only setCurrentTab changes, while the list's button entry requests
 * the next page. onDestroy unregisters the handler that init2 added.
 */
package com.lorlevo.rank.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TabComponent;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.ButtonLabelProvider;
import unnamed.ButtonListKey;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.Job;
import unnamed.LegionRankPanel;
import unnamed.LegionRankResponseHandler;
import unnamed.ListStateMetrics;
import unnamed.RankManager;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.ToolManager;
import unnamed.UiComponent;

/**
 * 军团排行
 */
public class LegionRankListView extends AbstractTechView implements ListStateMetrics,
		TabHandler,ButtonLabelProvider {

	private String KEY = "标签";
	private final String LIST = "列表";
	private final String CLOSE = "关闭";
	private final String MY_LEGION = "我的军团";
	private ListComponent listView;
	/**
	 * Rebuilt in place by refreshItems, so a reference taken through getItems sees the new rows.
	 */
	private Vector items = new Vector();
	private GameListenerAdapter handler = new LegionRankResponseHandler(this);
	private Job[] entries;
	private int currentPage;
	private int pageCount;
	/**
	 * Raised whenever onSelect sends an op295 ranking request; other code reads or resets it
	 * through the static accessors.
	 */
	private boolean joinRequested;
	/**
	 * Text shown on the MY_LEGION button; starts as myLegionTab in init2 and chooses which branch
	 * onSelect takes.
	 */
	private String currentTab;
	private String myLegionTab;
	private String allTab;
	/**
	 * Reported by isSelectable; raised when a next-page request is sent.
	 */
	private boolean refreshFlag;
	private ConfigFile provider;
	
	/**
	 * Message for the dialog shown when the current tool's charm value is below 1.
	 */
	private String noJoinTip;
	
	public LegionRankListView(Job[] entries,
			int currentPage, int pageCount, ConfigFile provider) {
		super("legion_rank.bin");
		this.entries = entries;
		this.currentPage = currentPage;
		this.pageCount = pageCount;
		this.provider = provider;
	}

	public static int setCurrentPage(LegionRankListView instance, int value) {
		return instance.currentPage = value;
	}

	public static String setCurrentTab(LegionRankListView instance,
			String value) {
		return instance.currentTab = value;
	}

	public static boolean isJoinRequested(LegionRankListView instance) {
		return instance.joinRequested;
	}

	public static boolean setJoinRequested(LegionRankListView instance,
			boolean value) {
		return instance.joinRequested = value;
	}

	public static Job[] setEntries(LegionRankListView instance,
			Job[] value) {
		return instance.entries = value;
	}

	public static int setPageCount(LegionRankListView instance, int value) {
		return instance.pageCount = value;
	}

	public static String getMyLegionTab(LegionRankListView instance) {
		return instance.myLegionTab;
	}

	public static boolean setRefreshFlag(LegionRankListView instance,
			boolean value) {
		return instance.refreshFlag = value;
	}

	public static boolean isRefreshFlag(LegionRankListView instance) {
		return instance.refreshFlag;
	}

	public static Job[] getEntries(LegionRankListView instance) {
		return instance.entries;
	}

	public static void refresh(LegionRankListView instance) {
		instance.refreshItems();
	}

	public static String getAllTab(LegionRankListView instance) {
		return instance.allTab;
	}

	public static ListComponent getListView(LegionRankListView instance) {
		return instance.listView;
	}

	public static Vector getItems(LegionRankListView instance) {
		return instance.items;
	}

	public static Hashtable getInfo(LegionRankListView instance) {
		return instance.getResources();
	}

	private void refreshItems() {
		// Cleared first, so null entries leave an empty list instead of stale rows.
		this.items.removeAllElements();
		if (entries != null) {
			for (int i = 0; i < entries.length; i++) {
				LegionRankPanel player = new LegionRankPanel(entries[i]);
				player.loadLayout(this.getResources(), this.listView
						.getContentWidth());
				this.items.addElement(player);
			}
		}
	}

	public int getItemCount(ListComponent list) {
		return this.items.size();
	}

	public int getItemHeight(ListComponent list, int index) {
		// Each row reports its own height, unlike the array-based rank views; an index past the
		// end gives 0.
		return index < this.items.size() ? ((LegionRankPanel) items
				.elementAt(index)).getRowIndex() : 0;
	}

	public int getSelectedTab(TabComponent tab) {
		return RankManager.getInstance().getRankType();
	}

	public String getLabel(ButtonComponent button) {
		// Only the MY_LEGION button gets a label, and that label is currentTab; every other button
		// gets null.
		return button.getName().equals(MY_LEGION) ? this.currentTab : null;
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
		ButtonComponent myLegion = (ButtonComponent) tree
				.getComponent(MY_LEGION);
		myLegion.setListener(this);
		listView = (ListComponent) tree
				.getComponent(LIST);
		// Runs after listView is assigned, since row layout needs the list's content width.
		this.refreshItems();
		this.myLegionTab = this.provider.getValue("军团排行.我的军团");
		allTab = this.provider.getValue("军团排行.全部排行");
		this.noJoinTip = this.provider.getValue("军团排行.没有加入军团提示");
		// The button therefore starts with the my-legion text, so the first press takes the
		// myLegionTab branch of onSelect.
		this.currentTab = this.myLegionTab;
	}

	public void renderItem(ListComponent list, Graphics g, int index,
			boolean selected, int x, int y, int w, int h) {
		if (index < this.items.size()) {
			((LegionRankPanel) items.elementAt(index)).paintRow(g, x, y,
					selected);
		}
	}

	public void renderTab(TabComponent tab, Graphics g, int index, int x, int y,
			int w, int h) {

	}

	protected void onSelect(Object key) {
		if (key instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) key;
			if (button.getName() != null) {
				if (CLOSE.equals(button.getName())) {
					this.getManager().pop(this);
				} else if (MY_LEGION.equals(button.getName())
						&& this.currentTab != null) {
					// onSelect never changes currentTab itself; it moves between myLegionTab and
					// allTab only through setCurrentTab.
					if (this.currentTab.equals(myLegionTab)) {
						// With a charm value of 1 or more a loading view is pushed and op58 is
						// sent; at 0 or below only the noJoinTip dialog appears and nothing is
						// sent.
						if (ToolManager.getInstance().getCurrentTool().getCharm() >= 1) {
							this.getManager().push(new LoadingView());
							GameMIDlet.getDataStore().getClient()
									.sendOp58();
						} else {
							this.getManager().push(new InfoDialogView(this.noJoinTip));
						}
					} else if (this.currentTab.equals(this.allTab)) {
						// Requests page 1, ten rows, behind a loading view, whatever page is
						// currently shown.
						this.joinRequested = true;
						this.getManager().push(new LoadingView());
						GameMIDlet.getDataStore().getClient()
								.sendOp295(2, 1, 10);
					}

				}
			}
		} else if (key instanceof TabItemKey) {
			int rankType = ((TabItemKey) key).getIndex();
			RankManager.getInstance().open(this.getManager(), this, rankType);
		} else if (key instanceof ButtonListKey) {
			// Both flags are raised before the next page is requested; refreshFlag is what makes
			// the list report itself selectable.
			this.joinRequested = true;
			this.refreshFlag = true;
			// Asks for the page after currentPage, ten rows per page: at page 4 the request is for
			// page 5.
			GameMIDlet.getDataStore().getClient().sendOp295(2,
					this.currentPage + 1, 10);
		}
	}

	public boolean isEnabled() {
		return true;
	}

	public int getTabCount(TabComponent tab) {
		return RankManager.getInstance().getTabNames().length;
	}

	protected void pointerPressed(int x, int y) {
		// Forwarded to the list with a zero offset before the base view sees the same press.
		this.listView.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	public boolean isScrollable(ListComponent list) {
		// Further pages exist while currentPage is below pageCount; with 5 of 5 loaded the list
		// stops offering more.
		return this.currentPage < this.pageCount;
	}

	protected void pointerReleased(int x, int y) {
		this.listView.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	public boolean isSelectable(ListComponent list) {
		return this.refreshFlag;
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
