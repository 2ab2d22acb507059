/*
 * Fills a Summary with seven ints and three flagged optional strings in fixed order. GuildDecoder,
 * MissionDecoder, ProfileDecoder and QuestRewardCodec all call it for their nested summaries.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

// Reads a Summary; optional strings are preceded by a presence flag
public class StatsDecoder  {

	public static final void decode(Summary summary, DataInputStream stream) throws IOException {
		summary.setScore(stream.readInt());
		if (stream.readBoolean())
			summary.setNote(stream.readUTF());
		summary.setRank(stream.readInt());
		if (stream.readBoolean())
			summary.setNickname(stream.readUTF());
		summary.setPoints(stream.readInt());
		summary.setLosses(stream.readInt());
		if (stream.readBoolean())
			summary.setGuildName(stream.readUTF());
		summary.setWins(stream.readInt());
		summary.setDraws(stream.readInt());
		summary.setStreak(stream.readInt());
	}

}
