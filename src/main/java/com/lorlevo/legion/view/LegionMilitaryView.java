/*
 * Shows a scrolling list of legion events under the shared legion tab strip, one MilitaryPanel per
 * Timed event. The constructor stores the events, and init2 builds and loads the panels at the
 * list's content width. renderItem draws each panel with a flag that alternates between even and
 * odd rows. Pointer input goes to the list, and the highlight hooks pass press and release to the
 * panel under the pointer. Selection only handles closing and tab switching.
 */
package com.lorlevo.legion.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TabComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.Graphics;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.LegionManager;
import unnamed.MilitaryPanel;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.Timed;

public class LegionMilitaryView extends AbstractTechView implements
		ListMetrics, TabHandler {
	private String tabKey = "标签";
	private final String listKey = "列表", closeKey = "关闭";
	/**
	 * page starts at 1 when there are events and at 0 otherwise; renderItem keeps updating it from
	 * the rows it draws.
	 */
	private int itemCount, page;
	private MilitaryPanel[] items;
	private Timed[] events;
	private ListComponent listView;
	private ConfigFile stringTable;

	public LegionMilitaryView(Timed[] events, ConfigFile stringTable) {
		super("legion_event.bin");
		this.events = events;
		this.stringTable = stringTable;
		if ((events != null) && (events.length > 0))
			this.page = 1;
	}

	@Override
	public int getItemCount(ListComponent component) {
		return this.items != null ? this.items.length : 0;
	}

	/**
	 * Uses each panel's own row count. With no panels it falls back to itemCount, which is still 0
	 * then because itemCount is only assigned while panels are built.
	 */
	@Override
	public int getItemHeight(ListComponent component, int index) {
		return this.items != null ? this.items[index].getRowCount()
				: this.itemCount;
	}

	/**
	 * Fixed index of the tab marked as selected for this screen.
	 */
	@Override
	public int getSelectedTab(TabComponent component) {
		return 5;
	}

	@Override
	public String getTabTitle(TabComponent component, int index) {
		return LegionManager.getInstance().getTabNames()[index];
	}

	@Override
	protected void init2(ComponentTree componentTree, Hashtable params, int x,
			int y) {
		TabComponent tab = (TabComponent) componentTree
				.getComponent(this.tabKey);
		tab.setModel(this);
		((ListComponent) componentTree.getComponent("列表")).setLayout(this);
		this.listView = ((ListComponent) componentTree.getComponent("列表"));

		// Panels exist only when there are events; otherwise items stays null and the list reports
		// no rows.
		if ((this.events != null) && (this.events.length > 0)) {
			this.items = new MilitaryPanel[this.events.length];
			for (int i = 0; i < this.items.length; i++) {
				this.items[i] = new MilitaryPanel(this.events[i]);
				this.items[i].load(getResources(), this.listView
						.getContentWidth(), this.stringTable);
				// This is overwritten on each pass, so it holds the last panel's row count.
				this.itemCount = this.items[i].getRowCount();
			}
		}
	}

	@Override
	public void renderItem(ListComponent component, Graphics g, int index,
			boolean highlighted, int itemLeft, int itemTop, int itemWidth,
			int itemHeight) {
		if (this.items != null) {
			// Ten rows count as one page; index 23 gives 23 / 10 + 1 = 3.
			this.page = (index / 10 + 1);
			// Even rows pass true and odd rows pass false as the last render argument.
			if (index % 2 == 0)
				this.items[index].render(g, itemLeft, itemTop, highlighted, true);
			else
				this.items[index].render(g, itemLeft, itemTop, highlighted, false);
		}
	}

	@Override
	public void renderTab(TabComponent component, Graphics g, int index,
			int itemLeft, int itemTop, int itemWidth, int itemHeight) {
	}

	/**
	 * Selecting a list row has no effect; only the close button and the tabs act.
	 */
	@Override
	protected void onSelect(Object selectedItem) {
		if ((selectedItem instanceof ButtonComponent)) {
			ButtonComponent btn = (ButtonComponent) selectedItem;
			if ((btn.getName() != null) && (btn.getName().equals("关闭"))) {
				getManager().pop(this);
				LegionManager.getInstance().reset();
			}
		} else if (!(selectedItem instanceof ListItemKey)
				&& (selectedItem instanceof TabItemKey)) {
			int index = ((TabItemKey) selectedItem).getIndex();
			LegionManager.getInstance().show(getManager(), this, index);
		}
	}

	@Override
	public int getTabCount(TabComponent component) {
		return LegionManager.getInstance().getTabNames().length;
	}

	/**
	 * listView is assigned in init2, so pointer input can only be handled after init2 has run.
	 */
	@Override
	protected void pointerPressed(int x, int y) {
		this.listView.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	/**
	 * Passes the key's offset and count to the panel at its index, ignoring keys past the last
	 * panel, before the base highlight runs.
	 */
	@Override
	protected void showHighlight(Object selectedItem) {
		if ((this.items != null) && ((selectedItem instanceof ListItemKey))) {
			ListItemKey key = (ListItemKey) selectedItem;
			if (key.getIndex() < this.items.length) {
				this.items[key.getIndex()].onPress(key.getOffset(), key
						.getCount());
			}
		}
		super.showHighlight(selectedItem);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		this.listView.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	/**
	 * Mirrors showHighlight: the same panel receives the release, with the same offset and count.
	 */
	@Override
	protected void hideHighlight(Object selectedItem) {
		if ((this.items != null) && ((selectedItem instanceof ListItemKey))) {
			ListItemKey key = (ListItemKey) selectedItem;
			if (key.getIndex() < this.items.length) {
				this.items[key.getIndex()].onRelease(key.getOffset(), key
						.getCount());
			}
		}
		super.hideHighlight(selectedItem);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		this.listView.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
