/*
 * Shows a paged list of nation status entries with a tab bar and a close button. The constructor
 * takes the first page of envelopes and the page position. init2 loads the properties, wires the
 * tab model and list layout, then wraps each envelope in a NationStatusPanel. Choosing the list's
 * button item marks a request as pending and asks the server for the next page. The static helpers
 * let a NationStatusResponseHandler update the page index, the page count and the pending flag,
 * and append a new page through reloadEntries. Selecting an entry either requests a battle report
 * or opens hero selection. Pointer and highlight events are passed on to the list and the panels.
 */
package com.lorlevo.nation.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TabComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.ButtonListKey;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.Envelope;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.ListStateMetrics;
import unnamed.NationStatusListener;
import unnamed.NationStatusPanel;
import unnamed.NationStatusResponseHandler;
import unnamed.NationViewManager;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TargetAttack;
import unnamed.TextUtil;

public class NationStatusView
	extends AbstractTechView
	implements NationStatusListener,
		ListMetrics,
		ListStateMetrics,
		TabHandler {

	/**
	 * Grows page by page; loadEntries only appends, so entries from earlier pages stay in the
	 * list.
	 */
	private Vector entries;

	/**
	 * Set when the next page is requested; isSelectable returns it to the list.
	 */
	private boolean requested;

	/**
	 * Kept as a field because panels built later by reloadEntries need the same properties.
	 */
	private ConfigFile properties;

	private ListComponent listComponent;

	private Envelope[] statuses;

	/**
	 * Every row uses the height of the most recently loaded panel.
	 */
	private int rowHeight;

	private GameListenerAdapter handler;

	private final String closeLabel;

	private String[] tabNames;

	private int pageCount;

	private int pageIndex;

	private final String listLabel;

	private final String tabLabel;

	public NationStatusView(Envelope[] statuses, int pageIndex, int pageCount) {
		super("nation_status.bin");
		tabLabel = "标签";
		listLabel = "列表";
		closeLabel = "关闭";
		entries = new Vector();
		handler = new NationStatusResponseHandler(this);
		this.statuses = statuses;
		this.pageIndex = pageIndex;
		this.pageCount = pageCount;
	}

	public static int setPageIndex(NationStatusView instance, int pageIndex) {
		return instance.pageIndex = pageIndex;
	}

	public static void reloadEntries(NationStatusView instance, Envelope[] statuses) {
		instance.loadEntries(statuses);
	}

	/**
	 * Needs listComponent to be set already, because each panel is laid out to its content width.
	 */
	private void loadEntries(Envelope[] statuses) {
		// A null array adds nothing and leaves rowHeight at its previous value, which is 0 before
		// any panel loads.
		if (statuses != null) {
			for (int index = 0; index < statuses.length; ++index) {
				NationStatusPanel v = new NationStatusPanel(statuses[index],	properties, this);
				v.load(getResources(), listComponent.getContentWidth());
				// Overwritten on every panel, so the last one decides the shared height.
				rowHeight = v.getHeight();
				entries.addElement(v);
			}
		}
	}

	public static boolean isRequested(NationStatusView instance) {
		return instance.requested;
	}

	public static boolean setRequested(NationStatusView instance, boolean requested) {
		return instance.requested = requested;
	}

	public static int setPageCount(NationStatusView instance, int pageCount) {
		return instance.pageCount = pageCount;
	}

	public int getItemCount(ListComponent sender) {
		return entries.size();
	}

	public int getItemHeight(ListComponent sender, int index) {

		// The same value is returned for any index.
		return rowHeight;
	}

	public int getSelectedTab(TabComponent sender) {
		// Index 2 is the third tab title.
		return 2;
	}

	public String getTabTitle(TabComponent sender, int index) {
		return tabNames[index];
	}

	protected void init2(ComponentTree root, Hashtable cpts, int w, int h) {
		EventBroadcaster.getInstance().addHandler(handler);
		try {
			// A failed load leaves properties and tabNames null, and the panels then receive a
			// null properties object.
			properties = ConfigFile.loadResource(	GameMIDlet.getCnPath() + "ui-nation.properties", "utf-8");
			tabNames = TextUtil.split(	properties.getValue("nation_info.标签"),	",");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		((TabComponent) root.getComponent(tabLabel)).setModel(this);
		((ListComponent) root.getComponent(listLabel)).setLayout(this);
		// Set before loadEntries, which reads its content width.
		listComponent = (ListComponent) root.getComponent(listLabel);
		loadEntries(statuses);
	}

	public void renderItem(ListComponent sender, Graphics g, int itemIndex, boolean selected, int x, int y, int width, int height) {
		// Indices past the loaded entries draw nothing.
		if (itemIndex < entries.size()) {
			NationStatusPanel v = (NationStatusPanel) entries.elementAt(itemIndex);
			v.render(g, x, y, width, height, selected);
		}
	}

	public void renderTab(TabComponent sender, Graphics g, int tabIndex,
			int height, int y, int x, int width) {
	}

	protected void onSelect(Object keyComp) {
		if (keyComp instanceof ButtonComponent) {
			ButtonComponent bcpt = (ButtonComponent) keyComp;
			if (bcpt.getName() != null) {
				if (bcpt.getName().equals(closeLabel)) {
					getManager().pop(this);
				}
			}
		} else if (keyComp instanceof TabItemKey) {
			int tabIndex = ((TabItemKey) keyComp).getIndex();
			NationViewManager.getInstance().openWithPending(getManager(), this, tabIndex);
		} else if (keyComp instanceof ButtonListKey) {
			// The flag is set before the request is sent, so isSelectable already reports a
			// pending request.
			requested = true;
			// Asks for the page after the current one; from page 1 this requests page 2. pageIndex
			// only changes through setPageIndex.
			GameMIDlet.getDataStore().getClient().sendOp218(pageIndex + 1);
		}
	}

	public void onNationSelected(Envelope envelope) {
		// A body (a city taken) asks for its battle's report, which the handler plays back. A
		// header alone opens the hero selection to attack it. An envelope with neither does nothing.
		if (envelope != null) {
			if (envelope.getBody() != null) {
				getManager().push(new LoadingView());
				GameMIDlet.getDataStore().getClient().sendOp160(envelope.getBody().getCode());
			} else if (envelope.getHeader() != null) {
				TargetAttack targetAttack = new TargetAttack(null,	envelope.getHeader(), true);
				// The target is the header's data wrapped in a TargetAttack passed to hero
				// selection.
				getManager().push(new HeroSelectListView(targetAttack));
			}
		}
	}

	public int getTabCount(TabComponent sender) {
		return tabNames.length;
	}

	protected void pointerPressed(int x, int y) {
		// The list gets the press before the parent, and release and drag follow the same order.
		listComponent.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	protected void showHighlight(Object keyComp) {
		// The key's offset and count go to the panel under the pointer; indices past the entries
		// are ignored.
		if (entries != null && keyComp instanceof ListItemKey) {
			ListItemKey key = (ListItemKey) keyComp;
			int index = key.getIndex();
			if (index < entries.size()) {
				NationStatusPanel v = (NationStatusPanel) entries.elementAt(index);
				v.onPointerPressed(key.getOffset(), key.getCount());
			}
		}
		super.showHighlight(keyComp);
	}

	public boolean isScrollable(ListComponent sender) {
		// More pages remain while the index is below the count: 2 of 3 scrolls, 3 of 3 does not.
		return pageIndex < pageCount;
	}

	protected void pointerReleased(int x, int y) {
		listComponent.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	public boolean isSelectable(ListComponent sender) {
		return requested;
	}

	protected void hideHighlight(Object keyComp) {
		if (entries != null && keyComp instanceof ListItemKey) {
			ListItemKey key = (ListItemKey) keyComp;
			int index = key.getIndex();
			if (index < entries.size()) {
				NationStatusPanel v = (NationStatusPanel) entries.elementAt(index);
				v.onPointerReleased(key.getOffset(), key.getCount());
			}
		}
		super.hideHighlight(keyComp);
	}

	protected void pointerDragged(int x, int y) {
		listComponent.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	protected void onDestroy() {
		// Unlike the other nation views, the parent tears down before the handler is removed.
		super.onDestroy();
		EventBroadcaster.getInstance().removeHandler(handler);
	}

	public boolean isEnabled() {
		return true;
	}
}
