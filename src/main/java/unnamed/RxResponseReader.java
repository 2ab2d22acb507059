/*
 * Reads a reports response from the stream and hands it to the game listener's onD.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class RxResponseReader implements IReader {
	final PacketHandler handler;

	public RxResponseReader(PacketHandler client) {
		this.handler = client;
	}

	@Override
	public void read(DataInputStream stream) throws IOException {
		ReportsResponse i = new ReportsResponse();
		ControllerResponse.read(i, stream);

		// A false flag leaves the reports unset. Otherwise a count follows and each slot has its
		// own presence flag, so the sequence true, 2, true, fields, false yields one report and
		// one null.
		if (stream.readBoolean()) {
			Product2[] ps = new Product2[stream.readInt()];
			for (int j = 0; j < ps.length; j++) {
				if (stream.readBoolean() == false) {
					continue;
				}
				ps[j] = new Product2();
				ZoneReader.readFields(ps[j], stream);
			}
			i.setReports(ps);
		}
		handler.game.onD(i);
	}
}
