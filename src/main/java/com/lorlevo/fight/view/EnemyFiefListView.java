/*
 * Shows one page of enemy fiefs as a scrollable list with first, previous, next, last, page-number
 * and search controls. openPage requests a page by marking the view loading, pushing a LoadingView
 * and sending the list id and page index. The view never swaps its data itself. An
 * EnemyFiefListHandler, registered in init2 and removed in onDestroy, can update fiefs, page,
 * pageCount and pageText through the static accessors and then call refreshEntries. rebuildEntries
 * turns the fiefs into EnemyFiefRow entries that feed getItemCount, getItemHeight and renderItem,
 * and picking a row opens EnemyFiefInfoView.
 */
package com.lorlevo.fight.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.ButtonLabelProvider;
import unnamed.ComponentTree;
import unnamed.EnemyFiefListHandler;
import unnamed.EnemyFiefPageInputListener;
import unnamed.EnemyFiefRow;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.UiComponent;
import unnamed.Summary;

public class EnemyFiefListView extends AbstractTechView implements ButtonLabelProvider, ListMetrics {
	private String closeLabel = "关闭";
	private String listLabel = "列表";
	private String firstPageLabel = "第一页";
	private String prevPageLabel = "上一页";
	private String nextPageLabel = "下一页";
	private String lastPageLabel = "最末页";
	private String pageNumberLabel = "页码";
	/**
	 * Fetched and disabled in init2; exposed through getSearchButton.
	 */
	private ButtonComponent searchButton;
	private final String searchLabel = "搜索";
	private Summary[] fiefs;
	private int page;
	/**
	 * One EnemyFiefRow per element of fiefs; the list reads its row count and heights from here.
	 */
	private Vector entries = new Vector();
	private int listId;
	private int nationId;
	private boolean loading;
	private int pageCount;
	private GameListenerAdapter handler = new EnemyFiefListHandler(this);
	/**
	 * Page to open on search; the search button does nothing unless this is above 0.
	 */
	private int searchIndex;
	private ListComponent list;
	/**
	 * Label of the page-number button; it starts as page/pageCount, for example 2/5.
	 */
	private String pageText;

	public EnemyFiefListView(int nationid, int listid, Summary[] fiefs, int page, int pageCount) {
		super("enemy_fief_list.bin");
		this.nationId = nationid;
		this.listId = listid;
		this.fiefs = fiefs;
		this.page = page;
		this.pageCount = pageCount;
		this.pageText = page + "/" + pageCount;
	}

	// Accessors used by the view's event handlers.
	public static int setPage(EnemyFiefListView view, int page) {
		view.page = page;
		return page;
	}

	public static String setPageText(EnemyFiefListView view, String pageText) {
		view.pageText = pageText;
		return pageText;
	}

	public static boolean isLoading(EnemyFiefListView view) {
		return view.loading;
	}

	public static boolean setLoading(EnemyFiefListView view, boolean loading) {
		view.loading = loading;
		return loading;
	}

	public static Summary[] setFiefs(EnemyFiefListView view, Summary[] fiefs) {
		view.fiefs = fiefs;
		return fiefs;
	}

	public static int getPage(EnemyFiefListView view) {
		return view.page;
	}

	public static int setPageCount(EnemyFiefListView view, int pageCount) {
		view.pageCount = pageCount;
		return pageCount;
	}

	public static int getPageCount(EnemyFiefListView view) {
		return view.pageCount;
	}

	public static int setSearchIndex(EnemyFiefListView view, int searchIndex) {
		view.searchIndex = searchIndex;
		return searchIndex;
	}

	public static ButtonComponent getSearchButton(EnemyFiefListView view) {
		return view.searchButton;
	}

	public static void refreshEntries(EnemyFiefListView view) {
		view.rebuildEntries();
	}

	public static int getSearchIndex(EnemyFiefListView view) {
		return view.searchIndex;
	}

	/**
	 * Needs list to be set, because each row is loaded at list.getWidth(); init2 assigns list
	 * before calling this. A null fiefs leaves the entries empty and keeps the scroll position,
	 * but the page buttons are still updated.
	 */
	private void rebuildEntries() {
		entries.removeAllElements();
		if(fiefs != null){
			for (int i = 0; i < fiefs.length; i++) {
				EnemyFiefRow panel = new EnemyFiefRow(fiefs[i]);
				panel.load(getResources(), list.getWidth(), this);
				entries.addElement(panel);
			}
			list.resetScroll();
		}
		updatePageButtons();
	}

	public int getItemCount(ListComponent list) {
		return entries.size();
	}

