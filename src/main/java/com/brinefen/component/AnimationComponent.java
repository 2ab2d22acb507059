/*
 * Shows one sequence of an animation, sized by that sequence's span, and restarts it each time
 * advance reports a completed run. refresh loops it and notifies the listener on each wrap.
 * isFinished instead counts completed cycles against repeatLimit, and reset sets both the count
 * and the limit back to zero.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.AnimationSequence;
import unnamed.AnimationVisitor;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.UiComponent;

public class AnimationComponent extends UiComponent {
    private AnimationSequence sprite;
    /**
     * Read as a byte before the sprite id; it selects the sequence used for both size and drawing.
     */
    private byte sequenceIndex;
    private int cycleCount;
    private int repeatLimit;
    private AnimationVisitor listener;

    @Override
    public int getWidth() {
        return this.sprite.getSpanWidth(this.sequenceIndex);
    }

    @Override
    protected Object hitTest(int x, int y, int w, int h) {
        return super.hitTest(x, y, w, h);
    }

    /**
     * Size is fixed by the sprite's span for sequenceIndex, so this method and setHeight ignore
     * their argument.
     */
    @Override
    public void setWidth(int width) {
    }

    public void setListener(AnimationVisitor listener) {
        this.listener = listener;
    }

    @Override
    public void paintSelf(Graphics g, int x, int y, boolean focusRing) {
        this.sprite.draw(g, x, y, this.sequenceIndex);
    }

    @Override
    protected void readSelf(DataInputStream in, AnimationData data, Hashtable cache, ItemProvider items) throws IOException {
        this.sequenceIndex = in.readByte();
        this.sprite = new AnimationSequence(in.readShort(), data, cache);
    }

    @Override
    public int getHeight() {
        return this.sprite.getSpanHeight(this.sequenceIndex);
    }

    @Override
    public void setHeight(int height) {
    }

    @Override
    protected void refresh() {
        // When advance reports true, the sprite is reset so it loops, and then the listener, if
        // one is set, is told.
        if (this.sprite.advance()) {
            this.sprite.reset();
            if (this.listener != null) {
                this.listener.animate(this);
            }
        }
    }

    public void setRepeatLimit(int limit) {
        this.repeatLimit = limit;
    }

    /**
     * Calls sprite.advance() and returns its result without resetting the sprite, unlike refresh
     * and isFinished.
     */
    public boolean isCycleComplete() {
        return this.sprite.advance();
    }

    public void reset() {
        this.cycleCount = 0;
        this.repeatLimit = 0;
        this.sprite.reset();
    }

    public boolean isFinished() {
        // Each completed cycle adds one to cycleCount and restarts the sprite. With repeatLimit 2,
        // this returns true only after the third completed cycle.
        if (this.sprite.advance()) {
            ++this.cycleCount;
            this.sprite.reset();
        }
        return this.cycleCount > this.repeatLimit;
    }

    public void step() {
        this.sprite.reset();
    }
}
