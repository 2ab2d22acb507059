/*
 * Decodes a reports packet: the standard response header, then an optional report array whose
 * entries each carry a presence flag. The result goes to the game's onC handler.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class BattleReportReader implements IReader {

	final PacketHandler owner;

	public BattleReportReader(PacketHandler ctx) {
		this.owner = ctx;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		ReportsResponse resp = new ReportsResponse();
		ControllerResponse.read(resp, in);

		if (in.readBoolean()) {
			Product2[] reports = new Product2[in.readInt()];
			for (int i = 0; i < reports.length; i++) {
				// A false flag leaves that slot null.
				if (in.readBoolean()) {
					reports[i] = new Product2();
					ZoneReader.readFields(reports[i], in);
				}
			}
			resp.setReports(reports);
		}

		owner.game.onC(resp);
	}

}
