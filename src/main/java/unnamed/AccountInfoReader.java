/*
 * Decodes one account-info message into a new AccountInfoResponse and passes it to
 * service.game.handle. Name and email are optional strings, each behind a boolean presence flag;
 * when a flag is false that setter is never called.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class AccountInfoReader implements IReader {
    @Override
    public void read(DataInputStream dataInputStream)throws IOException{
        AccountInfoResponse accountInfoResponse = new AccountInfoResponse();

        // Runs before any message field, so the reads below must keep exactly this order after it.
        ControllerResponse.read(accountInfoResponse, dataInputStream);
        if (dataInputStream.readBoolean())
            accountInfoResponse.setName(dataInputStream.readUTF());
        if (dataInputStream.readBoolean())
            accountInfoResponse.setEmail(dataInputStream.readUTF());
        // A plain value, not a presence flag, so it is always read.
        accountInfoResponse.setVerified(dataInputStream.readBoolean());
        service.game.handle(accountInfoResponse);
    }

    final PacketHandler service;

    public AccountInfoReader(PacketHandler networkClient){
        this.service = networkClient;
    }
}
