/*
 * Decodes a contact-detail message into a ContactDetailResponse and passes it to
 * service.game.handle. Name and phone are optional strings, then a verified flag that is always
 * present, then an optional email.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ContactDetailFirstReader implements IReader {
    @Override
    public void read(DataInputStream dataInputStream)throws IOException{
        ContactDetailResponse contactDetailResponse = new ContactDetailResponse();

        ControllerResponse.read(contactDetailResponse, dataInputStream);
        if (dataInputStream.readBoolean())
            contactDetailResponse.setName(dataInputStream.readUTF());
        if (dataInputStream.readBoolean())
            contactDetailResponse.setPhone(dataInputStream.readUTF());
        // This boolean is the value itself, not a presence flag, so it sits unconditionally
        // between phone and email.
        contactDetailResponse.setVerified(dataInputStream.readBoolean());
        if (dataInputStream.readBoolean())
            contactDetailResponse.setEmail(dataInputStream.readUTF());
        service.game.handle(contactDetailResponse);
    }

    /**
     * The target for each decoded response; it is set once in the constructor.
     */
    final PacketHandler service;

    public ContactDetailFirstReader(PacketHandler networkClient){
        this.service = networkClient;
    }
}
