/*
 * Keeps one offset pair per child, x then y, measured from the parent's top-left corner. loadFrom
 * fills it from the stream, and getInt and getScale turn it into absolute x and y by adding the
 * parent's position. setInt turns an absolute x back into an offset, and setDouble and setScale
 * scale the x and y offsets in place.
 */
package com.brinefen.layout;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.PropertyAccessor;
import unnamed.UiComponent;

/**
 * Places each child at a fixed offset from its parent's top-left corner. Each child's entry in the
 * stream is a short x followed by a short y; scaling the parent scales the offsets. UiComponent
 * paints and hit-tests every node against the same base point, so the positions given out here
 * include the parent's own position.
 */
public class AbsoluteLayout implements PropertyAccessor {
	private Hashtable positions = new Hashtable();

	/**
	 * Creates a zero offset on first use, so a child that was never loaded sits at its parent's
	 * corner and never yields null.
	 */
	private int[] positionOf(UiComponent child) {
		int[] position = (int[]) positions.get(child);
		if (position == null) {
			position = new int[2];
			positions.put(child, position);
		}
		return position;
	}

	public int getInt(UiComponent child) {
		return child.getParent().getX() + positionOf(child)[0];
	}

	public int getScale(UiComponent child) {
		return child.getParent().getY() + positionOf(child)[1];
	}

	public void setInt(UiComponent child, int x) {
		positionOf(child)[0] = x - child.getParent().getX();
	}

	public void setDouble(UiComponent child, double factor) {
		int[] position = positionOf(child);
		// The cast truncates toward zero: an offset of 15 scaled by 0.5 becomes 7, and repeated
		// scaling can drift.
		position[0] = (int) (position[0] * factor);
	}

	public void setScale(UiComponent child, double factor) {
		int[] position = positionOf(child);
		position[1] = (int) (position[1] * factor);
	}

	public void loadFrom(DataInputStream in, UiComponent child)
			throws IOException {
		int[] position = positionOf(child);
		position[0] = in.readShort();
		position[1] = in.readShort();
	}
}
