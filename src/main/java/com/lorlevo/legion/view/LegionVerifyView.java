/*
 * Lists pending join applicants as ApprovalPanels in a paged grid, with a page indicator and the
 * shared legion tab strip. Pressing a cell records its row and column, and releasing it picks the
 * member. Each panel is given this view as its ApprovalCallback; onAccept and onReject open a
 * confirmation dialog built around this view once a member is picked. The static refreshMembers
 * drops the selected member and rebuilds the grid. The static getters expose the selection and the
 * accept and reject texts loaded in init2, and the result handler is registered in init2 and
 * removed in onDestroy.
 */
package com.lorlevo.legion.view;

import com.lorlevo.view.ConfirmDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;
import com.brinefen.component.TabComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ApprovalCallback;
import unnamed.ApprovalPanel;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridCellKey;
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.LegionManager;
import unnamed.LegionVerifyResultHandler;
import unnamed.PageProvider;
import unnamed.Profile3;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.VerifyAcceptDialog;
import unnamed.VerifyRejectDialog;

public class LegionVerifyView extends AbstractTechView implements
		ApprovalCallback, GridMetrics, PageProvider, TabHandler {
	private final String tabKey = "标签", gridKey = "网格", pageKey = "页号",
			closeKey = "关闭";
	/**
	 * -1 marks that no cell has been pressed yet. pageCount is derived in rebuildCells and
	 * compared there to detect a change in page count.
	 */
	private int selectedRow = -1, selectedColumn = -1, pageCount;
	private ApprovalPanel[] cells;
	private GridComponent grid;
	private GameListenerAdapter eventHandler = new LegionVerifyResultHandler(
			this);
	private Profile3[] members;
	private Profile3 selectedMember;
	private String acceptMsg, rejectMsg;
	private ConfigFile stringTable;

	public LegionVerifyView(Profile3[] members, ConfigFile stringTable) {
		super("Legion_verify_member.bin");
		this.members = members;
		this.stringTable = stringTable;
	}

	// flat index of a grid cell: whole pages first, then rows, then the cell
	private int cellIndex(GridComponent component, int page, int row,
			int column) {
		// Example: with 3 columns and 2 rows, page 1, row 1, column 2 gives 3*1*2 + 3*1 + 2 = 11.
		return component.getColumnCount() * page
				* component.getRowCount()
				+ component.getColumnCount() * row + column;
	}

	public static void refreshMembers(LegionVerifyView view) {
		view.removeSelectedMember();
	}

	public static Profile3 getSelectedMember(LegionVerifyView view) {
		return view.selectedMember;
	}

	public static String getAcceptMsg(LegionVerifyView view) {
		return view.acceptMsg;
	}

	public static String getRejectMsg(LegionVerifyView view) {
		return view.rejectMsg;
	}

	/**
	 * Builds a copy one entry shorter, skipping the entry that is the same object as
	 * selectedMember, then rebuilds the panels. With no members or no selection nothing changes.
	 */
	private void removeSelectedMember() {
		if ((this.members != null) && (this.members.length > 0)
				&& (this.selectedMember != null)) {
			Profile3[] newMembers = new Profile3[this.members.length - 1];
			int index = 0;
			for (int i = 0; i < this.members.length; i++) {
				if (this.members[i] != this.selectedMember) {
					newMembers[index] = this.members[i];
					index++;
				}
			}
			this.members = newMembers;
			rebuildCells();
		}
	}

	/**
	 * Replaces all panels, one per member in order, so a flat cell index selects both the panel
	 * and the member. It needs grid, which init2 assigns before calling it.
	 */
	private void rebuildCells() {
		if (this.members != null) {
			this.cells = new ApprovalPanel[this.members.length];
			for (int i = 0; i < this.members.length; i++) {
				this.cells[i] = new ApprovalPanel(this.members[i], this);
				this.cells[i].load(getResources(), this.grid
						.getCellWidth(), this);
			}
			int gridNumber = this.grid.getColumnCount()
					* this.grid.getRowCount();
			// Pages round up: 5 applicants in a 2x2 grid give 2 pages. Removing one drops the
			// count to 1, and that change resets the grid's index, which the page indicator reads
			// through getCurrentPage.
			int count = this.cells.length / gridNumber;
			if (this.cells.length % gridNumber != 0)
				count++;
			if (this.pageCount != count)
				this.grid.resetIndex();
			this.pageCount = count;
		}
	}

	@Override
	public int getSelectedColumn(GridComponent component) {
		return this.selectedColumn;
	}

	/**
	 * The page indicator shows the grid's own current index.
	 */
	@Override
	public int getCurrentPage(PageComponent component) {
		return this.grid.getCurrentIndex();
	}

	@Override
	public int getSelectedTab(TabComponent component) {
		// Fixed index of the tab marked as selected for this screen.
		return 3;
	}

	@Override
	public String getTabTitle(TabComponent component, int index) {
		return LegionManager.getInstance().getTabNames()[index];
	}

	@Override
	public void onAccept() {
		// Does nothing until a cell has been released to pick a member; the dialog is given this
		// view.
		if (this.selectedMember != null)
			getManager().push(
					new ConfirmDialogView(new VerifyAcceptDialog(this)));
	}

	@Override
	protected void init2(ComponentTree componentTree, Hashtable params, int x,
			int y) {
		// The grid must be assigned before setPager, which reads its width, and before
		// rebuildCells.
		EventBroadcaster.getInstance().addHandler(this.eventHandler);
		TabComponent tab = (TabComponent) componentTree
				.getComponent("标签");
		tab.setModel(this);

		this.grid = ((GridComponent) componentTree.getComponent("网格"));
		this.grid.setListener(this);

		((PageComponent) componentTree.getComponent("页号"))
				.setPager(this, this.grid.getWidth());

		rebuildCells();
		this.acceptMsg = this.stringTable.getValue("legion_verify_row.同意加入军团提示");
		this.rejectMsg = this.stringTable.getValue("legion_verify_row.拒绝加入军团提示");
	}

	@Override
	public void layoutCell(GridComponent component, Graphics g, int page, int row,
			int column, boolean highlight, int cellLeft, int cellTop,
			int cellWidth, int cellHeight) {
		if (this.cells != null) {
			int index = cellIndex(component, page, row, column);
			if (index < this.cells.length)
				this.cells[index].render(g, cellLeft, cellTop, highlight);
		}
	}

	@Override
	public void renderTab(TabComponent component, Graphics g, int index,
			int itemLeft, int itemTop, int itemWidth, int itemHeight) {
	}

	@Override
	protected void onSelect(Object selectedItem) {
		// Grid cells take no action here; picking happens in the highlight hooks.
		if ((selectedItem instanceof ButtonComponent)) {
			ButtonComponent btn = (ButtonComponent) selectedItem;
			if ((btn.getName() != null) && (btn.getName().equals("关闭"))) {
				getManager().pop(this);
				LegionManager.getInstance().reset();
			}
		} else if ((selectedItem instanceof TabItemKey)) {
			int index = ((TabItemKey) selectedItem).getIndex();
			LegionManager.getInstance().show(getManager(), this, index);
		}
	}

	@Override
	public int getSelectedRow(GridComponent component) {
		return this.selectedRow;
	}

	@Override
	public int getPageCount(PageComponent component) {
		// Uses the same count as the grid, so the indicator and the grid agree.
		return getGridPageCount(this.grid);
	}

	@Override
	public int getTabCount(TabComponent component) {
		return LegionManager.getInstance().getTabNames().length;
	}

	@Override
	public void onReject() {
		if (this.selectedMember != null)
			getManager().push(
					new ConfirmDialogView(new VerifyRejectDialog(this)));
	}

	@Override
	protected void pointerPressed(int x, int y) {
		this.grid.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	protected void showHighlight(Object selectedItem) {
		if ((this.cells != null) && ((selectedItem instanceof GridCellKey))) {
			GridCellKey key = (GridCellKey) selectedItem;
			// Row and column are recorded on press. The member is chosen on release.
			this.selectedRow = key.getRow();
			this.selectedColumn = key.getColumn();
			int index = cellIndex(key.getGrid(), key.getPage(), key
					.getRow(), key.getColumn());
			// Out-of-range cells on a partly filled last page are ignored; the panel receives the
			// key's width and height.
			if (index < this.cells.length)
				this.cells[index].onPress(key.getWidth(), key.getHeight());
		}
		super.showHighlight(selectedItem);
	}

	@Override
	public int getGridPageCount(GridComponent component) {
		return this.pageCount;
	}

	@Override
	protected void pointerReleased(int x, int y) {
		this.grid.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	protected void hideHighlight(Object selectedItem) {
		if ((this.cells != null) && ((selectedItem instanceof GridCellKey))) {
			GridCellKey key = (GridCellKey) selectedItem;
			int index = cellIndex(key.getGrid(), key.getPage(), key
					.getRow(), key.getColumn());
			// On release, the member at the same flat index becomes selectedMember, which onAccept
			// and onReject require. The index is checked against cells, which has one entry per
			// member.
			if (index < this.cells.length) {
				this.selectedMember = this.members[index];
				this.cells[index].onRelease(key.getWidth(), key.getHeight());
			}
		}
		super.hideHighlight(selectedItem);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		this.grid.handleDrag(true, 0, 0, x, y);
		super.pointerDragged(x, y);
	}

	@Override
	protected void onDestroy() {
		// The base cleanup runs before the handler is removed.
		super.onDestroy();
		EventBroadcaster.getInstance().removeHandler(this.eventHandler);
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
