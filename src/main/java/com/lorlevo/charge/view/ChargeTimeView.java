/*
 * Shows a payment countdown along with two other texts, and closes itself when the time runs out.
 * updateCountdown recomputes the remaining seconds from endTime and the server clock, formats
 * them, and pops the view when they reach zero. It runs once in init2 and again on every onUpdate.
 * getText serves three named components and returns an empty string for any other name.
 */
package com.lorlevo.charge.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ServerTimeManager;
import unnamed.TextProvider;
import unnamed.TimeFormat;

public class ChargeTimeView extends AbstractTechView implements TextProvider {

    private String payTimeText;
    private int remainingSeconds;
    private long endTime;
    private String verifyCode;
    private String port;

    /**
     * Does nothing unless remainingSeconds is already positive, so once it has reached 0 the text
     * and the stack are left alone.
     */
    private void updateCountdown() {
        if (this.remainingSeconds > 0) {
            // endTime and the server time are in milliseconds. With 90,500 ms left this gives 90
            // seconds, and an endTime already in the past is clamped to 0 on the next line.
            this.remainingSeconds = (int) ((this.endTime - ServerTimeManager.getInstance()
                    .getServerTime()) / 1000L);
            this.remainingSeconds = Math.max(this.remainingSeconds, 0);
            this.payTimeText = TimeFormat.formatHms(this.remainingSeconds);
            if (this.remainingSeconds <= 0) {
                getManager().pop(this);
            }
        }
    }

    // TextProvider implementation
    @Override
    public String getText(TextComponent tc) {
        // A name that matches none of the three gets an empty string rather than null.
        return tc.getName().equals("\u652f\u4ed8\u65f6\u95f4") ? this.payTimeText
                : (tc.getName().equals("\u9a8c\u8bc1\u7801") ? this.verifyCode
                        : (tc.getName().equals("\u7aef\u53e3") ? this.port : ""));
    }

    @Override
    protected void init2(ComponentTree tree, Hashtable props, int index, int count) {
        ((TextComponent) tree.getComponent("\u652f\u4ed8\u65f6\u95f4"))
                .setTextSource(this);
        ((TextComponent) tree.getComponent("\u9a8c\u8bc1\u7801"))
                .setTextSource(this);
        ((TextComponent) tree.getComponent("\u7aef\u53e3")).setTextSource(this);
        this.updateCountdown();
    }

    @Override
    protected void onSelect(Object data) {
        if (data instanceof ButtonComponent) {
            ButtonComponent btn = (ButtonComponent) data;
            if (btn.getName() == null)
                return;
            if (btn.getName().equals("\u5173\u95ed")) {
                getManager().pop(this);
            }
        }
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
        this.updateCountdown();
    }

    /**
     * Passes a null layout name to the parent. The countdown fields keep their defaults of 0 and
     * null.
     */
    protected ChargeTimeView() {
        super(null);
    }
}
