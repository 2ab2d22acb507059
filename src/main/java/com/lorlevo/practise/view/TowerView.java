/*
 * Drives a tower-climbing screen. It binds itself as the text, label, page and grid source for
 * named components of a loaded layout. It copies tower status from a StatBlockResponse into fields
 * in refreshState and builds one TowerStageRow cell per floor. It turns button, text and grid-cell
 * selections into dialogs or client requests. Static helpers let other classes read and write its
 * private state: the usual path is setTowerData then refreshView, and only after init2 has
 * assigned the buttons and grid. While the timer is active, onUpdate runs a countdown measured in
 * server time, and when it ends one auto-battle request goes out.
 */
package com.lorlevo.practise.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.lorlevo.view.LongInfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.BarracksManager;
import unnamed.ButtonLabelProvider;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.Economy;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GameState;
import unnamed.Graphics;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.Letter;
import unnamed.PageProvider;
import unnamed.ServerTimeManager;
import unnamed.Size2;
import unnamed.StatBlockResponse;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.TimeFormat;
import unnamed.ToolManager;
import unnamed.TowerBuyConfirm;
import unnamed.TowerHeroMoneyDialog;
import unnamed.TowerResetConfirm;
import unnamed.TowerResponseListener;
import unnamed.TowerRetreatConfirm;
import unnamed.TowerStageRow;
import unnamed.TowerUnlockConfirm;
import unnamed.TowerViewAttack;
import unnamed.TroopInfo;
import unnamed.TroopRegistry;
import unnamed.UiComponent;

/**
 * Components call back through the five provider interfaces for text, labels, page counts and cell
 * drawing, so every callback reads fields that refreshState last filled.
 */
public class TowerView extends AbstractTechView implements ButtonLabelProvider, GridMetrics, PageProvider, TextFieldProvider, TextProvider
{

    /**
     * Each constant is a component name in the layout: init2 looks components up with it, and
     * getText, getLabel and onSelect compare it with component.getName().
     */
    private final String GRID = "\u7f51\u683c";
    private final String PAGE = "\u9875\u53f7";
    private final String BEST_RECORD = "\u6700\u9ad8\u8bb0\u5f55";
    private final String REVIVE_COUNT = "\u590d\u6d3b\u6b21\u6570";
    private final String RESET_COUNT = "\u91cd\u7f6e\u6b21\u6570";
    private final String EXP = "\u7ecf\u9a8c";
    private final String COPPER = "\u94dc\u94b1";
    private final String FOOD = "\u7cae\u98df";
    private final String ITEM = "\u9053\u5177";
    private final String ITEM_COUNT = "\u9053\u5177\u6570\u91cf";
    private final String BATTLE = "\u5f81\u6218";
    private final String TIME_SLICE = "\u65f6\u95f4\u5207\u7247";
    private final String TIME = "\u65f6\u95f4";
    private final String BATTLE_STATUS = "\u6218\u51b5";
    private final String CLOSE = "\u5173\u95ed";

    private final String RANK = "\u5f81\u6218\u6392\u884c";
    private final String AUTO_BATTLE = "\u81ea\u52a8\u5f81\u6218";
    private final String HEAL = "\u4e00\u952e\u6cbb\u7597";
    private final String SKIP = "\u8df3\u8fc7";
    private final String RESET = "\u91cd\u7f6e";
    private final String HELP = "\u8bf4\u660e";

    private final int defaultSeconds = 30;

    /**
     * Copied from the tower data; refreshState sets it to -1 when there is no data. The countdown
     * and its timer display run only while it is zero or more, and the battle label shows the stop
     * tip while it is negative.
     */
    private int selectedIndex;
    private int pageCount;
    /**
     * One entry per floor, in the order cells are built; null leaves the cell list empty and the
     * page count unchanged.
     */
    private Letter[] floors;

    private int bestRecord;
    private int currentRecord;
    private int pendingCost;
    private int reviveCount;
    private int resetCount;
    private int itemCount;
    private int remainingTries;
    /**
     * Recomputed from deadlineMillis on each update rather than decremented, so the shown value
     * follows server time however often frames arrive.
     */
    private int countdownSeconds;
    private int[] heroStates;
    /**
     * Set when a cleared floor cell is tapped, just before the request is sent, and read by other
     * classes through getSelectedFloor.
     */
    private Letter selectedFloor;

    private boolean towerCleared;
    private boolean timerActive;
    private boolean resetAvailable;
    private boolean hasBattleData;
    private boolean autoMode;

