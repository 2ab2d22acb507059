/*
 * Runs a lottery wheel screen with eight reward slots and two tab modes. In mode 1 a spin spends
 * lucky coins, or shows a confirm dialog when none are counted, while mode 0 always requests a
 * spin. init2 loads the label texts, shuffles a slot order, derives the remaining count and
 * rewards from spinData, and binds every named component to this view. Pressing the spin button
 * sends operation 338 through the client. The static accessors let outside code write the spin
 * state; once spinning is set, onUpdate steps a highlight through the slot buttons and, when it
 * stops on targetIndex, re-enables the button and fills in the reward text.
 */
package com.lorlevo.wheel.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TabComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import unnamed.OwnedItem;
import unnamed.AbstractTechView;
import unnamed.ButtonLabelProvider;
import unnamed.Graphics;
import unnamed.AnimationData;
import unnamed.ItemData;
import unnamed.ItemCategoryManager;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.PositionTracker;
import unnamed.ConfigFile;
import unnamed.ResourceCache;
import unnamed.ResourceLoader;
import unnamed.Standing;
import unnamed.DetailedSkillResponse;
import unnamed.AnimationSequence;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.UiComponent;
import unnamed.ComponentTree;
import unnamed.WheelLoadingAction;
import unnamed.WheelDataHandler;
import unnamed.ScreenLoader;
import unnamed.TreasuryManager;

public class WheelMainView extends AbstractTechView implements ButtonLabelProvider, TabHandler, TextFieldProvider, TextProvider {
    /**
     * Looked up by iconKeys, so slotButtons[i] pairs with rewardItems[i]; onUpdate selects and
     * deselects them to draw the moving cursor.
     */
    private ButtonComponent[] slotButtons;

    /**
     * rewardItems[i] is the item shown in slot i after shuffling. An entry is null when
     * ItemCategoryManager has no item for that reward title, and every reader checks for this.
     */
    private ItemData[] rewardItems;

    private ButtonComponent spinButton;

    private TextComponent remainingTimesText;

    private TextComponent goldText;

    private TextComponent luckyCoinText;

    private TextComponent infoText;

    /**
     * While true, updateSpinButton disables the button, onSelect ignores tab changes and onUpdate
     * animates the cursor.
     */
    private boolean spinning;

    private String notEnoughGoldMsg;

    private String rewardTemplate;

    private String remainingText;

    /**
     * Starts as spinData id minus cooldown; it enables the spin button only while positive, and
     * consumeRemaining lowers it.
     */
    private int remainingCount;

    /**
     * Refreshed only when getText renders the lucky-coin text, so onSelect's mode 1 check uses the
     * value from the last render.
     */
    private int luckyCoins;

    private String goldDesc;

    /**
     * Owned item found by spinData's description; null makes the lucky-coin text show 0.
     */
    private OwnedItem luckyInfo;

    private AnimationData iconBundle;

    /**
     * Counts the frames left before the cursor moves on; it is reloaded from nextDelay at each
     * step.
     */
    private int tickCount;

    /**
     * Counts cursor laps, increasing each time the cursor wraps past the last slot. Animation runs
     * only while this is at most 5, and the stop sets it to 6.
     */
    private int spinPhase;

    /**
     * Slot under the highlight, always within 0 to 7, because onUpdate wraps it at
     * iconKeys.length.
     */
    private int cursorIndex;

    private int nextDelay;

    /**
     * Reward entries taken from spinData.getRules(); slots reach them only through slotOrder.
     */
    private Standing[] rewards;

    private final String infoKey = "\u4fe1\u606f";

    private final String tabKey = "\u6807\u7b7e";

    private final String closeKey = "\u5173\u95ed";

    private final String rewardKey = "\u5956\u52b1\u5185\u5bb9";

    private final String remainingKey = "\u5269\u4f59\u6b21\u6570";

    private final String goldKey = "\u9ec4\u91d1";

    private final String luckyKey = "\u5e78\u8fd0\u5e01";

    private final String helpKey = "\u8bf4\u660e";

    private final String spinKey = "\u62bd\u5956";

