/*
 * Shows the mall's items for one tab at a time as panels in a paged grid, with the tabs named by
 * ExchangeManager's tags. Switching tab fetches that type's items from ExchangeManager, rebuilds
 * the panels and resets the grid, and tapping a filled cell pushes a MallDetailView for that item.
 * A MallExchangeHandler is registered with EventBroadcaster in init2 and removed in onDestroy;
 * static refresh and getTipText let other classes rebuild the panels and read the success tip
 * loaded at init.
 */
package com.lorlevo.mall.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;
import com.brinefen.component.TabComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.ExchangeManager;
import unnamed.TabItemKey;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.Guild;
import unnamed.GridCellKey;
import unnamed.GridMetrics;
import unnamed.MallExchangeHandler;
import unnamed.MallItemPanel;
import unnamed.PageProvider;
import unnamed.TabHandler;

public class MallView extends AbstractTechView implements GridMetrics,
        PageProvider, TabHandler {

    /**
     * Index of the highlighted tab; it starts at 0, so the list passed to the constructor is shown
     * while the first tab is reported selected.
     */
    private int selectedTab;

    /**
     * One panel per entry of items in the same order; rebuilt whenever items changes.
     */
    private MallItemPanel[] itemViews;

    // 网格
    private GridComponent grid;

    private GridCellKey cursor;

    private String gridKey = "网格";

    // 页号
    private final String pageKey = "页号";

    // 标签
    private String tabKey = "标签";

    /**
     * Success tip read from ui-mall.properties in init2; stays null if the file can't be read.
     */
    private String tipText;

    // 关闭
    private String closeKey = "关闭";

    private GameListenerAdapter messageHandler = new MallExchangeHandler(this);

    /**
     * Guild entries for the current tab; replaced on each tab change.
     */
    private Vector items;

    public MallView(Vector items) {
        super("mall.bin");
        this.items = items;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void layoutCell(GridComponent grid, Graphics g, int page, int r,
            int c, boolean hasFocus, int x, int y, int w, int h) {
        if (itemViews != null) {
            // Same page-major indexing as the click handler: in a 3 by 4 grid, page 1, row 2,
            // column 1 gives 12 + 8 + 1 = 21.
            int index = grid.getRowCount() * page * grid.getColumnCount()
                    + grid.getColumnCount() * r + c;
            if (index < itemViews.length) {
                itemViews[index].paintGrid(g, x, y, hasFocus);
            }
        }
    }

    @Override
    public int getSelectedTab(TabComponent tab) {
        return this.selectedTab;
    }

    @Override
    public int getTabCount(TabComponent tab) {
        // Tab count and titles both come from ExchangeManager's tag array, so a title index must
        // lie within it.
        return ExchangeManager.getInstance().getTags().length;
    }

    @Override
    public String getTabTitle(TabComponent tab, int index) {
        return ExchangeManager.getInstance().getTags()[index];
    }

    @Override
    public void renderTab(TabComponent tab, Graphics g, int index, int x, int y,
            int w, int h) {

    }

    @Override
    protected void onSelect(Object obj) {
        if (obj instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent)obj;
            if (button.getName() != null && button.getName().equals(closeKey)) {
                this.getManager().pop(this);
            }
        } else if (obj instanceof TabItemKey) {
            TabItemKey key = (TabItemKey)obj;
            // Choosing the tab already shown does nothing; a new tab maps its index through
            // nextIndex, loads that type's items and rebuilds the panels before the grid and
            // manager are reset.
            if (key.getIndex() != this.selectedTab) {
                this.selectedTab = key.getIndex();
                int index = ExchangeManager.getInstance().nextIndex(selectedTab);
                this.items = ExchangeManager.getInstance().getItemsByType(index);
                this.buildItemViews();
                this.grid.resetIndex();
                this.getManager().reset();
            }
        } else if (obj instanceof GridCellKey) {
            GridCellKey key = (GridCellKey)obj;
            int index = key.getPage() * key.getGrid().getRowCount() * key.getGrid().getColumnCount() + key.getRow() * key.getGrid().getColumnCount() + key.getColumn();
            // Indices past the end of the list, such as empty cells on the last page, open
            // nothing.
            if (index < items.size()) {
                Guild item = (Guild)this.items.elementAt(index);
                this.getManager().push(new MallDetailView(item));
            }
        }
    }

    @Override
    protected void pointerPressed(int x, int y) {
        this.grid.onPress(0, 0, x, y);
        super.pointerPressed(x, y);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        super.pointerDragged(x, y);
        this.grid.handleDrag(true, 0, 0, x, y);
    }

    @Override
    protected void pointerReleased(int x, int y) {
        this.grid.onRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    @Override
    protected void showHighlight(Object highlight) {
        if (highlight instanceof GridCellKey) {
            this.cursor = (GridCellKey)highlight;
        } else {
            this.cursor = null;
        }
        super.showHighlight(highlight);
    }

    @Override
    public int getSelectedColumn(GridComponent grid) {
        return cursor != null ? cursor.getPage() : -1;
    }

    @Override
    public int getSelectedRow(GridComponent grid) {
        return cursor != null ? cursor.getRow() : -1;
    }

    @Override
    public int getCurrentPage(PageComponent page) {
        // The pager reads the grid's current index here and the page total from getGridPageCount.
        return this.grid.getCurrentIndex();
    }

    @Override
    public int getPageCount(PageComponent page) {
        return this.getGridPageCount(grid);
    }

    @Override
    protected void init2(ComponentTree manager, Hashtable params,
            int width, int height) {
        EventBroadcaster.getInstance().addHandler(messageHandler);
    	try {
            // A failed read only prints the stack trace and leaves tipText null; the rest of init2
            // still runs.
            this.tipText = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-mall.properties", "utf-8").getValue("兑换成功提示");
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((TabComponent)manager.getComponent(tabKey)).setModel(this);
        this.grid = (GridComponent)manager.getComponent(gridKey);
        this.grid.setListener(this);

        PageComponent pc = (PageComponent)manager.getComponent(pageKey);
        // The pager is laid out to the grid's width and reads its pages through this view.
        pc.setPager(this, this.grid.getWidth());

        // Must follow the grid lookup, since panels are sized to grid.getCellWidth().
        this.buildItemViews();
    }

    private void buildItemViews() {
        if (items != null) {
            // A null item list leaves itemViews null, and layoutCell and getGridPageCount then draw
            // nothing.
            this.itemViews = new MallItemPanel[items.size()];
            for (int i = 0; i < items.size(); i++) {
                this.itemViews[i] = new MallItemPanel((Guild)this.items.elementAt(i));
                this.itemViews[i].loadGrid(this, getResources(), grid.getCellWidth());
            }
        } else {
            this.itemViews = null;
        }
    }

    @Override
    public int getGridPageCount(GridComponent grid) {
        if (itemViews != null) {
            // Whole pages rounded up: 13 panels in a 3 by 4 grid give 13 / 12 = 1, plus 1 for the
            // remainder, so 2 pages.
            int ret = itemViews.length
                    / (grid.getRowCount() * grid.getColumnCount());
            if (itemViews.length
                    % (grid.getRowCount() * grid.getColumnCount()) != 0) {
                ret++;
            }
            return ret;
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the handler added in init2.
        EventBroadcaster.getInstance().removeHandler(messageHandler);
    }

    public static void refresh(MallView view) {
        // Rebuilds the panels from the current items without resetting the grid position or the
        // tab.
        view.buildItemViews();
    }

    public static String getTipText(MallView view) {
        return view.tipText;
    }
}