    private String cureMessageTemplate;
    private String adjustAllSuccessText;
    private String adjustUnitText;
    private String adjustResultText;

    private String expText;
    private String copperText;
    private String foodText;
    private String resetButtonText;
    private String autoBattleTip;
    private String goldShortageTip;
    private String resetTip;
    private String goldResetTip;
    private String consecutiveDefeatTip;
    private String clearTip;
    private String addButtonText;
    private String winText;
    private String loseText;
    private String healCostTemplate;
    private String autoReinforceText;
    private String closeTip;
    private String autoStopTip;
    private String noReviveTip;
    private String battleFailTip;
    private String copperShortageTip;
    private String noInjuredTip;
    private String helpText;

    private GridCellKey selection;
    private Vector cells = new Vector();
    /**
     * Created on the first report and appended to on each refresh that carries one, with "$"
     * between parts. setReportText is handed this same buffer object, so clearing it in place also
     * empties what the report view was given.
     */
    private StringBuffer battleStatus;

    private TowerReportView reportView;
    private ConfigFile uiProperties;
    private StatBlockResponse towerData;
    private GridComponent gridView;
    private ButtonComponent autoBattleButton;
    private ButtonComponent skipButton;
    private ButtonComponent resetButton;

    private TextComponent battleTimerText;
    private TextFieldComponent battleLogField;

    /**
     * The same instance is added in init2 and removed in onDestroy, so it must not be replaced
     * between those calls.
     */
    private GameListenerAdapter timeHandler = new TowerResponseListener(this);

    private boolean pageActive = true;

    private String countdownText = "";
    private boolean autoBattling;
    private boolean heroSelectPending;
    /**
     * Stops sendOp270 from going out on every frame after the countdown ends; it is set back to
     * false only through the setAutoSent helper.
     */
    private boolean autoSent;
    /**
     * Stays null until setPendingAutoKey is called, and while it is null an expired countdown
     * sends nothing.
     */
    private String pendingAutoKey;
    private long deadlineMillis;

    /**
     * Passes the layout resource name to the base class. The data may be null, and refreshState
     * then resets the counters.
     */
    public TowerView(StatBlockResponse data)
    {
        super("tower_view.bin");
        towerData = data;
    }

    /**
     * Static accessors give other classes, such as the confirm dialogs and listeners built with
     * this view, access to private state. Each setter returns the value it assigned.
     */
    public static TowerReportView setReportView(TowerView tv, TowerReportView trv)
    {
        return tv.reportView = trv;
    }

    public static StatBlockResponse setTowerData(TowerView tv, StatBlockResponse sbr)
    {
        return tv.towerData = sbr;
    }

    /**
     * Dereferences the buttons and grid, so it may only be called after init2 has run.
     */
    public static void refreshView(TowerView tv)
    {
        tv.refreshState();
    }

    public static boolean setHeroSelectPending(TowerView tv, boolean b)
    {
        return tv.heroSelectPending = b;
    }

    public static boolean isHeroSelectPending(TowerView tv)
    {
        return tv.heroSelectPending;
    }

    public static boolean setAutoBattling(TowerView tv, boolean b)
    {
        return tv.autoBattling = b;
    }

    public static TextComponent getBattleTimerText(TowerView tv)
    {
        return tv.battleTimerText;
    }

    public static boolean setAutoSent(TowerView tv, boolean b)
    {
        return tv.autoSent = b;
    }

    public static ComponentTree getRootComponent(TowerView tv)
    {
        return tv.getPanel();
    }

    public static boolean setPageActive(TowerView tv, boolean b)
    {
        return tv.pageActive = b;
    }

    public static boolean isPageActive(TowerView tv)
    {
        return tv.pageActive;
    }

    public static TowerReportView getReportView(TowerView tv)
    {
        return tv.reportView;
    }

    public static StringBuffer getBattleStatus(TowerView tv)
    {
        return tv.battleStatus;
    }

    public static ConfigFile getUiProperties(TowerView tv)
    {
        return tv.uiProperties;
    }

    public static int getBestRecord(TowerView tv)
    {
        return tv.bestRecord;
    }

    public static int getCurrentRecord(TowerView tv)
    {
        return tv.currentRecord;
    }

    public static Letter getSelectedFloor(TowerView tv)
    {
        return tv.selectedFloor;
    }

    public static String getAdjustResult(TowerView tv)
    {
        return tv.adjustResultText;
    }

