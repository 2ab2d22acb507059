/*
 * Decodes a record list message into a RecordListResponse and hands it to owner.game.handle. After
 * the base response fields comes an optional array: a presence flag, an int count, then for each
 * element its own flag and, when true, the fields TradeRecordReader.readTrade consumes.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * This class implements the reader interface for a record list message.
 *
 */
public class RecordListReader implements IReader {
	final PacketHandler owner;

	public RecordListReader(PacketHandler owner) {
		this.owner = owner;
	}

	@Override
	public void read(DataInputStream paramDataInputStream) throws IOException {
		RecordListResponse localRankingResponse = new RecordListResponse();

		/*
		 * Read the values from the stream into the message
		 */
		ControllerResponse.read(localRankingResponse, paramDataInputStream);
		if (paramDataInputStream.readBoolean()) {
			RecordData[] stats1 = new RecordData[paramDataInputStream.readInt()];

			for (int i = 0; i < stats1.length; i++)
				if (paramDataInputStream.readBoolean()) {
					// Elements whose flag is false stay null, and an absent array leaves records
					// null rather than empty.
					stats1[i] = new RecordData();
					TradeRecordReader.readTrade(stats1[i], paramDataInputStream);
				}

			localRankingResponse.setRecords(stats1);
		}

		/*
		 * Notify all listeners that the message was received
		 */
		owner.game.handle(localRankingResponse);
	}
}
