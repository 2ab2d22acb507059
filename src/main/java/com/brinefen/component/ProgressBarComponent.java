/*
 * Draws a progress bar: a track component with a BarComponent inside it, whose width is recomputed
 * on every paint. The bar's width is the value's share of the track width minus twice the inset.
 * The value and maximum come from ProgressBarMetrics; without one, the bar has zero width.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.ProgressBarMetrics;
import unnamed.UiComponent;
import unnamed.UiComponentFactory;

public class ProgressBarComponent extends UiComponent {
	private UiComponent track;
	private BarComponent bar;
	private int inset;
	private int direction;
	private ProgressBarMetrics valueSource;

	@Override
	public int getWidth() {
		return track.getWidth();
	}

	@Override
	public void setWidth(int width) {
		track.setWidth(width);
	}

	public void setValueSource(ProgressBarMetrics valueSource) {
		this.valueSource = valueSource;
	}

	@Override
	public void paintSelf(Graphics g, int x, int y, boolean focused) {
		track.paintSelf(g, x, y, focused);
		// Forcing the maximum to at least 1 avoids dividing by zero, and the value is clamped to
		// 0..max.
		long max = valueSource != null ? Math.max(valueSource.getMaximum(this), 1)
				: 100;
		long ct = valueSource != null ? Math.min(Math.max(valueSource
				.getValue(this), 0), max) : 0;
		// For example, a value of 30 out of 120 on a 200-wide track with inset 10 gives 0.25 * 180
		// = 45.
		int width = (int) ((double) ct / (double) max * (track.getWidth() - inset * 2));
		// Direction 1 grows the bar from the left inset; any other direction grows it from the
		// right inset.
		int sx = direction == 1 ? x + inset : x + track.getWidth() - inset
				- width;
		// The bar is centred vertically within the track.
		int sy = y + (track.getHeight() - bar.getHeight()) / 2;
		bar.setWidth(width);
		bar.paintSelf(g, sx, sy, focused);
	}

	@Override
	protected void readSelf(DataInputStream in, AnimationData pack,
			Hashtable cmap, ItemProvider vp) throws IOException {
		track = UiComponentFactory.readComponent(in, pack, cmap, vp);
		bar = (BarComponent) UiComponentFactory.readComponent(in, pack, cmap, vp);
		inset = in.readShort();
		direction = in.readByte();
	}

	@Override
	public int getHeight() {
		return track.getHeight();
	}

	@Override
	public void setHeight(int height) {
		track.setHeight(height);
	}

	@Override
	protected void refresh() {
	}

	int getInset() {
		return inset;
	}
}
