/*
 * Builds a rank list screen, using the history layout file when the flag is true and the weekly
 * one otherwise.
 */
package unnamed;

import com.lorlevo.pvp.view.PVPRankListView;

public class PvpRankListFactory {
	public static Screen createRankList(NamedListResponse res, boolean rankEnabled) {
		return rankEnabled ? new PVPRankListView(res, rankEnabled, "pvp_history_rank.bin") : new PVPRankListView(res, rankEnabled, "pvp_week_rank.bin");
	}
}
