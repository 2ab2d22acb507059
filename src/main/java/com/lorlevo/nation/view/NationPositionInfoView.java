/*
 * Detail screen for the two top offices and the election countdown, opened by NationPositionView
 * with itself as parent. Text components show the chancellor and governor strings from the
 * DetailedOfferResponse and a countdown string. setCountdown turns the server timestamp into whole
 * remaining seconds, and onUpdate counts frames to tick it down. Once it reaches zero, the view
 * waits one more second, sets the parent's countdownFinished flag and sends one refresh request.
 * The parent checks the same flag, so the two screens never both send the request.
 */
package com.lorlevo.nation.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LongInfoDialogView;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.DetailedOfferResponse;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.NationPositionInfoListener;
import unnamed.ServerTimeManager;
import unnamed.TextProvider;
import unnamed.TimeFormat;
import unnamed.UiComponent;

public class NationPositionInfoView extends AbstractTechView implements TextProvider {
    /**
     * Frames counted since the last one-second tick.
     */
    private int frameCounter;
    /**
     * Whole seconds left, clamped to zero or above.
     */
    private int remainingSeconds;
    private String remainingText;
    /**
     * Frames counted after the countdown hits zero, before the refresh request.
     */
    private int idleCounter;
    /**
     * init2, getText and onSelect repeat these values as literals, so renaming a component means
     * changing both.
     */
    private final String governorKey = "大都督";
    private final String chancellorKey = "大丞相";
    private final String electionTimerKey = "轮选计时";
    private final String closeKey = "关闭";
    private final String militaryRankKey = "军功排行";
    private final String prestigeRankKey = "声望排行";
    private final String descriptionKey = "说明";
    private GameListenerAdapter handler = new NationPositionInfoListener(this);
    /**
     * Supplies the office strings and the countdown timestamp.
     */
    private DetailedOfferResponse positionData;
    private String officeDescription;
    /**
     * The owner of the shared countdownFinished flag.
     */
    private NationPositionView parentView;

    public NationPositionInfoView(DetailedOfferResponse positionData, NationPositionView parent) {
        super("nation_position_info.bin");
        this.positionData = positionData;
        this.parentView = parent;
    }

    public static DetailedOfferResponse getPositionData(NationPositionInfoView view) {
        return view.positionData;
    }

    public static DetailedOfferResponse setPositionData(NationPositionInfoView view, DetailedOfferResponse value) {
        view.positionData = value;
        return value;
    }

    /**
     * Milliseconds until the timestamp, divided by 1000 with truncation. A timestamp 120500 ms
     * ahead gives 120 seconds, and any past timestamp clamps to 0. The frame counter is reset so
     * the first tick takes a full second.
     */
    private void setCountdown(long value) {
        this.frameCounter = 0;
        this.remainingSeconds = (int)((value - ServerTimeManager.getInstance().getServerTime()) / 1000L);
        this.remainingSeconds = Math.max(this.remainingSeconds, 0);
        this.remainingText = TimeFormat.formatHms(this.remainingSeconds);
    }

    public static void setCountdown(NationPositionInfoView view, long value) {
        view.setCountdown(value);
    }

    // Counts frames until one second has passed; once the countdown ends, asks once for fresh data.
    private void updateCountdown() {
        // The frame threshold is 1000 divided by the frame interval. With 50 ms frames it is 20,
        // so the counter runs 0 to 20 and one second is taken every 21 calls.
        if (this.remainingSeconds > 0) {
            if (this.frameCounter < 1000 / GameMIDlet.getDisplayManager().getFrameInterval()) {
                this.frameCounter++;
            } else {
                this.frameCounter = 0;
                this.remainingSeconds--;
                this.remainingSeconds = Math.max(this.remainingSeconds, 0);
                this.remainingText = TimeFormat.formatHms(this.remainingSeconds);
            }
        } else if (!this.parentView.countdownFinished) {
            if (this.idleCounter < 1000 / GameMIDlet.getDisplayManager().getFrameInterval()) {
                this.idleCounter++;
            } else {
                this.idleCounter = 0;
                this.parentView.countdownFinished = true;
                GameMIDlet.getDataStore().getClient().sendOp232();
            }
        }
    }

    @Override
    public String getText(TextComponent component) {
        // A null subtitle or title shows as empty, and unknown names also get empty text. The
        // governor shows the subtitle and the chancellor shows the title.
        return "大都督".equals(component.getName()) ? (
            (this.positionData.getSubtitle() != null) ? this.positionData.getSubtitle() : ""
            ) : (
            ("大丞相".equals(component.getName()) ? (
                (this.positionData.getTitle() != null) ? this.positionData.getTitle() : ""
                ) : (
                ("轮选计时".equals(component.getName()) ? this.remainingText : ""))));
    }

    @Override
    protected void init2(ComponentTree panel, Hashtable prop, int width, int height) {
        // Paired with removeHandler in onDestroy.
        EventBroadcaster.getInstance().addHandler(this.handler);
        ((TextComponent)panel.getComponent("大都督")).setTextSource(this);
        ((TextComponent)panel.getComponent("大丞相")).setTextSource(this);
        ((TextComponent)panel.getComponent("轮选计时")).setTextSource(this);
        try {
            ConfigFile config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-nation.properties", "utf-8");
            // Stays null if loading fails; onSelect then ignores the description button.
            this.officeDescription = config.getValue("nation_position.官职说明");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The countdown starts only after the components and text are set.
        setCountdown(this.positionData.getTimestamp());
    }

    @Override
    protected void onSelect(Object ev) {
        if (ev instanceof UiComponent) {
            UiComponent view = (UiComponent)ev;
            // Comparing from the literal side keeps a null component name from throwing.
            if ("关闭".equals(view.getName())) {
                getManager().pop(this);
            } else if ("军功排行".equals(view.getName())) {
                // true opens the military ranking; false below opens the prestige ranking.
                getManager().push(new PrestigeRankList(this.positionData, true));
            } else if ("声望排行".equals(view.getName())) {
                getManager().push(new PrestigeRankList(this.positionData, false));
            } else if ("说明".equals(view.getName()) && this.officeDescription != null) {
                getManager().push(new LongInfoDialogView(this.officeDescription));
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBroadcaster.getInstance().removeHandler(this.handler);
        super.onDestroy();
    }

    @Override
    protected void onUpdate() {
        // Base update runs first, then one countdown step per frame.
        super.onUpdate();
        updateCountdown();
    }
}
