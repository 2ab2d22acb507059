/*
 * Practise player ranking view that passes its layout and panels to PractiseRankView.
 */
package com.lorlevo.practise.view;

import unnamed.RankPanel;

public class PractisePlayerRankView extends PractiseRankView {

	public PractisePlayerRankView(RankPanel[] rankPanels) {
		super("practise_player_rank.bin", rankPanels);
	}
}
