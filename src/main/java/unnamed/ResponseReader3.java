/*
 * Decodes a reports response: the common controller fields first, then an optional counted list of
 * reports, any of which may be absent. The result is handed to the owner's game through onB.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public class ResponseReader3 implements IReader {

	final PacketHandler owner;

	public ResponseReader3(PacketHandler owner)
	{
		this.owner = owner;
	}

	public void read(DataInputStream dis) throws IOException {
		ReportsResponse response = new ReportsResponse();
		ControllerResponse.read(response, dis);
		if (dis.readBoolean())
		{
			int count = dis.readInt();
			// A negative count fails the read, while a zero count still sets an empty array.
			if (count < 0)
				throw new IOException("invalid report count: " + count);
			Vector list = new Vector();
			for (int i=0; i<count; i++)
			{
				Product2 report = null;
				// Absent reports stay as null entries, so positions in the array match the stream.
				if (dis.readBoolean())
				{
					report = new Product2();
					ZoneReader.readFields(report, dis);
				}
				list.addElement(report);
			}
			Product2[] reports = new Product2[list.size()];
			list.copyInto(reports);
			response.setReports(reports);
		}
		owner.game.onB(response);
	}
}
