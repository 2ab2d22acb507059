/*
 * Office and salary screen, shown as tab 1 of the nation tabs. It shows office data from a
 * Vehicle, draws the response's extra entries as NationPositionRow cells in a paged grid, drives a
 * claim button, and runs the same election countdown as NationPositionInfoView, whose instances
 * share this view's countdownFinished flag. rebuildItems is the single refresh path for rows, page
 * count, countdown, claim state and formatted counts, and reloadItems exposes it statically. In
 * low-resolution mode, the election texts are not bound, the countdown does not tick, and pointer
 * events go straight to the grid.
 */
package com.lorlevo.nation.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.lorlevo.view.LongInfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.TabComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.AwardMessageView;
import unnamed.ButtonLabelProvider;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.DetailedOfferResponse;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.NationPositionListener;
import unnamed.NationPositionRow;
import unnamed.NationViewManager;
import unnamed.PositionResultCallback;
import unnamed.ServerTimeManager;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.TimeFormat;
import unnamed.UiComponent;
import unnamed.Vehicle;

public class NationPositionView extends AbstractTechView implements PositionResultCallback, ButtonLabelProvider, GridMetrics, TabHandler, TextProvider {
    private String countdownText;
    private int frameCounter;
    private int remainingSeconds;
    private int idleCounter;
    private String militaryText;
    private String prestigeText;
    private String[] tabNames;
    private String copperName;
    private String grainName;
    /**
     * Built in init2 from the layout properties and drawn centred over the screen. It stays null
     * if any resource load fails.
     */
    private AwardMessageView overlayPanel;
    private GridComponent positionGrid;
    /**
     * Row of the last touched cell, returned as the grid's selected row.
     */
    private int gridScroll;
    /**
     * Number of grid pages, rounded up in rebuildItems.
     */
    private int pageCount;
    /**
     * Label for the claim button; null while claiming is allowed.
     */
    private String claimText;
    private String claimedText;
    private String descriptionText;
    private String tabKey = "标签";
    private final String copperKey = "铜钱";
    private final String grainKey = "粮食";
    private final String stageKey = "阶段";
    private final String officeKey = "官职";
    private final String militaryKey = "军功";
    private final String prestigeKey = "声望";
    private final String governorKey = "大都督";
    private final String chancellorKey = "大丞相";
    private final String electionTimerKey = "轮选计时";
    private final String gridKey = "网格";
    private final String closeKey = "关闭";
    private final String claimKey = "领取";
    private final String militaryRankKey = "军功排行";
    private final String prestigeRankKey = "声望排行";
    private final String descriptionKey = "说明";
    private final String viewInfoKey = "查看信息";
    /**
     * Column of the last touched cell; -1 until the first touch.
     */
    private int selectedCell = -1;
    private Vector itemViews = new Vector();
    /**
     * Set to true by this view or a child info view when the countdown expires, which stops both
     * from sending the expiry request again.
     */
    public boolean countdownFinished = false;
    private GameListenerAdapter handler = new NationPositionListener(this);
    private DetailedOfferResponse positionData;
    /**
     * Taken from the response's primary entry at construction. getText reads it directly on every
     * draw.
     */
    private Vehicle officeInfo;

    public NationPositionView(DetailedOfferResponse positionData) {
        super("nation_position.bin");
        this.positionData = positionData;
        this.officeInfo = positionData.getPrimary();
    }

    /**
     * Swaps the response without rebuilding; call reloadItems so the rows, countdown and claim
     * state follow.
     */
    public static DetailedOfferResponse setPositionData(NationPositionView view, DetailedOfferResponse value) {
        view.positionData = value;
        return value;
    }

    public static Vehicle setOfficeInfo(NationPositionView view, Vehicle value) {
        view.officeInfo = value;
        return value;
    }

    /**
     * Same conversion as the info view: ms to the timestamp divided by 1000, truncated, and
     * clamped at zero.
     */
    private void setCountdown(long value) {
        this.frameCounter = 0;
        this.remainingSeconds = (int)((value - ServerTimeManager.getInstance().getServerTime()) / 1000L);
        this.remainingSeconds = Math.max(this.remainingSeconds, 0);
        this.countdownText = TimeFormat.formatHms(this.remainingSeconds);
    }

