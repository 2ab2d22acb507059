/*
 * Shows one hero's training screen: the name, level, type, experience bar and icon, a three-row
 * list of training tiers, the counts of three experience items and the training-slot usage. The
 * view is the model for the panel components it binds in init2. init2 must run before setHero or
 * selectHero, since both reach trainList and trainButton. setHero caches derived text, icons and
 * the cost entry for the hero's level, then rebuilds the tier rows. Button and list selections
 * either change selectedTrainType or push a LoadingView and send a request through the data store
 * client. A HeroTrainResponseHandler is registered with the EventBroadcaster in init2 and removed
 * in onDestroy, and the static methods give other classes access to this view's fields.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.AnimationComponent;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.ProgressBarComponent;
import com.brinefen.component.TabComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.AnimationSequence;
import unnamed.AwardMessageView;
import unnamed.ButtonLabelProvider;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.ElementRenderer;
import unnamed.EventBroadcaster;
import unnamed.FrameRange;
import unnamed.GameListenerAdapter;
import unnamed.GameState;
import unnamed.Graphics;
import unnamed.Hero;
import unnamed.HeroStats;
import unnamed.HeroText;
import unnamed.HeroTrainGoldConfirm;
import unnamed.HeroTrainResponseHandler;
import unnamed.HeroTrainSpeedConfirm;
import unnamed.HeroViewRouter;
import unnamed.IntRange;
import unnamed.ItemCategoryManager;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.MapDataCache;
import unnamed.NamedValue;
import unnamed.OwnedItem;
import unnamed.Pager;
import unnamed.PositionTracker;
import unnamed.ProgressBarMetrics;
import unnamed.ResourceLoader;
import unnamed.Screen;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.ToolManager;
import unnamed.TrainPanel;
import unnamed.TreasuryManager;
import unnamed.UiComponent;

/**
 * Each callback tells components apart by comparing their name with the K constants. For an
 * unknown name it returns a neutral value: 0, null, an empty string, or no drawing.
 */
