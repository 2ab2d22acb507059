/*
 * Shows a vertically scrolling list inside a content component. The ListMetrics layout supplies
 * the item count, item heights and per-item rendering. An optional side component is drawn under
 * every item, and its height is added to each item's pitch. scrollOffset shifts the items up:
 * onPress records the press, onDrag scrolls by the pointer delta through scrollTo, and onRelease
 * sets focusIndex when the release lands on the pressed item. When the layout is also a
 * ListStateMetrics, a scrollable list gets trailing buttons, and the optional scroll bar reads
 * this list through a ListScrollModel.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.ButtonListKey;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.ListScrollModel;
import unnamed.ListStateMetrics;
import unnamed.UiComponent;
import unnamed.UiComponentFactory;

public class ListComponent extends UiComponent {
	private UiComponent content;
	private boolean hasSide;
	private UiComponent sideComponent;
	private int sideMargin;
	private int spacing;
	private ListMetrics layout2;
	private ListStateMetrics selectorLayout;
	private int pressIndex;
	private int scrollOffset;
	private int focusIndex = -1;
	private int pendingIndex = -1;
	private int dragStartY;
	private boolean hasButtons;
	private ButtonComponent upButton;
	private UiComponent downButton;
	private boolean hasScrollBar;
	private ScrollBarComponent scrollBar;
	private int step = 1;
	private int dragRemainder;
	private int minStep = 1;

	public static UiComponent getContent(ListComponent c) {
		return c.content;
	}

	public static int getScrollOffsetOf(ListComponent c) {
		return c.scrollOffset;
	}

	private int getSideExtent() {
		return hasSide ? sideComponent.getHeight() : 0;
	}

	@Override
	public int getWidth() {
		return content.getWidth();
	}

	/**
	 * Items are walked downward from the given offset. py must fall strictly between an item's top
	 * and bottom. For example, with offset -10, height 30 and side 5, item 0 spans -10..20 and
	 * item 1 spans 25..55, so py 20 returns -1.
	 */
	public int indexAt(int offset, int py) {
		if (layout2 != null) {
			int count = layout2.getItemCount(this);
			for (int i = 0; i < count; ++i) {
				int hh = layout2.getItemHeight(this, i);
				if (py > offset && py < offset + hh) {
					return i;
				}
				offset += hh + getSideExtent();
			}
		}
		return -1;
	}

	@Override
	protected Object hitTest(int x, int y, int px, int py) {
		int dx = px - x;
		int dy = py - y;
		if (layout2 != null
				&& Math.abs(dx - getX() - getWidth() / 2) < getWidth() / 2
				&& Math.abs(dy - getY() - getHeight() / 2) < getHeight() / 2) {
			// Items are located using the scroll offset saved at the last press, not the current
			// one. The key's y coordinate is relative to that item's top.
			int index = indexAt(pressIndex, dy - getY());
			if (index != -1) {
				return new ListItemKey(this, index, dx - getX(), dy - getY()
						- getItemOffset(pressIndex, index));
			} else if (selectorLayout != null && selectorLayout.isScrollable(this)
					&& !selectorLayout.isSelectable(this)) {
				return new ButtonListKey(upButton, this);
			}
		}
		return null;
	}

	@Override
	public void setWidth(int width) {
		content.setWidth(width);
		if (hasSide) {
			// The side component is inset from the content width by sideMargin on each side.
			sideComponent.setWidth(content.getWidth() - sideMargin * 2);
		}
		if (hasButtons) {
			upButton.setWidth(width);
		}
	}

	public void setLayout(ListMetrics layout) {
		layout2 = layout;
		if (layout instanceof ListStateMetrics) {
			selectorLayout = (ListStateMetrics) layout;
		}
	}

	@Override
	public void paintSelf(Graphics g, int x, int y, boolean focused) {
		content.paintSelf(g, x, y, focused);
		int tx = g.getX();
		int ty = g.getY();
		int tw = g.getWidth();
		int th = g.getHeight();
		// This centres the inner area inside the content. For example, a width of 200 with an
		// inner width of 180 moves x by 10.
		x = x + (getWidth() - getContentWidth()) / 2;
		y = y + (getHeight() - getInnerHeight()) / 2;
		g.intersectClip(x, y, getContentWidth(), getInnerHeight());
		if (layout2 != null) {
			int count = layout2.getItemCount(this);
			int offset = scrollOffset;
			for (int i = 0; i < count; ++i) {
				int hh = layout2.getItemHeight(this, i);
				// An item is drawn when it overlaps the inner area, meaning the gap between the
				// two centres is less than half their summed heights. For example, with inner
				// height 100, hh 30 and offset -20, |15 - 20 - 50| = 55 < 65, so the item is
				// drawn.
				if (Math.abs(hh / 2 + offset - getInnerHeight() / 2) < (getInnerHeight() + hh) / 2) {
					layout2.renderItem(this, g, i, focusIndex == i, x, y
							+ offset, getContentWidth(), hh);
					if (hasSide) {
						sideComponent.paintSelf(g, x + sideMargin, y + offset
								+ hh, focused);
					}
				}
				offset += hh + getSideExtent();
			}
			if (selectorLayout != null && selectorLayout.isScrollable(this) && hasButtons) {
				// The button sits right after the last item and is drawn only if that position is
				// still above the content height.
				if (offset < content.getHeight()) {
					if (selectorLayout.isSelectable(this)) {
						downButton.paint(g, x + (getWidth() - downButton.getWidth()) / 2, y + offset);
					} else {
						upButton.paint(g, x, y + offset);
					}
				}
			}
		}
		g.setClip(tx, ty, tw, th);
		if (hasScrollBar) {
			// The bar appears only when the items overflow the inner area, and it is placed just
			// right of the clipped region.
			if (getInnerHeight() < getContentHeight()) {
				scrollBar.paintSelf(g, x + getContentWidth(), y, focused);
			}
		}
	}

	@Override
	protected void readSelf(DataInputStream in, AnimationData pack,
			Hashtable cmap, ItemProvider vp) throws IOException {
		content = UiComponentFactory.readComponent(in, pack, cmap, vp);
		hasSide = in.readBoolean();
		if (hasSide) {
			sideComponent = UiComponentFactory.readComponent(in, pack, cmap, vp);
		}
		// Like the other fields, these are read in a fixed order, and each optional component is
		// present only when its flag is true.
		spacing = in.readShort();
		sideMargin = in.readShort();
		hasButtons = in.readBoolean();
		if (hasButtons) {
			upButton = (ButtonComponent) UiComponentFactory.readComponent(in, pack, cmap, vp);
			downButton = UiComponentFactory.readComponent(in, pack, cmap, vp);
		}
		hasScrollBar = in.readBoolean();
		if (hasScrollBar) {
			scrollBar = (ScrollBarComponent) UiComponentFactory.readComponent(
					in, pack, cmap, vp);
			// The scroll bar's range is backed by a model over this list.
			scrollBar.setRange(new ListScrollModel(this));
		}
	}

	@Override
	public int getHeight() {
		return content.getHeight();
	}

	/**
	 * Returns offset plus the heights and side extents of the items before index. An index at or
	 * past the item count returns 0, whatever the offset.
	 */
	public int getItemOffset(int offset, int index) {
		int r = 0;
		if (layout2 != null && index < layout2.getItemCount(this)) {
			r = offset;
			for (int i = 0; i < index; ++i) {
				r += layout2.getItemHeight(this, i) + getSideExtent();
			}
		}
		return r;
	}

	@Override
	public void setHeight(int height) {
		content.setHeight(height);
		if (hasScrollBar) {
			scrollBar.setHeight(content.getHeight());
		}
	}

	@Override
	protected void refresh() {
	}

	public void setFocusIndex(int index) {
		focusIndex = index;
	}

	public void onPress(int x, int y, int px, int py) {
		int dy = py - y;
		if (layout2 != null
				&& Math.abs(px - x - getX() - getWidth() / 2) < getWidth() / 2
				&& Math.abs(dy - getY() - getHeight() / 2) < getHeight() / 2) {
			dragStartY = dy;
			// The scroll offset at press time is stored here. onDrag adds the pointer delta to it,
			// and hitTest and onRelease locate items with it.
			pressIndex = scrollOffset;
			// pendingIndex stays -1 when the press misses every item, and onDrag and onRelease
			// then ignore the gesture.
			pendingIndex = indexAt(scrollOffset, dy - getY());
			dragRemainder = 0;
			step = 1;
		}
	}

	public void resetScroll() {
		scrollOffset = 0;
	}

	public void onDrag(int x, int y, int px, int py) {
		if (pendingIndex != -1) {
			// For example, a press offset of -40 with the pointer moved up 25 requests -65, which
			// scrollTo clamps.
			scrollTo(pressIndex + py - y - dragStartY);
		}
	}

	public int getFocusIndex() {
		return focusIndex;
	}

	public void onRelease(int x, int y, int px, int py) {
		if (pendingIndex != -1) {
			int dy = py - y;
			if (indexAt(pressIndex, dy - getY()) == pendingIndex) {
				focusIndex = pendingIndex;
			} else {
				// step is reset to 1 on every press, so this stores the raw drag distance.
				dragRemainder = (dy - dragStartY) / step;
			}
			pendingIndex = -1;
		}
	}

	public int getContentHeight() {
		int r = 0;
		if (layout2 != null) {
			for (int i = 0; i < layout2.getItemCount(this); ++i) {
				r += layout2.getItemHeight(this, i) + getSideExtent();
			}
			// The trailing buttons add the height of the taller button.
			if (selectorLayout != null && selectorLayout.isScrollable(this) && hasButtons) {
				r += Math.max(downButton.getHeight(), upButton.getHeight());
			}
		}
		return r;
	}

	public int getScrollOffset() {
		return scrollOffset;
	}

	// Returns true only when the offset had to be clamped to an edge.
	public boolean scrollTo(int offset) {
		int ctheight = getContentHeight();
		// When the content fits, the offset is left unchanged. The offset is always between
		// getInnerHeight() - content height and 0.
		if (ctheight > getInnerHeight()) {
			if (offset > 0) {
				scrollOffset = 0;
				return true;
			} else if (getInnerHeight() - offset > ctheight) {
				scrollOffset = getInnerHeight() - ctheight;
				return true;
			} else {
				scrollOffset = offset;
			}
		}
		return false;
	}

	public ListMetrics getLayout() {
		return layout2 != null ? layout2 : null;
	}

	public int getPendingIndex() {
		return pendingIndex;
	}

	public int getContentWidth() {
		// The two dialog content types report their own inner width; any other content uses the
		// full width.
		if (content instanceof ClipDialogComponent) {
			return ((ClipDialogComponent) content).getInnerWidth() + 0;
		} else if (content instanceof ColorDialogComponent) {
			return ((ColorDialogComponent) content).getInnerWidth() + 0;
		} else {
			return getWidth();
		}
	}

	public int getInnerHeight() {
		if (content instanceof ClipDialogComponent) {
			return ((ClipDialogComponent) content).getInnerHeight();
		} else if (content instanceof ColorDialogComponent) {
			return ((ColorDialogComponent) content).getInnerHeight();
		} else {
			return getHeight();
		}
	}
}
