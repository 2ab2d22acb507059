/*
 * Fills a TaskProgress: an elapsed long, an optional record parsed by NoticeReader, three more
 * longs and an int status.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class BattleResultReader {
	public static final void read(TaskProgress progress, DataInputStream stream) throws IOException {
		progress.setElapsed(stream.readLong());
		// When the flag is false, setOrigin is not called and the next bytes are read as the
		// last-time long.
		if(stream.readBoolean()) {
			BookRecord record = new BookRecord();
			NoticeReader.readFields(record, stream);
			progress.setOrigin(record);
		}
		progress.setLastTime(stream.readLong());
		progress.setEndTime(stream.readLong());
		progress.setStatus(stream.readInt());
		progress.setStartTime(stream.readLong());
	}
}