	public int getItemHeight(ListComponent list, int index) {
		// The list asks for a height, and it gets the row's getRowHeight value.
		return ((EnemyFiefRow)entries.elementAt(index)).getRowHeight();
	}

	/**
	 * Empty; rows are drawn in renderItem.
	 */
	public void render(UiComponent c, boolean focused, Graphics g, int width, int height, int rowHeight, int rowWidth) {
	}

	protected void init2(ComponentTree tree, Hashtable images, int width, int height) {
		// Added here and removed in onDestroy, so the handler is registered only while this view
		// is alive.
		EventBroadcaster.getInstance().addHandler(handler);

		((ListComponent)tree.getComponent(this.listLabel)).setLayout(this);
		((ButtonComponent)tree.getComponent(this.pageNumberLabel)).setListener(this);
		this.searchButton = ((ButtonComponent)tree.getComponent("搜索"));
		this.searchButton.setEnabled(false);
		this.list = ((ListComponent)tree.getComponent(this.listLabel));

		rebuildEntries();
	}

	/**
	 * The third argument is used as the row index, and an index past the entries draws nothing.
	 */
	public void renderItem(ListComponent list, Graphics g, int rowHeight, boolean focused, int rowWidth, int height, int width, int itemHeight) {
		if (rowHeight < this.entries.size())
			((EnemyFiefRow)this.entries.elementAt(rowHeight)).draw(g, rowWidth, height, focused);
	}

	protected void onSelect(Object selected)
	{
		if ((selected instanceof ButtonComponent)) {
			ButtonComponent b = (ButtonComponent)selected;

			if (b.getName() == null) return;

			if (this.closeLabel.equals(b.getName()))
				getManager().pop(this);
			else if (this.pageNumberLabel.equals(b.getName())) {
				InputHandler handler = InputHandlerHolder.getHandler();

				handler.setListener(new EnemyFiefPageInputListener(this));
				// Opens text input prefilled with the current page; EnemyFiefPageInputListener
				// receives the result.
				handler.onInput(1, 5, String.valueOf(this.page));
			} else if (this.firstPageLabel.equals(b.getName())) {
				openPage(1);
			} else if (this.prevPageLabel.equals(b.getName())) {
				// Prev and next are not range checked here. updatePageButtons disables prev at
				// page 1 or below, and next at the last page or when there is only one page.
				openPage(this.page - 1);
			} else if (this.nextPageLabel.equals(b.getName())) {
				openPage(this.page + 1);
			} else if (this.lastPageLabel.equals(b.getName())) {
				openPage(this.pageCount);
			} else if ("搜索".equals(b.getName())) {
				if (this.searchIndex > 0) {
					openPage(this.searchIndex);
				}
			}
		}
		else if ((selected instanceof ListItemKey)) {
			ListItemKey key = (ListItemKey)selected;
			int index = key.getIndex();

			// An index past the entries is ignored. The info view gets nationId, not a fief id, as
			// its first argument.
			if (index < this.entries.size()) {
				EnemyFiefRow panel = (EnemyFiefRow)this.entries.elementAt(index);
				getManager().push(new EnemyFiefInfoView(this.nationId, panel.getFief()));
			}
		}
	}

	/**
	 * Forwards the press to the list before the base handling; the release and drag handlers keep
	 * the same order.
	 */
	protected void pointerPressed(int x, int y) {
		this.list.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	/**
	 * Pages count from 1, as the first-page button shows. This only sets loading and sends the
	 * request; page, pageText and entries change later through the static setters and
	 * refreshEntries.
	 */
	public void openPage(int index) {
		this.loading = true;
		getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp14(this.listId, index);
	}

	protected void pointerReleased(int x, int y)
	{
		this.list.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		this.list.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	public void onDestroy() {
		super.onDestroy();
		EventBroadcaster.getInstance().removeHandler(this.handler);
	}

	/**
	 * On page 1 of 3, first and previous are disabled and next and last are enabled; with a single
	 * page all four are disabled.
	 */
	public void updatePageButtons() {
		((ButtonComponent)getPanel().getComponent(this.firstPageLabel)).setEnabled((this.pageCount > 1) && (this.page != 1));
		((ButtonComponent)getPanel().getComponent(this.prevPageLabel)).setEnabled(this.page > 1);
		((ButtonComponent)getPanel().getComponent(this.nextPageLabel)).setEnabled((this.pageCount > 1) && (this.page != this.pageCount));
		((ButtonComponent)getPanel().getComponent(this.lastPageLabel)).setEnabled(this.page < this.pageCount);
	}

  public String getLabel(ButtonComponent component)
  {
    // Only the page-number button gets a label; every other button gets an empty string.
    return this.pageNumberLabel.equals(component.getName()) ? this.pageText : "";
  }
}
