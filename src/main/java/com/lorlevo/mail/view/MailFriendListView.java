/*
 * Paged grid of 20 friend row slots for choosing a mail receiver. This view is both the grid's
 * listener and the page component's provider: init2 builds the slots and works out the page count,
 * and layoutCell turns page, row and column into a slot index and draws that slot. showHighlight
 * records the highlighted column and row, which the grid then reads back through getSelectedColumn
 * and getSelectedRow. Each pointer event reaches the grid before the base class.
 */
package com.lorlevo.mail.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.FriendRowView;
import unnamed.GridCellKey;
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.PageProvider;

public class MailFriendListView extends AbstractTechView implements GridMetrics, PageProvider {

    private final String gridKey = "网格";
    private final String pageKey = "页号";
    private final String closeKey = "关闭";
    private GridComponent friendGrid;
    private FriendRowView[] friendSlots;
    /**
     * Both stay -1 until showHighlight first sees a grid cell.
     */
    private int selectedRow = -1;
    private int selectedIndex = -1;
    private int pageCount;

    public MailFriendListView() {
        super("choose_receiver.bin");
    }

    @Override
    protected void init2(ComponentTree ct, Hashtable parameters, int width, int height) {

        friendGrid = (GridComponent) ct.getComponent(gridKey);
        friendGrid.setListener(this);

        PageComponent pageComponent = (PageComponent) ct.getComponent(pageKey);
        // The page component is given the grid's width together with this view as its pager.
        pageComponent.setPager(this, friendGrid.getWidth());

        // A fixed 20 slots are built whatever the number of friends, each loaded with the grid's
        // cell width.
        friendSlots = new FriendRowView[20];
        for (int i = 0; i < friendSlots.length; i++) {
            friendSlots[i] = new FriendRowView();
            friendSlots[i].load(getResources(), friendGrid.getCellWidth());
        }

        // Rounds up: on a 2x4 grid 20 / 8 = 2 with remainder 4, so pageCount becomes 3.
        pageCount = friendSlots.length / (friendGrid.getColumnCount() * friendGrid.getRowCount());
        if (friendSlots.length % (friendGrid.getColumnCount() * friendGrid.getRowCount()) != 0) {
            pageCount++;
        }
    }

    @Override
    public void layoutCell(GridComponent g, Graphics graphics, int pageIndex, int rowIndex, int colIndex, boolean selected, int x, int y, int width, int height) {

        if (friendSlots != null) {
            int cellIndex = cellIndex(g, pageIndex, rowIndex, colIndex);
            // Cells past the last slot draw nothing; on a 2x4 grid page 2 covers indices 16 to 23,
            // and only 16 to 19 are drawn.
            if (cellIndex < friendSlots.length) {

                friendSlots[cellIndex].drawAt(graphics, x, y, selected);
            }
        }
    }

    /**
     * Index = columns*pageIndex*rows + columns*rowIndex + colIndex; on a 2x4 grid, (1,2,0) gives
     * 8+4+0 = 12.
     */
    private int cellIndex(GridComponent g, int pageIndex, int rowIndex, int colIndex) {
        return g.getColumnCount() * pageIndex * g.getRowCount() + g.getColumnCount() * rowIndex + colIndex;
    }

    @Override
    protected void onSelect(Object key) {
        if (key instanceof ButtonComponent) {
            ButtonComponent me = (ButtonComponent) key;
            if (me.getName() != null && me.getName().equals(closeKey)) {
                this.getManager().pop(this);
            }
        } else if (key instanceof GridCellKey) {
            GridCellKey gk = (GridCellKey) key;
            // This local index is only printed; the highlight fields are set in showHighlight, not
            // here.
            int selectedRow = cellIndex(gk.getGrid(), gk.getPage(), gk.getRow(), gk.getColumn());

            System.out.println("按下的行：" + selectedRow);
        }
    }

    @Override
    protected void pointerPressed(int x, int y) {
        // The grid gets the press at a (0, 0) offset before the base class; release and drag
        // follow the same order.
        friendGrid.onPress(0, 0, x, y);
        super.pointerPressed(x, y);
    }

    @Override
    protected void pointerReleased(int x, int y) {
        friendGrid.onRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        friendGrid.handleDrag(true, 0, 0, x, y);
        super.pointerDragged(x, y);
    }

    /**
     * The highlighted cell's column and row are stored, and the grid metrics below return them.
     */
    @Override
    protected void showHighlight(Object key) {
        super.showHighlight(key);
        if (key instanceof GridCellKey) {
            GridCellKey gk = (GridCellKey) key;
            selectedIndex = gk.getColumn();
            selectedRow = gk.getRow();
        }
    }

    @Override
    public int getSelectedColumn(GridComponent grid) {
        return selectedIndex;
    }

    @Override
    public int getSelectedRow(GridComponent grid) {
        return selectedRow;
    }

    @Override
    public int getGridPageCount(GridComponent grid) {
        return pageCount;
    }

    @Override
    public int getCurrentPage(PageComponent pageComponent) {
        // The page indicator shows the grid's current index as the current page.
        return friendGrid.getCurrentIndex();
    }

    @Override
    public int getPageCount(PageComponent pc) {
        return getGridPageCount(friendGrid);
    }
}
