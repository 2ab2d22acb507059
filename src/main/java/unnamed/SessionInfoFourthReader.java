/*
 * Decodes a session-info message in the same field order as SessionInfoFirstReader, but delivers
 * the SessionInfoResponse to service.game.onD. Nickname and token are optional strings, followed
 * by an always-present active flag.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class SessionInfoFourthReader implements IReader {
    @Override
    public void read(DataInputStream dataInputStream)throws IOException{
        SessionInfoResponse sessionInfoResponse = new SessionInfoResponse();

        ControllerResponse.read(sessionInfoResponse, dataInputStream);
        if (dataInputStream.readBoolean())
            sessionInfoResponse.setNickname(dataInputStream.readUTF());
        if (dataInputStream.readBoolean())
            sessionInfoResponse.setToken(dataInputStream.readUTF());
        // Always read; it is the value itself, not a presence flag.
        sessionInfoResponse.setActive(dataInputStream.readBoolean());
        service.game.onD(sessionInfoResponse);
    }

    /**
     * The target for the response; it is set once in the constructor.
     */
    final PacketHandler service;

    public SessionInfoFourthReader(PacketHandler networkClient){
        this.service = networkClient;
    }
}
