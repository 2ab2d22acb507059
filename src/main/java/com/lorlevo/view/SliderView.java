/*
 * An abstract view that hands its slider behaviour to a QuantitySliderPanel. init2 gives the panel
 * the components and this view as the SliderAccessor; selections go to the panel's action handler,
 * and presses and drags go to the panel after the base view has handled them.
 */
package com.lorlevo.view;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.QuantitySliderPanel;
import unnamed.SliderAccessor;

public abstract class SliderView extends AbstractTechView implements SliderAccessor {
	private QuantitySliderPanel sliderHelper = new QuantitySliderPanel();

	public SliderView(String string) {
		super(string);
	}

	@Override
	protected void init2(ComponentTree componentTree, Hashtable hashtable, int n, int n2) {
		this.sliderHelper.init(componentTree, hashtable, this);
	}

	@Override
	protected void onSelect(Object object) {
		this.sliderHelper.handleAction(object);
	}

	@Override
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		this.sliderHelper.drawSlider(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);
		this.sliderHelper.drawSliderHighlight(x, y);
	}
}
