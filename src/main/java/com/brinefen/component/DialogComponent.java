/*
 * Base for dialogs that wrap a Frame. Size queries and resizes go straight to the frame, and
 * renderTo gives a renderer the frame's inner rectangle rather than the outer bounds. Subclasses
 * must set frame before any of these methods are called.
 */
package com.brinefen.component;

import unnamed.ElementRenderer;
import unnamed.Graphics;
import unnamed.UiComponent;

public abstract class DialogComponent extends UiComponent {
    protected Frame frame;
    protected ElementRenderer listener;

    @Override
    public int getWidth() {
        return this.frame.getWidth();
    }

    @Override
    public void setWidth(int width) {
        this.frame.setWidth(width);
    }

    @Override
    public void renderTo(Graphics g, UiComponent owner, int x, int y, boolean focusRing, ElementRenderer renderer) {
        // Example: insets of 3 and 3 with an inner area of 94 by 44, at x 10 and y 20, passes 13,
        // 23, 94 and 44.
        renderer.render(owner, focusRing, g, x + this.frame.getInsetLeft(), y + this.frame.getInsetTop(), this.frame.getInnerWidth(), this.frame.getInnerHeight());
    }

    @Override
    public int getHeight() {
        return this.frame.getHeight();
    }

    @Override
    public void setHeight(int height) {
        this.frame.setHeight(height);
    }

    @Override
    protected void refresh() {
    }

    public int getInnerWidth() {
        return this.frame.getInnerWidth();
    }

    public int getInnerHeight() {
        return this.frame.getInnerHeight();
    }
}