    private final String[] iconKeys = new String[]{"\u56fe\u6807_1",
            "\u56fe\u6807_2", "\u56fe\u6807_3", "\u56fe\u6807_4",
            "\u56fe\u6807_5", "\u56fe\u6807_6", "\u56fe\u6807_7",
            "\u56fe\u6807_8"};

    private final String[] nameKeys = new String[]{"\u540d\u79f0_1",
            "\u540d\u79f0_2", "\u540d\u79f0_3", "\u540d\u79f0_4",
            "\u540d\u79f0_5", "\u540d\u79f0_6", "\u540d\u79f0_7",
            "\u540d\u79f0_8"};

    public String[] tabNames;
    public String[] spinLabels;
    private String rewardText = "";
    /**
     * targetIndex is the slot where the cursor must stop, and -1 makes updateRewardText do
     * nothing. resultIndex picks the entry in rewards whose amount is shown.
     */
    private int targetIndex = -1;
    private int resultIndex = -1;
    /**
     * Becomes a permutation of 0 to 7 in init2; slot i shows rewards[slotOrder[i]].
     */
    private Vector slotOrder = new Vector();

    private GameListenerAdapter messageHandler;
    /**
     * Index of the selected tab, which getSelectedTab reports; it chooses the spin label, the spin
     * behaviour and whether the info text is shown.
     */
    private int mode;
    private DetailedSkillResponse spinData;

    public WheelMainView(DetailedSkillResponse spinData, int mode) {
        super("wheel_view.bin");
        this.messageHandler = new WheelDataHandler(this);
        this.mode = mode;
        this.spinData = spinData;
    }

    /**
     * Each static setter returns the value it stored, as an assignment expression would.
     */
    public static int setResultIndex(WheelMainView instance, int value) {
        instance.resultIndex = value;
        return value;
    }

    public static OwnedItem setLuckyInfo(WheelMainView instance, OwnedItem value) {
        instance.luckyInfo = value;
        return value;
    }

    public static String setRewardText(WheelMainView instance, String value) {
        instance.rewardText = value;
        return value;
    }

    public static void refreshPrizes(WheelMainView instance) {
        instance.loadPrizeItems();
    }

    public static boolean setSpinning(WheelMainView instance, boolean value) {
        instance.spinning = value;
        return value;
    }

    public static Standing[] setRewards(WheelMainView instance, Standing[] value) {
        instance.rewards = value;
        return value;
    }

    public static int setTargetIndex(WheelMainView instance, int value) {
        instance.targetIndex = value;
        return value;
    }

    public static DetailedSkillResponse getSpinData(WheelMainView instance) {
        return instance.spinData;
    }

    public static int setSpinPhase(WheelMainView instance, int value) {
        instance.spinPhase = value;
        return value;
    }

    /**
     * Returns the live Vector rather than a copy, so callers see and can change the shuffled order
     * that loadPrizeItems uses.
     */
    public static Vector getSlotOrder(WheelMainView instance) {
        return instance.slotOrder;
    }

    public static int getRemainingCount(WheelMainView instance) {
        return instance.remainingCount;
    }

    public static int setTickCount(WheelMainView instance, int value) {
        instance.tickCount = value;
        return value;
    }

    public static int setCursorIndex(WheelMainView instance, int value) {
        instance.cursorIndex = value;
        return value;
    }

    public static void refreshSpinButton(WheelMainView instance) {
        instance.updateSpinButton();
    }

    public static int consumeRemaining(WheelMainView instance, int value) {
        // Subtracts and returns the new count; 3 minus 1 returns 2.
        return instance.remainingCount -= value;
    }

    public static String getGoldDesc(WheelMainView instance) {
        return instance.goldDesc;
    }

    public static int setRemainingCount(WheelMainView instance, int value) {
        instance.remainingCount = value;
        return value;
    }

