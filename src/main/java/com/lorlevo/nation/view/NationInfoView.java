/*
 * Shows one nation's record on a tabbed screen. loadInfo copies display strings from the
 * BookRecord and the NationInfoProvider singleton into fields, and the bound text components read
 * them back through getText by matching their component names. init2 binds this view as text
 * source and tab model, registers a broadcast listener, caches the strings, then loads tab titles
 * from a properties resource. onSelect turns button names and tab taps into navigation or client
 * requests. setNation and reloadInfo are static hooks: the first only swaps the record, and the
 * cached strings change only once reloadInfo runs.
 */
package com.lorlevo.nation.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TabComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BookRecord;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.NationInfoListener;
import unnamed.NationInfoProvider;
import unnamed.NationViewManager;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.ToolManager;

public class NationInfoView extends AbstractTechView implements TabHandler, TextFieldProvider, TextProvider {
    private String nationName;
    private String kingName;
    private String rank;
    private String cityCount;
    private String memberCount;
    private String announcement;
    private BookRecord nation;
    /**
     * Component names from the panel layout. getText, init2 and onSelect compare against these, so
     * each must match its layout name exactly.
     */
    private String tabKey = "标签";
    private String enterTreasuryKey = "进入国库";
    private String closeKey = "关闭";
    private String nationNameKey = "国家名";
    private String kingNameKey = "国王名";
    private String rankKey = "排名";
    private String cityCountKey = "城池数";
    private String memberCountKey = "成员数";
    private String announcementKey = "公告";
    private String foundNationKey = "建国";
    private String changeNationKey = "换国";
    private String editAnnouncementKey = "修改公告";
    /**
     * One listener per view. It is added in init2 and removed in onDestroy, so the two calls must
     * stay paired.
     */
    private GameListenerAdapter handler = new NationInfoListener(this);
    /**
     * Tab titles split from one property value and indexed by tab position. getTabTitle and
     * getTabCount both read this array.
     */
    private String[] tabTexts;
    private String unopenedText;

    /**
     * Only stores the record; no strings are derived until init2 calls loadInfo.
     */
    public NationInfoView(BookRecord nation) {
        super("nation_info.bin");
        this.nation = nation;
    }

    /**
     * Replaces the record without touching the cached strings, and returns the value it stored.
     * Call reloadInfo afterwards to update what is drawn.
     */
    public static BookRecord setNation(NationInfoView view, BookRecord value) {
        view.nation = value;
        return value;
    }

    public static void reloadInfo(NationInfoView view) {
        view.loadInfo();
    }

    /**
     * The nation name and the king name both come from NationInfoProvider, keyed by the record's
     * sequence; the king field gets getNationMotto. Member count comes from getCopies and city
     * count from getStatus. Rank joins rating and priority, so rating 3 and priority 50 give
     * "3/50".
     */
    private void loadInfo() {
        this.nationName = NationInfoProvider.getInstance().getNationLabel(this.nation.getSequence());
        this.kingName = NationInfoProvider.getInstance().getNationMotto(this.nation.getSequence());
        this.memberCount = String.valueOf(this.nation.getCopies());
        this.cityCount = String.valueOf(this.nation.getStatus());
        this.announcement = this.nation.getNote();
        this.rank = this.nation.getRating() + "/" + this.nation.getPriority();
    }

    @Override
    public int getSelectedTab(TabComponent component) {
        // Fixed at 0, so this screen always highlights the first tab; NationPositionView returns 1
        // in the same way.
        return 0;
    }

    @Override
    public String getTabTitle(TabComponent component, int index) {
        // The index is not range-checked; it must stay below getTabCount.
        return this.tabTexts[index];
    }

    @Override
    public String getText(TextComponent component) {
        // Each name is compared in turn. The announcement and any unknown name fall through to
        // null, because the announcement is served by the text-field overload instead.
        return (component.getName().equals(this.cityCountKey)) ? this.cityCount : (
            (component.getName().equals(this.kingNameKey)) ? this.kingName : (
                (component.getName().equals(this.memberCountKey)) ? this.memberCount : (
                    (component.getName().equals(this.nationNameKey)) ? this.nationName : (
                        (component.getName().equals(this.rankKey)) ? this.rank : null))));
    }

