/*
 * Shows a scrolling list with one FieldGarrisonPanel per entry of heroes. On confirm, it replaces
 * itself with a HeroSelectListView for the same battleInfo. init2 builds the panels and then
 * registers this view as the list's layout, so getItemCount, getItemHeight and renderItem all read
 * the array built there. Pointer events go to the list before the base class handles them.
 */
package com.lorlevo.battle.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.util.Hashtable;

import unnamed.Attack;
import unnamed.FieldGarrisonPanel;
import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ListMetrics;
import unnamed.Graphics;
import unnamed.Product2;

public class DefenceHeroListView extends AbstractTechView implements
		ListMetrics {
	private String closeButtonId;
	private String confirmButtonId;
	private String listId;
	private ListComponent listComponent;
	private FieldGarrisonPanel[] heroItems;

	private Attack battleInfo;
	private Product2[] heroes;

	/**
	 * Returns zero when init2 found no heroes, so the list draws no rows.
	 */
	public int getItemCount(ListComponent list) {
		return heroItems != null ? heroItems.length : 0;
	}

	/**
	 * Only the empty case is guarded; index is not range-checked and must be below getItemCount.
	 */
	public int getItemHeight(ListComponent list, int index) {
		if (heroItems != null && heroItems.length > 0) {
			return heroItems[index].getRowWidth();
		}

		return 0;
	}

	protected void init2(ComponentTree tree, Hashtable resources,
			int displayWidth, int displayHeight) {
		this.listComponent = (ListComponent) tree.getComponent(listId);
		if (this.heroes != null) {
			// heroItems stays null when heroes is null, and every list callback treats that as
			// zero rows.
			this.heroItems = new FieldGarrisonPanel[this.heroes.length];
			for (int i = 0; i < this.heroItems.length; i++) {
				this.heroItems[i] = new FieldGarrisonPanel(this.heroes[i]);
				// Each panel is sized to the list component's width, so listComponent must be
				// fetched before this loop.
				this.heroItems[i].loadUi(resources,
						this.listComponent.getWidth());
			}
		}
		((ListComponent) tree.getComponent(this.listId)).setLayout(this);
	}

	public void renderItem(ListComponent list, Graphics g, int index,
			boolean highlight, int x, int y, int width, int height) {
		if (this.heroItems != null) {
			this.heroItems[index].onPointerEvent(g, x, y, highlight);
		}
	}

	protected void onSelect(Object tag) {
		if ((tag instanceof ButtonComponent)) {
			ButtonComponent button = (ButtonComponent) tag;
			if (button.getName() != null)
				if (button.getName().equals(this.closeButtonId)) {
					getManager().pop(this);
				} else if (button.getName().equals(this.confirmButtonId)) {
					// This view is popped before the next one is pushed, so HeroSelectListView
					// replaces it on the stack instead of sitting above it.
					getManager().pop(this);
					getManager()
							.push(new HeroSelectListView(this.battleInfo));
				}
		}
	}

	protected void pointerPressed(int x, int y) {
		// The list gets the coordinates with a zero origin offset, and then the base class handles
		// the same press.
		this.listComponent.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	protected void pointerReleased(int x, int y) {
		this.listComponent.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		this.listComponent.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	protected DefenceHeroListView() {
		super(null);
	}
}
