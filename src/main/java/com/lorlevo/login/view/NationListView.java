/*
 * Base for paged grid screens that draw one NationPowerView per BookRecord. init2 connects the
 * grid and the pager to this view and then calls the subclass's buildLayout. A subclass fills
 * items and calls createItemViews, which builds the cell views and the page count. The grid then
 * calls back into layoutCell, getGridPageCount and the selection getters, and showHighlight keeps
 * the selection up to date.
 */
package com.lorlevo.login.view;

import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BookRecord;
import unnamed.ComponentTree;
import unnamed.GridCellKey;
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.NationPowerView;
import unnamed.PageProvider;

public abstract class NationListView extends AbstractTechView implements GridMetrics, PageProvider
{
    private final String gridLabel = "网格";
    
    private final String pageLabel = "页号";
    
    protected GridComponent grid;
    
    protected int pageCount;
    
    protected NationPowerView[] itemViews;
    
    public BookRecord[] items;
    
    /**
     * Holds the row of the highlighted cell; -1 until a GridCellKey is highlighted.
     */
    protected int selectedId = -1;

	/**
	 * Holds the column of the highlighted cell, returned as the selected column.
	 */
	protected int selectedIndex = -1;

    public NationListView(String scene)
    {
        super(scene);
    }

    public int getSelectedColumn(GridComponent grid)
    {
        return selectedIndex;
    }
    
    /**
     * Turns a cell into a flat index, counting by page, then row, then column. For example, with 3
     * columns and 2 rows, page 1, row 1, column 2 gives 3*2*1 + 3*1 + 2 = 11.
     */
    protected int itemIndex(GridComponent grid, int column, int row, int page) {
        return grid.getColumnCount() * grid.getRowCount() * page + grid.getColumnCount() * row + column;
    }

    public int getCurrentPage(PageComponent pager)
    {
        return grid.getCurrentIndex();
    }

    protected void init2(ComponentTree tree, Hashtable idToCompMap, int screenWidth, int screenHeight)
    {
    	grid = (GridComponent) tree.getComponent(gridLabel);
        grid.setListener(this);
        PageComponent pager = (PageComponent) tree.getComponent(pageLabel);
        // The pager is sized to the grid's width and asks this view for page data.
        pager.setPager(this, grid.getWidth());
        
        buildLayout(tree, idToCompMap, screenWidth, screenHeight);
    }
    
    public abstract void buildLayout(ComponentTree tree, Hashtable idToCompMap, int screenWidth, int screenHeight); 

    /**
     * Skips cells whose index is past the end of itemViews, such as the empty slots on a partly
     * filled last page.
     */
    public void layoutCell(GridComponent grid, Graphics g, int page, int row, int column, boolean isFocused, int x, int y, int width, int height)
    {
        if (itemViews != null)
        {
            int index = itemIndex(grid, column, row, page);
            if (index < itemViews.length)
            {
                itemViews[index].drawAt(g, x, y, isFocused);
            }
        }
    }

    protected void onSelect(Object item)
    {
    }

    /**
     * Records the highlighted cell's column and row before the superclass handles the highlight.
     */
    protected void showHighlight(Object item) {
		if (item instanceof GridCellKey) {
			GridCellKey gk = (GridCellKey) item;
			selectedIndex = gk.getColumn();
			selectedId = gk.getRow();
		}
		super.showHighlight(item);
	}

    public int getSelectedRow(GridComponent grid)
    {
        return selectedId;
    }
    
    public int getPageCount(PageComponent pager)
    {
        return getGridPageCount(grid);
    }

    public int getGridPageCount(GridComponent grid)
    {
        return pageCount;
    }
    
    /**
     * Passes pointer events to the grid with zero offsets before the superclass handles them.
     */
    protected void pointerPressed(int x, int y)
    {
        grid.onPress(0, 0, x, y);
        super.pointerPressed(x, y);
    }
    
    protected void pointerReleased(int x, int y)
    {
        grid.onRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    protected void pointerDragged(int x, int y)
    {
        grid.handleDrag(true, 0, 0, x, y);
        super.pointerDragged(x, y);
    }
    
    /**
     * Must run after init2, because it reads the grid's cell width and dimensions. The page count
     * is rounded up; for example, 13 items with 6 cells per page give 13/6 = 2, plus 1 for the
     * remainder, so 3 pages. If items is null, nothing changes.
     */
    public void createItemViews() {
        if (items != null) {
            itemViews = new NationPowerView[items.length];
            for (int i = 0; i < items.length; i++) {
                itemViews[i] = new NationPowerView(items[i]);
                itemViews[i].load(getResources(), grid.getCellWidth(), this);
            }

            int pageSize = grid.getColumnCount() * grid.getRowCount();
            pageCount = items.length / pageSize;
            if (items.length % pageSize != 0) {
                pageCount++;
            }
        }
    }
}
