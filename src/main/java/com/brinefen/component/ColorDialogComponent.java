/*
 * A dialog that fills its frame's inner area with one colour read from the stream and draws the
 * frame around it.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.UiComponentFactory;

public class ColorDialogComponent extends DialogComponent {
    /**
     * Read as a 32-bit int after the frame and passed unchanged to Graphics.setColor.
     */
    private int color;

    @Override
    public void paintSelf(Graphics g, int x, int y, boolean focusRing) {
        int clipX = g.getX();
        int clipY = g.getY();
        int clipWidth = g.getWidth();
        int clipHeight = g.getHeight();
        // The inner area is filled with the colour first, and the frame is painted over it.
        g.setColor(this.color);
        // The clip keeps the fill inside the inner rectangle and is restored before the frame
        // paints.
        g.setClip(x + this.frame.getInsetLeft(), y + this.frame.getInsetTop(), this.frame.getInnerWidth(), this.frame.getInnerHeight());
        g.fillRect(x + this.frame.getInsetLeft(), y + this.frame.getInsetTop(), this.frame.getInnerWidth(), this.frame.getInnerHeight());
        g.setClip(clipX, clipY, clipWidth, clipHeight);
        this.frame.paintSelf(g, x, y, focusRing);
        if (this.listener != null) {
            // renderTo hands the listener the frame's inner rectangle rather than the outer
            // bounds.
            this.renderTo(g, this, x, y, focusRing, this.listener);
        }
    }

    @Override
    protected void readSelf(DataInputStream in, AnimationData data, Hashtable cache, ItemProvider items) throws IOException {
        this.frame = (Frame)UiComponentFactory.readComponent(in, data, cache, items);
        this.color = in.readInt();
    }
}