    private void loadPrizeItems() {
        // With rewards null the previous rewardItems array is kept unchanged.
        if (rewards != null) {
            rewardItems = new ItemData[rewards.length];
            for (int i = 0; i < rewards.length; i++) {
                // slot i shows the reward picked by the shuffled slot order
                int slotIndex = ((Integer) slotOrder.elementAt(i)).intValue();
                String itemName = rewards[slotIndex].getDetail().getTitle();
                ItemData mainItem = ItemCategoryManager.getInstance().getItem(itemName);
                String iconName = "\u9053\u5177_" + itemName;
                // Looks up the item-specific icon animation and falls back to the default
                // animation when there is none; images are loaded only when the item itself was
                // found.
                int index = iconBundle.findAnimIndex(iconName);
                if (index == -1) {
                    index = iconBundle.findAnimIndex("\u9053\u5177\u9ed8\u8ba4");
                }
                AnimationSequence icon = new AnimationSequence(index, iconBundle, null);
                if (mainItem != null && icon != null) {
                    ResourceLoader.loadIcons(icon, getResources());
                }
                rewardItems[i] = mainItem;
            }
        }
    }

    private void onPrizesChanged() {
    }

    private void updateSpinButton() {
        // Disabled while spinning; when idle it is enabled only if remainingCount is above 0, so
        // an idle wheel with a count of 0 stays disabled.
        spinButton.setEnabled(!spinning);
        if (!spinning) {
            spinButton.setEnabled(remainingCount > 0);
        }
    }

    private void reloadState() {
        // Recomputes state from spinData and needs infoText assigned, which is why init2 calls it
        // last.
        if (mode != 0) {
            luckyInfo = TreasuryManager.getInstance().findOwnedItem(spinData.getDescription());
        }
        remainingCount = spinData.getId() - spinData.getCooldown();
        rewards = spinData.getRules();
        rewardText = "";
        updateSpinButton();
        loadPrizeItems();
        onPrizesChanged();
        infoText.setVisible(mode != 0);
    }

    private void releaseSlots() {
        if (slotButtons != null) {
            for (int i = 0; i < slotButtons.length; i++) {
                // Clears any slot highlight left from the previous spin before a new one starts.
                slotButtons[i].deselect();
            }
        }
    }

    private void updateRewardText() {
        // The item name comes from rewardItems[targetIndex] and the amount from
        // rewards[resultIndex]; an item Gem with amount 5 replaces ${item} in the template with
        // "Gemx5".
        if ((targetIndex >= 0) && (rewardItems != null)) {
            if ((rewards != null) && (targetIndex < rewardItems.length) && (targetIndex < rewards.length)
                    && (rewardItems[targetIndex] != null)) {
                String desc = rewardItems[targetIndex].getName() + "x";
                // resultIndex is not covered by the checks above, so it must already be a valid
                // index into rewards.
                desc += rewards[resultIndex].getDetail().getAmount();
                rewardText = rewardTemplate;
                rewardText = TextUtil.replaceAll(rewardText, "${item}", desc);
            }
        }
    }

    public int getSelectedTab(TabComponent component) {
        return mode;
    }

    public String getLabel(ButtonComponent button) {
        // Only the spin button gets a label: the first spin label in mode 0 and the second one
        // otherwise.
        return (button.getName().equals("\u62bd\u5956"))
                ? ((mode == 0)
                ? this.spinLabels[0] : this.spinLabels[1]) : null;
    }

    public String getTabTitle(TabComponent tab, int index) {
        // Indexes tabNames directly; the tab count comes from getTabCount, so the indexes stay
        // within the array.
        return this.tabNames[index];
    }

    public String getText(TextComponent text) {
        // Chooses the text by component name: the remaining count, the info text, the target's
        // gold or the lucky coins, with the per-slot names handled below.
        String key = text.getName();
        if ("\u5269\u4f59\u6b21\u6570".equals(key)) {
            return String.valueOf(this.remainingCount);
        }
        if (text.getName().equals("\u4fe1\u606f")) {
            return this.remainingText;
        }
        if (text.getName().equals("\u9ec4\u91d1")) {
            return String.valueOf((PositionTracker.getInstance().getTarget()).getGold());
        }
        if (text.getName().equals("\u5e78\u8fd0\u5e01")) {
            if (this.luckyInfo != null) {
                this.luckyCoins = (this.luckyInfo.getItem()).getAmount();
            } else {
                this.luckyCoins = 0;
            }
            return String.valueOf(this.luckyCoins);
        }
        // nameKeys[i] maps to rewardItems[i], and a missing item gives an empty string.
        for (int i = 0; i < this.nameKeys.length; i++) {
            if (this.nameKeys[i].equals(key)) {
                return ((this.rewardItems != null) && (i < this.rewardItems.length) && (this.rewardItems[i] != null))
                        ? this.rewardItems[i].getName() : "";
            }
        }
        return "";
    }

