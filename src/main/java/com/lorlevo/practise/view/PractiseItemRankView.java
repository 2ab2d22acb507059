/*
 * Practise item ranking view built on PractiseRankView.
 */
package com.lorlevo.practise.view;

import unnamed.RankPanel;

public class PractiseItemRankView extends PractiseRankView {

	public PractiseItemRankView(RankPanel[] rankPanels) {
		super("practise_item_rank.bin", rankPanels);
	}
}
