/*
 * Decodes a contact-info message into a ContactInfoResponse and passes it to service.game.handle.
 * After an optional name comes an always-present verified flag, then optional email and phone,
 * each string behind its own presence flag.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ContactInfoReader implements IReader {
    @Override
    public void read(DataInputStream dataInputStream)throws IOException{
        ContactInfoResponse contactInfoResponse = new ContactInfoResponse();

        ControllerResponse.read(contactInfoResponse, dataInputStream);
        if (dataInputStream.readBoolean())
            contactInfoResponse.setName(dataInputStream.readUTF());
        // Unlike the contact-detail readers, verified comes right after name here, and email comes
        // before phone.
        contactInfoResponse.setVerified(dataInputStream.readBoolean());
        if (dataInputStream.readBoolean())
            contactInfoResponse.setEmail(dataInputStream.readUTF());
        if (dataInputStream.readBoolean())
            contactInfoResponse.setPhone(dataInputStream.readUTF());
        service.game.handle(contactInfoResponse);
    }

    final PacketHandler service;

    public ContactInfoReader(PacketHandler networkClient){
        this.service = networkClient;
    }
}
