/*
 * Draws a ProgressBarComponent with a ButtonComponent knob placed along it from the model's value,
 * and turns pointer presses and drags on the knob into new model values. handlePress decides
 * whether a drag starts. handleDrag then maps the pointer x onto the track and writes the value
 * back through the model. The knob receives the focus flag only while a drag is active, and the
 * track is the bar's width minus its inset at each end.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.SliderAccessor;
import unnamed.SliderProgressModel;
import unnamed.UiComponent;
import unnamed.UiComponentFactory;

public class SliderComponent extends UiComponent {
    private ButtonComponent knob;
    private ProgressBarComponent bar;
    private SliderAccessor model;
    private boolean drag;

    public static SliderAccessor getModel(SliderComponent c) {
        return c.model;
    }

    private int getTrackLength() {
        return this.bar.getWidth() - this.bar.getInset() * 2;
    }

    /**
     * Gives the knob's offset from the track start in pixels: mid-bar without a model, 0 when the
     * maximum is 0, otherwise the value scaled to the track. Example: bar width 120, inset 10 and
     * value 30 of 60 give 30 * 100 / 60 = 50.
     */
    private int getKnobPosition() {
        return (this.model == null) ? (this.bar.getWidth() / 2)
                : ((this.model.getMaxValue(this) == 0L) ? 0 :
                (int) (this.model.getValue(this) * getTrackLength() / this.model.getMaxValue(this)));
    }


    @Override
    public int getWidth() {
        return this.bar.getWidth();
    }

    @Override
    public void setWidth(int w) {
        this.bar.setWidth(w);
    }

    public void setModel(SliderAccessor m) {
        this.model = m;
    }

    @Override
    public void paintSelf(Graphics g, int x, int y, boolean focusRing){
        this.bar.paintSelf(g, x, y, focusRing);

        int knobPosition = getKnobPosition();

        this.knob.paintSelf(g, knobPosition + x + this.bar.getInset() -
                this.knob.getWidth() / 2, y + (this.bar.getHeight() -
                this.knob.getHeight()) / 2, (this.drag && focusRing));
    }

    @Override
    protected void readSelf(DataInputStream ds, AnimationData a, Hashtable ht, ItemProvider ip) throws IOException {
        this.knob = (ButtonComponent) UiComponentFactory.readComponent(ds, a, ht, ip);
        this.bar = (ProgressBarComponent) UiComponentFactory.readComponent(ds, a, ht, ip);

        // The bar gets a SliderProgressModel built around this slider as its value source, so the
        // bar has to be read before this line.
        SliderProgressModel m = new SliderProgressModel(this, this);
        this.bar.setValueSource(m);
    }

    @Override
    public int getHeight() {
        return this.bar.getHeight();
    }

    @Override
    public void setHeight(int h) {
        this.bar.setHeight(h);
    }

    @Override
    protected void refresh() {
    }

    public void handlePress(int offX, int offY, int x, int y) {
        int kx = getX() + bar.getInset() + getKnobPosition() - this.knob.getWidth() / 2;
        int ky = getY() + (this.bar.getHeight() - this.knob.getHeight());

        // A press hits the knob when it lies within half the knob width of its centre horizontally
        // and within the full knob height vertically; any other press ends the drag.
        if (Math.abs(kx + this.knob.getWidth() / 2 - (x - offX)) < this.knob.getWidth() / 2
            && Math.abs(ky + this.knob.getHeight() / 2 - (y - offY)) < this.knob.getHeight()){
            this.drag = true;
        } else {
            this.drag = false;
        }
    }

    public void handleDrag(int offX, int offY, int x, int y) {
        if (this.drag && this.model != null) {
            int offx = x - offX - (getX() + this.bar.getInset());
            // The offset is clamped to 0..track length before scaling, so the value stays between
            // 0 and the maximum; a 100-pixel track with maximum 60 and an offset of 50 sets 30.
            offx = Math.max(Math.min(offx, getTrackLength()), 0);
            int count = (int) (this.model.getMaxValue(this) * offx / getTrackLength());
            this.model.setValue(count, this);
        }
    }
}
