/*
 * Displays one battle-report mail: four figures and up to three reward lines taken from the
 * report's ranking grid, the title, time and body, plus close, delete, replay and counterattack
 * buttons. The constructor computes every figure string once, so getText only returns stored
 * values or reads the report. init2 registers a response handler with the event broadcaster and
 * onDestroy removes it, and the static accessors let helper classes read the tip and report and
 * store battle data for replay. Replay opens the battle field at once when battle data is cached,
 * otherwise it shows a loading view and sends a request.
 */
package com.lorlevo.mail.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.BattleFieldView;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.fight.view.BattleAdjustMenuView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BattleReportConfirmHandler;
import unnamed.BattleReportResponseHandler;
import unnamed.BarracksManager;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EquipEntry;
import unnamed.EquipManager;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Grid;
import unnamed.ItemCategoryManager;
import unnamed.ItemData;
import unnamed.MailManager;
import unnamed.Match;
import unnamed.Reward;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.ToolManager;
import unnamed.TowerAttack;
import unnamed.Detail;

public class BattleReportMailView extends AbstractTechView implements TextFieldProvider, TextProvider {

    private final String titleKey = "标题";
    private final String timeKey = "时间";
    private final String copperKey = "铜钱";
    private final String foodKey = "粮食";
    private final String experienceKey = "经验";
    private final String winsKey = "战功";
    private final String rewardKey1 = "道具1";
    private final String rewardKey2 = "道具2";
    private final String rewardKey3 = "道具3";
    private final String contentKey = "内容";
    private final String closeKey = "关闭";
    private final String deleteKey = "删除";
    private final String replayKey = "回放";
    private final String counterattackKey = "反击";
    private String copper;
    private String food;
    private String experience;
    private String wins;
    /**
     * Three reward display slots; a slot that no item or equipment fills stays null.
     */
    private String[] rewardItems = new String[]{null, null, null};
    private GameListenerAdapter handler;
    private String truceCancelTip;
    private Match report;
    private Grid battleStats;
    private String battleData;
    private MailView mailView;
    private TextFieldComponent contentField;
    private ConfigFile resources;

    /**
     * Static accessors take the view as an argument so helper classes such as the response and
     * confirm handlers can reach its private state.
     */
    public static String getBattleData(BattleReportMailView view) {
        return view.battleData;
    }

    /**
     * Returns the stored value so a caller can use the assignment as an expression.
     */
    public static String setBattleData(BattleReportMailView view, String data) {
        view.battleData = data;
        return data;
    }

    public static String getTruceCancelTip(BattleReportMailView view) {
        return view.truceCancelTip;
    }

    public static Match getReport(BattleReportMailView view) {
        return view.report;
    }

    public BattleReportMailView(Match report, MailView mailView, ConfigFile rb) {
        super("mail_battle_report.bin");
        // The handler is created here but only registered with the broadcaster in init2.
        handler = new BattleReportResponseHandler(this);
        this.report = report;
        battleStats = report.getRanking();
        this.mailView = mailView;
        resources = rb;
        // Runs in the constructor, so all display strings are ready before any component asks for
        // text.
        loadReport();
    }

    private void loadReport() {
        // With no ranking grid, all four figures become empty strings and every reward slot stays
        // null.
        if (battleStats != null) {
            copper = String.valueOf(battleStats.getHeight());
            food = String.valueOf(battleStats.getWidth());
            experience = String.valueOf(battleStats.getRows());
            wins = String.valueOf(battleStats.getColumns());

            Detail[] credits = battleStats.getButtons();
            Reward[] equipments = battleStats.getTiles();
            // itemIdx is shared by both loops, so equipment rewards go into the slots after the
            // item rewards.
            int itemIdx = 0;
            if (credits != null) {
                // Takes at most three entries; for example, five credits give a count of 3.
                int count = credits.length > rewardItems.length ? rewardItems.length : credits.length;
                for (int i = 0; i < count; i++) {
                    ItemData idata = ItemCategoryManager.getInstance().getItem(credits[i].getTitle());
                    // If the item is unknown or has no name, the slot is left null but itemIdx
                    // still advances, so that slot stays blank.
                    if (idata != null && idata.getName() != null) {
                        rewardItems[itemIdx] = idata.getName() + "x" + credits[i].getAmount();
                    }
                    itemIdx++;
                }
            }

            // equipment rewards fill the slots left over by the item rewards
            if (equipments != null) {
                // Count is the smaller of the equipment count and the free slots; with two item
                // slots used and four equipments, 3 - 2 = 1 equipment is shown.
                int count = equipments.length > rewardItems.length - itemIdx ? rewardItems.length - itemIdx : equipments.length;
                for (int i = 0; i < count; i++) {
                    EquipEntry em = EquipManager.getInstance().getEquipMapping((equipments[i]).getLabel());
                    if (em != null && em.getData().getName() != null) {
                        rewardItems[itemIdx] = em.getData().getName() + "x" + (equipments[i]).getAmount();
                    }
                    itemIdx++;
                }
            }
        } else {
            copper = "";
            food = "";
            experience = "";
            wins = "";
        }
    }