    public String getText(TextFieldComponent component) {
        return "\u5956\u52b1\u5185\u5bb9".equals(component
                .getName()) ? this.rewardText : "";
    }

    /**
     * Draws the item icon centred in whichever slot component matches an iconKey, offset by the
     * animation's minimum extents. With width 60, icon width 40 and left 10, x = (60-40)/2 + 10 =
     * 20.
     */
    public void render(UiComponent ui, boolean enabled, Graphics buffer, int left, int top, int width, int height) {
        String key = ui.getName();
        for (int i = 0; i < this.iconKeys.length; i++) {
            if ((this.iconKeys[i].equals(key)) && (this.rewardItems != null) &&
                    (i < this.rewardItems.length) && (this.rewardItems[i] != null)) {
                String itemName = "\u9053\u5177_" + this.rewardItems[i].getId();
                int index = this.iconBundle.findAnimIndex(itemName);
                if (index == -1) {
                    index = this.iconBundle.findAnimIndex("\u9053\u5177\u9ed8\u8ba4");
                }
                AnimationSequence icon = new AnimationSequence(index, this.iconBundle, null);
                int x = (width - icon.getSpanWidth(0)) / 2 + left;
                int y = top + (height - icon.getSpanHeight(0)) / 2;
                icon.drawWith(buffer, x - icon.getMinY(0), y - icon.getMinX(0), 0, getResources());
            }
        }
    }

