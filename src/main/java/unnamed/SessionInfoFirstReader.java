/*
 * Decodes a session-info message into a SessionInfoResponse and passes it to service.game.handle.
 * Nickname and token are optional strings, each behind a presence flag, followed by an active flag
 * that is always read.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class SessionInfoFirstReader implements IReader {
    @Override
    public void read(DataInputStream dataInputStream)throws IOException{
        SessionInfoResponse sessionInfoResponse = new SessionInfoResponse();

        ControllerResponse.read(sessionInfoResponse, dataInputStream);
        if (dataInputStream.readBoolean())
            sessionInfoResponse.setNickname(dataInputStream.readUTF());
        if (dataInputStream.readBoolean())
            sessionInfoResponse.setToken(dataInputStream.readUTF());
        // A plain value, not a presence flag, so it is read unconditionally after the two strings.
        sessionInfoResponse.setActive(dataInputStream.readBoolean());
        service.game.handle(sessionInfoResponse);
    }

    /**
     * The target for the response; it is set once in the constructor.
     */
    final PacketHandler service;

    public SessionInfoFirstReader(PacketHandler networkClient){
        this.service = networkClient;
    }
}
