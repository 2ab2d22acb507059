/*
 * Fills an Envelope2 with a priority, an optional recipient, an optional nested Letter parsed in
 * place by MailRecordReader.readMail, an optional sender, and then a sequence number. Because the
 * Letter's bytes sit inline, any change to the mail layout shifts every later field.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class ProfileRecordReader {
    public static final void readProfile(Envelope2 envelope, DataInputStream in) throws IOException {
        envelope.setPriority(in.readInt());
        if (in.readBoolean()) {
            envelope.setRecipient(in.readUTF());
        }

        if (in.readBoolean()) {
            Letter letter = new Letter();
            MailRecordReader.readMail(letter, in);
            envelope.setLetter(letter);
        }

        if (in.readBoolean()) {
            envelope.setSender(in.readUTF());
        }

        envelope.setSequence(in.readInt());
    }
}