    protected void init2(ComponentTree panel, Hashtable resources, int left, int top) {
        // The handler is registered before any state is built.
        EventBroadcaster.getInstance().addHandler(this.messageHandler);

        // If the properties file fails to load, the labels stay null. getTabCount and
        // getLabel would then fail on tabNames and spinLabels.
        try {
            ConfigFile prop = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-item.properties", "utf-8");
            this.tabNames = TextUtil.split(prop.getValue("\u8f6e\u76d8\u6807\u7b7e"), ",");
            this.spinLabels = TextUtil.split(prop.getValue("\u62bd\u5956\u6587\u672c"), ",");

            this.notEnoughGoldMsg = prop.getValue("\u9ec4\u91d1\u4e0d\u8db3");
            this.rewardTemplate = prop.getValue("\u83b7\u5f97\u9053\u5177\u5956\u52b1");
            this.remainingText = prop.getValue("\u62bd\u5956\u5269\u4f59\u6b21\u6570");
            this.goldDesc = prop.getValue("\u91d1\u5e01\u62bd\u5956\u63cf\u8ff0");
            // Fills the ${gold} placeholder with spinData.getDuration().
            this.goldDesc = TextUtil.replaceAll(this.goldDesc, "${gold}", String.valueOf(this.spinData.getDuration()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // shuffle the eight slot positions
        Random random = new Random();
        // Draws values from 0 to 7 and keeps only new ones until all eight are present, which
        // yields a random permutation; later draws are mostly rejected.
        while (slotOrder.size() < 8) {
            int n = random.nextInt(8);
            Integer i = new Integer(n);
            int index = slotOrder.indexOf(i);
            if (index == -1) {
                slotOrder.addElement(i);
            }
        }
        // The icon bundle must be loaded before loadPrizeItems, which dereferences it.
        this.iconBundle = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "icon.bin");
        // An id of 10 with a cooldown of 3 leaves 7 spins.
        this.remainingCount = this.spinData.getId() - this.spinData.getCooldown();
        this.rewards = this.spinData.getRules();
        if (mode == 1) {
            this.luckyInfo = TreasuryManager.getInstance().findOwnedItem(this.spinData
                    .getDescription());
        }
        // loadPrizeItems runs before the components are bound, and reloadState repeats the setup
        // at the end once infoText exists.
        loadPrizeItems();
        onPrizesChanged();
        this.remainingTimesText = ((TextComponent) panel.getComponent("\u5269\u4f59\u6b21\u6570"));
        this.goldText = ((TextComponent) panel.getComponent("\u9ec4\u91d1"));
        this.luckyCoinText = ((TextComponent) panel.getComponent("\u5e78\u8fd0\u5e01"));
        this.infoText = ((TextComponent) panel.getComponent("\u4fe1\u606f"));
        this.remainingTimesText.setTextSource(this);
        this.goldText.setTextSource(this);
        this.luckyCoinText.setTextSource(this);
        this.infoText.setTextSource(this);
        this.infoText.setVisible(mode == 1);
        ((TextFieldComponent) panel.getComponent("\u5956\u52b1\u5185\u5bb9")).setTextSource(this);
        ((TabComponent) panel.getComponent("\u6807\u7b7e")).setModel(this);
        // Each slot button gets this view as its listener; onSelect acts on none of the slot
        // names.
        this.slotButtons = new ButtonComponent[this.iconKeys.length];
        for (int i = 0; i < this.iconKeys.length; i++) {
            this.slotButtons[i] = ((ButtonComponent) panel
                    .getComponent(this.iconKeys[i]));
            this.slotButtons[i].setListener(this);
        }
        for (int i = 0; i < this.nameKeys.length; i++) {
            ((TextComponent) panel.getComponent(this.nameKeys[i])).setTextSource(this);
        }
        this.spinButton = ((ButtonComponent) panel.getComponent("\u62bd\u5956"));
        this.spinButton.setListener(this);
        // updateSpinButton dereferences spinButton, so it can run only after the line above
        // assigns it.
        updateSpinButton();
        reloadState();
    }

    public void renderTab(TabComponent tab, Graphics buffer, int left, int top, int width, int height, int index) {
    }

    protected void onSelect(Object id) {
        if (id instanceof ButtonComponent) {
            ButtonComponent component = (ButtonComponent) id;
            // The close name pops this view, and the help name opens an info dialog only when
            // spinData has a non-empty name.
            if ("\u5173\u95ed".equals(component.getName())) {
                getManager().pop(this);
            } else if ("\u62bd\u5956".equals(component.getName())) {
                // In mode 0, or in mode 1 with lucky coins, a loading view is pushed and operation
                // 338 is sent; in mode 1 with no coins counted, a confirm dialog wrapping
                // WheelLoadingAction is pushed instead.
                releaseSlots();
                if (mode == 0) {
                    getManager().push(new LoadingView());
                    GameMIDlet.getDataStore().getClient().sendOp338();
                } else {
                    if (luckyCoins <= 0) {
                        getManager().push(new ConfirmDialogView(
                                new WheelLoadingAction(this)));
                    } else {
                        getManager().push(new LoadingView());
                        GameMIDlet.getDataStore().getClient().sendOp338();
                    }
                }
            } else if ("\u8bf4\u660e".equals(component.getName())) {
                if ((this.spinData.getName() != null) && (!"".equals(this.spinData.getName()))) {
                    getManager().push(new InfoDialogView(spinData
                            .getName(), true));
                }
            }
        } else if ((id instanceof TabItemKey)) {
            TabItemKey p = (TabItemKey) id;
            // Tab presses are ignored for the current tab and while spinning; otherwise
            // ScreenLoader switches the overlay to the pressed index.
            if ((p.getIndex() != this.mode) && (!this.spinning)) {
                ScreenLoader.getInstance().switchScreenOverlay(getManager(), this, p
                        .getIndex());
            }
        }
    }

    public int getTabCount(TabComponent component) {
        return this.tabNames.length;
    }

    protected void showHighlight(Object id) {
        // Slot buttons never take focus highlight, so only onUpdate's select calls mark them,
        // while buttons with a null or empty name go to the base class.
        if ((id instanceof ButtonComponent)) {
            String key = ((ButtonComponent) id).getName();
            if ((key == null) || ("".equals(key))) {
                super.showHighlight(id);
                return;
            }
            // the slot buttons are never highlighted by focus
            for (int i = 0; i < this.iconKeys.length; i++) {
                if (this.iconKeys[i].equals(key)) {
                    return;
                }
            }
        }
        super.showHighlight(id);
    }

    public boolean isEnabled() {
        return true;
    }

    protected void onDestroy() {
        // Removes the same handler instance that init2 registered.
        EventBroadcaster.getInstance().removeHandler(this.messageHandler);

        super.onDestroy();
    }

    // Moves the highlight around the slots, slowing down as it nears the target slot.
    protected void onUpdate() {
        super.onUpdate();
        // Does nothing unless a spin is running and the phase is still 5 or below.
        if ((!this.spinning) || (this.spinPhase > 5)) {
            return;
        }
        // While frames remain, the cursor slot is kept selected and the count drops by one.
        if (this.tickCount > 0) {
            this.tickCount -= 1;
            this.slotButtons[this.cursorIndex].select();
        } else {
            // The stop check runs only once the delay has run out, so the cursor sits on the
            // target for a full delay before the spin ends in phase 5.
            if ((this.spinPhase == 5) && (this.targetIndex == this.cursorIndex)) {
                this.spinPhase = 6;
                this.spinning = false;
                updateSpinButton();
                updateRewardText();
                return;
            }
            this.slotButtons[this.cursorIndex].deselect();
            // Moving from slot 7 reaches 8, which wraps the cursor to 0 and adds one phase.
            this.cursorIndex += 1;
            if (this.cursorIndex == this.iconKeys.length) {
                this.spinPhase += 1;
                this.cursorIndex = 0;
            }
            // In phase 1 the cursor waits 10 frames at slot 0 and 6 at slots 1 and 2, because the
            // 8 is overwritten, then 4 at every later slot.
            if (this.spinPhase == 1) {
                switch (this.cursorIndex) {
                    case 0:
                        this.nextDelay = 10;
                        break;
                    case 1:
                        this.nextDelay = 8;
                        this.nextDelay = 6;
                        break;
                    case 2:
                        this.nextDelay = 6;
                        break;
                    default:
                        this.nextDelay = 4;
                }
            } else if (this.targetIndex <= 2) {
                // For target 2 the delays are 8 on the last slot in phase 4, then 6 and 10 on
                // slots 0 and 1 in phase 5. Other phase-5 slots keep the previous delay, and other
                // phases use 4.
                if (this.targetIndex == 2) {
                    if (this.spinPhase == 4) {
                        if (this.cursorIndex == this.iconKeys.length - 1) {
                            this.nextDelay = 8;
                        } else {
                            this.nextDelay = 4;
                        }
                    } else if (this.spinPhase == 5) {
                        if (this.cursorIndex == 0) {
                            this.nextDelay = 6;
                        } else if (this.cursorIndex == 1) {
                            this.nextDelay = 10;
                        }
                    } else {
                        this.nextDelay = 4;
                    }
                } else if (this.targetIndex == 1) {
                    if (this.spinPhase == 4) {
                        if (this.cursorIndex == this.iconKeys.length - 2) {
                            this.nextDelay = 8;
                        } else if (this.cursorIndex == this.iconKeys.length - 1) {
                            this.nextDelay = 6;
                        } else {
                            this.nextDelay = 4;
                        }
                    } else if (this.spinPhase == 5) {
                        if (this.cursorIndex == 0) {
                            this.nextDelay = 10;
                        } else {
                            this.nextDelay = 4;
                        }
                    } else {
                        this.nextDelay = 4;
                    }
                }
            } else if (this.spinPhase == 5) {
                // For a target of 3 or more, phase 5 slows on the three slots before it: target 5
                // gives 8, 6 and 10 frames on slots 2, 3 and 4, and 4 elsewhere. Phases 2 to 4
                // keep the previous delay.
                if (this.cursorIndex + 1 == this.targetIndex - 2) {
                    this.nextDelay = 8;
                } else if (this.cursorIndex + 1 == this.targetIndex - 1) {
                    this.nextDelay = 6;
                } else if (this.cursorIndex + 1 == this.targetIndex) {
                    this.nextDelay = 10;
                } else {
                    this.nextDelay = 4;
                }
            }
            // Every step reloads the countdown from nextDelay, including any value carried over
            // from an earlier step.
            this.tickCount = this.nextDelay;
        }
    }
}
