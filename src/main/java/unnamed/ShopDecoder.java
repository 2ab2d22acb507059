/*
 * Fills a Quest in fixed wire order from three flagged optional strings mixed with ints, one
 * deadline long and a trailing boolean. That final readBoolean is the active value itself, not a
 * presence flag.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

// Reads a Quest; optional strings are preceded by a presence flag
public class ShopDecoder {

	public static final void decode(Quest quest, DataInputStream stream) throws IOException {
				if (stream.readBoolean())
					quest.setTitle(stream.readUTF());
				quest.setGoal(stream.readInt());
				quest.setQuestId(stream.readInt());
				if (stream.readBoolean())
					quest.setHint(stream.readUTF());
				quest.setBonus(stream.readInt());
				if (stream.readBoolean())
					quest.setDescription(stream.readUTF());
				quest.setStep(stream.readInt());
				quest.setReward(stream.readInt());
				quest.setDeadline(stream.readLong());
				quest.setProgress(stream.readInt());
				quest.setActive(stream.readBoolean());
	}

}