    public static void reloadItems(NationPositionView view) {
        view.rebuildItems();
    }

    public static String getCopperName(NationPositionView view) {
        return view.copperName;
    }

    public static String getGrainName(NationPositionView view) {
        return view.grainName;
    }

    public static AwardMessageView getOverlayPanel(NationPositionView view) {
        return view.overlayPanel;
    }

    /**
     * When positionData.isEnabled() is true, the button is disabled and shows the claimed text.
     * When false, the button is enabled and the label is cleared to null. Needs the panel from
     * init2.
     */
    private void updateClaimButton() {
        if (this.positionData.isEnabled()) {
            ((ButtonComponent)getPanel().getComponent("领取")).setEnabled(false);
            this.claimText = this.claimedText;
        } else {
            ((ButtonComponent)getPanel().getComponent("领取")).setEnabled(true);
            this.claimText = null;
        }
    }

    /**
     * Needs positionGrid set, since row widths and page size come from it. Only the first row gets
     * true in show. Pages round up: 3 columns by 2 rows make 6 per page, so 13 rows give 2 full
     * pages plus a remainder, which is 3 pages.
     */
    private void rebuildItems() {
        this.itemViews.removeAllElements();
        // With no extras, the rows are cleared but the page count and grid index keep their old
        // values.
        if (this.positionData.getExtras() != null) {
            for (int i = 0; i < this.positionData.getExtras().length; i++) {
                NationPositionRow item = new NationPositionRow(this.positionData.getExtras()[i], this);
                item.show(getResources(), this.positionGrid.getCellWidth(), (i < 1));
                this.itemViews.addElement(item);
            }
            int pageSize = this.positionGrid.getColumnCount() * this.positionGrid.getRowCount();
            this.pageCount = this.itemViews.size() / pageSize;
            if (this.itemViews.size() % pageSize != 0) {
                this.pageCount++;
            }
            this.positionGrid.resetIndex();
        }
        // Countdown, claim state and counts are refreshed whether or not there are extras.
        setCountdown(this.positionData.getTimestamp());
        updateClaimButton();
        this.militaryText = TimeFormat.formatCount(this.positionData.getCount());
        this.prestigeText = TimeFormat.formatCount(this.positionData.getKind());
    }

    // Counts frames until one second has passed; once the countdown ends, asks once for fresh data.
    private void updateCountdown() {
        if (this.remainingSeconds > 0) {
            if (this.frameCounter < 1000 / GameMIDlet.getDisplayManager().getFrameInterval()) {
                this.frameCounter++;
            } else {
                this.frameCounter = 0;
                this.remainingSeconds--;
                this.remainingSeconds = Math.max(this.remainingSeconds, 0);
                this.countdownText = TimeFormat.formatHms(this.remainingSeconds);
            }
        } else if (!this.countdownFinished) {
            if (this.idleCounter < 1000 / GameMIDlet.getDisplayManager().getFrameInterval()) {
                this.idleCounter++;
            } else {
                this.idleCounter = 0;
                this.countdownFinished = true;
                GameMIDlet.getDataStore().getClient().sendOp232();
            }
        }
    }

    @Override
    public int getSelectedColumn(GridComponent component) {
        return this.selectedCell;
    }

    @Override
    public int getSelectedTab(TabComponent component) {
        return 1;
    }

    @Override
    public String getLabel(ButtonComponent component) {
        // Null while claiming is allowed; otherwise the claimed text.
        return "领取".equals(component.getName()) ? this.claimText : null;
    }

    @Override
    public String getTabTitle(TabComponent component, int index) {
        return this.tabNames[index];
    }

