/*
 * Shows a paged grid of equally sized cells, all painted by one shared cell component, and lets
 * the user swipe between pages. readSelf loads the cell, an optional extra component, an optional
 * overlay animation, the row and column counts and the gaps; the grid's size always comes from the
 * cell size and the gaps. onPress, handleDrag and onRelease share the drag fields: a press records
 * the start point, a drag moves offsetX or offsetY, and a release either moves currentIndex to the
 * neighbouring page or leaves it. After a release, refresh halves the remaining offset on each
 * tick, so the page slides into place. Apart from setCurrentIndex, committedIndex changes only on
 * a tap that is released on the same cell it was pressed on.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.AnimationSequence;
import unnamed.Graphics;
import unnamed.GridCellKey;
import unnamed.GridMetrics;
import unnamed.ItemProvider;
import unnamed.UiComponent;
import unnamed.UiComponentFactory;

public class GridComponent extends UiComponent {
	private UiComponent cell;
	private UiComponent extraComponent;
	private AnimationSequence overlay;
	private int overlayParam = 0;
	private GridMetrics listener;
	private int columns;
	private int rows;
	private int gapX;
	private int gapY;
	private int currentIndex;
	private int committedIndex;
	private int swipeThreshold = 10;
	private int offsetX;
	private int offsetY;
	private boolean dragging;
	private int dragStartX;
	private int dragStartY;
	private int startOffsetX;
	private int startOffsetY;
	private int moveCount;
	private Object pressedCell;

	// Index of the neighbouring page revealed by a drag offset of (dx, dy).
	private int adjustIndex(int dx, int dy) {
		int sx = 0, sy = 0;
		if (dx != 0) {
			sx = dx / Math.abs(dx);
		}
		if (dy != 0) {
			sy = dy / Math.abs(dy);
		}
		// A positive offset reveals the previous page. For example, dx=35 and dy=0 give sx=1, so
		// currentIndex 2 yields 1. When both offsets are non-zero, both signs are applied.
		return currentIndex - sx - sy;
	}

	/**
	 * One cell component is painted at every position, with a pitch of cell size plus gap. The
	 * listener then draws that page's content for each (row, column), and a cell counts as
	 * selected only on the committed page.
	 */
	private void drawCells(Graphics g, int page, int x, int y, boolean visible) {
		for (int i = 0; i < rows; ++i) {
			for (int j = 0; j < columns; ++j) {
				int cx = x + (gapX + cell.getWidth()) * j;
				int cy = y + (gapY + cell.getHeight()) * i;
				cell.paint(g, cx, cy);
				if (listener != null) {
					listener.layoutCell(this, g, page, i, j, (page == committedIndex && i == listener.getSelectedRow(this)
							&& j == listener.getSelectedColumn(this)), cx, cy, cell.getWidth(), cell.getHeight());
				}
			}
		}
	}

	/**
	 * Page 0 counts as valid even when there is no listener. Any other index must be below the
	 * listener's page count.
	 */
	private boolean isValidIndex(int index) {
		return index >= 0
				&& ((listener != null && index < listener.getGridPageCount(this)) || index < 1);
	}

	@Override
	public int getWidth() {
		// For example, 3 columns of width 40 with gapX 4 give 3*40 + 2*4 = 128.
		return columns * cell.getWidth() + (columns - 1) * gapX;
	}

	@Override
	protected Object hitTest(int x, int y, int px, int py) {
		int cw = cell.getWidth();
		int ch = cell.getHeight();
		for (int i = 0; i < rows; ++i) {
			for (int j = 0; j < columns; ++j) {
				int cx = getX() + (gapX + cw) * j;
				int cy = getY() + (gapY + ch) * i;

				// The point, taken relative to (x, y), must lie strictly inside the cell, meaning
				// its distance from the cell centre is less than half the cell size. The key
				// records the current page, the row and column, and the point's position inside
				// the cell.
				if (Math.abs(cw / 2 + cx - (px - x)) < cw / 2
						&& Math.abs(ch / 2 + cy - (py - y)) < ch / 2) {
					return new GridCellKey(this, currentIndex, i, j, px - x
							- cx, py - y - cy);
				}
			}
		}
		return null;
	}

	@Override
	public void setWidth(int width) {
		// This inverts getWidth. For example, width 128 with 3 columns and gap 4 gives (128 - 8) /
		// 3 = 40. Integer division drops any remainder, so getWidth can afterwards report less
		// than the width that was asked for.
		int cw = (width - (columns - 1) * gapX) / columns;
		cell.setWidth(cw);
	}

	public void setListener(GridMetrics listener) {
		this.listener = listener;
	}

	@Override
	public void paintSelf(Graphics g, int x, int y, boolean focused) {
		// The clip is saved here because the pages are confined to the grid bounds below, and the
		// clip is restored before the overlay is drawn.
		int tx = g.getX();
		int ty = g.getY();
		int tw = g.getWidth();
		int th = g.getHeight();
		g.intersectClip(x, y, getWidth(), getHeight());
		if (offsetX == 0 && offsetY == 0) {
			drawCells(g, currentIndex, x, y, focused);
		} else {
			int sx = 0, sy = 0;
			if (offsetX != 0) {
				sx = offsetX / Math.abs(offsetX);
			}
			if (offsetY != 0) {
				sy = offsetY / Math.abs(offsetY);
			}
			int newIndex = adjustIndex(offsetX, offsetY);
			drawCells(g, currentIndex, x + offsetX, y + offsetY, focused);
			if (isValidIndex(newIndex)) {
				// The neighbour page is placed one grid size plus two gaps away, on the side
				// opposite the drag. For example, with offsetX=-30 (sx=-1), it is drawn at x - 30
				// + (width + 2*gapX).
				drawCells(g, newIndex, offsetX + x - (getWidth() + gapX * 2)
						* sx, offsetY + y - (getHeight() + gapY * 2) * sy,
						focused);
			}
		}
		g.setClip(tx, ty, tw, th);

		// Drawn only when focused, after the clip is restored, with the overlay anchored at the
		// bottom-right corner of the listener's selected cell.
		if (overlay != null && focused && listener != null) {
			overlay.draw(g, listener.getSelectedColumn(this)
					* (cell.getWidth() + gapX)
					+ x
					+ cell.getWidth(),
					listener.getSelectedRow(this)
					* (cell.getHeight() + gapY)
					+ y
					+ cell.getHeight(), overlayParam);
		}
	}

	@Override
	protected void readSelf(DataInputStream in, AnimationData pack,
			Hashtable cmap, ItemProvider vp) throws IOException {
		// The stream order is fixed: cell, flag plus extra component, flag plus overlay id, rows,
		// columns, gapY, gapX.
		cell = UiComponentFactory.readComponent(in, pack, cmap, vp);
		if (in.readBoolean()) {
			extraComponent = UiComponentFactory.readComponent(in, pack, cmap,
					vp);
		}
		if (in.readBoolean()) {
			overlay = new AnimationSequence(in.readShort(), pack, cmap);
		}
		rows = in.readShort();
		columns = in.readShort();
		gapY = in.readShort();
		gapX = in.readShort();
	}

	public void handleDrag(boolean horizontal, int x, int y, int px, int py) {
		if (dragging) {
			int dx = px - x;
			int dy = py - y;
			// The offset moves only while the pointer stays inside the grid. moveCount still
			// counts every call made during a drag, and onRelease uses it to compute speed.
			if (Math.abs(getX() + getWidth() / 2 - dx) < getWidth() / 2
					&& Math.abs(getY() + getHeight() / 2 - dy) < getHeight() / 2) {
				if (horizontal) {
					offsetX = startOffsetX + (dx - dragStartX);
				} else {
					offsetY = startOffsetY + (dy - dragStartY);
				}
				// If the drag goes past half the grid and there is no page on that side, the
				// offset is pinned at half the width or height.
				if (Math.abs(offsetX) > getWidth() / 2
						|| Math.abs(offsetY) > getHeight() / 2) {
					if (!isValidIndex(adjustIndex(offsetX, offsetY))) {
						if (horizontal) {
							offsetX = offsetX / Math.abs(offsetX) * getWidth()
									/ 2;
						} else {
							offsetY = offsetY / Math.abs(offsetY)
									* getHeight() / 2;
						}
					}
				}
			}
			moveCount++;
		}
	}

	@Override
	public int getHeight() {
		// For example, 2 rows of height 50 with gapY 6 give 106.
		return rows * cell.getHeight() + (rows - 1) * gapY;
	}

	@Override
	public void setHeight(int height) {
		int ch = (height - (rows - 1) * gapY) / rows;
		cell.setHeight(ch);
	}

	@Override
	protected void refresh() {
		if (overlay != null) {
			// The overlay loops: when advance reports the end, it restarts from the beginning.
			if (overlay.advance()) {
				overlay.reset();
			}
		}

		// While not dragging, the offset decays toward zero by integer halving. For example, 64
		// goes 32, 16, 8, 4, 2, 1, 0.
		if (!dragging && (offsetX != 0 || offsetY != 0)) {
			offsetX /= 2;
			offsetY /= 2;
		}
	}

	/**
	 * Both indices are set together, so the page shown and the committed page agree.
	 */
	public void setCurrentIndex(int index) {
		currentIndex = index;
		committedIndex = index;
	}

	public void onPress(int x, int y, int px, int py) {
		int dx = px - x;
		int dy = py - y;
		if (Math.abs(getX() + getWidth() / 2 - dx) < getWidth() / 2
				&& Math.abs(getY() + getHeight() / 2 - dy) < getHeight() / 2) {
			dragging = true;
			dragStartX = dx;
			dragStartY = dy;
			startOffsetX = offsetX;
			startOffsetY = offsetY;
			moveCount = 0;
			pressedCell = hitTest(x, y, px, py);
		}
	}

	public int getCommittedIndex() {
		return committedIndex;
	}

	public void onRelease(int x, int y, int px, int py) {
		if (dragging) {
			// Speed is the total pointer travel since the press divided by the number of drag
			// calls. For example, 60 px over 4 calls gives 15, which beats swipeThreshold 10.
			int speed = moveCount == 0 ? 0
					: (Math.abs(px - x - dragStartX) + Math
							.abs(py - y - dragStartY))
							/ moveCount;
			int newIndex = adjustIndex(offsetX, offsetY);
			// Switching pages needs a valid neighbour, plus either an offset beyond 3/5 of the
			// grid or a fast enough flick.
			if (isValidIndex(newIndex)
					&& (Math.abs(offsetX) > getWidth() * 3 / 5
							|| Math.abs(offsetY) > getHeight() * 3 / 5 || speed > swipeThreshold)) {
				currentIndex = newIndex;
				if (offsetX != 0) {
					// The offset is re-expressed from the new page, with the opposite sign, as the
					// distance still to travel. For example, width 128 and offsetX -90 become 38,
					// which refresh then halves toward 0.
					offsetX = -(offsetX / Math.abs(offsetX))
							* (getWidth() - Math.abs(offsetX));
				} else if (offsetY != 0) {
					offsetY = -(offsetY / Math.abs(offsetY))
							* (getHeight() - Math.abs(offsetY));
				}
			}

			// The key's page comes from currentIndex, which may have just changed. As a result, a
			// release that switched pages does not match the press.
			Object key = hitTest(x, y, px, py);
			if (key != null && key instanceof GridCellKey) {
				if (pressedCell != null && pressedCell instanceof GridCellKey) {
					GridCellKey p = (GridCellKey) pressedCell;
					GridCellKey r = (GridCellKey) key;
					if (p.getColumn() == r.getColumn() && p.getPage() == r.getPage()
							&& p.getRow() == r.getRow()) {
						committedIndex = currentIndex;
						pressedCell = null;
					}
				}
			}
		}
		dragging = false;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public int getColumnCount() {
		return columns;
	}

	public int getRowCount() {
		return rows;
	}

	public int getGapY() {
		return gapY;
	}

	public int getGapX() {
		return gapX;
	}

	public int getCellWidth() {
		return cell.getWidth();
	}

	public int getCellHeight() {
		return cell.getHeight();
	}

	/**
	 * Only currentIndex is reset; committedIndex and the offsets keep their values.
	 */
	public void resetIndex() {
		currentIndex = 0;
	}
}
