/*
 * Base screen for the equipment tabs. It shows a paged grid of EquipDetailView cells, a tab strip
 * whose names come from the EquipTabs singleton, a page indicator and a close button. init2
 * registers an event handler, wires grid, tabs and pager to this object, then calls the subclass
 * hooks initLayout and loadData in that order; onDestroy removes the handler again. Subclasses
 * fill items, and page counting and cell drawing both read from that array. Pointer input is
 * forwarded to the grid, and choosing another tab closes this screen and asks EquipTabs to open
 * the chosen one.
 */
package com.lorlevo.equip.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;
import com.brinefen.component.TabComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.AccountSettings;
import unnamed.EquipDetailView;
import unnamed.EquipTabs;
import unnamed.EquipViewListener;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.PageProvider;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.Graphics;
import unnamed.ComponentTree;

//装备视图
public abstract class EquipView extends AbstractTechView implements GridMetrics, PageProvider, TabHandler {

    /**
     * Cell views in flat grid order; entries may be null, and a null array means zero pages and no
     * cell drawing.
     */
    protected EquipDetailView[] items;

    protected GridComponent grid;

    protected int gridCount;

    protected AccountSettings[] equips;

    private TabComponent tabs;

    private String tabLabel = "标签";

    private String gridLabel = "网格";

    private final String pageLabel = "页号";

    private String closeLabel = "关闭";

    /**
     * Starts at -1 and is reported to the grid as its selected column.
     */
    protected int selectedIndex = -1;

    /**
     * Added in init2 and removed in onDestroy, so it receives broadcast events only while the view
     * is set up.
     */
    private GameListenerAdapter eventHandler = new EquipViewListener(this);

    public EquipView(String name) {
        super(name);
    }

    @Override
    public void renderTab(TabComponent tab, Graphics graphics, int width, int height, int offset, int z, int tabIndex) {
    }

    @Override
    public int getTabCount(TabComponent tab) {
        return EquipTabs.getInstance().getTabNames().length;
    }

    @Override
    public int getCurrentPage(PageComponent page) {
        return grid.getCurrentIndex();
    }

    @Override
    public String getTabTitle(TabComponent cmp, int tabIndex) {
        // tabIndex must be below getTabCount, since it indexes the same name array directly.
        return EquipTabs.getInstance().getTabNames()[tabIndex];
    }

    @Override
    protected void init2(ComponentTree doc, Hashtable properties, int width, int height) {
        EventBroadcaster.getInstance().addHandler(eventHandler);
        // The grid is fetched before the pager is set, because the pager needs grid.getWidth().
        grid = (GridComponent) doc.getComponent(gridLabel);
        grid.setListener(this);
        tabs = (TabComponent) doc.getComponent(tabLabel);
        tabs.setModel(this);
        ((PageComponent) doc.getComponent(pageLabel)).setPager(this, grid.getWidth());
        // initLayout runs before loadData, and both run after grid, tabs and pager are wired, so
        // subclasses can already use grid.
        initLayout();
        loadData();
    }

    @Override
    public void layoutCell(GridComponent cmp, Graphics g, int pageIndex, int rowIndex, int colIndex, boolean selected, int x, int y, int cellWidth, int cellHeight) {
        if (items != null) {
            // GridIndex maps page, row and column to a position in items; positions past the end
            // or holding null draw nothing.
            int index = GridIndex.indexOf(cmp, pageIndex, rowIndex, colIndex);

            if (index < items.length && items[index] != null) {
                items[index].onPointerEvent(g, x, y, selected);
            }
        }
    }

    @Override
    public int getSelectedColumn(GridComponent grid) {
        return selectedIndex;
    }

    @Override
    public int getSelectedRow(GridComponent grid) {
        return gridCount;
    }

    @Override
    public int getPageCount(PageComponent page) {
        return getGridPageCount(grid);
    }

    @Override
    protected void pointerPressed(int x, int y) {
        // The grid sees presses and releases before the base view; for drags the order is
        // reversed.
        grid.onPress(0, 0, x, y);
        super.pointerPressed(x, y);
    }

    @Override
    protected void pointerReleased(int x, int y) {
        grid.onRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        super.pointerDragged(x, y);
        grid.handleDrag(true, 0, 0, x, y);
    }

    @Override
    protected void onSelect(Object arg0) {
        if (arg0 instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent) arg0;
            if(button.getName()!=null&&button.getName().equals(closeLabel)){
                getManager().pop(this);
            }
        } else if (arg0 instanceof TabItemKey) {
            TabItemKey key = (TabItemKey) arg0;

            int currentTab = TabComponent.getCurrentIndex(tabs);

            // Selecting the tab already shown does nothing; another tab pops this view first, then
            // opens the chosen tab through the same manager.
            if (currentTab != key.getIndex()) {
                getManager().pop(getSelf());
                EquipTabs.getInstance().openTab(getManager(),key.getIndex());
            }
        }
    }

    @Override
    public int getGridPageCount(GridComponent grid) {
        if (items != null) {
            // Ceiling division of items by cells per page: 10 items on a 2 by 4 grid give 10 / 8 =
            // 1 with remainder 2, so 2 pages, while 16 items give exactly 2. Rows times columns
            // must not be zero.
            int count = items.length / (grid.getRowCount() * grid.getColumnCount());

            if (items.length % (grid.getRowCount() * grid.getColumnCount()) != 0) {
                count++;
            }

            return count;
        } else {
            return 0;
        }

    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBroadcaster.getInstance().removeHandler(eventHandler);
    }

    public abstract void initLayout();//初始化布局

    public abstract void loadData();//装载数据

}
