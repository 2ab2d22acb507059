/*
 * Shows a list of activities with a description, reward text, a countdown and a claim button, and
 * announces rewards in a centered AwardMessageView. initContent wires the layout components to
 * this view as text and list sources, builds one ActivityRowPanel per Mission, shows the first one
 * and loads display names for reward types. Selecting a row calls showActivity, which fills the
 * text fields and starts the countdown; onUpdate then ticks that countdown once per frame. The
 * claim button sends operation 260 for the current activity with a LoadingView pushed on top. The
 * response handler is registered in initContent and removed in onDestroy, and static helpers
 * taking the view as argument read and set its private state from outside.
 */
package com.lorlevo.func.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.ActivityResponseHandler;
import unnamed.ActivityRowPanel;
import unnamed.AwardMessageView;
import unnamed.CombatStatsResponse;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.Detail;
import unnamed.EquipEntry;
import unnamed.EquipManager;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.ItemCategoryManager;
import unnamed.ItemData;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.Mission;
import unnamed.Reward;
import unnamed.ServerTimeManager;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.TimeFormat;

public class ActivityView extends FuncView implements ListMetrics,
        TextFieldProvider, TextProvider {
    /**
     * Expiry time last given to startCountdown; when it is not positive no countdown is shown and
     * tickCountdown does nothing.
     */
    private long countdownStart;
    private String[] tabNames2;
    /**
     * Created near the end of initContent, so it stays null if a config load throws before that
     * point.
     */
    public AwardMessageView rewardLogger;
    /**
     * Names of components in the layout, used both to look them up in initContent and to choose
     * which text each component gets in getText.
     */
    private String listLabel = "列表";
    private String descLabel = "说明";
    private String rewardLabel = "奖励";
    private String timeLabel = "时间";
    private String doneLabel = "完成";
    private String closeLabel = "关闭";
    private ListComponent list;
    private String copperName;
    private String grainName;
    private String goldName;
    private String silverName;
    private String expName;
    private String prestigeName;
    private String militaryName;
    /**
     * Holds one ActivityRowPanel per element of activities, in the same order, so a list index is
     * also an index into activities.
     */
    private Vector entries = new Vector();
    private Mission currentActivity;
    private int selectedIndex;
    private ButtonComponent claimButton;
    private String descriptionText = "";
    private String rewardText = "";
    private TextFieldComponent rewardField;
    private TextFieldComponent descriptionField;
    private String timeText = "";
    /**
     * Frames counted since the last whole second was taken off remainingSeconds.
     */
    private int tickCounter;
    private int remainingSeconds;
    /**
     * Created with this view; registered with EventBroadcaster in initContent and removed in
     * onDestroy.
     */
    private GameListenerAdapter eventHandler = new ActivityResponseHandler(this);

    private Mission[] activities;

    public ActivityView() {
        super("activity.bin");
    }

    /**
     * The array is read in initContent to build the rows and show the first activity.
     */
    public ActivityView(Mission[] activities) {
        this();
        this.activities = activities;
    }

    public static int setSelectedIndex(ActivityView view, int index) {
        view.selectedIndex = index;
        return index;
    }

    public static void reloadEntries(ActivityView view) {
        view.refreshEntries();
    }

    public static void showReward(ActivityView view,
            CombatStatsResponse combatStats) {
        view.buildRewardText(combatStats);
    }

    /**
     * Only replaces the array; the rows and the shown activity change only when reloadEntries or
     * selectActivity is called afterwards.
     */
    public static Mission[] setActivities(ActivityView view,
            Mission[] activities) {
        view.activities = activities;
        return activities;
    }

    public static void selectActivity(ActivityView view, int index) {
        view.showActivity(index);
    }

    public static Mission[] getActivities(ActivityView view) {
        return view.activities;
    }

    public static int getSelectedIndex(ActivityView view) {
        return view.selectedIndex;
    }

    public static ListComponent getList(ActivityView view) {
        return view.list;
    }

    @Override
    protected int getTabIndex() {
        return 0;
    }

    /**
     * Shows the time component only for a positive target; otherwise it is hidden and the previous
     * timeText is left in place.
     */
    private void startCountdown(long targetTime) {
        countdownStart = targetTime;
        if (countdownStart > 0) {
            getPanel().getComponent(timeLabel).setVisible(true);
            tickCounter = 0;
            // Milliseconds between the target and server time, divided by 1000 and floored at 0; a
            // target 90500 ms ahead gives 90 seconds and the text formatHms(90), while a past
            // target gives 0 and disables the claim button.
            remainingSeconds = (int) ((targetTime - ServerTimeManager
                    .getInstance().getServerTime()) / 1000);
            remainingSeconds = Math.max(remainingSeconds, 0);
            if (remainingSeconds <= 0) {
                claimButton.setEnabled(false);
            }
            timeText = TimeFormat.formatHms(remainingSeconds);
        } else {
            getPanel().getComponent(timeLabel).setVisible(false);
        }
    }

    // 构建奖励文本
    private void buildRewardText(CombatStatsResponse combatStats) {
        // A null response adds nothing and shows no message.
        if (combatStats != null) {
            // Each reward with a positive amount adds a segment of its display name, "+", the
            // amount and "$"; copper 100 and experience 50 give the copper name, "+100$", then the
            // experience name and "+50$".
            StringBuffer rewardBuffer = new StringBuffer();
            // 铜钱值
            int copperAmount = combatStats.getKind();
            // Amounts of zero or less are left out, and the same rule holds for every numeric
            // reward below.
            if (copperAmount > 0) {
                rewardBuffer.append(copperName);
                rewardBuffer.append("+");
                rewardBuffer.append(copperAmount);
                rewardBuffer.append("$");
            }
            // 粮草值
            int grainAmount = combatStats.getMp();
            if (grainAmount > 0) {
                rewardBuffer.append(grainName);
                rewardBuffer.append("+");
                rewardBuffer.append(grainAmount);
                rewardBuffer.append("$");
            }
            // 黄金值
            int goldAmount = combatStats.getAtk();
            if (goldAmount > 0) {
                rewardBuffer.append(goldName);
                rewardBuffer.append("+");
                rewardBuffer.append(goldAmount);
                rewardBuffer.append("$");
            }
            // 白银值
            int silverAmount = combatStats.getLuck();
            if (silverAmount > 0) {
                rewardBuffer.append(silverName);
                rewardBuffer.append("+");
                rewardBuffer.append(silverAmount);
                rewardBuffer.append("$");
            }
            // 经验值
            int expAmount = combatStats.getHp();
            if (expAmount > 0) {
                rewardBuffer.append(expName);
                rewardBuffer.append("+");
                rewardBuffer.append(expAmount);
                rewardBuffer.append("$");
            }
            // 威望值
            int prestigeAmount = combatStats.getDef();
            if (prestigeAmount > 0) {
                rewardBuffer.append(prestigeName);
                rewardBuffer.append("+");
                rewardBuffer.append(prestigeAmount);
                rewardBuffer.append("$");
            }
            // 军功值
            int militaryAmount = combatStats.getSpeed();
            if (militaryAmount > 0) {
                rewardBuffer.append(militaryName);
                rewardBuffer.append("+");
                rewardBuffer.append(militaryAmount);
                rewardBuffer.append("$");
            }
            // 物品奖励（带检查）
            if (combatStats.getBuffs() != null) {
                for (int idx = 0; idx < combatStats.getBuffs().length; idx++) {
                    Detail reward = combatStats.getBuffs()[idx];
                    ItemData item = ItemCategoryManager.getInstance().getItem(
                            reward.getTitle());
                    if (item != null) {
                        rewardBuffer.append(item.getName());
                        rewardBuffer.append("+");
                        rewardBuffer.append(reward.getAmount());
                        rewardBuffer.append("$");
                    }
                }
            }
            // 装备奖励（带检查）
            if (combatStats.getSkills() != null) {
                for (int idx = 0; idx < combatStats.getSkills().length; idx++) {
                    Reward skill = combatStats.getSkills()[idx];
                    EquipEntry equipMapping = EquipManager.getInstance()
                            .getEquipMapping(skill.getLabel());
                    if (equipMapping != null) {
                        rewardBuffer.append(equipMapping.getData().getName());
                        rewardBuffer.append("+");
                        rewardBuffer.append(skill.getAmount());
                        rewardBuffer.append("$");
                    }
                }
            }
            // 设置并显示奖励消息
            if (rewardBuffer.toString().length() > 0) {
                rewardLogger.setText(rewardBuffer.toString());
                rewardLogger.start();
            }
        }
    }

    // 显示指定索引的活动
    private void showActivity(int index) {
        // No activities, or an index at or past the end, clears the selection and disables the
        // claim button.
        if (activities != null && index < activities.length) {
            currentActivity = activities[index];
            selectedIndex = index;
            // Claiming is enabled only when isLocked() returns true; startCountdown below can
            // disable it again when no time remains.
            if (currentActivity.isLocked()) {
                claimButton.setEnabled(true);
            } else {
                claimButton.setEnabled(false);
            }
            descriptionText = currentActivity.getDescription();
            // The reward field shows the activity's getIconPath() text.
            rewardText = currentActivity.getIconPath();
            startCountdown(currentActivity.getExpireTime());
        } else {
            currentActivity = null;
            selectedIndex = 0;
            claimButton.setEnabled(false);
            descriptionText = "";
            rewardText = "";
        }
    }

    private void refreshEntries() {
        // Rows are rebuilt from scratch and laid out to the list's content width, so list must
        // already be set.
        entries.removeAllElements();
        if (activities != null) {
            for (int i = 0; i < activities.length; i++) {
                ActivityRowPanel rowPanel = new ActivityRowPanel(activities[i]);
                rowPanel.loadLayout(getResources(), list.getContentWidth(),
                        this);
                entries.addElement(rowPanel);
            }
        }
    }

    /**
     * Called every frame from onUpdate. A second is removed once the counter reaches 1000 divided
     * by the frame interval: with a 50 ms interval, 20 frames are counted, then the next frame
     * removes a second and resets the count. At zero the claim button is kept disabled.
     */
    private void tickCountdown() {
        if (countdownStart > 0) {
            if (remainingSeconds > 0) {
                if (tickCounter < 1000
                        / GameMIDlet.getDisplayManager().getFrameInterval()) {
                    tickCounter++;
                } else {
                    tickCounter = 0;
                    remainingSeconds--;
                    remainingSeconds = Math.max(remainingSeconds, 0);
                    timeText = TimeFormat.formatHms(remainingSeconds);
                }
            } else {
                claimButton.setEnabled(false);
            }
        }
    }

    @Override
    public String getText(TextComponent textComponent) {
        // Only the time component gets text; every other component gets an empty string.
        return textComponent.getName().equals(timeLabel) ? timeText : "";
    }

    @Override
    public String getText(TextFieldComponent textFieldComponent) {
        return textFieldComponent.getName().equals(rewardLabel) ? rewardText
                : (textFieldComponent.getName().equals(descLabel) ? descriptionText
                        : "");
    }

    @Override
    public int getItemCount(ListComponent listComponent) {
        return entries.size();
    }

    @Override
    public int getItemHeight(ListComponent listComponent, int index) {
        // Row height is whatever the row panel's getIndex() returns, or 0 when there are no rows.
        return entries.size() > 0 ? ((ActivityRowPanel) entries
                .elementAt(index)).getIndex() : 0;
    }

    @Override
    protected void render(Graphics g) {
        super.render(g);
        if (rewardLogger != null) {
            // Drawn after the layout so the reward message sits centered on top of it.
            rewardLogger.paint(g, getWidth() / 2, getHeight() / 2);
        }
    }

    @Override
    public void renderItem(ListComponent component, Graphics g, int index,
            boolean isFocused, int x, int y, int width, int height) {
        // Indexes past the built rows draw nothing.
        if (index < entries.size()) {
            ((ActivityRowPanel) entries.elementAt(index)).renderRow(g, x, y,
                    isFocused);
        }
    }

    @Override
    protected void pointerPressed(int x, int y) {
        // Each pointer event goes to both text fields and the list at offset 0,0 before the base
        // class sees it; release and drag use the same order.
        rewardField.handlePress(0, 0, x, y);
        descriptionField.handlePress(0, 0, x, y);
        list.onPress(0, 0, x, y);
        super.pointerPressed(x, y);
    }

    @Override
    protected void initContent(ComponentTree tree, Hashtable params, int x,
            int y) {
        // Registered first; onDestroy removes it again.
        EventBroadcaster.getInstance().addHandler(eventHandler);
        try {
            ((TextFieldComponent) tree.getComponent(rewardLabel))
                    .setTextSource(this);
            rewardField = (TextFieldComponent) tree.getComponent(rewardLabel);
            ((TextFieldComponent) tree.getComponent(descLabel))
                    .setTextSource(this);
            descriptionField = (TextFieldComponent) tree
                    .getComponent(descLabel);
            ((TextComponent) tree.getComponent(timeLabel)).setTextSource(this);
            claimButton = (ButtonComponent) tree.getComponent(doneLabel);
            // Disabled here so that showActivity alone decides whether it becomes enabled.
            claimButton.setEnabled(false);
            ((ListComponent) tree.getComponent(listLabel)).setLayout(this);
            // Must be set before refreshEntries, which reads the list's content width.
            list = (ListComponent) tree.getComponent(listLabel);
            refreshEntries();
            // Shows the first activity, or clears the fields when there are none.
            showActivity(0);
            list.setFocusIndex(0);
            ConfigFile tooltipConfig = ConfigFile.loadResource(GameMIDlet
                    .getCnPath() + "ui_quest.properties", "utf-8");
            // 获取标签页名称数组
            tabNames2 = TextUtil.split(tooltipConfig
                    .getValue("ui_activity.标签"), ",");
            // 加载资源名称配置
            ConfigFile attrGearConfig = ConfigFile.loadResource(
                    GameMIDlet.getCnPath() + "ui-item.properties", "utf-8");
            // Display names that buildRewardText puts in front of each numeric reward.
            copperName = attrGearConfig.getValue("铜钱");
            grainName = attrGearConfig.getValue("粮食");
            goldName = attrGearConfig.getValue("黄金");
            silverName = attrGearConfig.getValue("白银");
            expName = attrGearConfig.getValue("经验");
            prestigeName = attrGearConfig.getValue("声望");
            militaryName = attrGearConfig.getValue("军功");
            rewardLogger = new AwardMessageView();
            rewardLogger.load(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void pointerReleased(int x, int y) {
        rewardField.handleRelease(0, 0, x, y);
        descriptionField.handleRelease(0, 0, x, y);
        list.onRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        rewardField.handleDrag(0, 0, x, y);
        descriptionField.handleDrag(0, 0, x, y);
        list.onDrag(0, 0, x, y);
        super.pointerDragged(x, y);
    }

    @Override
    protected void handleSelect(Object selected) {
        if (selected instanceof ButtonComponent) {
            ButtonComponent btn = (ButtonComponent) selected;
            if (btn.getName() != null) {
                if (closeLabel.equals(btn.getName())) {
                    getManager().pop(this);
                } else if (doneLabel.equals(btn.getName())) {
                    // The request goes out only for an activity whose isLocked() is true, the same
                    // condition under which showActivity enables the button, and the LoadingView
                    // is pushed before it is sent.
                    if (currentActivity != null && currentActivity.isLocked()) {
                        getManager().push(new LoadingView());
                        GameMIDlet.getDataStore().getClient().sendOp260(
                                currentActivity.getSequence());
                    }
                }
            }
        } else if (selected instanceof ListItemKey) {
            ListItemKey itemKey = (ListItemKey) selected;
            // A tapped row shows the activity at that index.
            showActivity(itemKey.getIndex());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the handler added in initContent.
        EventBroadcaster.getInstance().removeHandler(eventHandler);
        super.onDestroy();
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
        // Advances the countdown once per update, after the base class update.
        tickCountdown();
    }
}
