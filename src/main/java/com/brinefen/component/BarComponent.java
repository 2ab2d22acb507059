/*
 * Draws a progress-style bar whose length along its axis is value. It is built from a start piece
 * (track frame 0), fill tiles from the fill animation, and an end cap (track frame 4 when
 * horizontal, frame 6 when vertical). Orientation 0 makes value the width and orientation 1 makes
 * it the height; the other dimension comes from track frame 0. setWidth or setHeight, depending on
 * orientation, stores value and works out tileCount, which paintSelf then uses. readSelf applies
 * the stored value only after orientation and both animations are read, because the setters need
 * them.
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

public class BarComponent extends UiComponent {
    private AnimationInstance track;
    private AnimationInstance fill;
    /**
     * Length in pixels along the bar's axis; 0 suppresses all painting, the listener included.
     */
    private int value;
    /**
     * Set by setWidth or setHeight; paintSelf uses it as stored rather than working it out again.
     */
    private int tileCount;
    private int orientation;
    private ElementRenderer listener;

    @Override
    public int getWidth() {
        // A horizontal bar reports value as its width; a vertical bar reports the track's frame-0
        // width.
        return this.orientation == 0 ? this.value : this.track.getExtent(0);
    }

    @Override
    public void setWidth(int width) {
        // There are three cases. If value is no longer than the start piece, there are no tiles.
        // If it is shorter than start plus end cap, tiles cover the rest with no cap. Otherwise
        // tiles fill the gap between start and cap. Example with start 10, cap 8 and fill 6: value
        // 40 leaves 22, which is 3 remainder 4, so 4 tiles; value 15 leaves 5, so 1 tile. Vertical
        // bars ignore this call.
        if (this.orientation == 0) {
            this.value = width;
            if (this.value <= this.track.getExtent(0)) {
                this.tileCount = 0;
            } else if (this.value < this.track.getExtent(0) + this.track.getExtent(4)) {
                int length = this.value - this.track.getExtent(0);
                this.tileCount = (length % this.fill.getExtent(0)) == 0 ? length / this.fill.getExtent(0) : length / this.fill.getExtent(0) + 1;
            } else {
                int length = this.value - this.track.getExtent(0) - this.track.getExtent(4);
                this.tileCount = (length % this.fill.getExtent(0)) == 0 ? length / this.fill.getExtent(0) : length / this.fill.getExtent(0) + 1;
            }
        }
    }

    @Override
    public void paintSelf(Graphics g, int x, int y, boolean focusRing) {
        if (this.value != 0) {
            int clipX = g.getX();
            int clipY = g.getY();
            int clipWidth = g.getWidth();
            int clipHeight = g.getHeight();
            if (this.orientation == 0) {
                // Clipping to the bar's own size trims the start piece when value is shorter than
                // it.
                g.setClip(x, y, this.getWidth(), this.getHeight());
                this.track.draw(g, x, y, 0);
                if (this.value > this.track.getExtent(0)) {
                    int length;
                    if (this.value < this.track.getExtent(0) + this.track.getExtent(4)) {
                        length = this.value - this.track.getExtent(0);
                    } else {
                        length = this.value - this.track.getExtent(0) - this.track.getExtent(4);
                    }
                    g.setClip(clipX, clipY, clipWidth, clipHeight);
                    // The fill is centred across the bar: with a 12-pixel-high track and an
                    // 8-pixel fill, the tiles start 2 pixels down.
                    int tileY = (this.track.getCrossExtent(0) - this.fill.getCrossExtent(0)) / 2 + y;
                    // Clipping to length hides the overhang of the rounded-up last tile.
                    g.setClip(this.track.getExtent(0) + x, tileY, length, this.getHeight());
                    for (int i = 0; i < this.tileCount; ++i) {
                        this.fill.draw(g, this.track.getExtent(0) + x + this.fill.getExtent(0) * i, tileY, 0);
                    }
                    if (this.value >= this.track.getExtent(0) + this.track.getExtent(4)) {
                        g.setClip(clipX, clipY, clipWidth, clipHeight);
                        // The cap is drawn with its right edge at x plus value.
                        this.track.draw(g, this.getWidth() + x - this.track.getExtent(4), y, 4);
                    }
                }
            } else {
                g.setClip(x, y, this.getWidth(), this.getHeight());
                this.track.draw(g, x, y, 0);
                if (this.value > this.track.getCrossExtent(0)) {
                    int length;
                    if (this.value < this.track.getCrossExtent(0) + this.track.getCrossExtent(6)) {
                        length = this.value - this.track.getCrossExtent(0);
                    } else {
                        length = this.value - this.track.getCrossExtent(0) - this.track.getCrossExtent(6);
                    }
                    g.setClip(clipX, clipY, clipWidth, clipHeight);
                    // The vertical branch mirrors the horizontal one, using cross extents and
                    // end-cap frame 6, and centres the fill horizontally.
                    int tileX = (this.track.getExtent(0) - this.fill.getExtent(0)) / 2 + x;
                    g.setClip(tileX, this.track.getCrossExtent(0) + y, this.getWidth(), length);
                    for (int i = 0; i < this.tileCount; ++i) {
                        this.fill.draw(g, tileX, this.track.getCrossExtent(0) + y + this.fill.getCrossExtent(0) * i, 0);
                    }
                }
                if (this.value >= this.track.getCrossExtent(0) + this.track.getCrossExtent(6)) {
                    g.setClip(clipX, clipY, clipWidth, clipHeight);
                    this.track.draw(g, x, this.getHeight() + y - this.track.getCrossExtent(6), 6);
                }
            }
            g.setClip(clipX, clipY, clipWidth, clipHeight);
            // The listener draws over the finished bar, with the caller's clip restored and the
            // bar's full bounds.
            if (this.listener != null) {
                this.listener.render(this, focusRing, g, x, y, this.getWidth(), this.getHeight());
            }
        }
    }

    @Override
    protected void readSelf(DataInputStream in, AnimationData data, Hashtable cache, ItemProvider items) throws IOException {
        short initialValue = in.readShort();
        this.track = new AnimationInstance(in.readShort(), data, cache);
        this.fill = new AnimationInstance(in.readShort(), data, cache);
        this.orientation = in.readByte();
        // An orientation other than 0 or 1 goes to setHeight, which ignores it, leaving value at 0
        // and the bar unpainted.
        if (this.orientation == 0) {
            this.setWidth(initialValue);
        } else {
            this.setHeight(initialValue);
        }
    }

    @Override
    public int getHeight() {
        return this.orientation == 0 ? this.track.getCrossExtent(0) : this.value;
    }

    @Override
    public void setHeight(int height) {
        // Mirrors setWidth for vertical bars, using cross extents and cap frame 6; horizontal bars
        // ignore this call.
        if (this.orientation == 1) {
            this.value = height;
            if (this.value <= this.track.getCrossExtent(0)) {
                this.tileCount = 0;
            } else if (this.value < this.track.getCrossExtent(0) + this.track.getCrossExtent(6)) {
                int length = this.value - this.track.getCrossExtent(0);
                this.tileCount = (length % this.fill.getCrossExtent(0)) == 0 ? length / this.fill.getCrossExtent(0) : length / this.fill.getCrossExtent(0) + 1;
            } else {
                int length = this.value - this.track.getCrossExtent(0) - this.track.getCrossExtent(6);
                this.tileCount = (length % this.fill.getCrossExtent(0)) == 0 ? length / this.fill.getCrossExtent(0) : length / this.fill.getCrossExtent(0) + 1;
            }
        }
    }

    @Override
    protected void refresh() {
    }

    public int getOrientation() {
        return this.orientation;
    }

    public int getTrackWidth() {
        return this.track.getExtent(0);
    }

    public int getTrackHeight() {
        return this.track.getCrossExtent(0);
    }
}
