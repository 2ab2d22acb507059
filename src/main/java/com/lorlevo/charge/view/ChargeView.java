/*
 * Shows a scrollable list of the products returned by ChargeManager, together with gold and silver
 * counts read from PositionTracker's target, and leaves what happens when a product is chosen to
 * subclasses through showItem. The view acts as its own list layout and text source. init2 wires
 * the named components to it and builds the ChannelChooser that draws each row, so listModel is
 * null until init2 has run. Button and list selections arrive in onSelect, and pointer events go
 * to the list before the base view.
 */
package com.lorlevo.charge.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ChannelChooser;
import unnamed.ChargeManager;
import unnamed.Graphics;
import unnamed.ListMetrics;
import unnamed.ListItemKey;
import unnamed.TextProvider;
import unnamed.ComponentTree;
import unnamed.FormField;
import unnamed.PositionTracker;

public abstract class ChargeView extends AbstractTechView implements ListMetrics, TextProvider {
	private ListComponent list;
	private ChannelChooser listModel;
	/**
	 * Static, so it is shared by every ChargeView instance and is never reset once set.
	 */
	private static boolean otherSelected = false;
	protected FormField[] items;
	public int selectedIndex;

	private final String listLabel = "列表";
	private final String closeLabel = "关闭";

	private final String otherLabel = "其他";
	private final String goldLabel = "黄金";
	private final String silverLabel = "白银";

	public ChargeView(final String res, final int selectedIndex) {
		super(res);
		// The product array is fetched once at construction; getItemCount, renderItem and onSelect
		// all index into it.
		this.items = ChargeManager.getInstance().getProducts();
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getItemCount(final ListComponent l) {
		return this.items.length;
	}

	@Override
	public int getItemHeight(final ListComponent l, final int row) {
		// Every row gets the same height, taken from the chooser built in init2, so calling this
		// before init2 would hit a null listModel.
		return this.listModel.getChannelIndex();
	}

	@Override
	public String getText(final TextComponent tc) {
		if (goldLabel.equals(tc.getName())) {
			return String.valueOf(PositionTracker.getInstance().getTarget().getGold());
		} else if (silverLabel.equals(tc.getName())) {
			return String.valueOf(PositionTracker.getInstance().getTarget().getSilver());
		}
		// Any other text component gets null from this source.
		return null;
	}

	protected abstract void showItem(int index, FormField item);

	@Override
	protected void init2(final ComponentTree panel, final Hashtable res, final int w, final int h) {
		final TextComponent gold =
		    (TextComponent) panel.getComponent(goldLabel);
		gold.setTextSource(this);
		final TextComponent silver =
		    (TextComponent) panel.getComponent(silverLabel);
		silver.setTextSource(this);
		this.list = (ListComponent) panel.getComponent(listLabel);
		this.list.setLayout(this);
		{
			final ChannelChooser model = new ChannelChooser();
			// If loading fails the trace is printed, and the model is still assigned and used for
			// drawing rows.
			try {
				model.loadView(this.list.getContentWidth(), res);
			} catch (final IOException e) {
				e.printStackTrace();
			}
			this.listModel = model;
		}
		// Restores the row that the constructor's caller asked for.
		this.list.setFocusIndex(this.selectedIndex);
		panel.getComponent(otherLabel).setVisible(false);

	}

	@Override
	public void renderItem(final ListComponent list, final Graphics g,
	    final int row, final boolean selected, final int x, final int y,
	    final int w, final int h) {
		// Rows beyond the product array draw nothing.
		if (this.items != null && row < this.items.length) {
			this.listModel.draw(g, x, y, this.items[row].getLabel(), selected);
		}
	}

	@Override
	protected void onSelect(final Object target) {
		if (target instanceof ButtonComponent) {
			final ButtonComponent btn = (ButtonComponent) target;
			if (closeLabel.equals(btn.getName())) {
				this.getManager().pop(this.getSelf());
			} else if (otherLabel.equals(btn.getName())) {
				// once chosen, the "other" button stays hidden
				otherSelected = true;
				this.getPanel().getComponent(otherLabel)
				    .setVisible(!otherSelected);
			}
		} else if (target instanceof ListItemKey) {
			final ListItemKey one = (ListItemKey) target;
			// The row index from the key is used directly, so it must lie within the product
			// array.
			this.showItem(one.getIndex(), this.items[one.getIndex()]);
		}
	}

	@Override
	protected void pointerPressed(final int x, final int y) {
		// Forwards with a zero origin offset before the base view handles the event; the release
		// and drag overrides follow the same order.
		this.list.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	protected void pointerReleased(final int x, final int y) {
		this.list.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(final int x, final int y) {
		this.list.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}
}
