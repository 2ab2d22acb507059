/*
 * Renders text with a GlyphFont looked up by id through the ItemProvider. Measuring builds a
 * temporary BitmapText, while drawing keeps the last layout and reuses it as long as the text is
 * equal.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;

import unnamed.BitmapText;
import unnamed.GlyphFont;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.TextRenderer;

public class PixelFont extends TextRenderer {
	private GlyphFont font;
	private BitmapText cachedLayout;

	@Override
	public int getLength() {
		// The reported length is the font's height.
		return font.getHeight();
	}

	@Override
	public int measure(String text) {
		return new BitmapText(text, font).getWidth();
	}

	@Override
	protected void drawText(Graphics g, String text, int x, int y, int anchor) {
		// Only the most recent string is cached, so drawing two strings in turn rebuilds the
		// layout each time.
		if (cachedLayout == null || !cachedLayout.getText().equals(text)) {
			cachedLayout = new BitmapText(text, font);
		}
		if (cachedLayout != null) {
			cachedLayout.draw(g, x, y, anchor);
		}
	}

	@Override
	protected void readStyle(DataInputStream in, ItemProvider vp)
			throws IOException {
		font = vp.getItem(in.readInt());
	}
}