    @Override
    public String getText(TextComponent component) {
        // Copper and grain are numbers from officeInfo; stage and office are names from it. The
        // military and prestige texts are preformatted in rebuildItems. The governor and
        // chancellor texts come from positionData with null shown as empty. Unknown names also get
        // empty text.
        return "铜钱".equals(component.getName()) ? String.valueOf(this.officeInfo.getCopper()) : ("粮食".equals(component.getName()) ? String.valueOf(this.officeInfo.getGrain()) : ("阶段".equals(component.getName()) ? this.officeInfo.getStageName() : ("官职".equals(component.getName()) ? this.officeInfo.getPositionName() : ("军功".equals(component.getName()) ? this.militaryText : ("声望".equals(component.getName()) ? this.prestigeText : ("大都督".equals(component.getName()) ? (
            (this.positionData.getSubtitle() != null) ? this.positionData.getSubtitle() : ""
            ) : (
            ("大丞相".equals(component.getName()) ? (
                (this.positionData.getTitle() != null) ? this.positionData.getTitle() : ""
                ) : (
                ("轮选计时".equals(component.getName()) ? this.countdownText : ""))))))))));
    }

    /**
     * No custom cell rendering here; layoutCell draws the rows.
     */
    @Override
    public void render(UiComponent component, boolean odd, Graphics rp, int width, int height, int y, int clipHeight) {
    }

    @Override
    protected void init2(ComponentTree panel, Hashtable prop, int width, int height) {
        EventBroadcaster.getInstance().addHandler(this.handler);
        ((TabComponent)panel.getComponent(this.tabKey)).setModel(this);
        ((TextComponent)panel.getComponent("铜钱")).setTextSource(this);
        ((TextComponent)panel.getComponent("粮食")).setTextSource(this);
        ((TextComponent)panel.getComponent("阶段")).setTextSource(this);
        ((TextComponent)panel.getComponent("官职")).setTextSource(this);
        ((TextComponent)panel.getComponent("军功")).setTextSource(this);
        ((TextComponent)panel.getComponent("声望")).setTextSource(this);
        // Election texts are bound only at higher resolution; onUpdate ticks the countdown under
        // the same condition.
        if (!GameMIDlet.lowResolution) {
            ((TextComponent)panel.getComponent("大都督")).setTextSource(this);
            ((TextComponent)panel.getComponent("大丞相")).setTextSource(this);
            ((TextComponent)panel.getComponent("轮选计时")).setTextSource(this);
        }
        ((ButtonComponent)panel.getComponent("领取")).setListener(this);
        // Stored before rebuildItems runs at the end, because rebuilding reads cell width, column
        // and row counts.
        this.positionGrid = (GridComponent)panel.getComponent("网格");
        this.positionGrid.setListener(this);
        try {
            ConfigFile config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-nation.properties", "utf-8");
            // Uses the same tab property as NationInfoView, so both screens show the same titles.
            this.tabNames = TextUtil.split(config.getValue("nation_info.标签"), ",");
            this.claimedText = config.getValue("nation_position.已领取俸禄");
            this.descriptionText = config.getValue("nation_position.官职说明");
            config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-item.properties", "utf-8");
            this.copperName = config.getValue("铜钱");
            this.grainName = config.getValue("粮食");
            // Built last in the try block, so an earlier load failure leaves it null.
            this.overlayPanel = new AwardMessageView();
            this.overlayPanel.load(prop);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Runs even after a load failure, with whatever text loaded.
        rebuildItems();
    }

    @Override
    protected void render(Graphics rp) {
        // The overlay is drawn after the base so it sits on top, centred at half the width and
        // height.
        super.render(rp);
        if (this.overlayPanel != null) {
            this.overlayPanel.paint(rp, getWidth() / 2, getHeight() / 2);
        }
    }

    @Override
    public void layoutCell(GridComponent component, Graphics rp, int page, int row, int column, boolean focus, int x, int y, int width, int height) {
        // GridIndex turns page, row and column into a flat row index. Cells past the last row stay
        // empty.
        int index = GridIndex.indexOf(component, page, row, column);
        if (index < this.itemViews.size()) {
            ((NationPositionRow)this.itemViews.elementAt(index)).paint(rp, x, y, focus);
        }
    }

    @Override
    public void renderTab(TabComponent component, Graphics rp, int width, int height, int itemWidth, int itemHeight, int index) {
    }

    @Override
    protected void onSelect(Object ev) {
        if (ev instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent)ev;
            if ("关闭".equals(button.getName())) {
                getManager().pop(this);
            } else if ("领取".equals(button.getName())) {
                getManager().push(new LoadingView());
                // The loading view goes first, then the salary claim request is sent.
                GameMIDlet.getDataStore().getClient().sendOp231();
            } else if ("军功排行".equals(button.getName())) {
                getManager().push(new PrestigeRankList(this.positionData, true));
            } else if ("声望排行".equals(button.getName())) {
                getManager().push(new PrestigeRankList(this.positionData, false));
            } else if ("说明".equals(button.getName())) {
                if (this.descriptionText != null) {
                    getManager().push(new LongInfoDialogView(this.descriptionText));
                }
            } else if ("查看信息".equals(button.getName())) {
                // Passing this lets the info view share countdownFinished.
                getManager().push(new NationPositionInfoView(this.positionData, this));
            }
        } else if (ev instanceof TabItemKey) {
            int index = ((TabItemKey)ev).getIndex();
            NationViewManager.getInstance().openWithPending(getManager(), this, index);
        }
    }

