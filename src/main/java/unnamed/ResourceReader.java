/*
 * Handles the message GameMessageCodec registers under id 179: after the base response fields it
 * reads an optional name and optional length-prefixed bytes into a BinaryPayloadResponse, then
 * passes it to the codec's listener through onResourceChanged.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * This class implements the reader interface for the message with ID 179.
 *
 */
public class ResourceReader implements IReader {
	final GameMessageCodec owner;

	public ResourceReader(GameMessageCodec owner) {
		this.owner = owner;
	}

	@Override
	public void read(DataInputStream paramDataInputStream) throws IOException {
		BinaryPayloadResponse localBinaryDataMessage = new BinaryPayloadResponse();

		/*
		 * Read the values from the stream into the message
		 */
		ControllerResponse.read(localBinaryDataMessage, paramDataInputStream);
		if (paramDataInputStream.readBoolean())
			localBinaryDataMessage.setName(paramDataInputStream.readUTF());
		if (paramDataInputStream.readBoolean()) {
			int length = paramDataInputStream.readInt();
			// A negative length is rejected before any read, so readBytes only sees counts of 0 or
			// more; 0 gives an empty array, not null.
			if (length < 0)
				throw new IOException("Invalid data length: " + length);
			byte[] arrayOfByte1 = readBytes(paramDataInputStream, length);
			localBinaryDataMessage.setData(arrayOfByte1);
		}

		/*
		 * Notify all listeners that a message with ID 179 was received
		 */
		owner.listener.onResourceChanged(localBinaryDataMessage);
	}

	private static byte[] readBytes(DataInputStream in, int length) throws IOException {
		// Capacity is capped at 8192 up front and grows as chunks arrive, so a large claimed
		// length is paid for only by bytes really read; readFully throws EOFException if the
		// stream ends early.
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
		byte[] chunk = new byte[8192];
		int remaining = length;
		while (remaining > 0) {
			int n = Math.min(remaining, chunk.length);
			in.readFully(chunk, 0, n);
			out.write(chunk, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}
}
