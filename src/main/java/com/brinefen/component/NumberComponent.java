/*
 * Draws a number using a digit-strip animation, one glyph cell per character. The text comes from
 * the NumberFormatter, or is "0" when there is none or it returns null. In fixed-length mode
 * exactly digitCount cells are drawn, right-aligned and left-padded with padChar; otherwise there
 * is one cell per character. The size comes only from the strip and the text, so the setters do
 * nothing.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.AnimationInstance;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.NumberFormatter;
import unnamed.UiComponent;

public class NumberComponent extends UiComponent {
	private AnimationInstance digitFont;
	private int digitWidth;
	private int digitHeight;
	private boolean fixedLength;
	private int digitCount;
	private String defaultText = "0";
	private NumberFormatter textSource;
	private char padChar = '0';

	// The digit strip holds all glyphs side by side; clip to one cell and shift the strip.
	private void drawDigit(Graphics g, int x, int y, char ch) {
		int ctx = g.getX();
		int cty = g.getY();
		int ctw = g.getWidth();
		int cth = g.getHeight();
		g.intersectClip(x, y, digitWidth, digitHeight);
		// The strip is shifted left by (character minus padChar) digit widths, so '7' shifts it by
		// 7. Only '0' to '9' select one of the strip's ten cells.
		digitFont.draw(g, x - digitWidth * (ch - padChar), y, 0);
		g.setClip(ctx, cty, ctw, cth);
	}

	@Override
	public int getWidth() {
		// The width comes either from the fixed cell count or from the length of the text
		// currently shown.
		return fixedLength ? digitWidth * digitCount
				: ((textSource != null && textSource.formatNumber(this) != null ? textSource
						.formatNumber(this) : defaultText).length() * digitWidth);
	}

	@Override
	protected Object hitTest(int x, int y, int px, int py) {
		return null;
	}

	@Override
	public void setWidth(int width) {
	}

	public void setTextSource(NumberFormatter textSource) {
		this.textSource = textSource;
	}

	@Override
	public void paintSelf(Graphics g, int x, int y, boolean focused) {
		String text = textSource != null
				&& textSource.formatNumber(this) != null ? textSource
				.formatNumber(this) : defaultText;
		if (fixedLength) {
			for (int i = 0; i < digitCount; ++i) {
				// Cells are filled from the last character backwards. For example, with 4 cells
				// and text "42", cells 3 and 2 get '2' and '4', and cells 1 and 0 get padChar.
				// Longer text keeps only its last digitCount characters.
				int ti = text.length() - 1 - i;
				drawDigit(g, x + digitWidth * (digitCount - 1 - i), y,
						ti >= 0 ? text.charAt(ti) : padChar);
			}
		} else {
			for (int i = 0; i < text.length(); ++i) {
				drawDigit(g, x + digitWidth * i, y, text.charAt(i));
			}
		}
	}

	@Override
	protected void readSelf(DataInputStream in, AnimationData pack,
			Hashtable cmap, ItemProvider vp) throws IOException {
		digitFont = new AnimationInstance(in.readShort(), pack, cmap);
		// The strip holds ten digits side by side, so one digit's width is the frame 0 extent
		// divided by ten.
		digitWidth = digitFont.getExtent(0) / 10;
		digitHeight = digitFont.getCrossExtent(0);
		fixedLength = in.readBoolean();
		if (fixedLength) {
			// The count is read as a signed byte and is present only in fixed-length mode.
			digitCount = in.readByte();
		}
	}

	@Override
	public int getHeight() {
		return digitHeight;
	}

	@Override
	public void setHeight(int height) {
	}

	@Override
	protected void refresh() {
	}
}