    public static String getCloseTip(TowerView tv)
    {
        return tv.closeTip;
    }

    public static String getAutoBattleTip(TowerView tv)
    {
        return tv.autoBattleTip;
    }

    public static int getPendingCost(TowerView tv)
    {
        return tv.pendingCost;
    }

    public static String getGoldShortageTip(TowerView tv)
    {
        return tv.goldShortageTip;
    }

    public static void openHeroSelect(TowerView tv) {
        tv.showHeroSelect();
    }

    public static String getResetTip(TowerView tv)
    {
        return tv.resetTip;
    }

    public static void enterPractiseFromView(TowerView tv)
    {
        tv.enterPractise();
    }

    public static String getGoldResetTip(TowerView tv)
    {
        return tv.goldResetTip;
    }

    public static int getRemainingTries(TowerView tv)
    {
        return tv.remainingTries;
    }

    public static void openRankFromView(TowerView tv) {
        tv.openRankLoading();
    }

    /**
     * Copies every status value from towerData, then sets the dialogs, buttons and cells from the
     * copies. Cells are rebuilt last because they need floors, heroStates and towerCleared.
     */
    private void refreshState()
    {
        if (towerData != null) {
            towerCleared = towerData.isActive();

            bestRecord = towerData.getCharm();
            currentRecord = towerData.getAgility();
            reviveCount = towerData.getCooldown();
            timerActive = towerData.isVisible();
            pendingCost = towerData.getPower();
            resetCount = towerData.getDuration();
            resetAvailable = towerData.isEnabled();
            remainingTries = towerData.getRange();


            expText = String.valueOf(towerData.getWisdom());
            copperText = String.valueOf(towerData.getStamina());
            foodText = String.valueOf(towerData.getVitality());
            itemCount = towerData.getSpirit();


            hasBattleData = towerData.isUnlocked();
            autoMode = towerData.isHidden();
            selectedIndex = towerData.getLuck();
            floors = towerData.getDrops();
            heroStates = towerData.getCodes();

            // Pops up a dialog only when this view is on top, so no tip appears over another
            // screen. A cleared tower shows clearTip. While auto battling, a lost report shows
            // battleFailTip, and a won report with a negative selectedIndex shows
            // copperShortageTip.
            if (getManager().top() instanceof TowerView) {
                if (towerCleared) {
                    getManager().push(new InfoDialogView(clearTip));
                } else if (autoBattling) {
                    if (!autoMode) {
                        getManager().push(new InfoDialogView(battleFailTip));
                    } else if (selectedIndex<0) {
                        getManager().push(new InfoDialogView(copperShortageTip));
                    }
                }
            }

            // Adds one report entry to battleStatus on every refresh that has data, so repeated
            // refreshes keep growing the log.
            updateBattleStatus();
        } else {
            // Without data, the counters fall to zero so the buttons below disable. The log buffer
            // is emptied in place rather than dropped, so an open report view shows it empty.
            towerCleared = false;
            bestRecord = 0;
            reviveCount = 0;
            timerActive = false;
            pendingCost = 0;
            resetCount = 0;
            resetAvailable = false;
            remainingTries = 0;

            expText = "";
            copperText = "";
            foodText = "";
            itemCount = 0;

            floors = null;
            selectedIndex = -1;

            hasBattleData = false;
            autoBattling = false;

            if (battleStatus != null) {
                battleStatus.delete(0, battleStatus.length());
                if (reportView != null) {
                    reportView.setReportText(battleStatus);
                }
            }
        }

        // A cleared tower disables both buttons. While auto battling, skip is disabled, and auto
        // stays enabled on low resolution because onSelect uses it there to reopen the report
        // view. Otherwise auto follows timerActive and skip needs currentRecord below bestRecord.
        if (towerCleared) {
            autoBattleButton.setEnabled(false);
            skipButton.setEnabled(false);
        } else if (autoBattling) {
            if (!GameMIDlet.lowResolution) {
                autoBattleButton.setEnabled(false);
            }
            skipButton.setEnabled(false);
        } else {
            autoBattleButton.setEnabled(timerActive);
            skipButton.setEnabled(currentRecord < bestRecord);
        }

        // getLabel returns this text. It is null unless no resets remain but more can be unlocked,
        // and then it becomes addButtonText. A positive resetCount is checked first, so it wins
        // over resetAvailable.
        resetButtonText = null;
        if (autoBattling) {
            resetButton.setEnabled(false);
        } else if (resetCount > 0) {
            resetButton.setEnabled(true);
        } else if (resetAvailable) {
            resetButton.setEnabled(true);
            resetButtonText = addButtonText;
        } else {
            resetButton.setEnabled(false);
        }

        refreshCells();
    }

