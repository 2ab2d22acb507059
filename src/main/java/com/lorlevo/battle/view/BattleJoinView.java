/*
 * Base screen for joining one side of a battle. Subclasses fill the troop arrays, the general
 * names, the info text and endTime, then call init2. init2 binds every text field to getText and
 * looks up the join and cancel buttons. getText answers each field by its component name and sums
 * squad counts and durations each time it is asked. A countdown to endTime, measured on the server
 * clock, is recomputed in onUpdate whenever the whole second changes, and at zero both join
 * buttons are disabled. The close and back buttons pop the view.
 */
package com.lorlevo.battle.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.Attack;
import unnamed.ButtonLabelProvider;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.Graphics;
import unnamed.ServerTimeManager;
import unnamed.Squad;
import unnamed.TextProvider;
import unnamed.TimeFormat;
import unnamed.UiComponent;

public abstract class BattleJoinView extends AbstractTechView implements
        ButtonLabelProvider, TextProvider {
    /**
     * Filled in by subclasses when a side is chosen, then handed to the hero selection screen.
     */
    protected Attack heroSelection;

    protected String info, attackGeneral, defenseGeneral;

    /**
     * Last whole-second countdown value, clamped at zero; onUpdate compares the live value against
     * it to decide when to reformat the text.
     */
    private long remainingSeconds;

    private String title;

    protected ButtonComponent joinAttackButton, joinDefenseButton,
            cancelButton;

    protected Squad[] attackTroops, defenseTroops;

    /**
     * Server time in milliseconds at which the countdown reaches zero; subclasses must set it
     * before the base init2 runs.
     */
    protected long endTime;

    public BattleJoinView() {
        super("battle_join.bin");
    }

    /**
     * Adds getCount of every squad, so an empty array gives 0; callers check for null first.
     */
    private int sumCounts(Squad[] arr) {
        int result = 0;
        for (int i = 0; i < arr.length; i++) {
            result += arr[i].getCount();
        }
        return result;
    }

    /**
     * Adds getDuration of every squad into a long, and the troops fields show this sum; for
     * example, durations 120 and 80 give 200.
     */
    private long sumTroops(Squad[] arr) {
        long result = 0;
        for (int i = 0; i < arr.length; i++) {
            result += arr[i].getDuration();
        }
        return result;
    }

    /**
     * Gives null for every button.
     */
    @Override
    public String getLabel(ButtonComponent button) {
        return null;
    }

    /**
     * These names must equal the component names in the tree, because init2 looks components up by
     * them and getText dispatches on them.
     */
    private final String labelInfo = "信息";

    private final String labelRemainingTime = "剩余时间";

    protected final String labelAttackGeneral = "攻方将领";

    private final String labelAttackCount = "攻方将数";

    private final String labelAttackTroops = "攻方兵力";

    protected final String labelJoinAttack = "加入攻方";

    protected final String labelDefenseGeneral = "守方将领";

    private final String labelDefenseCount = "守方将数";

    private final String labelDefenseTroops = "守方兵力";

    protected final String labelJoinDefense = "加入守方";

    private final String labelTitle = "标题";

    protected String labelView = "查看", labelCancelBattle = "取消战局";

    private String labelBack = "返回", labelClose = "关闭";

    /**
     * Formatted countdown, rebuilt by updateRemainingTime and returned for the remaining-time
     * field.
     */
    private String remainingTimeText;

    @Override
    public String getText(TextComponent source) {
        // Dispatches on the component's name. A null troop array shows "0", and an unknown name
        // gives an empty string.
        String text;
        if (source.getName().equals(labelInfo)) {
            text = info;
        } else if (source.getName().equals(labelAttackGeneral)) {
            text = attackGeneral;
        } else if (source.getName().equals(labelAttackCount)) {
            if (attackTroops != null) {
                text = String.valueOf(sumCounts(attackTroops));
            } else {
                text = String.valueOf(0);
            }
        } else if (source.getName().equals(labelAttackTroops)) {
            if (attackTroops != null) {
                text = String.valueOf(sumTroops(attackTroops));
            } else {
                text = String.valueOf(0);
            }
        } else if (source.getName().equals(labelRemainingTime)) {
            text = this.remainingTimeText;
        } else if (source.getName().equals(labelDefenseGeneral)) {
            text = defenseGeneral;
        } else if (source.getName().equals(labelDefenseCount)) {
            if (defenseTroops != null) {
                text = String.valueOf(sumCounts(defenseTroops));
            } else {
                text = String.valueOf(0);
            }
        } else if (source.getName().equals(labelDefenseTroops)) {
            if (defenseTroops != null) {
                text = String.valueOf(sumTroops(defenseTroops));
            } else {
                text = String.valueOf(0);
            }
        } else if (source.getName().equals(labelTitle)) {
            text = title;
        } else {
            text = "";
        }
        return text;
    }

    @Override
    public void render(UiComponent source, boolean flag, Graphics g, int left,
                       int top, int width, int height) {
    }

    @Override
    protected void init2(ComponentTree tree, Hashtable hashtable, int i, int j) {
        // If the properties fail to load, the stack trace is printed and title stays null.
        try {
            final String cn = GameMIDlet.getCnPath() + "ui-battle.properties";
            ConfigFile local = ConfigFile.loadResource(cn, "utf-8");
            title = local.getValue("battle_jion." + "标题");
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((TextComponent) tree.getComponent(labelInfo)).setTextSource(this);
        ((TextComponent) tree.getComponent(labelRemainingTime))
                .setTextSource(this);
        ((TextComponent) tree.getComponent(labelAttackGeneral))
                .setTextSource(this);
        ((TextComponent) tree.getComponent(labelAttackCount)).setTextSource(this);
        ((TextComponent) tree.getComponent(labelAttackTroops)).setTextSource(this);
        ((TextComponent) tree.getComponent(labelDefenseGeneral))
                .setTextSource(this);
        ((TextComponent) tree.getComponent(labelDefenseCount)).setTextSource(this);
        ((TextComponent) tree.getComponent(labelDefenseTroops)).setTextSource(this);
        ((TextComponent) tree.getComponent(labelTitle)).setTextSource(this);
        ((ButtonComponent) tree.getComponent(labelJoinAttack)).setListener(this);
        ((ButtonComponent) tree.getComponent(labelJoinDefense)).setListener(this);
        // The buttons are kept in fields because updateButtons and updateRemainingTime, called
        // next, set their enabled state.
        joinAttackButton = (ButtonComponent) tree.getComponent(labelJoinAttack);
        joinDefenseButton = (ButtonComponent) tree.getComponent(labelJoinDefense);
        cancelButton = (ButtonComponent) tree.getComponent(labelCancelBattle);
        // Both calls rely on the button fields assigned just above, so they must stay after the
        // lookups.
        updateButtons();
        updateRemainingTime();
    }

    @Override
    public void onSelect(Object source) {
        // Only close and back are handled here; subclasses handle their own buttons first and then
        // call this.
        if (source instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent) source;
            if (button.getName() != null) {
                if (button.getName().equals(labelClose)) {
                    getManager().pop(this);
                } else if (button.getName().equals(labelBack)) {
                    getManager().pop(this);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onUpdate() {
        // refresh the countdown only when the whole second changes
        if (Math.max((int) ((endTime - ServerTimeManager.getInstance()
                .getServerTime()) / 1000), 0) != this.remainingSeconds) {
            // For example, 5300 ms left gives 5, so with 5 stored nothing happens until fewer than
            // 5000 ms remain.
            updateRemainingTime();
        }
        super.onUpdate();
    }

    public abstract void updateButtons();

    /**
     * Recomputes the whole seconds left, clamps negatives to 0 and disables both join buttons once
     * 0 is reached. The buttons are not re-enabled here. Needs init2 to have assigned the buttons
     * first.
     */
    public void updateRemainingTime() {
        this.remainingSeconds = (endTime - ServerTimeManager.getInstance()
                .getServerTime()) / 1000;
        this.remainingSeconds = Math.max(remainingSeconds, 0);
        if (this.remainingSeconds <= 0) {
            joinAttackButton.setEnabled(false);
            joinDefenseButton.setEnabled(false);
        }
        this.remainingTimeText = TimeFormat.formatHms(this.remainingSeconds);
    }

}
