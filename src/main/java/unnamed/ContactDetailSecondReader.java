/*
 * Decodes a contact-detail message in the same field order as ContactDetailFirstReader, but
 * delivers the ContactDetailResponse to service.game.onB instead of handle. Name and phone are
 * optional strings, then an always-present verified flag, then an optional email.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ContactDetailSecondReader implements IReader {
    @Override
    public void read(DataInputStream dataInputStream)throws IOException{
        ContactDetailResponse contactDetailResponse = new ContactDetailResponse();

        ControllerResponse.read(contactDetailResponse, dataInputStream);
        if (dataInputStream.readBoolean())
            contactDetailResponse.setName(dataInputStream.readUTF());
        if (dataInputStream.readBoolean())
            contactDetailResponse.setPhone(dataInputStream.readUTF());
        // A plain value read unconditionally; moving it would shift every later field.
        contactDetailResponse.setVerified(dataInputStream.readBoolean());
        if (dataInputStream.readBoolean())
            contactDetailResponse.setEmail(dataInputStream.readUTF());
        service.game.onB(contactDetailResponse);
    }

    final PacketHandler service;

    public ContactDetailSecondReader(PacketHandler networkClient){
        this.service = networkClient;
    }
}