    /**
     * Appends one entry: body, "-", footer, the win or lose text, "$", an optional heal-cost line,
     * "$", an optional reinforce line and "$". With body "A", footer "B" and a win, it begins
     * "A-B" followed by winText. It then restarts or stops the auto-battle countdown.
     */
    private void updateBattleStatus()
    {
        if (hasBattleData) {
            Letter battleReport = towerData.getEquipment();
            if (battleReport != null) {
                if (battleStatus == null) {
                    battleStatus = new StringBuffer();
                }
                battleStatus.append(battleReport.getBody());
                battleStatus.append("-");
                battleStatus.append(battleReport.getFooter());
                if (autoMode) {
                    battleStatus.append(winText);
                } else {
                    battleStatus.append(loseText);
                }
                battleStatus.append("$");
                if (towerData.getLuck()>0) {
                    // The ${copper} placeholder takes the same value that refreshState copied into
                    // selectedIndex, and the line is added only when that value is positive.
                    String healMsg = TextUtil.replaceAll(healCostTemplate, "${copper}", String.valueOf(towerData.getLuck()));
                    battleStatus.append(healMsg);
                }
                battleStatus.append("$");

                if (towerData.isLocked()) {
                    battleStatus.append(autoReinforceText);
                }
                battleStatus.append("$");

                // scroll the log to its end
                if (battleLogField != null) {
                    // The offset is height minus content height, which goes negative once the text
                    // is taller than the field, so the view moves to the newest entry.
                    battleLogField.scrollTo(battleLogField.getHeight() - battleLogField.getContentHeight());
                }
                if (reportView != null) {
                    reportView.setReportText(battleStatus);
                }
            }

            // Each new report restarts a 30-second countdown. If server time is 1,000,000 ms, the
            // deadline becomes 1,030,000.
            if (autoMode && selectedIndex >= 0) {
                if (battleTimerText != null) {
                    battleTimerText.setVisible(true);
                }
                countdownSeconds = 30;
                deadlineMillis = countdownSeconds * 1000 + ServerTimeManager.getInstance().getServerTime();
                countdownText = TimeFormat.formatHms(countdownSeconds);
                if (reportView != null) {
                    reportView.setTimeText(countdownText);
                }
            }

            // With auto mode and a valid index, auto battling continues unless the tower is
            // cleared. Any other result ends it and hides the component named by the same literal
            // as TIME_SLICE, which is looked up only on full resolution.
            if (autoMode && selectedIndex >= 0) {
                if (towerCleared) {
                    autoBattling = false;
                }
            } else {
                if (!GameMIDlet.lowResolution) {
                    getPanel().getComponent("\u65f6\u95f4\u5207\u7247").setVisible(false);
                }
                autoBattling = false;
            }

        } else {
            if (!GameMIDlet.lowResolution) {
                getPanel().getComponent("\u65f6\u95f4\u5207\u7247").setVisible(false);
            }
            autoBattling = false;
        }
    }

    /**
     * Rebuilds one TowerStageRow per floor, marks the final floor with the "last" flag and sizes
     * each row to the grid cell. The page count is rounded up: 7 cells in a 2-by-3 grid give 7/6 =
     * 1, plus 1 for the remainder, so 2 pages, and the grid moves to index 1.
     */
    private void refreshCells()
    {
        cells.removeAllElements();

        if (floors != null) {
            for (int i = 0; i < floors.length; i++) {
                TowerStageRow row = new TowerStageRow(floors[i], heroStates,
                        (i == floors.length - 1), towerCleared);
                row.loadRow(gridView.getCellWidth(), gridView.getCellHeight(), getResources());
                cells.addElement(row);
            }

            int cellsPerPage = gridView.getColumnCount() * gridView.getRowCount();
            pageCount = cells.size() / cellsPerPage;
            if (cells.size() % cellsPerPage != 0) {
                pageCount++;
            }

            // Clamped so that an empty floors array selects page 0 instead of -1.
            int maxPage = Math.max(pageCount - 1, 0);
            gridView.setCurrentIndex(maxPage);
        }
    }

    /**
     * Pushes a loading screen before sending the request, so the user waits on it until a response
     * arrives.
     */
    private void enterPractise()
    {
        getManager().push(new LoadingView());
        GameMIDlet.getDataStore().getClient().sendOp272();
    }