    @Override
    public String getText(TextFieldComponent component) {
        // Only the announcement field gets text; any other field name gets null.
        return component.getName().equals(this.announcementKey) ? this.announcement : null;
    }

    @Override
    protected void init2(ComponentTree panel, Hashtable prop, int width, int height) {
        // Registered first, before any component lookup. The edit-announcement button below is
        // enabled only when the current tool's level is at least 37, so level 36 leaves it
        // disabled and 37 enables it.
        EventBroadcaster.getInstance().addHandler(this.handler);
        ((TextComponent)panel.getComponent(this.cityCountKey)).setTextSource(this);
        ((TextComponent)panel.getComponent(this.kingNameKey)).setTextSource(this);
        ((TextComponent)panel.getComponent(this.memberCountKey)).setTextSource(this);
        ((TextComponent)panel.getComponent(this.nationNameKey)).setTextSource(this);
        ((TextComponent)panel.getComponent(this.rankKey)).setTextSource(this);
        ((TextFieldComponent)panel.getComponent(this.announcementKey)).setTextSource(this);
        ((TabComponent)panel.getComponent(this.tabKey)).setModel(this);
        ((ButtonComponent)panel.getComponent(this.editAnnouncementKey)).setEnabled(ToolManager.getInstance().getCurrentTool().getLevel() >= 37);
        // Strings are cached after the components are bound; the components pull them through
        // getText when drawn.
        loadInfo();
        try {
            // Both resources are read as UTF-8 from the CN path. The tab property is split on
            // commas, so "a,b,c" gives three tabs.
            ConfigFile config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-nation.properties", "utf-8");
            // tabTexts stays null if this load fails, and then getTabTitle and getTabCount
            // would throw on access.
            this.tabTexts = TextUtil.split(config.getValue("nation_info.标签"), ",");
            // A second properties file, read from the city UI set, supplies the unopened text.
            config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-city.properties", "utf-8");
            this.unopenedText = config.getValue("未开放");
        } catch (IOException ex) {
            // The exception is only printed. Fields set before the failure keep their values and
            // the view stays open.
            ex.printStackTrace();
        }
    }

    /**
     * Draws nothing extra; tabs show only their titles.
     */
    @Override
    public void renderTab(TabComponent component, Graphics rp, int width, int height, int itemWidth, int itemHeight, int index) {
    }

    @Override
    public void onSelect(Object ev) {
        // Buttons are dispatched by name. A button with a null name is ignored.
        if (ev instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent)ev;
            if (button.getName() != null) {
                if (button.getName().equals(this.closeKey)) {
                    getManager().pop(this);
                } else if (button.getName().equals(this.foundNationKey)) {
                    // A loading view is pushed first, then the request is sent.
                    getManager().push(new LoadingView());
                    GameMIDlet.getDataStore().getClient().sendOp291();
                } else if (button.getName().equals(this.changeNationKey)) {
                    getManager().push(new LoadingView());
                    GameMIDlet.getDataStore().getClient().sendOp310();
                } else if (button.getName().equals(this.enterTreasuryKey)) {
                    // The treasury button reuses the tab navigation path with index 3.
                    NationViewManager.getInstance().openWithPending(getManager(), this, 3);
                } else if (button.getName().equals(this.editAnnouncementKey)) {
                    getManager().push(new ChangeAnnounceView());
                }
            }
        } else if (ev instanceof TabItemKey) {
            // A tab tap passes its own index to the same manager call that the treasury button
            // uses.
            int index = ((TabItemKey)ev).getIndex();
            NationViewManager.getInstance().openWithPending(getManager(), this, index);
        }
    }

    @Override
    public int getTabCount(TabComponent panel) {
        // Tab count equals the number of loaded titles.
        return this.tabTexts.length;
    }

    @Override
    protected void onDestroy() {
        // Undoes the addHandler from init2 before base cleanup.
        EventBroadcaster.getInstance().removeHandler(this.handler);
        super.onDestroy();
    }

    @Override
    public boolean isEnabled() {
        // This view always reports itself enabled.
        return true;
    }
}
