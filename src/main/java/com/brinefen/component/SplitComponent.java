/*
 * Fills a strip of fixed thickness by repeating one frame of an AnimationInstance along a length
 * that comes from the stream or from setWidth or setHeight. The layout byte chooses both the axis
 * and the frame drawn. The tile count is recomputed whenever the length changes, and painting
 * clips to the strip so the last tile is cut off at its end.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.AnimationInstance;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.UiComponent;

public class SplitComponent extends UiComponent {
    private AnimationInstance ai;
    private int length;
    private int layout3;
    private int splitCount;

    // Layouts 1, 3, 5 and 7 tile vertically; all others tile horizontally.
    private boolean isHorizontal() {
        return (this.layout3 != 5 && this.layout3 != 7
                && this.layout3 != 1
                && this.layout3 != 3);
    }

    @Override
    public int getWidth() {
        // Along the tiled axis the size is the stored length; across it, the size is the cross
        // extent of frame 0.
        return isHorizontal() ? this.length : this.ai.getCrossExtent(0);
    }

    @Override
    public void setWidth(int w) {
        // Only the size along the tiled axis can change; a width set on a vertical strip is
        // ignored.
        if (isHorizontal()) {
            this.length = w;
            // The tile count is the length divided by frame 0's extent, rounded up: length 50 with
            // extent 16 gives 3 remainder 2, so 4 tiles.
            this.splitCount = (this.length % this.ai.getExtent(0) == 0) ? (this.length / this.ai
                    .getExtent(0))
                    : (this.length / this.ai.getExtent(0) + 1);
        }
    }

    @Override
    public void paintSelf(Graphics g, int x, int y, boolean focusRing) {
        int clipX = g.getX();
        int clipY = g.getY();
        int clipW = g.getWidth();
        int clipH = g.getHeight();
        // The previous clip is saved and restored after drawing, so the overhang of the last tile
        // stays hidden without affecting later painting.
        g.setClip(x, y, getWidth(), getHeight());

        for (int i = 0; i < this.splitCount; i++) {
            if (isHorizontal()) {
                this.ai.draw(g,x + this.ai.getExtent(this.layout3) * i, y,
                        this.layout3);
            } else {
                this.ai.draw(g, x, y + this.ai.getCrossExtent(this.layout3) * i, this.layout3);
            }
        }
        g.setClip(clipX, clipY, clipW, clipH);
    }

    @Override
    protected void readSelf(DataInputStream d, AnimationData a, Hashtable sounds, ItemProvider r) throws IOException {
        // Stream order: the layout byte, a short passed to AnimationInstance, then the length as a
        // short.
        this.layout3 = d.readByte();
        this.ai = new AnimationInstance(d.readShort(), a, sounds);
        this.length = d.readShort();
        this.splitCount = (this.length % this.ai.getExtent(0) == 0) ? (this.length / this.ai
                .getExtent(0))
                : (this.length / this.ai.getExtent(0) + 1);
    }

    @Override
    public int getHeight() {
        return isHorizontal() ? this.ai.getCrossExtent(0) : this.length;
    }

    @Override
    public void setHeight(int h) {
        if (!isHorizontal()) {
            this.length = h;
            this.splitCount = (this.length % this.ai.getExtent(0) == 0) ? (this.length / this.ai
                    .getExtent(0))
                    : (this.length / this.ai.getExtent(0) + 1);
        }
    }

    @Override
    protected void refresh() {
    }
}
