/*
 * Grid of charge options for one entry of items, with a PageComponent for paging. init2 binds the
 * grid and pager before calling the parent, then shows the selected entry. showItem wraps each
 * slot of that entry in a ChargeChooser sized to a grid cell. The grid asks this view for its
 * selection and page count and calls layoutCell to draw each cell. Selecting a filled cell starts
 * a charge through ChargeManager with the shown entry and that slot. Pointer events go to the grid
 * first, then to the parent.
 */
package com.lorlevo.charge.view;

import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;

import java.util.Hashtable;

import unnamed.ChargeChooser;
import unnamed.ChargeManager;
import unnamed.ComponentTree;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.MenuItem;
import unnamed.PageProvider;
import unnamed.FormField;

public class ChargeChooseView extends ChargeView implements GridMetrics, PageProvider {

    private GridComponent gridComponent;
    private ChargeChooser[] itemViews;
    /**
     * Last highlighted cell, set in showHighlight. It is null until a cell is highlighted, and the
     * two selection getters then return -1.
     */
    private GridCellKey selectedCell;
    /**
     * Index into items of the entry being shown; onSelect uses it to pick the entry passed to
     * startCharge.
     */
    private int currentPage;
    private final String gridLabel = "\u7f51\u683c";
    private final String pageLabel = "\u9875\u53f7";
    /**
     * Reference to this view, handed to ChargeManager.startCharge.
     */
    private ChargeChooseView selfRef = this;

    public ChargeChooseView(int regionId) {
        super("charge_choose.bin", regionId);
    }

    // GridMetrics implementation
    @Override
    public int getSelectedColumn(GridComponent gc) {
        return selectedCell != null ? selectedCell.getColumn() : -1;
    }

    @Override
    public int getSelectedRow(GridComponent gc) {
        return selectedCell != null ? selectedCell.getRow() : -1;
    }

    @Override
    public int getGridPageCount(GridComponent gc) {
        if (itemViews != null) {
            // The page count is the number of cells per page, rounded up. With 10 slots on a 2x3
            // grid, 10 / 6 is 1 with remainder 4, giving 2 pages; exactly 12 slots also give 2.
            int columnsPerPage = gridComponent.getRowCount() * gridComponent.getColumnCount();
            return itemViews.length % columnsPerPage == 0 ? itemViews.length / columnsPerPage
                    : itemViews.length / columnsPerPage + 1;
        }
        return 0;
    }

    // PageMetrics implementation
    @Override
    public int getCurrentPage(PageComponent pc) {
        // The pager's current page is taken directly from the grid's current index.
        return gridComponent.getCurrentIndex();
    }

    @Override
    public int getPageCount(PageComponent pc) {
        // This returns the page total from getGridPageCount.
        return this.getGridPageCount(gridComponent);
    }

    @Override
    protected void showItem(int itemId, FormField team) {
        // Records which entry is shown so onSelect can pass the right one to startCharge.
        this.currentPage = itemId;
        MenuItem[] slots = team.getSlots();
        this.itemViews = new ChargeChooser[slots.length];
        for (int i = 0; i < this.itemViews.length; i++) {
            this.itemViews[i] = new ChargeChooser(slots[i]);
            // Each chooser is loaded at the grid's cell size, so gridComponent must already be set
            // by init2 when this runs.
            this.itemViews[i].loadView(gridComponent.getCellWidth(), gridComponent.getCellHeight(),
                    getResources());
        }
        // The grid's index is reset after its items are replaced.
        gridComponent.resetIndex();
    }

    @Override
    protected void init2(ComponentTree tree, Hashtable props, int index, int count) {
        // The grid and pager are bound before super.init2, so gridComponent is already set for the
        // showItem call below.
        this.gridComponent = (GridComponent) tree.getComponent(this.gridLabel);
        this.gridComponent.setListener(this);
        ((PageComponent) tree.getComponent(this.pageLabel)).setPager(this,
                this.gridComponent.getWidth());
        super.init2(tree, props, index, count);
        // Shows the entry at selectedIndex only if items is loaded and the index is within range.
        if (this.items != null && this.selectedIndex < this.items.length) {
            this.showItem(this.selectedIndex, this.items[this.selectedIndex]);
        }
    }

    @Override
    public void layoutCell(GridComponent gc, Graphics g, int page, int row, int col,
            boolean highlighted, int x, int y, int w, int h) {
        // Cells past the last slot, which can appear on the final page, are left empty.
        int idx = GridIndex.indexOf(gc, page, row, col);
        if (this.itemViews != null && idx < this.itemViews.length) {
            this.itemViews[idx].draw(g, x, y, highlighted);
        }
    }

    @Override
    protected void onSelect(Object data) {
        if (data instanceof GridCellKey) {
            GridCellKey cell = (GridCellKey) data;
            int idx = GridIndex.indexOf(cell.getGrid(), cell.getPage(),
                    cell.getRow(), cell.getColumn());
            // A selection on an empty cell past the last slot is ignored. itemViews must be
            // non-null at this point.
            if (idx < this.itemViews.length) {
                FormField team = this.items[this.currentPage];
                MenuItem charge = this.itemViews[idx].getChargeInfo();
                ChargeManager.getInstance().startCharge(this.selfRef, getManager(),
                        this.currentPage, team, this.itemViews[idx].getGoldText(),
                        charge);
            }
        }
        // The parent also receives every selection, grid cells included.
        super.onSelect(data);
    }

    @Override
    protected void pointerPressed(int x, int y) {
        // The grid receives each pointer event with a zero offset before the parent handles it.
        gridComponent.onPress(0, 0, x, y);
        super.pointerPressed(x, y);
    }

    @Override
    protected void pointerReleased(int x, int y) {
        gridComponent.onRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        gridComponent.handleDrag(true, 0, 0, x, y);
        super.pointerDragged(x, y);
    }

    @Override
    protected void showHighlight(Object data) {
        if (data instanceof GridCellKey) {
            this.selectedCell = (GridCellKey) data;
        }
        super.showHighlight(data);
    }
}
