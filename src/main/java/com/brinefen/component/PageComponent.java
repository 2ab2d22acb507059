/*
 * Draws a page indicator: one glyph per page, with activeGlyph for the current page, laid out
 * horizontally when orientation is 0 and vertically otherwise, followed by an "n/m" label in the
 * inherited font. The page count and current page come from the PageProvider, and the count is at
 * least 1. Nothing is drawn for a single page. When maxExtent is positive and the row or column of
 * glyphs would exceed it, only the label is drawn.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.AnimationInstance;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.PageProvider;

public class PageComponent extends FontComponent {
	private int spacing;
	private AnimationInstance normalGlyph;
	private AnimationInstance activeGlyph;
	private int glyphIndex = 0;
	private int orientation;
	private int labelOffset;
	private PageProvider pager;
	private int maxExtent;
	private String labelText;
	private int labelExtent;
	private int pageCount;
	private int currentPage;

	private int getPageCount() {
		// The count never drops below 1, so the (count - 1) gap terms in the size calculations
		// never go negative.
		return pager != null ? Math.max(1, pager.getPageCount(this)) : 1;
	}

	private int getCurrentPage() {
		return pager != null ? pager.getCurrentPage(this) : 0;
	}

	@Override
	public int getWidth() {
		int count = getPageCount();
		// For example, 5 pages with glyph extent 8, spacing 4, label offset 6 and label width 20
		// give 40 + 16 + 6 + 20 = 82. labelExtent stays 0 until the first paint measures the
		// label.
		return orientation == 0 ? count
				* normalGlyph.getExtent(glyphIndex) + (count - 1) * spacing
				+ labelOffset + labelExtent : Math.max(normalGlyph
				.getExtent(glyphIndex), labelExtent);
	}

	@Override
	public void setWidth(int width) {
	}

	public void setPager(PageProvider pager, int maxExtent) {
		this.pager = pager;
		this.maxExtent = maxExtent;
	}

	@Override
	public void paintSelf(Graphics g, int x, int y, boolean focused) {
		if (getPageCount() > 1) {
			// The label is rebuilt and re-measured only on the first paint or when the count or
			// current page changes. The current page is zero-based, so page 0 of 3 reads "1/3".
			if (labelText == null || pageCount != getPageCount()
					|| currentPage != getCurrentPage()) {
				pageCount = getPageCount();
				currentPage = getCurrentPage();
				labelText = currentPage + 1 + "/" + pageCount;
				labelExtent = getFont().measure(labelText);
			}
			if (orientation == 0) {
				if (maxExtent > 0 && getWidth() > maxExtent) {
					// When the glyph row is too wide, only the label is drawn, placed halfway
					// along where the glyph row would be.
					drawText(g, labelText, x + pageCount
							* (normalGlyph.getExtent(glyphIndex) + spacing) / 2,
							y + (getHeight() - getLineHeight()) / 2,
							17);
				} else {
					for (int i = 0; i < pageCount; ++i) {
						AnimationInstance ai = currentPage == i ? activeGlyph
								: normalGlyph;
						// Glyphs are stepped by the normal glyph's extent plus spacing, and each
						// is centred vertically using its own cross extent.
						ai
								.draw(
										g,
										x
												+ (normalGlyph
														.getExtent(glyphIndex) + spacing)
												* i,
										y
												+ (getHeight() - ai
														.getCrossExtent(glyphIndex))
												/ 2, glyphIndex);
					}
					drawText(g, labelText, x + pageCount
							* (normalGlyph.getExtent(glyphIndex) + spacing)
							+ labelOffset,
							y + (getHeight() - getLineHeight()) / 2,
							20);
				}
			} else {
				if (maxExtent > 0 && getHeight() > maxExtent) {
					drawText(g, labelText, x + (getWidth() - labelExtent) / 2, y
							+ pageCount
							* (normalGlyph.getCrossExtent(glyphIndex) + spacing)
							/ 2, 5);
				} else {
					for (int i = 0; i < pageCount; ++i) {
						AnimationInstance ai = currentPage == i ? activeGlyph
								: normalGlyph;
						ai.draw(g, x + (getWidth() - ai.getExtent(glyphIndex))
								/ 2, y
								+ (normalGlyph.getCrossExtent(glyphIndex) + spacing)
								* i, glyphIndex);
					}
					drawText(g, labelText, x + (getWidth() - labelExtent) / 2, y
							+ pageCount
							* (normalGlyph.getCrossExtent(glyphIndex) + spacing)
							+ labelOffset, 20);
				}
			}
		}
	}

	@Override
	protected void readSelf(DataInputStream in, AnimationData pack,
			Hashtable cmap, ItemProvider vp) throws IOException {
		// The font's own fields come first in the stream, followed by the two glyph ids, spacing,
		// label offset and orientation.
		super.readSelf(in, pack, cmap, vp);
		normalGlyph = new AnimationInstance(in.readShort(), pack, cmap);
		activeGlyph = new AnimationInstance(in.readShort(), pack, cmap);
		spacing = in.readInt();
		labelOffset = in.readInt();
		orientation = in.readByte();
	}

	@Override
	public int getHeight() {
		int count = getPageCount();
		// In vertical mode the height mirrors the horizontal width, with the text line height in
		// place of the label width. Otherwise the height is the taller of the glyph and the text
		// line.
		return orientation == 1 ? count
				* normalGlyph.getCrossExtent(glyphIndex) + (count - 1)
				* spacing + labelOffset + getLineHeight() : Math.max(
				normalGlyph.getCrossExtent(glyphIndex), getLineHeight());
	}

	@Override
	public void setHeight(int height) {
	}

	@Override
	protected void refresh() {
	}
}