    @Override
    public void onResult(Vehicle result) {
        // A null result is ignored. Any non-null result shows the loading view and sends a
        // request.
        if (result != null) {
            getManager().push(new LoadingView());
            GameMIDlet.getDataStore().getClient().sendOp233();
        }
    }

    @Override
    public int getSelectedRow(GridComponent component) {
        return this.gridScroll;
    }

    @Override
    public int getTabCount(TabComponent panel) {
        return this.tabNames.length;
    }

    @Override
    protected void pointerPressed(int x, int y) {
        // In low resolution the grid receives raw presses here, before the base handles them.
        if (GameMIDlet.lowResolution) {
            this.positionGrid.onPress(0, 0, x, y);
        }
        super.pointerPressed(x, y);
    }

    @Override
    protected void showHighlight(Object meta) {
        if (meta instanceof GridCellKey) {
            GridCellKey value = (GridCellKey)meta;
            // Records the touched cell's row and column, which the grid metric methods then return.
            this.gridScroll = value.getRow();
            this.selectedCell = value.getColumn();
            // Same flat index as layoutCell; the row gets touch-down only when the index is within
            // range.
            int index = GridIndex.indexOf(value.getGrid(), value.getPage(), value.getRow(), value.getColumn());
            if (index < this.itemViews.size()) {
                ((NationPositionRow)this.itemViews.elementAt(index)).onTouchDown(value.getWidth(), value.getHeight());
            }
        }
        super.showHighlight(meta);
    }

    @Override
    public int getGridPageCount(GridComponent component) {
        return this.pageCount;
    }

    @Override
    protected void pointerReleased(int x, int y) {
        if (GameMIDlet.lowResolution) {
            this.positionGrid.onRelease(0, 0, x, y);
        }
        super.pointerReleased(x, y);
    }

    @Override
    protected void hideHighlight(Object meta) {
        // Releases go through the same index check, so out-of-range cells are skipped.
        if (this.itemViews != null && meta instanceof GridCellKey) {
            GridCellKey value = (GridCellKey)meta;
            int index = GridIndex.indexOf(value.getGrid(), value.getPage(), value.getRow(), value.getColumn());
            if (index < this.itemViews.size()) {
                ((NationPositionRow)this.itemViews.elementAt(index)).onTouchUp(value.getWidth(), value.getHeight());
            }
        }
        super.hideHighlight(meta);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        if (GameMIDlet.lowResolution) {
            // Drags go to the grid's own handler in low resolution only.
            this.positionGrid.handleDrag(true, 0, 0, x, y);
        }
        super.pointerDragged(x, y);
    }

    @Override
    protected void onDestroy() {
        // Undoes the addHandler from init2.
        EventBroadcaster.getInstance().removeHandler(this.handler);
        super.onDestroy();
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
        // In low resolution this view never ticks or sends the expiry request itself.
        if (!GameMIDlet.lowResolution) {
            updateCountdown();
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
