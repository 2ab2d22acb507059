/*
 * A dialog whose inner area is tiled with frame 0 of an animation and then bordered by its frame.
 * columns and rows are the rounded-up tile counts that cover the frame's inner size. They are
 * worked out again after readSelf and after each resize, and paintSelf only reads them.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.AnimationInstance;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.UiComponentFactory;

public class ClipDialogComponent extends DialogComponent {
    private AnimationInstance tiles;
    private int columns;
    private int rows;

    private void updateColumns() {
        // Ceiling division: an inner width of 100 with 32-pixel tiles is 3 remainder 4, so 4
        // columns. A zero tile width throws ArithmeticException.
        this.columns = (this.frame.getInnerWidth() % this.tiles.getExtent(0)) == 0 ? this.frame.getInnerWidth() / this.tiles.getExtent(0) : this.frame.getInnerWidth() / this.tiles.getExtent(0) + 1;
    }

    private void updateRows() {
        this.rows = (this.frame.getInnerHeight() % this.tiles.getCrossExtent(0)) == 0 ? this.frame.getInnerHeight() / this.tiles.getCrossExtent(0) : this.frame.getInnerHeight() / this.tiles.getCrossExtent(0) + 1;
    }

    @Override
    public void setWidth(int width) {
        // The frame is resized first because the column count comes from its new inner width.
        super.setWidth(width);
        this.updateColumns();
    }

    @Override
    public void paintSelf(Graphics g, int x, int y, boolean focusRing) {
        int clipX = g.getX();
        int clipY = g.getY();
        int clipWidth = g.getWidth();
        int clipHeight = g.getHeight();
        int contentX = x + this.frame.getInsetLeft();
        int contentY = y + this.frame.getInsetTop();
        // Clipping to the inner area cuts off the overhang of the last row and column.
        g.setClip(contentX, contentY, this.frame.getInnerWidth(), this.frame.getInnerHeight());
        for (int col = 0; col < this.columns; ++col) {
            for (int row = 0; row < this.rows; ++row) {
                this.tiles.draw(g, contentX + col * this.tiles.getExtent(0), contentY + row * this.tiles.getCrossExtent(0), 0);
            }
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
        // The frame is painted after the tiles so the border covers their edges; the listener
        // comes last and gets the inner rectangle.
        this.frame.paintSelf(g, x, y, focusRing);
        if (this.listener != null) {
            this.renderTo(g, this, x, y, focusRing, this.listener);
        }
    }

    @Override
    protected void readSelf(DataInputStream in, AnimationData data, Hashtable cache, ItemProvider items) throws IOException {
        // The nested component must be a Frame, or the cast throws ClassCastException. It is read
        // before the tile id so that the counts can be worked out here.
        this.frame = (Frame)UiComponentFactory.readComponent(in, data, cache, items);
        this.tiles = new AnimationInstance(in.readShort(), data, cache);
        this.updateColumns();
        this.updateRows();
    }

    @Override
    public void setHeight(int height) {
        super.setHeight(height);
        this.updateRows();
    }
}