    @Override
    public String getText(TextComponent tb) {
        String name = tb.getName();
        // Title and time are read from the report and MailManager on every call; the other labels
        // return the strings built in loadReport.
        if (name.equals(titleKey)) {
            return report.getMode();
        }

        if (name.equals(timeKey)) {
            return MailManager.getInstance().getMailContent(report);
        }

        if (name.equals(copperKey)) {
            return copper;
        }

        if (name.equals(foodKey)) {
            return food;
        }

        if (name.equals(experienceKey)) {
            return experience;
        }

        if (name.equals(winsKey)) {
            return wins;
        }

        if (name.equals(rewardKey1)) {
            return rewardItems[0];
        }

        if (name.equals(rewardKey2)) {
            return rewardItems[1];
        }

        if (name.equals(rewardKey3)) {
            return rewardItems[2];
        }

        // Labels with any other name get an empty string.
        return "";
    }

    @Override
    public String getText(TextFieldComponent tf) {
        // The body field shows report.getServer(); any other field is empty.
        return (tf.getName().equals(contentKey)) ? report.getServer() : "";
    }

    @Override
    protected void init2(ComponentTree ct, Hashtable parameters, int width, int height) {
        EventBroadcaster.getInstance().addHandler(handler);
        // If the properties file fails to load, truceCancelTip stays null and the rest of init2
        // still runs.
        try {
            ConfigFile rb = ConfigFile.loadResource(GameMIDlet.getCnPath() + "language_fight.properties", "UTF-8");
            truceCancelTip = rb.getValue("免战取消提示");
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((TextComponent) ct.getComponent(titleKey)).setTextSource(this);
        // On low-resolution screens the time label is not bound to this view.
        if (!GameMIDlet.lowResolution) {
            ((TextComponent) ct.getComponent(timeKey)).setTextSource(this);
        }
        ((TextComponent) ct.getComponent(copperKey)).setTextSource(this);
        ((TextComponent) ct.getComponent(foodKey)).setTextSource(this);
        ((TextComponent) ct.getComponent(experienceKey)).setTextSource(this);
        ((TextComponent) ct.getComponent(winsKey)).setTextSource(this);
        ((TextComponent) ct.getComponent(rewardKey1)).setTextSource(this);
        ((TextComponent) ct.getComponent(rewardKey2)).setTextSource(this);
        ((TextComponent) ct.getComponent(rewardKey3)).setTextSource(this);
        ((TextFieldComponent) ct.getComponent(contentKey)).setTextSource(this);
        
        // Kept so the pointer handlers can forward events to the body field; it stays null until
        // init2.
        contentField = (TextFieldComponent) ct.getComponent(contentKey);
        
        ButtonComponent butCounterattack = (ButtonComponent) ct.getComponent(counterattackKey);
        // Counterattack is shown only when the report has a summary; onSelect checks the summary
        // again before acting.
        butCounterattack.setVisible(report.getSummary() != null);
    }

    @Override
    protected void onSelect(Object key) {
        if (key instanceof ButtonComponent) {
            ButtonComponent me = (ButtonComponent) key;
            if (me.getName() != null) {
                if (me.getName().equals(closeKey)) {
                    this.getManager().pop(this);
                } else if (me.getName().equals(deleteKey)) {
                    // Mode 3 makes the delete dialog show the single-mail prompt and send op153
                    // with report.getArena() as the mail key.
                    mailView.deleteMode = 3;
                    this.getManager().push(new DeleteMailView(mailView.deleteMode, report.getArena(), resources));
                } else if (me.getName().equals(replayKey)) {
                    // A report with a null or empty status cannot be replayed, so the tap is
                    // ignored.
                    if (report.getStatus() == null || "".equals(report.getStatus())) {
                        return;
                    }
                    // Cached battle data replays at once; otherwise a loading view is pushed and
                    // op160 is sent with the status, and setBattleData is how the cache gets
                    // filled.
                    if (battleData != null && !"".equals(battleData)) {
                        this.getManager().push(new BattleFieldView(battleData, true));
                    } else {
                        this.getManager().push(new LoadingView());
                        GameMIDlet.getDataStore().getClient().sendOp160(report.getStatus());
                    }
                } else if (me.getName().equals(counterattackKey) && report.getSummary() != null) {
                    // When tool 4 is held a confirmation dialog comes first; otherwise a
                    // TowerAttack is built from the summary and opens hero selection if the
                    // barracks has units, or the adjust menu if not.
                    if (ToolManager.getInstance().findById(4) != null) {
                        ConfirmDialogView cdv = new ConfirmDialogView(new BattleReportConfirmHandler(this));
                        this.getManager().push(cdv);
                    } else {
                        TowerAttack tvs = new TowerAttack(report.getSummary(), null);
                        BarracksManager buildingManager = BarracksManager.getInstance();

                        if (buildingManager.hasAnyUnitAvailable()) {
                            this.getManager().push(new HeroSelectListView(tvs));
                        } else {
                            BattleAdjustMenuView uv = new BattleAdjustMenuView(tvs);
                            this.getManager().push(uv);
                        }
                    }
                }
            }

        }
    }

    @Override
    protected void pointerPressed(int x, int y) {
        if (contentField != null) {
            contentField.handlePress(0, 0, x, y);
        }
        super.pointerPressed(x, y);
    }

    @Override
    protected void pointerReleased(int x, int y) {
        if (contentField != null) {
            contentField.handleRelease(0, 0, x, y);
        }
        super.pointerReleased(x, y);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        if (contentField != null) {
            contentField.handleDrag(0, 0, x, y);
        }
        super.pointerDragged(x, y);
    }

    @Override
    protected void onDestroy() {
        // The handler is removed after the base teardown, so broadcasts after this no longer reach
        // the view.
        super.onDestroy();
        EventBroadcaster.getInstance().removeHandler(handler);
    }
}
