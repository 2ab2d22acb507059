/*
 * Draws a track bar and, over it, a thumb bar whose length and offset along the track are scaled
 * from the values a ScrollBarMetrics returns for this component. readSelf reads both bars from the
 * stream, track first, and both must be BarComponent instances. Size queries and changes go to the
 * track only, and the thumb is resized on every paint. Without a range only the track is painted.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.ScrollBarMetrics;
import unnamed.UiComponent;
import unnamed.UiComponentFactory;

public class ScrollBarComponent extends UiComponent {
    private BarComponent track;
    private BarComponent thumb;
    private ScrollBarMetrics range;

    @Override
    public int getWidth() {
        return this.track.getWidth();
    }

    @Override
    public void setWidth(int w) {
        this.track.setWidth(w);
    }

    public void setRange(ScrollBarMetrics r) {
        this.range = r;
    }

    @Override
    public void paintSelf(Graphics g, int x, int y, boolean focusRing) {
        this.track.paintSelf(g, x, y, focusRing);

        if (this.range != null) {
            // Both the thumb length and its offset are scaled by the larger of getRange and
            // getPosition. Example: track width 100 and getTrackWidth 10 give len 80; getRange 20
            // and getPosition 80 give maxLen 80 and a thumb width of 20 * 80 / 80 = 20;
            // getThumbSize 40 then puts the thumb at x + 10 + 80 * 40 / 80 = x + 50.
            int maxLen = Math.max(this.range.getRange(this), this.range.getPosition(this));
            // A zero scale would divide by zero below, so only the track is drawn.
            if (maxLen == 0) {
                return;
            }
            int px, py;
            if (this.track.getOrientation() == 0) {
                // Orientation 0 lays the thumb along x; getTrackWidth is removed at both ends,
                // leaving len pixels for the thumb to span.
                int len = this.track.getWidth() - this.track.getTrackWidth() * 2;
                this.thumb.setWidth(this.range.getRange(this) * len / maxLen);

                px = x + this.track.getTrackWidth() + len * this.range.getThumbSize(this) / maxLen;
                py = y + (this.track.getHeight() - this.thumb.getHeight()) / 2;
            } else {
                int len = this.track.getHeight() - this.track.getTrackHeight() * 2;
                this.thumb.setHeight(this.range.getRange(this) * len / maxLen);

                // Otherwise the thumb moves along y and is centred across the track's width.
                px = x + (this.track.getWidth() - this.thumb.getWidth()) / 2;
                py = y + this.track.getTrackHeight() + len * this.range.getThumbSize(this) / maxLen;
            }
            this.thumb.paintSelf(g, px, py, focusRing);
        }
    }

    @Override
    protected void readSelf(DataInputStream d, AnimationData a, Hashtable sounds, ItemProvider r) throws IOException {
        this.track = (BarComponent) UiComponentFactory.readComponent(d, a, sounds, r);
        this.thumb = (BarComponent) UiComponentFactory.readComponent(d, a, sounds, r);
    }

    @Override
    public int getHeight() {
        return this.track.getHeight();
    }

    @Override
    public void setHeight(int h) {
        this.track.setHeight(h);
    }

    @Override
    protected void refresh() {
        this.track.refresh();
        this.thumb.refresh();
    }
}
