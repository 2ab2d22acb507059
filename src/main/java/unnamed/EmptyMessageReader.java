/*
 * Handles the message GameMessageCodec registers under id 201: it reads only the base response
 * fields into an EmptyResponse and passes it to the codec's listener through onReset.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * This class implements the reader interface for the message with ID 201.
 *
 */
public class EmptyMessageReader implements IReader {
	/**
	 * The codec whose listener field receives the decoded message.
	 */
	final GameMessageCodec owner;

	public EmptyMessageReader(GameMessageCodec owner) {
		this.owner = owner;
	}

	@Override
	public void read(DataInputStream paramDataInputStream) throws IOException {
		EmptyResponse localEmptyResponse = new EmptyResponse();

		/*
		 * Read the values from the stream into the message
		 */
		ControllerResponse.read(localEmptyResponse, paramDataInputStream);

		/*
		 * Notify all listeners that a message with ID 201 was received
		 */
		owner.listener.onReset(localEmptyResponse);
	}
}
