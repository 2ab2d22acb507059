/*
 * A placeholder view that only loads the loading.bin layout; it binds nothing and ignores
 * selections.
 */
package com.lorlevo.view;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;

public class LoadingView extends AbstractTechView {
	public LoadingView() {
		super("loading.bin");
	}

	@Override
	protected void init2(ComponentTree componentTree, Hashtable hashtable, int n, int n2) {
	}

	@Override
	protected void onSelect(Object object) {
	}

}
