/*
 * Abstract base for hero-selection screens that declares grid, list and text callbacks and passes
 * null as its layout name.
 */
package com.lorlevo.battle.view;

import unnamed.AbstractTechView;
import unnamed.GridMetrics;
import unnamed.ListMetrics;
import unnamed.TextProvider;

public abstract class SelectHeroView extends AbstractTechView implements GridMetrics, ListMetrics, TextProvider{

	protected SelectHeroView() {
		super(null);
	}
}
