/*
 * Decodes a MailListResponse: the shared fields, then an optional array of Mail entries, each
 * filled by MarkerDecoder when its own flag is set. The result is handed to handler.game.handle.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MailListResponseReader implements IReader {
	final PacketHandler handler;

	public MailListResponseReader(PacketHandler handler) {
		this.handler = handler;
	}

	@Override
	public void read(DataInputStream input) throws IOException {
		MailListResponse response = new MailListResponse();
		ControllerResponse.read(response, input);
		if (input.readBoolean()) {
			int count = input.readInt();
			// A negative length aborts with IOException. For count 2 with entry flags true, false,
			// the result is [decoded Mail, null], so callers must expect null slots.
			if (count < 0) {
				throw new IOException("Negative array length: " + count);
			}
			ArrayList<Mail> mails = new ArrayList<Mail>();
			for (int i = 0; i < count; i++) {
				Mail mail = null;
				if (input.readBoolean()) {
					mail = new Mail();
					MarkerDecoder.decode(mail, input);
				}
				mails.add(mail);
			}
			response.setMails(mails.toArray(new Mail[mails.size()]));
		}
		handler.game.handle(response);
	}
}
