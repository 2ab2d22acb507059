/*
 * Handles an incoming account packet: ControllerResponse.read fills an EmptyResponse from the
 * stream, and the result then goes to the dispatcher's listener as onAccountInfo.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class AccountResponseReader implements IReader {
    final PacketDispatcher manager;

    public AccountResponseReader(final PacketDispatcher manager) {
        this.manager = manager;
    }

    @Override
    public void read(final DataInputStream in) throws IOException {
        final EmptyResponse response = new EmptyResponse();
        ControllerResponse.read(response, in);
        // This call is reached only after parsing succeeds, so an IOException above skips the
        // callback.
        this.manager.listener.onAccountInfo(response);
    }
}
