/*
 * Shows a paged nation ranking inside a tab bar, turning each received entry into a row panel that
 * the list draws through this view's callbacks. init2 registers the response handler, makes this
 * view the tab model and the list layout, keeps the list and builds the rows. Because refreshItems
 * reads the list's content width, it can only run once listView is set. Other code, such as the
 * handler built with this view, can swap the entries, page counters and loaded flag through the
 * static accessors and then call refresh. The list's button entry asks for the next page of ten,
 * and onDestroy unregisters the handler.
 */
package com.lorlevo.rank.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TabComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ButtonListKey;
import unnamed.ComponentTree;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.ListStateMetrics;
import unnamed.NationRankPanel;
import unnamed.NationRankResponseHandler;
import unnamed.RankManager;
import unnamed.Slider;
import unnamed.TabHandler;
import unnamed.TabItemKey;

public class NationRankListView extends AbstractTechView implements
		ListStateMetrics,TabHandler {

	private String KEY = "标签";
	private final String LIST = "列表";
	private final String CLOSE = "关闭";
	/**
	 * Set in init2; the pointer methods and refreshItems dereference it, so they depend on init2
	 * having run.
	 */
	private ListComponent listView;	
	private NationRankPanel[] items;
	/**
	 * Single height used for all rows; each pass of refreshItems overwrites it, leaving the last
	 * panel's getRowIndex value.
	 */
	private int itemHeight;
	/**
	 * Drives isSelectable; set true when onSelect sends a next-page request and changeable from
	 * outside through setLoaded.
	 */
	private boolean loaded;
	/**
	 * Built with this view; added to the broadcaster in init2 and removed in onDestroy.
	 */
	private GameListenerAdapter handler = new NationRankResponseHandler(this);
	private int currentPage;
	private int pageCount;
	private Slider[] entries;
	public NationRankListView(int currentPage, int pageCount, Slider[] entries) {
		super("nation_rank.bin");
		this.currentPage = currentPage;
		this.pageCount = pageCount;
		this.entries = entries;
	}

	public static int setCurrentPage(NationRankListView instance, int value) {
		return instance.currentPage = value;
	}

	public static boolean isLoaded(NationRankListView instance) {
		return instance.loaded;
	}

	public static boolean setLoaded(NationRankListView instance, boolean value) {
		return instance.loaded = value;
	}

	public static Slider[] setEntries(NationRankListView instance,
			Slider[] value) {
		return instance.entries = value;
	}

	public static int setPageCount(NationRankListView instance, int value) {
		return instance.pageCount = value;
	}

	public static Slider[] getEntries(NationRankListView instance) {
		return instance.entries;
	}

	public static void refresh(NationRankListView instance) {
		instance.refreshItems();
	}

	/**
	 * Builds a fresh array on each call instead of appending, so entries must carry every row to
	 * display; null entries mean no rows.
	 */
	private void refreshItems() {
		if (entries != null) {
			items = new NationRankPanel[entries.length];
			for (int i = 0; i < entries.length; i++) {
				items[i] = new NationRankPanel(entries[i]);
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
		// The index is ignored and all rows share one height; with no rows the result is 0.
		return items != null && items.length > 0 ? itemHeight : 0;
	}

	public int getSelectedTab(TabComponent tab) {
		return RankManager.getInstance().getRankType();
	}

	public String getTabTitle(TabComponent tab, int index) {
		return RankManager.getInstance().getTabNames()[index];
	}

	protected void init2(ComponentTree tree, Hashtable resources, int width,
			int height) {
		EventBroadcaster.getInstance().addHandler(handler);
		TabComponent tabCom = (TabComponent) tree.getComponent(KEY);
		tabCom.setModel(this);
		ListComponent listCom = (ListComponent) tree.getComponent(LIST);
		listCom.setLayout(this);
		// Fetched by the same name as listCom, so both hold one component.
		listView = (ListComponent) tree
				.getComponent(LIST);
		// Must follow the listView assignment, since row layout reads the list's content width.
		refreshItems();
	}

	public void renderItem(ListComponent list, Graphics g, int index,
			boolean selected, int x, int y, int w, int h) {
		// Only null is checked; indexes are expected to stay below getItemCount.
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
			if (button.getName() != null && button.getName().equals(CLOSE)) {
				this.getManager().pop(this);
			}
		} else if (key instanceof TabItemKey) {
			int rankType = ((TabItemKey) key).getIndex();
			// The chosen tab index is handed to RankManager as the rank type, and getSelectedTab
			// reads it back from there.
			RankManager.getInstance().open(this.getManager(), this, rankType);
		} else if(key instanceof ButtonListKey) {
			loaded = true;
			// Requests the page after currentPage, ten rows per page: at page 1 the request is for
			// page 2.
			GameMIDlet.getDataStore().getClient().sendOp174("", currentPage+1, 10, 1);
		}
	}

	public boolean isEnabled() {
		return true;
	}

	public int getTabCount(TabComponent tab) {
		return RankManager.getInstance().getTabNames().length;
	}

	protected void pointerPressed(int x, int y) {
		// Passed to the list with a zero offset, then to the base view.
		this.listView.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	public boolean isScrollable(ListComponent list) {
		// Further pages exist while currentPage is below pageCount; with 2 of 2 loaded this is
		// false.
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
		EventBroadcaster.getInstance().removeHandler(handler);
		super.onDestroy();
	}
}