public class HeroTrainInfoView extends AbstractTechView implements
        ButtonLabelProvider, ElementRenderer, ListMetrics,
        ProgressBarMetrics, TabHandler, TextProvider {

    /**
     * Names of components in the loaded panel. Each is used both in getComponent lookups in init2
     * and in the name checks in the callbacks, so a mismatch leaves that component unbound.
     */
    private final String 图标K = "\u56fe\u6807";
    private final String 升级动画K = "\u5347\u7ea7\u52a8\u753b";
    private final String 标签K = "\u6807\u7b7e";
    private final String 经验列表K = "\u7ecf\u9a8c\u5217\u8868";
    private final String 武将名称K = "\u6b66\u5c06\u540d\u79f0";
    private final String 等级K = "\u7b49\u7ea7";
    private final String 类型K = "\u7c7b\u578b";
    private final String 经验值K = "\u7ecf\u9a8c\u503c";
    private final String 进度条K = "\u8fdb\u5ea6\u6761";
    private final String 经验_初级K = "\u7ecf\u9a8c_\u521d\u7ea7";
    private final String 数量_初级K = "\u6570\u91cf_\u521d\u7ea7";
    private final String 经验_中级K = "\u7ecf\u9a8c_\u4e2d\u7ea7";
    private final String 数量_中级K = "\u6570\u91cf_\u4e2d\u7ea7";
    private final String 经验_高级K = "\u7ecf\u9a8c_\u9ad8\u7ea7";
    private final String 数量_高级K = "\u6570\u91cf_\u9ad8\u7ea7";
    private final String 训练位K = "\u8bad\u7ec3\u4f4d";
    private final String 增加序列K = "\u589e\u52a0\u5e8f\u5217";
    private final String 训练K = "\u8bad\u7ec3";
    private final String 返回K = "\u8fd4\u56de";
    private final String 关闭K = "\u5173\u95ed";

    /**
     * Filled by rebuildTrainItems with TrainPanel rows in tier order 0 to 2. The list callbacks
     * index it directly.
     */
    private ListComponent trainList;
    private Vector trainItems = new Vector();
    private AnimationComponent trainAnimation;
    private ButtonComponent trainButton;

    private GameState playerContext;
    /**
     * Entries whose startFrame is a train type (2, 6 or 12) and whose endFrame is the type value
     * sent with sendOp42.
     */
    private FrameRange[] trainTiers;
    /**
     * Pairs of an item id and a target value. trainWithItem copies the value for the used item
     * into trainTarget.
     */
    private NamedValue[] trainSlots;
    /**
     * Entry for the hero's current level. The training branch checks pageCount against the copper
     * for type 2, totalItems against the copper for type 6, and visibleRows against the gold for
     * type 12.
     */
    private Pager trainCost;

    private String[] tabNames;
    protected ConfigFile uiProperties;
    private String levelText;
    private String typeText;
    private String expText;
    private AnimationSequence baseIcon;
    private AnimationSequence overlayIcon;
    /**
     * Set by refreshItemCounts. A zero count hides the number text and disables the matching item
     * button.
     */
    private int juniorItemCount;
    private int middleItemCount;
    private int seniorItemCount;
    private String trainButtonText;
    private String stopTrainText;
    private String addSlotTip;
    private String copperLackText;
    private String goldLackText;
    private String stopTrainTip;
    private String stopSuccessText;
    private String addSlotSuccessText;
    private String expAddTip;
    private String maxSlotText;
    private String heroMaxLevelText;
    private String noSlotText;
    private int trainTarget;
    /**
     * Either 2, 6 or 12, and matched against trainTiers' startFrame when the train button is
     * pressed. It is set by rebuildTrainItems and by list selection.
     */
    private int selectedTrainType;
    /**
     * Price found for the next training slot. It is read through getSequenceCost after the gold
     * confirm dialog is pushed.
     */
    private int sequenceCost;
    /**
     * Created once, so init2 and onDestroy add and remove the same instance.
     */
    private GameListenerAdapter eventListener = new HeroTrainResponseHandler(
            this);
    public Hero hero;
    public ListComponent listView;
    public Vector heroes;
    public boolean loading;
    public AwardMessageView portrait;

    /**
     * Stays empty until refreshTrainSlots runs at the end of init2.
     */
    private String trainSlotInfo = "";
    private int trainSlotsUsed;
    private String heroLevelFullText;

    public HeroTrainInfoView(GameState playerContext) {
        super("hero_train.bin");
        this.playerContext = playerContext;
        // Both tables are read once here. Later code checks them for null before use.
        this.trainTiers = MapDataCache.getInstance().getFrameRanges();
        this.trainSlots = MapDataCache.getInstance().getNamedValues();
    }

    // Static accessors used by the dialog and response handlers.
    public static int setTrainTarget(HeroTrainInfoView view, int target) {
        // Returns its argument so a caller can assign and use the value in one expression.
        view.trainTarget = target;
        return target;
    }

    public static void refreshCounts(HeroTrainInfoView view) {
        view.refreshItemCounts();
    }

    /**
     * Uses one experience item on the current hero. Nothing is sent once the hero's level
     * (getWins) has reached the current tool's cap from getStamina(). In that case a dialog is shown
     * instead.
     */
    private void trainWithItem(String itemId) {
        if (hero != null) {
            if (hero.getWins() >= ToolManager.getInstance().getCurrentTool()
                    .getStamina()) {
                getManager().push(new InfoDialogView(heroLevelFullText));
            } else {
                // The loop does not stop at a match, so if several entries share the id the last
                // one wins. With no match, trainTarget keeps its previous value.
                if (trainSlots != null) {
                    for (int j = 0; j < trainSlots.length; j++) {
                        if (itemId.equals(trainSlots[j].getName())) {
                            trainTarget = trainSlots[j].getValue();
                        }
                    }
                }
                // Set before the request is sent, alongside the LoadingView pushed over this
                // screen.
                loading = true;
                getManager().push(new LoadingView());
                GameMIDlet.getDataStore().getClient().sendOp23(hero.getSight(),
                        hero.getSlot(), itemId);
            }
        }
    }

    public static int getTrainTarget(HeroTrainInfoView view) {
        return view.trainTarget;
    }

    public static String getExpAddTip(HeroTrainInfoView view) {
        return view.expAddTip;
    }

    public static String getAddSlotSuccessText(HeroTrainInfoView view) {
        return view.addSlotSuccessText;
    }

    public static AnimationComponent getTrainAnimation(HeroTrainInfoView view) {
        return view.trainAnimation;
    }

    public static String getAddSlotTip(HeroTrainInfoView view) {
        return view.addSlotTip;
    }

    public static int getSequenceCost(HeroTrainInfoView view) {
        return view.sequenceCost;
    }

    public static String getGoldLackText(HeroTrainInfoView view) {
        return view.goldLackText;
    }

    public static String getStopTrainTip(HeroTrainInfoView view) {
        return view.stopTrainTip;
    }

    private void rebuildTrainItems() {
        int focusIndex = 0;
        // Emptied first, so if trainCost or trainTiers is null the list shows no rows. When the
        // tables are present, trainTiers must hold at least three entries.
        trainItems.removeAllElements();
        if (trainCost != null) {
            if (trainTiers != null) {
                // Each row gets its tier and the price for that tier: pageCount, totalItems or
                // visibleRows. Only the third row passes true.
                for (int i = 0; i < 3; i++) {
                    switch (i) {
                    case 0:
                        TrainPanel bronzePanel = new TrainPanel(getManager(),
                                hero, trainTiers[i], trainCost.getPageCount(),
                                false);
                        bronzePanel.load(getResources(),
                                trainList.getContentWidth(), uiProperties);
                        trainItems.addElement(bronzePanel);
                        break;
                    case 1:
                        TrainPanel silverPanel = new TrainPanel(getManager(),
                                hero, trainTiers[i],
                                trainCost.getTotalItems(), false);
                        silverPanel.load(getResources(),
                                trainList.getContentWidth(), uiProperties);
                        trainItems.addElement(silverPanel);
                        break;
                    case 2:
                        TrainPanel goldPanel = new TrainPanel(getManager(),
                                hero, trainTiers[i], trainCost.getVisibleRows(),
                                true);
                        goldPanel.load(getResources(),
                                trainList.getContentWidth(), uiProperties);
                        trainItems.addElement(goldPanel);
                        break;
                    }
                }
                // For a hero of the special type, the hero's getAttack picks the row. For example,
                // attack 6 selects type 6 and focuses row 1, and attack 12 selects type 12 and row
                // 2. Any other case keeps type 2 and row 0.
                boolean isTrainable = HeroText.getInstance()
                        .isSpecialType(hero);
                selectedTrainType = 2;
                if (isTrainable) {
                    switch (hero.getAttack()) {
                    case 2:
                        selectedTrainType = 2;
                        break;
                    case 6:
                        selectedTrainType = 6;
                        focusIndex = 1;
                        break;
                    case 12:
                        selectedTrainType = 12;
                        focusIndex = 2;
                        break;
                    default:
                        selectedTrainType = 2;
                        break;
                    }
                }
                trainList.setFocusIndex(focusIndex);
            }
        }
    }

    /**
     * A null label is what getLabel returns for the train button when the hero is not of the
     * special type.
     */
    private void updateTrainButton() {
        if (hero != null) {
            if (HeroText.getInstance().isSpecialType(hero)) {
                trainButtonText = stopTrainText;
            } else {
                trainButtonText = null;
            }
        } else {
            // Reached only when no hero is set.
            trainButton.setEnabled(false);
        }
    }

    /**
     * Needs the panel built by init2. It runs at the end of init2 and through refreshCounts.
     */
    private void refreshItemCounts() {
        // If the category lookup returns null, the count keeps its previous value, and the button
        // state is then set from that value.
        if (ItemCategoryManager.getInstance().getItem("chujijingyanshu") != null) {
            OwnedItem item = TreasuryManager.getInstance().findOwnedItem(
                    "chujijingyanshu");
            if (item != null) {
                // The amount comes from the owned entry. No owned entry means a count of 0.
                juniorItemCount = item.getItem().getAmount();
            } else {
                juniorItemCount = 0;
            }
        }
        ((ButtonComponent) getPanel().getComponent(经验_初级K))
                .setEnabled(juniorItemCount > 0);

        if (ItemCategoryManager.getInstance().getItem("zhongjijingyanshu") != null) {
            OwnedItem item = TreasuryManager.getInstance().findOwnedItem(
                    "zhongjijingyanshu");
            if (item != null) {
                middleItemCount = item.getItem().getAmount();
            } else {
                middleItemCount = 0;
            }
        }
        ((ButtonComponent) getPanel().getComponent(经验_中级K))
                .setEnabled(middleItemCount > 0);

        if (ItemCategoryManager.getInstance().getItem("gaojijingyanshu") != null) {
            OwnedItem item = TreasuryManager.getInstance().findOwnedItem(
                    "gaojijingyanshu");
            if (item != null) {
                seniorItemCount = item.getItem().getAmount();
            } else {
                seniorItemCount = 0;
            }
        }
        ((ButtonComponent) getPanel().getComponent(经验_高级K))
                .setEnabled(seniorItemCount > 0);
    }

    /**
     * Builds the text "used/limit", for example "2/4" when two slots are busy and the current
     * tool's getMana() returns 4. trainSlotsUsed is also the value the train button checks against that
     * limit.
     */
    public void refreshTrainSlots() {
        // The count comes from HeroText rather than from this view.
        trainSlotsUsed = HeroText.getInstance().countSpecialUnits();
        trainSlotInfo = trainSlotsUsed
                + "/"
                + ToolManager.getInstance().getCurrentTool()
                        .getMana();
    }

    @Override
    public int getItemCount(ListComponent list) {
        int count = 0;
        if (经验列表K.equals(list.getName())) {
            count = trainItems.size();
        }
        return count;
    }

    @Override
    public int getItemHeight(ListComponent list, int index) {
        int itemHeight = 0;
        if (经验列表K.equals(list.getName())) {
            // An index past the rows yields a height of 0 instead of an exception.
            if (index < trainItems.size()) {
                itemHeight = ((TrainPanel) trainItems.elementAt(index))
                        .getRowHeight();
            }
        }
        return itemHeight;
    }

    @Override
    public int getSelectedTab(TabComponent tab) {
        // Tab 2 is always the one shown selected.
        return 2;
    }

    @Override
    public long getValue(ProgressBarComponent progress) {
        // Current experience (getArmor), paired with getMaximum's getLosses. For example, armor 30
        // and losses 120 fill a quarter of the bar, matching expText "30/120".
        long value = 0;
        if (hero != null) {
            value = hero.getArmor();
        }
        return value;
    }

    @Override
    public String getLabel(ButtonComponent button) {
        // Only the train button gets a text here. Every other button receives null.
        String text = null;
        if (训练K.equals(button.getName())) {
            text = trainButtonText;
        }
        return text;
    }

    @Override
    public String getTabTitle(TabComponent tab, int index) {
        // tabNames is loaded in init2. The index stays below getTabCount's tabNames.length.
        return tabNames[index];
    }

    @Override
    public String getText(TextComponent text) {
        // Hero-based fields stay empty while no hero is set.
        String displayText = "";
        if (武将名称K.equals(text.getName())) {
            if (hero != null) {
                displayText = hero.getNickname();
            }
        } else if (等级K.equals(text.getName())) {
            if (hero != null) {
                displayText = levelText;
            }
        } else if (类型K.equals(text.getName())) {
            if (hero != null) {
                displayText = typeText;
            }
        } else if (经验值K.equals(text.getName())) {
            if (hero != null) {
                displayText = expText;
            }
        } else if (数量_初级K.equals(text.getName())) {
            // A count of 3 shows "3", and a count of 0 shows nothing at all rather than "0".
            displayText = juniorItemCount > 0 ? juniorItemCount + "" : "";
        } else if (数量_中级K.equals(text.getName())) {
            displayText = middleItemCount > 0 ? middleItemCount + "" : "";
        } else if (数量_高级K.equals(text.getName())) {
            displayText = seniorItemCount > 0 ? seniorItemCount + "" : "";
        } else if (训练位K.equals(text.getName())) {
            displayText = trainSlotInfo;
        }
        return displayText;
    }

    @Override
    public void render(UiComponent component, boolean isActive, Graphics g,
            int x, int y, int w, int h) {
        // Draws the base and overlay sprites built in setHero, centred in the clip's area.
        if (component.getName().equals(图标K)) {
            if (hero != null) {
                HeroStats.drawCenteredSprites(g, baseIcon, overlayIcon, x, y,
                        w, h);
            }
        }
    }

    @Override
    protected void init2(ComponentTree panel, Hashtable resources, int w, int h) {
        // The listener is registered before anything else, so responses reach this view as soon as
        // it is initialised.
        EventBroadcaster.getInstance().addHandler(eventListener);
        ((TabComponent) panel.getComponent(标签K)).setModel(this);
        // If the properties file fails to load, the trace is printed and the rest of init2 still
        // runs. Texts from that file stay null, and tabNames stays null, which getTabCount and
        // getTabTitle dereference.
        try {
            uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath()
                    + "ui-hero.properties", "utf-8");
            tabNames = TextUtil.split(
                    uiProperties.getValue("\u5c06\u9886\u5217\u8868.\u6807\u7b7e"),
                    ",");
            stopTrainText = uiProperties
                    .getValue("hero_train.\u505c\u6b62\u8bad\u7ec3");
            stopTrainTip = uiProperties
                    .getValue("hero_train.\u505c\u6b62\u8bad\u7ec3\u63d0\u793a");
            stopSuccessText = uiProperties
                    .getValue("hero_train.\u505c\u6b62\u8bad\u7ec3\u6210\u529f");
            addSlotSuccessText = uiProperties
                    .getValue("hero_train.\u589e\u52a0\u8bad\u7ec3\u4f4d\u6210\u529f");
            expAddTip = uiProperties
                    .getValue("hero_train.\u7ecf\u9a8c\u589e\u52a0\u63d0\u793a");
            maxSlotText = uiProperties
                    .getValue("hero_train.\u5df2\u8fbe\u6700\u5927\u8bad\u7ec3\u4f4d");
            addSlotTip = uiProperties
                    .getValue("hero_train.\u589e\u52a0\u8bad\u7ec3\u4f4d\u63d0\u793a");
            copperLackText = uiProperties
                    .getValue("hero_train.\u94dc\u94b1\u4e0d\u8db3");
            goldLackText = uiProperties
                    .getValue("hero_train.\u9ec4\u91d1\u4e0d\u8db3");
            heroMaxLevelText = uiProperties
                    .getValue("hero_train.\u6b66\u5c06\u5df2\u8fbe\u6700\u9ad8\u7ea7");
            heroLevelFullText = uiProperties
                    .getValue("hero_train.\u6b66\u5c06\u7b49\u7ea7\u5df2\u6ee1");
            noSlotText = uiProperties
                    .getValue("hero_train.\u6ca1\u6709\u8bad\u7ec3\u4f4d");
            portrait = new AwardMessageView();
            portrait.load(resources);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((TextComponent) panel.getComponent(武将名称K)).setTextSource(this);
        ((TextComponent) panel.getComponent(等级K)).setTextSource(this);
        ((TextComponent) panel.getComponent(类型K)).setTextSource(this);
        ((TextComponent) panel.getComponent(经验值K)).setTextSource(this);
        ((TextComponent) panel.getComponent(数量_初级K)).setTextSource(this);
        ((TextComponent) panel.getComponent(数量_中级K)).setTextSource(this);
        ((TextComponent) panel.getComponent(数量_高级K)).setTextSource(this);
        ((TextComponent) panel.getComponent(训练位K)).setTextSource(this);
        ((ProgressBarComponent) panel.getComponent(进度条K))
                .setValueSource(this);
        ((ButtonComponent) panel.getComponent(训练K)).setListener(this);
        ((ClipComponent) panel.getComponent(图标K)).setListener(this);
        // These components are kept in fields because later methods use them outside the panel
        // callbacks.
        trainList = (ListComponent) panel.getComponent(经验列表K);
        trainList.setLayout(this);
        trainAnimation = (AnimationComponent) panel.getComponent(升级动画K);
        // Hidden until shown elsewhere. onUpdate hides it again once it finishes.
        trainAnimation.setVisible(false);
        trainButton = (ButtonComponent) panel.getComponent(训练K);
        // Runs after the buttons exist, because it enables or disables them by name.
        refreshItemCounts();
        refreshTrainSlots();
    }

    @Override
    protected void render(Graphics g) {
        super.render(g);
        if (portrait != null) {
            // The portrait is painted after the panel, centred on the screen, so it is drawn over
            // it.
            portrait.paint(g, getWidth() / 2, getHeight() / 2);
        }
    }

    @Override
    public void renderItem(ListComponent list, Graphics g, int index,
            boolean focused, int x, int y, int w, int h) {
        // The index is used without a bounds check. It relies on getItemCount having reported
        // trainItems.size().
        if (经验列表K.equals(list.getName())) {
            ((TrainPanel) trainItems.elementAt(index)).render(g, x, y, focused);
        }
    }

    @Override
    public void renderTab(TabComponent tab, Graphics g, int index, int x,
            int y, int w, int h) {
    }

    @Override
    protected void onSelect(Object key) {
        if (key instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent) key;
            if (button.getName() != null) {
                // 关闭K and 返回K both just remove this view from the manager.
                if (关闭K.equals(button.getName())) {
                    getManager().pop(this);
                } else if (返回K.equals(button.getName())) {
                    getManager().pop(this);
                } else if (经验_初级K.equals(button.getName())) {
                    trainWithItem("chujijingyanshu");
                } else if (经验_中级K.equals(button.getName())) {
                    trainWithItem("zhongjijingyanshu");
                } else if (经验_高级K.equals(button.getName())) {
                    trainWithItem("gaojijingyanshu");
                } else if (增加序列K.equals(button.getName())) {
                    // Slot-price table: minValue is a slot count and maxValue its price. With mana
                    // 3, for example, the entry with minValue 4 gives the cost. When several
                    // entries match, the last one wins.
                    IntRange[] sequenceItems = MapDataCache.getInstance()
                            .getIntRanges();
                    if (sequenceItems != null) {
                        int nextSlotCount = ToolManager.getInstance().getCurrentTool()
                                .getMana() + 1;
                        sequenceCost = 0;
                        boolean found = false;
                        for (int j = 0; j < sequenceItems.length; j++) {
                            if (sequenceItems[j].getMinValue() == nextSlotCount) {
                                sequenceCost = sequenceItems[j].getMaxValue();
                                found = true;
                            }
                        }
                        // No exact entry: fall back to the first one above the current count.
                        if (!found) {
                            // The first entry in table order whose minValue is above the current
                            // mana supplies the price. If nothing matches, sequenceCost stays 0.
                            for (int j = 0; j < sequenceItems.length; j++) {
                                if (sequenceItems[j].getMinValue() > ToolManager
                                        .getInstance().getCurrentTool()
                                        .getMana()) {
                                    sequenceCost = sequenceItems[j]
                                            .getMaxValue();
                                    break;
                                }
                            }
                        }
                        // A positive price asks for confirmation first. A zero price sends the
                        // request straight away.
                        if (sequenceCost > 0) {
                            getManager().push(
                                    new ConfirmDialogView(
                                            new HeroTrainGoldConfirm(this)));
                        } else {
                            getManager().push(new LoadingView());
                            GameMIDlet.getDataStore().getClient().sendOp200();
                        }
                    }
                } else if (训练K.equals(button.getName())) {
                    if (hero != null) {
                        // A hero of the special type gets the speed confirm dialog instead of a
                        // new training request.
                        if (HeroText.getInstance().isSpecialType(hero)) {
                            getManager().push(
                                    new ConfirmDialogView(
                                            new HeroTrainSpeedConfirm(this)));
                        } else {
                            // trainType defaults to 1 when no tier matches. flag becomes 1 only
                            // for type 12 and is sent as a boolean.
                            int flag = 0;
                            FrameRange selectedTier = null;
                            int trainType = 1;
                            if (trainTiers != null) {
                                for (int j = 0; j < trainTiers.length; j++) {
                                    if (trainTiers[j].getStartFrame() == selectedTrainType) {
                                        selectedTier = trainTiers[j];
                                        trainType = trainTiers[j].getEndFrame();
                                        if (selectedTrainType == 12) {
                                            flag = 1;
                                        }
                                    }
                                }
                            }
                            // The resource check is skipped when no tier matches or trainCost is
                            // null. The level and slot checks below still run.
                            if (selectedTier != null && trainCost != null) {
                                // Types 2 and 6 are checked against the copper and report a copper
                                // shortage. Type 12 is checked against the gold and reports a gold
                                // shortage. Each returns before any request is sent.
                                switch (selectedTier.getStartFrame()) {
                                case 2:
                                    if (PositionTracker.getInstance()
                                            .getTarget().getStartAt() < trainCost
                                            .getPageCount()) {
                                        getManager().push(
                                                new InfoDialogView(
                                                        copperLackText));
                                        return;
                                    }
                                    break;
                                case 6:
                                    if (PositionTracker.getInstance()
                                            .getTarget().getStartAt() < trainCost
                                            .getTotalItems()) {
                                        getManager().push(
                                                new InfoDialogView(
                                                        copperLackText));
                                        return;
                                    }
                                    break;
                                case 12:
                                    if (PositionTracker.getInstance()
                                            .getTarget().getGold() < trainCost
                                            .getVisibleRows()) {
                                        getManager().push(
                                                new InfoDialogView(goldLackText));
                                        return;
                                    }
                                    break;
                                }
                            }
                            // Checks run in order: resources, level cap, then free slots. Only the
                            // first failure is shown.
                            if (hero.getWins() >= ToolManager.getInstance()
                                    .getCurrentTool().getStamina()) {
                                getManager().push(
                                        new InfoDialogView(heroMaxLevelText));
                            } else {
                                // Slots are full when the used count reaches the tool's mana. For
                                // example, 4 used with mana 4 shows noSlotText.
                                if (trainSlotsUsed >= ToolManager.getInstance()
                                        .getCurrentTool().getMana()) {
                                    getManager().push(
                                            new InfoDialogView(noSlotText));
                                } else {
                                    getManager().push(new LoadingView());
                                    GameMIDlet.getDataStore()
                                            .getClient()
                                            .sendOp42(hero.getSight(),
                                                    hero.getSlot(), trainType,
                                                    flag != 0);
                                }
                            }
                        }
                    }
                }
            }
        } else if (key instanceof ListItemKey) {
            ListItemKey listKey = (ListItemKey) key;
            // Rows 0, 1 and 2 map to types 2, 6 and 12. An index past the rows leaves the
            // selection unchanged.
            int index = listKey.getIndex();
            if (经验列表K.equals(listKey.getList().getName())) {
                if (index < trainItems.size()) {
                    switch (index) {
                    case 0:
                        selectedTrainType = 2;
                        break;
                    case 1:
                        selectedTrainType = 6;
                        break;
                    case 2:
                        selectedTrainType = 12;
                        break;
                    default:
                        selectedTrainType = 2;
                        break;
                    }
                }
            }
        } else if (key instanceof TabItemKey) {
            TabItemKey tabKey = (TabItemKey) key;
            Screen backTarget;
            // On low resolution this view is popped first. If the screen now on top is a
            // HeroTrainListView, it becomes the back target; otherwise this view stays the back
            // target.
            if (GameMIDlet.lowResolution) {
                getManager().pop(this);
                if (getManager().top() instanceof HeroTrainListView) {
                    backTarget = getManager().top();
                } else {
                    backTarget = this;
                }
            } else {
                backTarget = this;
            }
            // The tab index picks the screen that the router opens.
            HeroViewRouter.getInstance().open(playerContext, getManager(),
                    backTarget, tabKey.getIndex());
        }
    }

    public void onHeroListChanged(Vector heroList) {
    }

    /**
     * hero must not be null, since its fields are read straight away. All cached texts and icons
     * are recomputed on each call.
     */
    public void setHero(Hero hero) {
        this.hero = hero;
        levelText = HeroText.getInstance().getLevelText(this.hero.getWins());
        typeText = HeroText.getInstance().getJobText(this.hero.getPower());
        // Shown as current over needed experience, the same pair the progress bar uses.
        expText = this.hero.getArmor() + "/" + this.hero.getLosses();
        baseIcon = HeroText.getInstance().createLeaderSprite(
                this.hero.getKills(), getResources());
        // Icons are loaded only when HeroText created a sprite.
        if (baseIcon != null) {
            ResourceLoader.loadIcons(baseIcon, getResources());
        }
        overlayIcon = HeroText.getInstance().createLeaderBgSprite(
                this.hero.getMultiplier(), getResources());
        if (overlayIcon != null) {
            ResourceLoader.loadIcons(overlayIcon, getResources());
        }
        // Must be set before rebuildTrainItems, which builds nothing while trainCost is null.
        trainCost = MapDataCache.getInstance().getEntry(this.hero.getWins());
        updateTrainButton();
        rebuildTrainItems();
    }

    @Override
    public long getMaximum(ProgressBarComponent progress) {
        // With no hero the maximum is 100, while getValue returns 0, so the bar is empty.
        long value = 100L;
        if (hero != null) {
            value = hero.getLosses();
        }
        return value;
    }

    @Override
    public int getTabCount(TabComponent tab) {
        return tabNames.length;
    }

    @Override
    protected void pointerPressed(int x, int y) {
        // The list receives the event with a 0,0 origin before the base class handles it.
        // pointerReleased and pointerDragged forward their events the same way.
        trainList.onPress(0, 0, x, y);
        super.pointerPressed(x, y);
    }

    @Override
    protected void showHighlight(Object key) {
        if (key instanceof ListItemKey) {
            ListItemKey listKey = (ListItemKey) key;
            int index = listKey.getIndex();
            // Passes the key's offset and count to the row's select. hideHighlight passes the same
            // values to handleClick.
            if (经验列表K.equals(listKey.getList().getName())
                    && trainItems != null && index < trainItems.size()) {
                ((TrainPanel) trainItems.elementAt(index)).select(
                        listKey.getOffset(), listKey.getCount());
            }
        }
        super.showHighlight(key);
    }

    public void selectHero(int index) {
        if (heroes != null) {
            // An index past the list leaves the current hero in place.
            if (index < heroes.size()) {
                setHero((Hero) heroes.elementAt(index));
            }
        } else {
            // Clears the hero and disables training when there is no hero list.
            hero = null;
            trainButton.setEnabled(false);
        }
    }

    @Override
    protected void pointerReleased(int x, int y) {
        trainList.onRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    @Override
    protected void hideHighlight(Object key) {
        if (key instanceof ListItemKey) {
            ListItemKey listKey = (ListItemKey) key;
            int index = listKey.getIndex();
            if (经验列表K.equals(listKey.getList().getName())
                    && trainItems != null && index < trainItems.size()) {
                ((TrainPanel) trainItems.elementAt(index)).handleClick(
                        listKey.getOffset(), listKey.getCount());
            }
        }
        super.hideHighlight(key);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        trainList.onDrag(0, 0, x, y);
        super.pointerDragged(x, y);
    }

    @Override
    protected void onDestroy() {
        // Removed before the base teardown, so the broadcaster no longer holds this view's
        // handler.
        EventBroadcaster.getInstance().removeHandler(eventListener);
        super.onDestroy();
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
        // Hides the training animation once it has finished playing.
        if (trainAnimation != null && trainAnimation.isVisible()) {
            if (trainAnimation.isFinished()) {
                trainAnimation.setVisible(false);
            }
        }
    }

    @Override
    public boolean isEnabled() {
        // Reports the view as enabled in every state.
        return true;
    }
}
