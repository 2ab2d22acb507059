/*
 * A border of solid-colour outlines read from the stream. Each strip gives a colour and a
 * thickness and is drawn as that many nested one-pixel rectangles, with later strips further
 * inside. The summed thickness becomes both insets, and the inner size subtracts it from each
 * side.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.ElementRenderer;
import unnamed.Graphics;
import unnamed.IntPairEntry;
import unnamed.ItemProvider;

public class FrameComponent extends Frame {
    private int width;
    private int height;
    /**
     * Each entry's int value is used as a colour and its short value as a thickness in pixels.
     */
    private IntPairEntry[] strips;
    private ElementRenderer listener;
    private int insetLeft;
    private int insetTop;

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    protected Object hitTest(int x, int y, int w, int h) {
        return null;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void paintSelf(Graphics g, int x, int y, boolean focusRing) {
        int offset = 0;
        // Example: strips (colour A, 2) and (colour B, 1) draw A at offsets 0 and 1 and B at
        // offset 2. Each ring shrinks the rectangle by 2 on each axis.
        for (int i = 0; i < strips.length; ++i) {
            IntPairEntry strip = strips[i];
            g.setColor(IntPairEntry.getIntValue(strip));
            for (int j = 0; j < IntPairEntry.getShortValue(strip); ++j) {
                g.drawRect(x + offset + j, y + offset + j,
                        this.width - offset * 2 - j * 2,
                        this.height - offset * 2 - j * 2);
            }
            offset += IntPairEntry.getShortValue(strip);
        }
        if (this.listener != null) {
            this.listener.render(this, focusRing, g, x, y, this.getWidth(), this.getHeight());
        }
    }

    @Override
    protected void readSelf(DataInputStream in, AnimationData data, Hashtable cache, ItemProvider items) throws IOException {
        this.width = in.readShort();
        this.height = in.readShort();
        // The strip count is a single byte. Insets build up as strips are read, so both end up as
        // the total thickness.
        this.strips = new IntPairEntry[in.readByte()];
        for (int i = 0; i < this.strips.length; ++i) {
            this.strips[i] = new IntPairEntry(this, in);
            this.insetLeft += IntPairEntry.getShortValue(this.strips[i]);
            this.insetTop += IntPairEntry.getShortValue(this.strips[i]);
        }
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    protected void refresh() {
    }

    @Override
    public int getInsetLeft() {
        return insetLeft;
    }

    @Override
    public int getInsetTop() {
        return insetTop;
    }

    @Override
    public int getInnerWidth() {
        // The inset is taken off both sides: width 100 with a total thickness of 3 leaves 94.
        return this.width - this.insetLeft * 2;
    }

    @Override
    public int getInnerHeight() {
        return this.height - this.insetTop * 2;
    }
}
