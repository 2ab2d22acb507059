/*
 * Draws one fixed frame of an animation instance and reports that frame's extents as its size; an
 * optional listener then draws over it.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.AnimationInstance;
import unnamed.ElementRenderer;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.UiComponent;

public class ClipComponent extends UiComponent {
    private AnimationInstance frames;
    /**
     * Read as a byte before the animation id; it also picks which frame's extents give the size.
     */
    private int frameIndex;
    private ElementRenderer listener;

    @Override
    public int getWidth() {
        return this.frames.getExtent(this.frameIndex);
    }

    /**
     * Ignored, because the size always follows the chosen frame.
     */
    @Override
    public void setWidth(int width) {
    }

    public void setListener(ElementRenderer listener) {
        this.listener = listener;
    }

    @Override
    public void paintSelf(Graphics g, int x, int y, boolean focusRing) {
        this.frames.draw(g, x, y, this.frameIndex);
        if (this.listener != null) {
            // The listener gets the full frame bounds after the frame is drawn, so it paints on
            // top.
            this.listener.render(this, focusRing, g, x, y, this.getWidth(), this.getHeight());
        }
    }

    @Override
    protected void readSelf(DataInputStream in, AnimationData data, Hashtable cache, ItemProvider items) throws IOException {
        this.frameIndex = in.readByte();
        this.frames = new AnimationInstance(in.readShort(), data, cache);
    }

    @Override
    public int getHeight() {
        return this.frames.getCrossExtent(this.frameIndex);
    }

    @Override
    public void setHeight(int height) {
    }

    @Override
    protected void refresh() {
    }
}
