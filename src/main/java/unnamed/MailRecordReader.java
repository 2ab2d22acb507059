/*
 * Fills a Letter with a retry count, an optional title, an optional Grid attachment parsed by
 * CharacterReader.read from the same stream, a status code, and then an optional footer and body.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class MailRecordReader {
    public static final void readMail(Letter letter, DataInputStream in) throws IOException {
        letter.setRetryCount(in.readInt());
        if (in.readBoolean()) {
            letter.setTitle(in.readUTF());
        }

        if (in.readBoolean()) {
            // A fresh Grid is built only when the flag is true; otherwise the attachment is left
            // unset.
            Grid attachment = new Grid();
            CharacterReader.read(attachment, in);
            letter.setAttachment(attachment);
        }

        letter.setStatusCode(in.readInt());
        if (in.readBoolean()) {
            letter.setFooter(in.readUTF());
        }

        if (in.readBoolean()) {
            letter.setBody(in.readUTF());
        }
    }
}
