/*
 * Shows the player's captured heroes in a scrolling list beside a detail panel for one selected
 * hero, with a countdown until that hero can be persuaded and buttons to persuade or release it.
 * init2 filters the player's heroes into parallel vectors of Hero objects and row renderers,
 * selects the first one, and binds the view as text source, list layout, tab model and icon
 * renderer. Selecting a hero recomputes its sprites, level text and countdown, and onUpdate then
 * counts the countdown down frame by frame. Event handling goes through a handler registered in
 * init2 and removed in onDestroy. The static accessors expose private state to any code that holds
 * the view.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TabComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.AnimationSequence;
import unnamed.BarracksManager;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.Economy;
import unnamed.ElementRenderer;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GameState;
import unnamed.Graphics;
import unnamed.Hero;
import unnamed.HeroCaptureConfirmDialog;
import unnamed.HeroCaptureHandler;
import unnamed.HeroCaptureMoneyDialog;
import unnamed.HeroCaptureRow;
import unnamed.HeroStats;
import unnamed.HeroText;
import unnamed.HeroViewRouter;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.ServerTimeManager;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.TimeFormat;
import unnamed.ToolManager;
import unnamed.UiComponent;

public class HeroCaptureView extends AbstractTechView implements ElementRenderer, ListMetrics, TabHandler, TextProvider {
    private ListComponent heroList;
    private ClipComponent timerClip;
    private TextComponent timerText;
    private ConfigFile uiProperties;
    private AnimationSequence heroIcon;
    private AnimationSequence heroBackground;
    private String heroCountText;
    private String levelText;
    private String fiefText;
    private String cityText;
    private int itemLimit;
    private String releaseConfirmText;
    private String releaseSuccessText;
    private String releasedMessage;
    private String dismissSuccessText;
    private String dismissFailText;
    private String generalEscapedText;
    private String dismissConfirmText;
    private String noDismissTimeText;
    private LoadingView loadingView;
    private String remainingTimeText;
    private int tickCounter;
    private int remainingSeconds;
    private String[] tabNames;
    private Hero selectedHero;
    /**
     * These are the component names in the layout tree. init2, getText, render and onSelect
     * compare against the same text written as literals, so a renamed component must be changed in
     * both places.
     */
    private final String iconLabel = "图标";
    private final String tabLabel = "标签";
    private final String listLabel = "列表";
    private final String heroCountLabel = "俘虏数";
    private final String nameLabel = "名称";
    private final String levelLabel = "等级";
    private final String fiefLabel = "封地";
    private final String cityPoolLabel = "城池";
    private final String lordLabel = "主公";
    private final String loyaltyLabel = "忠诚";
    private final String growthLabel = "成长";
    private final String forceLabel = "武力";
    private final String intelligenceLabel = "智力";
    private final String rateLabel = "统率";
    private final String dismissCountLabel = "劝降次数";
    private final String capturedCountLabel = "被营救次数";
    private final String timeLabel = "时钟";
    private final String dismissTimeLabel = "劝降时间";
    private final String closeLabel = "关闭";
    private final String releaseLabel = "释放";
    private final String dismissLabel = "劝降";
    /**
     * Holds the captured heroes in display order. heroItems keeps one row per entry at the same
     * index, and onSelect relies on this when it maps a list index back to a Hero.
     */
    private Vector heroes = new Vector();
    private Vector heroItems = new Vector();
    private GameListenerAdapter eventHandler = new HeroCaptureHandler(this);
    private GameState playerInfo;
    /**
     * Always refers to this view, and ensureSelection pops the view by this reference.
     */
    private HeroCaptureView self3;

    public HeroCaptureView(GameState playerInfo) {
        super("hero_capture.bin");
        this.playerInfo = playerInfo;
        this.self3 = this;
    }

    public static LoadingView getLoadingView(HeroCaptureView view) {
        return view.loadingView;
    }

    /**
     * Returns its argument, so a caller can assign the loading view and use it in one expression.
     */
    public static LoadingView setLoadingView(HeroCaptureView view, LoadingView loadingView) {
        view.loadingView = loadingView;
        return loadingView;
    }

    /**
     * Converts an end timestamp in milliseconds into whole seconds left on the server clock. It
     * restarts the frame counter so the next second is counted in full. Example: an end time
     * 90,500 ms after server time gives 90 seconds, because the division truncates. An end time
     * already past clamps to 0 and hides the timer clip and text.
     */
    private void updateRemainingTime(long endTime) {
        this.tickCounter = 0;
        this.remainingSeconds = (int)((endTime - ServerTimeManager.getInstance().getServerTime()) / 1000L);
        this.remainingSeconds = this.remainingSeconds < 0 ? 0 : this.remainingSeconds;
        this.remainingTimeText = TimeFormat.formatHms(this.remainingSeconds);
        if (this.remainingSeconds > 0) {
            this.timerClip.setVisible(true);
            this.timerText.setVisible(true);
        } else {
            this.timerClip.setVisible(false);
            this.timerText.setVisible(false);
        }

    }

    public static void selectHeroFor(HeroCaptureView view, Hero hero) {
        view.selectHero(hero);
    }

    /**
     * Caches everything the detail panel draws for the hero, so getText and render only read
     * fields. getCoins is passed in as the countdown's end time.
     */
    private void selectHero(Hero hero) {
        this.selectedHero = hero;
        this.heroIcon = HeroText.getInstance().createLeaderSprite(hero.getKills(), this.getResources());
        this.heroBackground = HeroText.getInstance().createLeaderBgSprite(hero.getMultiplier(), this.getResources());
        this.levelText = HeroText.getInstance().getLevelJobText(hero.getWins(), hero.getPower());
        this.updateRemainingTime(hero.getCoins());
    }

    /**
     * Rebuilds both vectors from scratch, so calling it again leaves no stale rows. heroCountText
     * becomes "captured/maximum", for example "3/10".
     */
    private void loadHeroes(Hero[] allHeroes) {
        this.heroes.removeAllElements();
        int capturedCount = 0;

        // Keeps only the heroes whose state is 5 (captured).
        for(int i = 0; i < allHeroes.length; ++i) {
            if (allHeroes[i].getRating() == 5) {
                this.heroes.addElement(allHeroes[i]);
                ++capturedCount;
            }
        }

        this.heroCountText = capturedCount + "/" + HeroText.getInstance().getMaxHeroCount();
        this.heroItems.removeAllElements();

        for(int i = 0; i < this.heroes.size(); ++i) {
            HeroCaptureRow row = new HeroCaptureRow((Hero)this.heroes.elementAt(i));
            // Each row is laid out to the list's content width, so rows can only be built after
            // heroList is assigned in init2.
            row.loadRow(this.getResources(), this.heroList.getContentWidth(), this);
            // Every row overwrites this, so the list uses the height of the last row built (which
            // getRowWidth returns) for all items. With no heroes it keeps its earlier value.
            this.itemLimit = row.getRowWidth();
            this.heroItems.addElement(row);
        }

    }

    /**
     * Delegates to ensureSelection. The countdown changes only if that picks a new hero.
     */
    public static void refreshTimer(HeroCaptureView view) {
        view.ensureSelection();
    }

    public static void recountCapturedFor(HeroCaptureView view) {
        view.recountCaptured();
    }

    public static String getReleasedMessage(HeroCaptureView view) {
        return view.releasedMessage;
    }

    public static String getDismissSuccessText(HeroCaptureView view) {
        return view.dismissSuccessText;
    }

    public static String getGeneralEscapedText(HeroCaptureView view) {
        return view.generalEscapedText;
    }

    public static String getDismissFailText(HeroCaptureView view) {
        return view.dismissFailText;
    }

    public static GameState getPlayerInfo(HeroCaptureView view) {
        return view.playerInfo;
    }

    public static Vector getHeroes(HeroCaptureView view) {
        return view.heroes;
    }

    public static Hashtable getRenderTable(HeroCaptureView view) {
        return view.getResources();
    }

    public static ListComponent getHeroListView(HeroCaptureView view) {
        return view.heroList;
    }

    public static HeroCaptureView getSelf(HeroCaptureView view) {
        return view.self3;
    }

    public static Vector getHeroItems(HeroCaptureView view) {
        return view.heroItems;
    }

    public static Hero getSelectedHero(HeroCaptureView view) {
        return view.selectedHero;
    }

    /**
     * With no heroes left, it replaces itself on the manager's stack with HeroCaptureNullView. If
     * the selected hero is no longer in the vector, it selects the first hero, which also restarts
     * the countdown, and scrolls and focuses the list back to the top.
     */
    private void ensureSelection() {
        if (this.heroes.isEmpty()) {
            this.getManager().pop(this.self3);
            this.getManager().push(new HeroCaptureNullView(this.playerInfo));
        } else if (!this.heroes.contains(this.selectedHero)) {
            this.selectHero((Hero)this.heroes.firstElement());
            this.heroList.resetScroll();
            this.heroList.setFocusIndex(0);
        }
    }

    /**
     * Counts only heroes still held in the vector whose rating is 5. A hero whose rating changed
     * after loading drops out of the count, but its row stays in the list.
     */
    private void recountCaptured() {
        if (this.heroes != null) {
            int capturedCount = 0;

            for(int i = 0; i < this.heroes.size(); ++i) {
                if (((Hero)this.heroes.elementAt(i)).getRating() == 5) {
                    ++capturedCount;
                }
            }

            this.heroCountText = capturedCount + "/" + HeroText.getInstance().getMaxHeroCount();
        }
    }

    // Counts frames until a second has passed, then decrements the countdown.
    private void tickTimer() {
        if (this.remainingSeconds > 0) {
            // The threshold is frames per second: with a 50 ms frame interval it is 20. The
            // counter climbs from 0 to 20 over 20 frames, and the 21st frame resets it and takes
            // one second off.
            if (this.tickCounter < 1000 / GameMIDlet.getDisplayManager().getFrameInterval()) {
                ++this.tickCounter;
            } else {
                this.tickCounter = 0;
                --this.remainingSeconds;
                this.remainingSeconds = this.remainingSeconds < 0 ? 0 : this.remainingSeconds;
                // The text is reformatted only when the second changes, not on every frame.
                this.remainingTimeText = TimeFormat.formatHms(this.remainingSeconds);
            }
        }

    }

    @Override
    public int getItemCount(ListComponent list) {
        return this.heroItems.size();
    }

    @Override
    public int getItemHeight(ListComponent list, int index) {
        // Every row shares one height, set in loadHeroes.
        return this.itemLimit;
    }

    @Override
    public int getSelectedTab(TabComponent tab) {
        // Always reports tab index 3 as the active tab. Tab presses go to HeroViewRouter in
        // onSelect rather than changing this value.
        return 3;
    }

    @Override
    public String getTabTitle(TabComponent tab, int index) {
        return this.tabNames[index];
    }

    @Override
    public String getText(TextComponent component) {
        // With no hero selected, every bound text shows empty, including the captive count.
        if (this.selectedHero != null) {
            // Matches the component name against each bound label and returns the live value. An
            // unmatched name gets null, and a null lord name becomes "".
            return component.getName().equals("成长") ? String.valueOf(this.selectedHero.getVigor()) : (component.getName().equals("劝降次数") ? String.valueOf(this.selectedHero.getReflex()) : (component.getName().equals("智力") ? String.valueOf(HeroStats.getAttackTotal(this.selectedHero, true)) : (component.getName().equals("忠诚") ? String.valueOf(this.selectedHero.getReach()) : (component.getName().equals("统率") ? String.valueOf(HeroStats.getDefenseTotal(this.selectedHero, true)) : (component.getName().equals("俘虏数") ? this.heroCountText : (component.getName().equals("名称") ? this.selectedHero.getNickname() : (component.getName().equals("等级") ? this.levelText : (component.getName().equals("封地") ? this.fiefText : (component.getName().equals("城池") ? this.cityText : (component.getName().equals("主公") ? (this.selectedHero.getName() != null ? this.selectedHero.getName() : "") : (component.getName().equals("武力") ? String.valueOf(HeroStats.getHpTotal(this.selectedHero, true)) : (component.getName().equals("被营救次数") ? String.valueOf(this.selectedHero.getHealth()) : (component.getName().equals("劝降时间") ? this.remainingTimeText : null)))))))))))));
        } else {
            return "";
        }
    }

    @Override
    public void render(UiComponent component, boolean selected, Graphics g, int x, int y, int width, int height) {
        // Only the 图标 clip draws here, and only once a hero is selected. In low resolution nothing
        // is drawn.
        if (!GameMIDlet.lowResolution && component.getName().equals("图标") && this.selectedHero != null) {
            HeroStats.drawCenteredSprites(g, this.heroIcon, this.heroBackground, x, y, width, height);
        }

    }

    @Override
    protected void init2(ComponentTree tree, Hashtable resources, int width, int height) {
        // Paired with removeHandler in onDestroy. Until then the broadcaster holds this view
        // through the handler, which is constructed with it.
        EventBroadcaster.getInstance().addHandler(this.eventHandler);
        ((TextComponent)tree.getComponent("成长")).setTextSource(this);
        ((TextComponent)tree.getComponent("劝降次数")).setTextSource(this);
        ((TextComponent)tree.getComponent("智力")).setTextSource(this);
        ((TextComponent)tree.getComponent("忠诚")).setTextSource(this);
        ((TextComponent)tree.getComponent("统率")).setTextSource(this);
        ((TextComponent)tree.getComponent("俘虏数")).setTextSource(this);
        ((TextComponent)tree.getComponent("名称")).setTextSource(this);
        ((TextComponent)tree.getComponent("等级")).setTextSource(this);
        ((TextComponent)tree.getComponent("封地")).setTextSource(this);
        ((TextComponent)tree.getComponent("城池")).setTextSource(this);
        ((TextComponent)tree.getComponent("主公")).setTextSource(this);
        ((TextComponent)tree.getComponent("武力")).setTextSource(this);
        ((TextComponent)tree.getComponent("被营救次数")).setTextSource(this);
        ((ClipComponent)tree.getComponent("时钟")).setListener(this);
        // Kept in fields so updateRemainingTime and onUpdate can toggle visibility without looking
        // the components up each frame.
        this.timerClip = (ClipComponent)tree.getComponent("时钟");
        ((TextComponent)tree.getComponent("劝降时间")).setTextSource(this);
        this.timerText = (TextComponent)tree.getComponent("劝降时间");
        // In low resolution the icon clip gets no listener attached.
        if (!GameMIDlet.lowResolution) {
            ((ClipComponent)tree.getComponent("图标")).setListener(this);
        }

        this.heroList = (ListComponent)tree.getComponent("列表");
        // The view supplies the item count and heights for the list, and renderItem hands drawing
        // to the matching row.
        this.heroList.setLayout(this);
        ((TabComponent)tree.getComponent("标签")).setModel(this);

        // On IOException the stack trace is printed, and every string after the failing read keeps
        // its earlier value.
        try {
            this.uiProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
            // The tab titles are one comma-separated value, split into tabNames, and its length is
            // what getTabCount reports.
            this.tabNames = TextUtil.split(this.uiProperties.getValue("将领列表.标签"), ",");
            this.releaseConfirmText = this.uiProperties.getValue("hero_capture.释放确认");
            this.releaseSuccessText = this.uiProperties.getValue("hero_capture.释放成功");
            this.dismissConfirmText = this.uiProperties.getValue("hero_capture.劝降确认");
            this.noDismissTimeText = this.uiProperties.getValue("hero_capture.没到劝降时间");
            this.dismissSuccessText = this.uiProperties.getValue("hero_capture.劝降成功");
            this.dismissFailText = this.uiProperties.getValue("hero_capture.劝降失败");
            this.generalEscapedText = this.uiProperties.getValue("hero_capture.武将逃脱");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Fief and city text come from the building currently selected in BarracksManager and are
        // read only here. A later change of selection does not update them.
        this.fiefText = BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId()).getStats().getNickname();
        this.cityText = BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId()).getTitle();
        // Once the lists exist, the first hero is selected and focused. With none, selectedHero
        // stays null and getText returns "".
        this.loadHeroes(this.playerInfo.getHeroes());
        if (this.heroes.size() > 0) {
            this.selectHero((Hero)this.heroes.firstElement());
            this.heroList.setFocusIndex(0);
        }

    }

    @Override
    public void renderItem(ListComponent list, Graphics g, int index, boolean selected, int x, int y, int width, int height) {
        ((HeroCaptureRow)this.heroItems.elementAt(index)).paintRow(g, x, y, selected);
    }

    @Override
    public void renderTab(TabComponent tab, Graphics g, int index, int x, int y, int width, int height) {
    }

    @Override
    protected void onSelect(Object source) {
        int copper;
        if (source instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent)source;
            if (button.getName() != null) {
                if (button.getName().equals("关闭")) {
                    this.getManager().pop(this);
                } else if (button.getName().equals("劝降")) {
                    if (this.selectedHero != null) {
                        // The countdown gates persuasion: while seconds remain, only an info
                        // dialog is shown.
                        if (this.remainingSeconds > 0) {
                            this.getManager().push(new InfoDialogView(this.noDismissTimeText));
                        } else {
                            // The copper and gold figures come from the hero and the current
                            // tool's level. They are substituted into the ${name}, ${copper} and
                            // ${gold} placeholders before the money dialog takes over.
                            copper = Economy.doubleScore(this.selectedHero);
                            int gold = Economy.goldReward(this.selectedHero, ToolManager.getInstance().getCurrentTool().getLevel());
                            String message = TextUtil.replaceAll(TextUtil.replaceAll(TextUtil.replaceAll(this.dismissConfirmText, "${name}", this.selectedHero.getNickname()), "${copper}", String.valueOf(copper)), "${gold}", String.valueOf(gold));
                            this.getManager().push(new HeroCaptureMoneyDialog(this, copper, gold, message));
                        }
                    }
                } else if (button.getName().equals("释放") && this.selectedHero != null) {
                    String message = TextUtil.replaceAll(this.releaseConfirmText, "${name}", this.selectedHero.getNickname());
                    // The success text is built now from the current selection and stored for
                    // getReleasedMessage, before the confirm dialog opens.
                    this.releasedMessage = TextUtil.replaceAll(this.releaseSuccessText, "${name}", this.selectedHero.getNickname());
                    this.getManager().push(new ConfirmDialogView(new HeroCaptureConfirmDialog(this, message)));
                }
            }
        } else if (source instanceof ListItemKey) {
            ListItemKey listKey = (ListItemKey)source;
            // The list index maps straight into heroes, because heroItems was built in the same
            // order.
            this.selectHero((Hero)this.heroes.elementAt(listKey.getIndex()));
        } else if (source instanceof TabItemKey) {
            TabItemKey tabKey = (TabItemKey)source;
            // Tab choices are handed to HeroViewRouter together with this view and the tab index.
            HeroViewRouter.getInstance().open(this.playerInfo, this.getManager(), this, tabKey.getIndex());
        }

    }

    @Override
    public int getTabCount(TabComponent tab) {
        return this.tabNames.length;
    }

    @Override
    protected void pointerPressed(int x, int y) {
        // Pointer events go to the list first, with zero offsets, and then to the base view's
        // handling.
        this.heroList.onPress(0, 0, x, y);
        super.pointerPressed(x, y);
    }

    @Override
    protected void pointerReleased(int x, int y) {
        this.heroList.onRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        this.heroList.onDrag(0, 0, x, y);
        super.pointerDragged(x, y);
    }

    @Override
    protected void onDestroy() {
        EventBroadcaster.getInstance().removeHandler(this.eventHandler);
        super.onDestroy();
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
        this.tickTimer();
        // Hides the countdown once it reaches zero. tickTimer itself stops decrementing at zero.
        if (this.remainingSeconds <= 0) {
            this.timerClip.setVisible(false);
            this.timerText.setVisible(false);
        }

    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
