package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

	// Reads a Reward: an optional label followed by an amount
	public class LabelDecoder {

		/**
		 * The label is optional; the amount is always present and comes last.
		 */
		public static final void decode(Reward reward, DataInputStream stream) throws IOException {
		if (stream.readBoolean())
			reward.setLabel(stream.readUTF());
		reward.setAmount(stream.readInt());
	}

	}
