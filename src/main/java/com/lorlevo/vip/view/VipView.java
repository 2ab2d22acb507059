/*
 * Displays VIP level rows in a paged grid along with the current level number, an amount, an
 * experience text, a progress bar and a level icon, all read from the ListPageCounter singleton.
 * init2 registers the refresh handler, assigns the grid, builds the rows, info text and icon, and
 * then binds each named component to this view as its data source. The grid must be assigned
 * before buildItems runs, because buildItems reads the grid's cell width and dimensions. The
 * static refresh methods let callers outside the class rerun the private builders, and onDestroy
 * unregisters the handler that init2 added.
 */
package com.lorlevo.vip.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.charge.view.ChargeChooseView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.NumberComponent;
import com.brinefen.component.PageComponent;
import com.brinefen.component.ProgressBarComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.Graphics;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.GridCellKey;
import unnamed.ClickBinder;
import unnamed.AnimationData;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.NumberFormatter;
import unnamed.PageProvider;
import unnamed.ProgressBarMetrics;
import unnamed.ResourceCache;
import unnamed.ResourceLoader;
import unnamed.AnimationSequence;
import unnamed.TextProvider;
import unnamed.ComponentTree;
import unnamed.ListPageCounter;
import unnamed.VipLevelNames;
import unnamed.VipRowPanel;
import unnamed.VipViewRefreshHandler;

/**
 * Serves as the model for every bound component (grid, page number, level number, texts, progress
 * bar), so all of them read the shared ListPageCounter singleton.
 */
public class VipView extends AbstractTechView implements GridMetrics, NumberFormatter, PageProvider, ProgressBarMetrics, TextProvider {
    /**
     * Assigned only in init2; buildItems, paging and pointer forwarding all dereference it, so
     * they depend on init2 having run.
     */
    private GridComponent grid;

    /**
     * Rounded-up number of grid pages, computed in buildItems and reported through both
     * getGridPageCount and getPageCount.
     */
    private int pageCount;

    /**
     * Text of the form limit/maxLevel built by buildInfoText; it stays null until that method
     * runs.
     */
    private String expText;

    private final String gridKey = "\u7f51\u683c";

    private final String closeKey = "\u5173\u95ed";

    private final String pageKey = "\u9875\u53f7";

    private final String levelKey = "\u7b49\u7ea7";

    private final String amountKey = "\u91d1\u989d";

    private final String expKey = "\u7ecf\u9a8c\u503c";

    private final String progressKey = "\u8fdb\u5ea6\u6761";

    private final String rechargeKey = "\u5145\u503c";

    private final String iconKey = "\u56fe\u6807";

    /**
     * Holds one VipRowPanel per ListPageCounter item, in the same order, so a cell's linear grid
     * index selects its row.
     */
    private Vector items;

    /**
     * Both selection fields start at -1 and are only set from a GridCellKey in showHighlight.
     */
    private int selectedLevel = -1;

    private int selectedIndex = -1;

    /**
     * Created once in the constructor, so the instance init2 adds is the same one onDestroy
     * removes.
     */
    private GameListenerAdapter messageHandler;

    public VipView() {
        super("vip.bin");
        this.items = new Vector();
        this.messageHandler = new VipViewRefreshHandler(this);
    }

    /**
     * Each static helper only delegates to its private builder, so code holding a VipView can
     * rebuild after the shared data changes.
     */
    public static void refreshItems(VipView view) {
        view.buildItems();
    }

    public static void refreshInfoText(VipView view) {
        view.buildInfoText();
    }

    public static void refreshIcon(VipView view) {
        view.loadIcon();
    }

