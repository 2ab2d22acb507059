/*
 * Fills a Ticket: amount and limit ints, an optional name, an optional code, an 8-byte end time,
 * then a slot int.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class QuestRewardReader {
	public static final void read(Ticket ticket, DataInputStream stream) throws IOException {
		ticket.setAmount(stream.readInt());
		ticket.setLimit(stream.readInt());
		if(stream.readBoolean()) {
			ticket.setName(stream.readUTF());
		}
		if(stream.readBoolean()) {
			ticket.setCode(stream.readUTF());
		}
		ticket.setEndTime(stream.readLong());
		ticket.setSlot(stream.readInt());
	}
}