    private void openRankLoading()
    {
        getManager().push(new LoadingView());
        GameMIDlet.getDataStore().getClient().sendOp272();
    }

    /**
     * Sets heroSelectPending before pushing the list; other classes read and clear it through the
     * static helpers.
     */
    private void showHeroSelect() {
        heroSelectPending = true;
        TowerViewAttack attack = new TowerViewAttack(null, this);
        HeroSelectListView view = new HeroSelectListView(attack);
        getManager().push(view);
    }

    /**
     * Works only when a general is selected. Each injury entry gives a troop id (width) and a
     * count (height). Copper and gold are summed over all entries with the Economy helpers, and
     * gold also uses the current tool level. The summary reads adjustAllSuccessText, then count,
     * unit text and troop name for each entry, joined by the separator literal, and is kept for
     * getAdjustResult. The dialog message fills ${copper} and ${gold} in the cure template.
     */
    private void healInjured()
    {
        int copper = 0;
        int gold = 0;

        GameState currentGeneral = BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId());
        if (currentGeneral != null) {
            Size2[] injuries = currentGeneral.getEvents();
            if (injuries != null && injuries.length > 0) {
                for (int i = 0; i < injuries.length; i++) {
                    copper += Economy.scaleDown(injuries[i].getHeight(), TroopRegistry.getInstance().getTroop(injuries[i].getWidth()).getHealCost());
                    gold += Economy.expReward(injuries[i].getHeight(), TroopRegistry.getInstance().getTroop(injuries[i].getWidth()).getHealCost(), ToolManager.getInstance().getCurrentTool().getLevel());
                }

                StringBuffer resultText = new StringBuffer(adjustAllSuccessText);

                for (int i = 0; i < injuries.length; i++) {
                    TroopInfo soldier = TroopRegistry.getInstance().getTroopInfo(injuries[i].getWidth());
                    resultText.append(injuries[i].getHeight());
                    resultText.append(adjustUnitText);
                    resultText.append(soldier.getName());
                    if (i < injuries.length - 1) {
                        resultText.append("\uff0c");
                    }
                }
                adjustResultText = resultText.toString();

                String message = TextUtil.replaceAll(cureMessageTemplate, "${copper}", String.valueOf(copper));
                message = TextUtil.replaceAll(message, "${gold}", String.valueOf(gold));
                getManager().push(new TowerHeroMoneyDialog(this, copper, gold, true, message));
            } else {
                getManager().push(new InfoDialogView(noInjuredTip));
            }
        }
    }

    /**
     * While the value is still positive, it is recomputed from the deadline and floored at 0. With
     * the deadline at 1,030,000 and now at 1,012,500, 17,500 / 1000 gives 17. The send happens
     * only on a later frame, after the shown value has reached 0 and only while auto battling.
     */
    private void updateCountdown()
    {

        if (selectedIndex >= 0 && hasBattleData && autoMode) {

            if (countdownSeconds > 0) {
                countdownSeconds = (int)((deadlineMillis - ServerTimeManager.getInstance().getServerTime()) / 1000);
                countdownSeconds = Math.max(countdownSeconds, 0);
                countdownText = TimeFormat.formatHms(countdownSeconds);
                if (reportView != null) {
                    reportView.setTimeText(countdownText);
                }
            } else if (autoBattling) {
                // countdown finished: send the next auto battle request once
                if (pendingAutoKey != null && !autoSent) {
                    autoSent = true;
                    GameMIDlet.getDataStore().getClient().sendOp270(BarracksManager.getInstance().getSelectedId(), pendingAutoKey);
                }
            }
        }
    }

    /**
     * Returns -1 when no cell is highlighted; showHighlight sets selection and hideHighlight
     * clears it.
     */
    @Override
    public int getSelectedColumn(GridComponent component)
    {
        return selection != null ? selection.getColumn() : -1;
    }

    @Override
    public int getCurrentPage(PageComponent component)
    {
        return gridView.getCurrentIndex();
    }

    @Override
    public String getLabel(ButtonComponent button)
    {
        // Only the reset button gets a label from here, and it may be null; every other button
        // gets null.
        if (RESET.equals(button.getName())) {
            return resetButtonText;
        }
        return null;
    }

    /**
     * Unknown component names get an empty string. The item label gets null. The battle label gets
     * autoStopTip only while auto battling is off or selectedIndex is negative, and null
     * otherwise.
     */
    @Override
    public String getText(TextComponent component)
    {
        String text = null;

        if (BEST_RECORD.equals(component.getName()))
            text = String.valueOf(bestRecord);
        else if (REVIVE_COUNT.equals(component.getName())) {
            text = String.valueOf(reviveCount);
        } else if (RESET_COUNT.equals(component.getName())) {
            text = String.valueOf(resetCount);
        } else if (EXP.equals(component.getName())) {
            text = expText;
        } else if (COPPER.equals(component.getName())) {
            text = copperText;
        } else if (FOOD.equals(component.getName())) {
            text = foodText;
        } else if (ITEM.equals(component.getName())) {
            // the item label keeps a null text
        } else if (ITEM_COUNT.equals(component.getName())) {
            text = String.valueOf(itemCount);
        } else if (BATTLE.equals(component.getName())) {
            if (selectedIndex<0 || !autoBattling){
                text=autoStopTip;   
            }
        } else if (TIME.equals(component.getName())) {
            text = countdownText;
        } else {
            text = "";
        }

        return text;
    }

    @Override
    public String getText(TextFieldComponent component)
    {
        // Returns the whole accumulated log for the status field, or an empty string before the
        // first report.
        if (BATTLE_STATUS.equals(component.getName()) && battleStatus!=null)
            return battleStatus.toString();

        return "";
    }

    @Override
    public void render(UiComponent component, boolean selected, final Graphics g, int x, int y, int width, int height)
    {
    }

    /**
     * The time handler is registered first. On low resolution the battle, time and log components
     * are never bound, which leaves battleTimerText and battleLogField null and is why later code
     * checks them. An IOException from either properties file skips the rest of the block, leaving
     * the grid and later tips unassigned.
     */
    @Override
    protected void init2(ComponentTree tree, Hashtable variables, int deviceWidth, int deviceHeight)
    {
        EventBroadcaster.getInstance().addHandler(timeHandler);

        try {
            ((TextComponent)tree.getComponent(BEST_RECORD)).setTextSource(this);
            ((TextComponent)tree.getComponent(REVIVE_COUNT)).setTextSource(this);
            ((TextComponent)tree.getComponent(RESET_COUNT)).setTextSource(this);
            ((TextComponent)tree.getComponent(EXP)).setTextSource(this);
            ((TextComponent)tree.getComponent(COPPER)).setTextSource(this);
            ((TextComponent)tree.getComponent(FOOD)).setTextSource(this);
            ((TextComponent)tree.getComponent(ITEM)).setTextSource(this);
            ((TextComponent)tree.getComponent(ITEM_COUNT)).setTextSource(this);
            if (!GameMIDlet.lowResolution) {
                battleTimerText = (TextComponent)tree.getComponent(BATTLE);
                battleTimerText.setTextSource(this);
                battleTimerText.setVisible(false);
                ((TextComponent)tree.getComponent(TIME)).setTextSource(this);
                battleLogField = (TextFieldComponent)tree.getComponent(BATTLE_STATUS);
                battleLogField.setTextSource(this);
            }
            autoBattleButton = (ButtonComponent)tree.getComponent(AUTO_BATTLE);
            skipButton = (ButtonComponent)tree.getComponent(SKIP);

            resetButton = (ButtonComponent)tree.getComponent(RESET);
            resetButton.setListener(this);
 
            // The hero file supplies only the heal templates. The practise file then replaces
            // uiProperties, and that second file is what getUiProperties and TowerReportView
            // receive.
            uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
            cureMessageTemplate = uiProperties.getValue("hero_injure_cure.\u786e\u8ba4");
            adjustAllSuccessText = uiProperties.getValue("hero_injure_adjust.\u5168\u90e8\u6210\u529f");
            adjustUnitText = uiProperties.getValue("hero_injure_adjust.\u4e2a");


            uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-practise.properties", "utf-8");
            autoBattleTip = uiProperties.getValue("tower_view.\u81ea\u52a8\u5f81\u6218\u63d0\u793a");
            goldShortageTip = uiProperties.getValue("tower_view.\u9ec4\u91d1\u4e0d\u8db3");
            resetTip = uiProperties.getValue("tower_view.\u91cd\u7f6e\u63d0\u793a");
            goldResetTip = uiProperties.getValue("tower_view.\u9ec4\u91d1\u91cd\u7f6e\u63d0\u793a");
            consecutiveDefeatTip = uiProperties.getValue("tower_view.\u8fde\u7eed\u6218\u8d25\u63d0\u793a");
            clearTip = uiProperties.getValue("tower_view.\u901a\u5173\u63d0\u793a");
            addButtonText = uiProperties.getValue("tower_view.\u589e\u52a0\u6309\u94ae");
            winText = uiProperties.getValue("tower_view.\u83b7\u80dc");
            loseText = uiProperties.getValue("tower_view.\u5931\u8d25");
            healCostTemplate = uiProperties.getValue("tower_view.\u6cbb\u7597\u4f24\u5175\u6d88\u8017");
            autoReinforceText = uiProperties.getValue("tower_view.\u81ea\u52a8\u8865\u5175");
            autoStopTip = uiProperties.getValue("tower_view.\u81ea\u52a8\u5f81\u6218\u505c\u6b62");
            noReviveTip = uiProperties.getValue("tower_view.\u590d\u6d3b\u6b21\u6570\u4e3a0\u63d0\u793a");
            battleFailTip = uiProperties.getValue("tower_view.\u5f81\u6218\u5931\u8d25");
            copperShortageTip = uiProperties.getValue("tower_view.\u94dc\u94b1\u4e0d\u8db3");
            closeTip = uiProperties.getValue("tower_view.\u5173\u95ed\u754c\u9762\u63d0\u793a");
            noInjuredTip = uiProperties.getValue("tower_view.\u5c01\u5730\u65e0\u4f24\u5175");
            helpText = uiProperties.getValue("tower_view.\u626b\u5854\u8bf4\u660e");
            gridView = (GridComponent)tree.getComponent(GRID);

            // Must come after the buttons, the grid and every tip string are set, because it
            // enables buttons, reads grid metrics and may show tip dialogs.
            refreshState();
            gridView.setListener(this);

            PageComponent pageView = (PageComponent)tree.getComponent(PAGE);
            pageView.setPager(this, gridView.getWidth());

        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setReportView(TowerReportView report)
    {
        this.reportView = report;
    }

    @Override
    public void layoutCell(GridComponent gc, final Graphics g, int page, int row, int col, boolean selected, int x, int y, int cellWidth, int cellHeight)
    {

        // Turns page, row and column into a list index; empty slots past the last cell on the
        // final page draw nothing.
        int cellIndex = GridIndex.indexOf(gc, page, row, col);
        if (cellIndex < cells.size()) {
            TowerStageRow cell = (TowerStageRow)cells.elementAt(cellIndex);
            cell.drawRow(g, x, y, selected);
        }
    }

    /**
     * Handles three kinds of keys: buttons by name, the item text components, and grid cells.
     */
    @Override
    protected void onSelect(Object key)
    {
        if (key instanceof ButtonComponent) {
            ButtonComponent btn = (ButtonComponent)key;
            String name = btn.getName();

            if (name != null) {
                if (CLOSE.equals(name)) {
                    // Closing during auto battling asks for a retreat confirmation instead of
                    // popping the view at once.
                    if (autoBattling)
                    {
                        getManager().push(new ConfirmDialogView(new TowerRetreatConfirm(this)));
                    } else {
                        getManager().pop(this);
                    }
                } else if (RANK.equals(name)) {
                    getManager().push(new LoadingView());
                    GameMIDlet.getDataStore().getClient().sendOp273();
                } else if (AUTO_BATTLE.equals(name)) {
                    // Checks run in order: the low-resolution report view while battling, then no
                    // revives left, then a paid start that needs confirming, and only after that
                    // the hero list.
                    if (GameMIDlet.lowResolution && autoBattling) {
                        reportView = new TowerReportView(towerData, battleStatus, uiProperties);
                        getManager().push(reportView);
                    } else if (reviveCount <= 0) {
                        getManager().push(new InfoDialogView(noReviveTip));
                    } else if (pendingCost > 0) {
                        getManager().push(new ConfirmDialogView(new TowerBuyConfirm(this)));
                    } else {
                        showHeroSelect();
                    }
                } else if (HEAL.equals(name)) {
                    healInjured();
                } else if (SKIP.equals(name)) {
                    // The distance is clamped at 0. A distance of 3 offers {1}, 5 offers {1, 5},
                    // 12 offers {1, 5, 12}, and 0 leaves choices null.
                    int distance = bestRecord - currentRecord;
                    if (distance <= 0) {
                        distance = 0;
                    }
                    // offered skip amounts: 1, 5 and the full distance to the best record
                    int[] choices = null;
                    if (distance > 0 && distance < 5) {
                        choices = new int[]{ 1 };
                    } else if (distance == 5) {
                        choices = new int[]{ 1, 5 };
                    } else if (distance > 5) {
                        choices = new int[]{ 1, 5, distance };
                    }
                    getManager().push(new TowerSkipListView(choices));
                } else if (RESET.equals(name)) {
                    // Remaining resets take priority over unlocking more; with neither, the tap
                    // does nothing.
                    if (resetCount > 0) {
                        getManager().push(new ConfirmDialogView(new TowerResetConfirm(this)));
                    } else if (resetAvailable) {
                        getManager().push(new ConfirmDialogView(new TowerUnlockConfirm(this)));
                    }
                } else if (HELP.equals(name)) {
                    if (helpText != null) {
                        getManager().push(new LongInfoDialogView(helpText));
                    }
                }
            }
        } else if (key instanceof TextComponent) {
            TextComponent text = (TextComponent)key;
            String name = text.getName();

            if (name != null) {
                // Either item component sends the request, but only when at least one item is
                // held.
                if (ITEM.equals(name) || ITEM_COUNT.equals(name)) {
                    if (itemCount > 0) {
                        getManager().push(new LoadingView());
                        GameMIDlet.getDataStore().getClient().sendOp276();
                    }
                }
            }
        } else if (key instanceof GridCellKey) {
            GridCellKey cellKey = (GridCellKey)key;

            int cellIndex = GridIndex.indexOf(
                cellKey.getGrid(), cellKey.getPage(), cellKey.getRow(), cellKey.getColumn());
            if (cellIndex < cells.size()) {

                TowerStageRow cell = (TowerStageRow)cells.elementAt(cellIndex);
                // Cell taps are ignored while auto battling. A cell reacts only when isCleared is
                // true and isSkipAllowed is false, and it needs a positive revive count before it
                // sends.
                if (!autoBattling) {
                    if (!cell.isSkipAllowed() && cell.isCleared()) {
                        selectedFloor = cell.getStage();
                        if (reviveCount > 0) {
                            getManager().push(new LoadingView());
                            GameMIDlet.getDataStore().getClient().sendOp278();
                        } else {
                            getManager().push(new InfoDialogView(consecutiveDefeatTip));
                        }
                    }
                }
            }
        }
    }

    public void setPendingAutoKey(String key)
    {
        pendingAutoKey = key;
    }


    @Override
    public int getSelectedRow(GridComponent gridComponent)
    {
        return selection != null ? selection.getRow() : -1;
    }

    @Override
    public int getPageCount(PageComponent gridComponent)
    {
        return pageCount;
    }

    @Override
    protected void pointerPressed(int x, int y)
    {
        // Grid and log field get the press first, with zero offsets, before the base class handles
        // it.
        gridView.onPress(0, 0, x, y);
        if (battleLogField != null) {
            battleLogField.handlePress(0, 0, x, y);
        }
        super.pointerPressed(x, y);
    }

    @Override
    protected void showHighlight(Object key)
    {
        // Records only grid-cell highlights, which getSelectedRow and getSelectedColumn report.
        if (key instanceof GridCellKey) {
            selection = (GridCellKey)key;
        }
        super.showHighlight(key);
    }

    @Override
    public int getGridPageCount(GridComponent gridComponent)
    {
        return pageCount;
    }

    @Override
    protected void pointerReleased(int x, int y)
    {
        gridView.onRelease(0, 0, x, y);
        if (battleLogField != null) {
            battleLogField.handleRelease(0, 0, x, y);
        }
        super.pointerReleased(x, y);
    }

    @Override
    protected void hideHighlight(Object key)
    {
        selection = null;
        super.hideHighlight(key);
    }

    @Override
    protected void pointerDragged(int x, int y)
    {
        gridView.handleDrag(true, 0, 0, x, y);
        if (battleLogField != null) {
            battleLogField.handleDrag(0, 0, x, y);
        }
        super.pointerDragged(x, y);
    }

    @Override
    protected void onDestroy()
    {
        // Removes the same handler instance that init2 added.
        EventBroadcaster.getInstance().removeHandler(timeHandler);
        super.onDestroy();

    }

    @Override
    protected void onUpdate()
    {
        super.onUpdate();
        // The countdown advances only while the timer flag is set and the tower is not cleared.
        if (timerActive && !towerCleared)
            updateCountdown();
    }

}
