/*
 * Shows one page of legion members, as a paged grid or, when GameMIDlet.lowResolution is set, as a
 * scrolling list, beneath the shared legion tab strip. The constructor takes one page of members
 * and ranks plus the page position. init2 wires the components, registers the result handler and
 * builds one LegionMemberPanel per member through rebuildCells. Page buttons push a LoadingView
 * and send a page request. The static setters let outside code replace members, ranks, page
 * numbers, page text and the loading flag before refreshCells rebuilds the panels. Choosing a
 * member records it and pushes a LegionMemberInfoView for it.
 */
package com.lorlevo.legion.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TabComponent;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.ButtonLabelProvider;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.LegionManager;
import unnamed.LegionMemberPanel;
import unnamed.LegionMemberResultHandler;
import unnamed.Profile3;
import unnamed.Quest;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.UiComponent;
import unnamed.Vector3;

public class LegionMemberView extends AbstractTechView implements
		ButtonLabelProvider, GridMetrics, ListMetrics, TabHandler {
	private String tabKey = "标签";
	private final String closeKey = "关闭", gridKey = "网格";
	private String listKey = "列表", firstPageKey = "第一页", prevPageKey = "上一页",
			nextPageKey = "下一页", lastPageKey = "最末页", pageKey = "页码";
	/**
	 * selectedRow and selectedColumn start at -1, meaning no cell is highlighted. pageCount is the
	 * grid's own page count for the panels loaded now, separate from currentPage and totalPages,
	 * which number the pages fetched through gotoPage.
	 */
	private int selectedRow = -1, selectedColumn = -1, pageCount;
	/**
	 * Holds one LegionMemberPanel per entry of members, in the same order, so a flat grid or list
	 * index picks both the panel and the member.
	 */
	private Vector cells = new Vector();
	/**
	 * Registered with EventBroadcaster in init2 and removed again in onDestroy.
	 */
	private GameListenerAdapter eventHandler = new LegionMemberResultHandler(
			this);
	private Quest legion;
	private Profile3 selectedMember;
	private Profile3[] members;
	private Vector3[] ranks;
	private int currentPage, totalPages;
	private GridComponent memberGrid;
	private ListComponent memberList;
	private String transferSuccessMsg, recruitSuccessMsg, promoteSuccessMsg,
			pageText;
	private boolean loading;
	private ConfigFile stringTable;

	public LegionMemberView(Quest legion, Profile3[] members, Vector3[] ranks,
			int currentPage, int totalPages, ConfigFile stringTable) {
		super("legion_member_list.bin");
		this.legion = legion;
		this.members = members;
		this.ranks = ranks;
		this.currentPage = currentPage;
		this.totalPages = totalPages;
		// Label for the page button; page 2 of 5 gives "2/5". Later changes go through
		// setPageText.
		this.pageText = currentPage + "/" + totalPages;
		this.stringTable = stringTable;
	}

	/**
	 * Clears and rebuilds the panels from members. It must run after init2 has assigned memberList
	 * or memberGrid, because it reads that component's width. With null members the cells stay
	 * empty and pageCount keeps its old value, but the page buttons are still updated.
	 */
	private void rebuildCells() {
		this.cells.removeAllElements();
		if (this.members != null) {
			// Panels are laid out at the list's content width in list mode and at one cell's width
			// in grid mode.
			int cellWidth = 0;
			if (GameMIDlet.lowResolution) {
				cellWidth = this.memberList.getContentWidth();
			} else {
				cellWidth = this.memberGrid.getCellWidth();
			}
			for (int i = 0; i < this.members.length; i++) {
				LegionMemberPanel panel = new LegionMemberPanel(this.members[i]);
				panel.load(getResources(), cellWidth, this);
				this.cells.addElement(panel);
			}
			if (GameMIDlet.lowResolution) {
				// List mode returns the scroll position to its start for the new items.
				this.memberList.resetScroll();
			} else {
				// Grid mode rounds up to whole pages. For example, 10 panels in a 3x3 grid give 10
				// / 9 = 1 with remainder 1, so pageCount becomes 2.
				int number = this.memberGrid.getColumnCount()
						* this.memberGrid.getRowCount();
				this.pageCount = (this.cells.size() / number);
				if (this.cells.size() % number != 0) {
					this.pageCount += 1;
				}
			}
		}
		// Runs even when members is null, so the buttons still reflect currentPage and totalPages.
		updatePageButtons();
	}

	@Override
	public int getSelectedColumn(GridComponent component) {
		return this.selectedColumn;
	}

	@Override
	public int getItemCount(ListComponent component) {
		return this.cells.size();
	}

	/**
	 * Each row's height is the panel's getMemberCount value; indexes past the last panel get 0.
	 */
	@Override
	public int getItemHeight(ListComponent component, int index) {
		if (index < this.cells.size()) {
			return ((LegionMemberPanel) this.cells.elementAt(index))
					.getMemberCount();
		}
		return 0;
	}

	/**
	 * Fixed index of the tab marked as selected while this screen is shown.
	 */
	@Override
	public int getSelectedTab(TabComponent component) {
		return 2;
	}

	/**
	 * Only the button named by pageKey gets text, which is the current pageText; every other
	 * button gets an empty label.
	 */
	@Override
	public String getLabel(ButtonComponent component) {
		if (this.pageKey.equals(component.getName())) {
			return this.pageText;
		}
		return "";
	}

	@Override
	public String getTabTitle(TabComponent component, int index) {
		return LegionManager.getInstance().getTabNames()[index];
	}

	@Override
	public void render(UiComponent component, boolean focused, Graphics g,
			int x, int y, int width, int height) {
	}

	/**
	 * The page button takes this view as its listener, so its label comes from getLabel.
	 */
	@Override
	protected void init2(ComponentTree componentTree, Hashtable params, int x,
			int y) {
		EventBroadcaster.getInstance().addHandler(this.eventHandler);

		TabComponent tab = (TabComponent) componentTree
				.getComponent(this.tabKey);
		tab.setModel(this);

		((ButtonComponent) componentTree.getComponent(this.pageKey))
				.setListener(this);

		// Only one of memberList and memberGrid is assigned and the other stays null; the pointer
		// handlers rely on that null check.
		if (GameMIDlet.lowResolution) {
			((ListComponent) componentTree.getComponent(this.listKey))
					.setLayout(this);
			this.memberList = ((ListComponent) componentTree
					.getComponent(this.listKey));
		} else {
			this.memberGrid = ((GridComponent) componentTree
					.getComponent("网格"));
			this.memberGrid.setListener(this);
		}

		// The three success texts are read from the string table after the panels are built and
		// are exposed through the static getters.
		rebuildCells();
		this.transferSuccessMsg = this.stringTable
				.getValue("legion_member.转让团长成功提示");
		this.promoteSuccessMsg = this.stringTable
				.getValue("legion_member.提升官职成功提示");
		this.recruitSuccessMsg = this.stringTable
				.getValue("legion_member.请出军团成功提示");
	}

	@Override
	public void layoutCell(GridComponent component, Graphics g, int page, int row,
			int column, boolean highlight, int cellLeft, int cellTop,
			int cellWidth, int cellHeight) {
		// GridIndex turns page, row and column into a flat index. Cells past the last panel on a
		// partly filled page are left blank.
		int index = GridIndex.indexOf(component, page, row, column);
		if (index < this.cells.size()) {
			((LegionMemberPanel) this.cells.elementAt(index)).render(g,
					cellLeft, cellTop, highlight);
		}
	}

	@Override
	public void renderItem(ListComponent component, Graphics g, int index,
			boolean highlighted, int itemLeft, int itemTop, int itemWidth,
			int itemHeight) {
		if (index < this.cells.size()) {
			((LegionMemberPanel) this.cells.elementAt(index)).render(g,
					itemLeft, itemTop, highlighted);
		}
	}

	@Override
	public void renderTab(TabComponent component, Graphics g, int index,
			int itemLeft, int itemTop, int itemWidth, int itemHeight) {
	}

	/**
	 * Page buttons compute a target from currentPage without bounds checks of their own and rely
	 * on the enabled state that updatePageButtons sets.
	 */
	@Override
	protected void onSelect(Object selectedItem) {
		if ((selectedItem instanceof ButtonComponent)) {
			ButtonComponent btn = (ButtonComponent) selectedItem;
			if (btn.getName() != null) {
				if ("关闭".equals(btn.getName())) {
					// Closing pops this view and resets the LegionManager state.
					getManager().pop(this);
					LegionManager.getInstance().reset();
				} else if (this.firstPageKey.equals(btn.getName())) {
					gotoPage(1);
				} else if (this.prevPageKey.equals(btn.getName())) {
					gotoPage(this.currentPage - 1);
				} else if (this.nextPageKey.equals(btn.getName())) {
					gotoPage(this.currentPage + 1);
				} else if (this.lastPageKey.equals(btn.getName())) {
					gotoPage(this.totalPages);
				}
			}
		} else if ((selectedItem instanceof GridCellKey)) {
			GridCellKey key = (GridCellKey) selectedItem;
			this.selectedRow = key.getRow();
			this.selectedColumn = key.getColumn();
			int index = GridIndex.indexOf(key.getGrid(), key.getPage(),
					key.getRow(), key.getColumn());
			if (index < this.members.length) {
				this.selectedMember = this.members[index];
				getManager().push(
						new LegionMemberInfoView(this.members[index],
								this.legion, this.ranks, this.currentPage,
								this.stringTable));
			}
		} else if ((selectedItem instanceof ListItemKey)) {
			int index = ((ListItemKey) selectedItem).getIndex();
			if (index < this.members.length) {
				this.selectedMember = this.members[index];
				getManager().push(
						new LegionMemberInfoView(this.members[index],
								this.legion, this.ranks, this.currentPage,
								this.stringTable));
			}
		} else if ((selectedItem instanceof TabItemKey)) {
			// Switching tabs is delegated to LegionManager, with this view as the current screen.
			int index = ((TabItemKey) selectedItem).getIndex();
			LegionManager.getInstance().show(getManager(), this, index);
		}
	}

	@Override
	public int getSelectedRow(GridComponent component) {
		return this.selectedRow;
	}

	@Override
	public int getTabCount(TabComponent component) {
		return LegionManager.getInstance().getTabNames().length;
	}

	/**
	 * The list, when present, always gets the pointer. The grid only gets it when pageCount is
	 * above 1, so a single-page grid receives no press, release or drag from these handlers.
	 */
	@Override
	protected void pointerPressed(int x, int y) {
		if (this.memberList != null) {
			this.memberList.onPress(0, 0, x, y);
		}

		if ((this.pageCount > 1) && (this.memberGrid != null)) {
			this.memberGrid.onPress(0, 0, x, y);
		}
		super.pointerPressed(x, y);
	}

	@Override
	public int getGridPageCount(GridComponent component) {
		return this.pageCount;
	}

	/**
	 * Marks the view as loading, covers it with a LoadingView and asks the data store's client for
	 * the page; loading stays set until setLoading clears it. Page numbers start at 1, as the
	 * first-page button passes 1.
	 */
	public void gotoPage(int page) {
		this.loading = true;
		getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp56(page);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		if (this.memberList != null) {
			this.memberList.onRelease(0, 0, x, y);
		}

		if ((this.pageCount > 1) && (this.memberGrid != null)) {
			this.memberGrid.onRelease(0, 0, x, y);
		}
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		if (this.memberList != null) {
			this.memberList.onDrag(0, 0, x, y);
		}

		if ((this.pageCount > 1) && (this.memberGrid != null)) {
			this.memberGrid.handleDrag(true, 0, 0, x, y);
		}
		super.pointerDragged(x, y);
	}

	/**
	 * The handler is removed before the base cleanup runs.
	 */
	@Override
	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(this.eventHandler);
		super.onDestroy();
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	/**
	 * Example: at page 1 of 3, first and previous are disabled while next and last are enabled;
	 * with totalPages 1, all four are disabled. The buttons are looked up through getPanel, so the
	 * panel must already be loaded.
	 */
	public void updatePageButtons() {
		((ButtonComponent) getPanel().getComponent(this.firstPageKey))
				.setEnabled((this.totalPages > 1)
						&& (this.currentPage != 1));

		((ButtonComponent) getPanel().getComponent(this.prevPageKey))
				.setEnabled(this.currentPage > 1);

		((ButtonComponent) getPanel().getComponent(this.nextPageKey))
				.setEnabled((this.totalPages > 1)
						&& (this.currentPage != this.totalPages));

		((ButtonComponent) getPanel().getComponent(this.lastPageKey))
				.setEnabled(this.currentPage < this.totalPages);
	}

	/**
	 * The static setters return the value they assign. Changing members, ranks or page numbers
	 * does not rebuild the panels or page buttons until refreshCells runs, and setPageText only
	 * changes the page button's label.
	 */
	public static Profile3[] setMembers(LegionMemberView view,
			Profile3[] members) {
		return view.members = members;
	}

	public static Vector3[] setRanks(LegionMemberView view, Vector3[] ranks) {
		return view.ranks = ranks;
	}

	public static int setCurrentPage(LegionMemberView view, int currentPage) {
		return view.currentPage = currentPage;
	}

	public static int getCurrentPage(LegionMemberView view) {
		return view.currentPage;
	}

	public static int setTotalPages(LegionMemberView view, int totalPages) {
		return view.totalPages = totalPages;
	}

	public static String setPageText(LegionMemberView view, String pageText) {
		return view.pageText = pageText;
	}

	public static boolean setLoading(LegionMemberView view, boolean loading) {
		return view.loading = loading;
	}

	public static boolean isLoading(LegionMemberView view) {
		return view.loading;
	}

	public static int getTotalPages(LegionMemberView view) {
		return view.totalPages;
	}

	public static Profile3 getSelectedMember(LegionMemberView view) {
		return view.selectedMember;
	}

	public static String getRecruitSuccessMsg(LegionMemberView view) {
		return view.recruitSuccessMsg;
	}

	public static int setSelectedRow(LegionMemberView view, int row) {
		return view.selectedRow = row;
	}

	public static String getPromoteSuccessMsg(LegionMemberView view) {
		return view.promoteSuccessMsg;
	}

	public static String getTransferSuccessMsg(LegionMemberView view) {
		return view.transferSuccessMsg;
	}

	/**
	 * Rebuilds the panels and page buttons from the current field values.
	 */
	public static void refreshCells(LegionMemberView view) {
		view.rebuildCells();
	}

	public static int setSelectedColumn(LegionMemberView view, int column) {
		return view.selectedColumn = column;
	}
}
