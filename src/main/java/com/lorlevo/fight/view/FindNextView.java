/*
 * Shows search results as a paged grid and moves the owner's viewport to the result the player
 * taps. Each GridLayout result supplies an x and y. layoutCell maps a page, row and column to a
 * result index with GridIndex and draws it with a single NationFlagRow renderer. init2 computes
 * the page count from the grid's cell count, and both the grid and the page indicator read it.
 * hitTest limits hits to the rectangle of the dialog component.
 */
package com.lorlevo.fight.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridLayout;
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.HitTestable;
import unnamed.NationFlagRow;
import unnamed.PageProvider;
import unnamed.UiComponent;
import unnamed.ViewportController;

public class FindNextView extends AbstractTechView implements HitTestable, GridMetrics, PageProvider {
	private String gridLabel = "网格";
	private String pageLabel = "页号";
	private String closeLabel = "关闭";
	private String dialogLabel = "对话框";
	private GridComponent grid;
	private NationFlagRow cellRenderer;
	private GridLayout[] results;
	private ViewportController owner;
	/**
	 * Last picked cell; until a pick it is null, and the selected row and column report -1.
	 */
	private GridCellKey selectedItem;
	private int pageCount;
	/**
	 * Rectangle used by hitTest.
	 */
	private UiComponent dialogBounds;

	public FindNextView(ViewportController fightView, GridLayout[] results) {
		super("fight_find_next.bin");
		this.owner = fightView;
		this.results = results;
	}

	public int getSelectedColumn(GridComponent grid) {
		return this.selectedItem != null ? this.selectedItem.getColumn() : -1;
	}

	public int getCurrentPage(PageComponent pager) {
		return this.grid.getCurrentIndex();
	}

	protected void init2(ComponentTree tree, Hashtable images, int width, int height) {
		this.dialogBounds = tree.getComponent(this.dialogLabel);
		this.grid = ((GridComponent)tree.getComponent(this.gridLabel));
		this.grid.setListener(this);
		this.cellRenderer = new NationFlagRow();
		// One renderer is sized to the cell width and reused for every cell.
		this.cellRenderer.load(this.grid.getCellWidth(), images);

		((PageComponent)tree.getComponent(this.pageLabel)).setPager(this, this.grid.getWidth());

		// The page count is results over cells per page, rounded up. A 3 by 4 grid holds 12 cells,
		// so 25 results give 25 / 12 = 2, plus one for the remainder, which makes 3 pages. Zero
		// results give 0 pages, and a grid with no cells makes the division throw
		// ArithmeticException.
		int cellCount = this.grid.getColumnCount() * this.grid.getRowCount();

		this.pageCount = (this.results.length / cellCount);

		if (this.results.length % cellCount != 0)
			this.pageCount += 1;
	}

	public void layoutCell(GridComponent grid, Graphics g, int page, int row, int column, boolean focus, int anchorX, int anchorY, int w, int h) {
		int index = GridIndex.indexOf(grid, page, row, column);

		// Cells past the last result on the final page are left blank.
		if (index < this.results.length)
			this.cellRenderer.draw(g, anchorX, anchorY, focus, this.results[index]);
	}

	protected void onSelect(Object selected)
	{
		if ((selected instanceof ButtonComponent)) {
			ButtonComponent b = (ButtonComponent)selected;

			if ((b.getName() != null) && (b.getName().equals(this.closeLabel))) {
				getManager().pop(this);
			}
		}
		else if ((selected instanceof GridCellKey)) {
			this.selectedItem = ((GridCellKey)selected);

			int index = GridIndex.indexOf(this.selectedItem.getGrid(), this.selectedItem.getPage(), this.selectedItem.getRow(), this.selectedItem.getColumn());

			// The view stays open after moving the owner, so several results can be visited in
			// turn.
			if (index < this.results.length)
				this.owner.setExtent(this.results[index].getX(), this.results[index].getY());
		}
	}

	public boolean hitTest(int x, int y)
	{
		// Compares the distance from the dialog's centre with half its size, using strict
		// less-than. For x 10 and width 100 the centre is 60, so 109 hits and 110 misses; the
		// halves use integer division.
		return (Math.abs(x - this.dialogBounds.getX() - this.dialogBounds.getWidth() / 2) < this.dialogBounds.getWidth() / 2) && (Math.abs(y - this.dialogBounds.getY() - this.dialogBounds.getHeight() / 2) < this.dialogBounds.getHeight() / 2);
	}

	public int getSelectedRow(GridComponent grid) {
		return this.selectedItem != null ? this.selectedItem.getRow() : -1;
	}

	public int getPageCount(PageComponent pager) {
		return this.pageCount;
	}

	protected void pointerPressed(int x, int y) {
		this.grid.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	public int getGridPageCount(GridComponent grid) {
		return this.pageCount;
	}

	protected void pointerReleased(int x, int y) {
		this.grid.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		// Drag goes through handleDrag with true, unlike the press and release handlers.
		this.grid.handleDrag(true, 0, 0, x, y);
		super.pointerDragged(x, y);
	}

	public boolean drawsBackground() {
		return false;
	}

	public boolean isPaintWhenBusy() {
		return true;
	}
}
