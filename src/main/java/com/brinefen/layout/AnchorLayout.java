package com.brinefen.layout;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.PropertyAccessor;
import unnamed.UiComponent;

/**
 * Places each child against an edge or the centre of its parent, so that children follow the
 * parent when it is resized. Each child's entry in the stream is a byte anchor (Graphics anchor
 * bits: 1 hcenter, 4 left, 8 right, 2 vcenter, 16 top, 32 bottom; 0 means top-left) followed by a
 * short x offset and a short y offset from that anchor point. Like AbsoluteLayout, the positions
 * given out include the parent's own position.
 */
public class AnchorLayout implements PropertyAccessor {
	private Hashtable anchors = new Hashtable();

	private int[] anchorOf(UiComponent child) {
		int[] anchor = (int[]) anchors.get(child);
		if (anchor == null) {
			anchor = new int[3];
			anchors.put(child, anchor);
		}
		return anchor;
	}

	// Where the child lies when its offset is 0.
	private int baseX(UiComponent child, int anchor) {
		UiComponent parent = child.getParent();
		int free = parent.getWidth() - child.getWidth();
		return parent.getX() + ((anchor & 8) != 0 ? free : (anchor & 1) != 0 ? free / 2 : 0);
	}

	private int baseY(UiComponent child, int anchor) {
		UiComponent parent = child.getParent();
		int free = parent.getHeight() - child.getHeight();
		return parent.getY() + ((anchor & 32) != 0 ? free : (anchor & 2) != 0 ? free / 2 : 0);
	}

	public int getInt(UiComponent child) {
		int[] anchor = anchorOf(child);
		return baseX(child, anchor[0]) + anchor[1];
	}

	public int getScale(UiComponent child) {
		int[] anchor = anchorOf(child);
		return baseY(child, anchor[0]) + anchor[2];
	}

	public void setInt(UiComponent child, int x) {
		int[] anchor = anchorOf(child);
		anchor[1] = x - baseX(child, anchor[0]);
	}

	public void setDouble(UiComponent child, double factor) {
		int[] anchor = anchorOf(child);
		anchor[1] = (int) (anchor[1] * factor);
	}

	public void setScale(UiComponent child, double factor) {
		int[] anchor = anchorOf(child);
		anchor[2] = (int) (anchor[2] * factor);
	}

	public void loadFrom(DataInputStream in, UiComponent child)
			throws IOException {
		int[] anchor = anchorOf(child);
		anchor[0] = in.readByte();
		anchor[1] = in.readShort();
		anchor[2] = in.readShort();
	}
}
