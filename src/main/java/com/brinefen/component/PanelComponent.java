/*
 * Shows a box whose size is read from the stream or set through the setters, optionally filled
 * with one solid colour; it never reports a hit.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.UiComponent;

public class PanelComponent extends UiComponent {
	private int width;
	private int height;
	private boolean hasBackground;
	private int backgroundColor;

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	protected Object hitTest(int x, int y, int px, int py) {
		return null;
	}

	@Override
	public void setWidth(int width) {
		this.width = width;
	}

	@Override
	public void paintSelf(Graphics g, int x, int y, boolean focused) {
		if (hasBackground) {
			g.setColor(backgroundColor);
			// Without the background flag, the panel paints nothing.
			g.fillRect(x, y, width, height);
		}
	}

	@Override
	protected void readSelf(DataInputStream in, AnimationData pack,
			Hashtable cmap, ItemProvider vp) throws IOException {
		width = in.readShort();
		height = in.readShort();
		hasBackground = in.readBoolean();
		if (hasBackground) {
			// The colour is present in the stream only when the flag is set, so the flag decides
			// the layout of the data that follows.
			backgroundColor = in.readInt();
		}
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	protected void refresh() {
	}
}