    private void loadIcon() {
        // Picks the animation whose name matches the current level's VIP name, loads its images
        // into this view's resources and binds the result to the panel component named like
        // iconKey; rerunning it makes the icon follow the level.
        AnimationData iconBundle = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "icon.bin");
        AnimationSequence icon = new AnimationSequence(iconBundle.findAnimIndex(VipLevelNames.getInstance().getVipName(ListPageCounter.getInstance().getLevel())), iconBundle, getResources());
        ResourceLoader.loadIcons(icon, getResources());
        ClickBinder.bindComponent(getResources(), getPanel(), "\u56fe\u6807", icon, this);
    }

    private void buildInfoText() {
        // The limit 350 with a max level of 500 gives "350/500"; the progress bar reads the same
        // two values.
        this.expText = ListPageCounter.getInstance().getLimit() + "/" + ListPageCounter.getInstance().getMaxLevel();
    }

    private void buildItems() {
        // Clearing first keeps a rebuild from duplicating rows when this method runs again through
        // refreshItems.
        this.items.removeAllElements();
        int size = (ListPageCounter.getInstance().getItems()).length;
        for (int i = 0; i < size; i++) {
            VipRowPanel view = new VipRowPanel(ListPageCounter.getInstance().getItems()[i]);
            // Each row lays itself out at the grid's cell width, which is another reason the grid
            // must already be set.
            view.load(getResources(), this.grid.getCellWidth());
            this.items.addElement(view);
        }
        // Page count rounds up; the grid opens on the page holding the current level.
        int pageSize = this.grid.getColumnCount() * this.grid.getRowCount();
        // For 11 items on a 2x3 grid, pageSize is 6, so 11/6 = 1 and the remainder of 5 adds a
        // page, for 2 pages; zero items give 0 pages.
        this.pageCount = size / pageSize;
        if (size % pageSize != 0)
            this.pageCount++;
        // Level 7 with pageSize 6 gives 6/6 = 1, the second page, while level 6 gives 5/6 = 0.
        // Level 0 gives -1/6, which Java truncates to 0, and Math.max also keeps the index from
        // going negative.
        int index = Math.max((ListPageCounter.getInstance().getLevel() - 1) / pageSize, 0);
        this.grid.setCurrentIndex(index);
    }

    public int getSelectedRow(GridComponent component) {
        return this.selectedIndex;
    }

    /**
     * The page indicator reads the grid's own index, so the two stay in step without separate
     * state.
     */
    public int getCurrentPage(PageComponent component) {
        return this.grid.getCurrentIndex();
    }

    public long getValue(ProgressBarComponent component) {
        return ListPageCounter.getInstance().getLimit();
    }

    public String formatNumber(NumberComponent component) {
        // Only the component named like levelKey gets the level; every other number component gets
        // null.
        return "\u7b49\u7ea7".equals(component.getName())
                ? String.valueOf(ListPageCounter.getInstance().getLevel()) : null;
    }

    /**
     * The amount text shows the same limit value the progress bar uses, the experience text shows
     * expText, and any other name gets null.
     */
    public String getText(TextComponent component) {
        return "\u91d1\u989d".equals(component.getName())
                ? String.valueOf(ListPageCounter.getInstance().getLimit())
                : ("\u7ecf\u9a8c\u503c".equals(component.getName()))
                ? this.expText : null;
    }

    protected void init2(ComponentTree panel, Hashtable resources, int left, int top) {
        // The handler is registered here and removed in onDestroy, so it is active only while the
        // view is initialised.
        EventBroadcaster.getInstance().addHandler(this.messageHandler);
        this.grid = (GridComponent) panel.getComponent("\u7f51\u683c");
        buildItems();
        buildInfoText();
        loadIcon();
        // Registering this view as the grid listener routes cell drawing and selection queries to
        // layoutCell, getSelectedRow and getSelectedColumn; the page, level, amount, experience
        // and progress components below are bound the same way.
        this.grid.setListener(this);
        ((PageComponent) panel.getComponent("\u9875\u53f7"))
                .setPager(this, this.grid.getWidth());
        ((NumberComponent) panel.getComponent("\u7b49\u7ea7"))
                .setTextSource(this);
        ((TextComponent) panel.getComponent("\u91d1\u989d")).setTextSource(this);
        ((TextComponent) panel.getComponent("\u7ecf\u9a8c\u503c"))
                .setTextSource(this);
        ((ProgressBarComponent) panel.getComponent("\u8fdb\u5ea6\u6761"))
                .setValueSource(this);
    }

    public void layoutCell(GridComponent grid, Graphics buffer, int page, int row, int column, boolean isSelected, int left, int top, int width, int height) {
        // GridIndex turns page, row and column into a linear index into items. Cells past the end,
        // for example on a partly filled last page, draw nothing.
        int size = GridIndex.indexOf(grid, page, row, column);
        if (size < this.items.size())
            ((VipRowPanel) this.items.elementAt(size)).drawAt(buffer, left, top,
                    isSelected);
    }

    protected void onSelect(Object id) {
        // Only buttons are handled: the close name pops this view and the recharge name pushes
        // ChargeChooseView(0). Any other id is ignored.
        if (id instanceof ButtonComponent) {
            ButtonComponent component = (ButtonComponent) id;
            if (component.getName() != null)
                if ("\u5173\u95ed".equals(component.getName()))
                    getManager().pop(this);
                else if ("\u5145\u503c".equals(component.getName()))
                    getManager().push(new ChargeChooseView(0));
        }
    }

    public int getSelectedColumn(GridComponent component) {
        return this.selectedLevel;
    }

    public int getPageCount(PageComponent component) {
        return getGridPageCount(this.grid);
    }

    public long getMaximum(ProgressBarComponent component) {
        return ListPageCounter.getInstance().getMaxLevel();
    }

    protected void pointerPressed(int width, int height) {
        // Each pointer event reaches the grid at a zero offset before the base class handles it;
        // dragged and released events follow the same order.
        this.grid.onPress(0, 0, width, height);
        super.pointerPressed(width, height);
    }

    protected void showHighlight(Object id) {
        // The base highlight always runs first, and only a GridCellKey updates the selected row
        // and column, which getSelectedRow and getSelectedColumn then report.
        super.showHighlight(id);
        if (id instanceof GridCellKey) {
            GridCellKey event = (GridCellKey) id;
            this.selectedIndex = event.getRow();
            this.selectedLevel = event.getColumn();
        }
    }

    public int getGridPageCount(GridComponent component) {
        return this.pageCount;
    }

    protected void pointerDragged(int width, int height) {
        this.grid.handleDrag(true, 0, 0, width, height);
        super.pointerDragged(width, height);
    }

    protected void pointerReleased(int width, int height) {
        this.grid.onRelease(0, 0, width, height);
        super.pointerReleased(width, height);
    }

    protected void onDestroy() {
        // Removing the same instance that init2 added stops further refresh messages from reaching
        // this view.
        EventBroadcaster.getInstance().removeHandler(this.messageHandler);
        super.onDestroy();
    }
}
