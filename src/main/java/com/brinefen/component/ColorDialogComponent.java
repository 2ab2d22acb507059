package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.UiComponentFactory;

public class ColorDialogComponent extends DialogComponent {
    private int color;

    @Override
    public void paintSelf(Graphics g, int x, int y, boolean focusRing) {
        // Sets the fill colour and a clip rectangle over the inner area before the frame is
        // painted.
        g.setColor(this.color);
        g.setClip(x + this.frame.getInsetLeft(), y + this.frame.getInsetTop(), this.frame.getInnerWidth(), this.frame.getInnerHeight());
        this.frame.paintSelf(g, x, y, focusRing);
        if (this.listener != null) {
            this.renderTo(g, this, x, y, focusRing, this.listener);
        }
    }

    @Override
    protected void readSelf(DataInputStream in, AnimationData data, Hashtable cache, ItemProvider items) throws IOException {
        this.frame = (Frame)UiComponentFactory.readComponent(in, data, cache, items);
        // The colour is read as a single int after the frame.
        this.color = in.readInt();
    }
}
