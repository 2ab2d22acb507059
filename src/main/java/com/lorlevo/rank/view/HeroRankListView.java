/*
 * Shows a paged hero ranking inside a tab bar, with one row panel per received entry and the rows
 * drawn through the list callbacks. init2 registers the response handler, makes this view the
 * model for the tab component and the layout for the list, keeps the list and builds the rows.
 * refreshItems reads the list's content width, so it can only run once listView is assigned. The
 * static accessors let other code, such as the handler built with this view, replace the entries,
 * page counters and loaded flag and then call refresh to rebuild the rows. Choosing the list's
 * button entry requests the next page of ten rows, and onDestroy unregisters the handler that
 * init2 added.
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
import unnamed.HeroRankPanel;
import unnamed.HeroRankResponseHandler;
import unnamed.ListMetrics;
import unnamed.ListStateMetrics;
import unnamed.Mission2;
import unnamed.RankManager;
import unnamed.TabHandler;
import unnamed.TabItemKey;

public class HeroRankListView extends AbstractTechView implements
		ListMetrics,ListStateMetrics, TabHandler {

	private String KEY = "标签";
	private final String LIST = "列表";
	private final String CLOSE = "关闭";
	/**
	 * Assigned in init2; refreshItems and the pointer methods dereference it, so none of them may
	 * run before init2.
	 */
	private ListComponent listView;	
	private HeroRankPanel[] items;
	/**
	 * One height shared by all rows; refreshItems overwrites it on each pass, so the last panel's
	 * getRowIndex value is the one used.
	 */
	private int itemHeight;
	/**
	 * isSelectable reports this flag; onSelect sets it true when a next-page request is sent, and
	 * setLoaded can change it from outside.
	 */
	private boolean loaded;
	/**
	 * Built with this view so it can reach it; it is added to the broadcaster in init2 and removed
	 * in onDestroy.
	 */
	private GameListenerAdapter handler = new HeroRankResponseHandler(this);
	private int currentPage;
	private int pageCount;
	private Mission2[] entries;
	public HeroRankListView(int currentPage, int pageCount, Mission2[] entries) {
		super("hero_rank.bin");
		this.currentPage = currentPage;
		this.pageCount = pageCount;
		this.entries = entries;
	}

	public static int setCurrentPage(HeroRankListView instance, int value) {
		return instance.currentPage = value;
	}

	public static boolean isLoaded(HeroRankListView instance) {
		return instance.loaded;
	}

	public static boolean setLoaded(HeroRankListView instance, boolean value) {
		return instance.loaded = value;
	}

	public static Mission2[] setEntries(HeroRankListView instance,
			Mission2[] value) {
		return instance.entries = value;
	}

	public static int setPageCount(HeroRankListView instance, int value) {
		return instance.pageCount = value;
	}

	public static Mission2[] getEntries(HeroRankListView instance) {
		return instance.entries;
	}

	public static void refresh(HeroRankListView instance) {
		instance.refreshItems();
	}

	/**
	 * Replaces the whole row array instead of appending, so entries must hold every row to be
	 * shown; null entries give zero rows.
	 */
	private void refreshItems() {
		if (entries != null) {
			items = new HeroRankPanel[entries.length];
			for (int i = 0; i < entries.length; i++) {
				items[i] = new HeroRankPanel(entries[i]);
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

	/**
	 * Every index gets the same height; with no rows the height is 0, so an empty list takes no
	 * space.
	 */
	public int getItemHeight(ListComponent list, int index) {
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
		// Looked up by the same name as listCom, so both refer to the one list component.
		listView = (ListComponent) tree
				.getComponent(LIST);
		// Has to come after the listView assignment, because building rows reads the list's
		// content width.
		refreshItems();
	}

	public void renderItem(ListComponent list, Graphics g, int index,
			boolean selected, int x, int y, int w, int h) {
		// Only null is checked; the index is expected to stay below getItemCount.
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
			// The tab index becomes the rank type passed to RankManager, and getSelectedTab reads
			// the selection back from RankManager.
			RankManager.getInstance().open(this.getManager(), this, rankType);
		} else if(key instanceof ButtonListKey) {
			loaded = true;
			// Asks for the page after currentPage, ten rows per page: with currentPage 2 the
			// request is for page 3.
			GameMIDlet.getDataStore().getClient().sendOp170("", currentPage+1, 10, 1, false);
		}
	}

	public boolean isEnabled() {
		return true;
	}

	public int getTabCount(TabComponent tab) {
		return RankManager.getInstance().getTabNames().length;
	}

	protected void pointerPressed(int x, int y) {
		// Forwarded to the list with a zero offset, then passed on to the base view.
		this.listView.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	public boolean isScrollable(ListComponent list) {
		// More pages can be loaded while currentPage is below pageCount; with page 3 of 3 loaded
		// this returns false.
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
