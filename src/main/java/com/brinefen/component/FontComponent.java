/*
 * Base for text components. It holds a text renderer and an interactive flag, both read from the
 * stream, and gives subclasses helpers for measuring, drawing and line height over that renderer.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.TextRenderer;
import unnamed.TextRendererFactory;
import unnamed.UiComponent;

public abstract class FontComponent extends UiComponent {
    private TextRenderer font;
    private boolean interactive;

    protected int getTextWidth(String text) {
        return this.font.measure(text);
    }

    @Override
    protected final Object hitTest(int x, int y, int w, int h) {
        return this.interactive ? super.hitTest(x, y, w, h) : null;
    }

    protected void drawText(Graphics g, String text, int x, int y, int color) {
        this.font.drawStyled(g, text, x, y, color);
    }

    @Override
    protected void readSelf(DataInputStream in, AnimationData data, Hashtable cache, ItemProvider items) throws IOException {
        // The flag is read before the font, and later fields of a subclass follow after both.
        this.interactive = in.readBoolean();
        this.font = TextRendererFactory.read(in, items);
    }

    protected TextRenderer getFont() {
        return this.font;
    }

    protected int getLineHeight() {
        // Line height is the renderer's getLength value.
        return this.font.getLength();
    }
}
