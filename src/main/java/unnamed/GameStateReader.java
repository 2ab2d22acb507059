/*
 * Decodes a paged row response from the stream in a fixed field order, then passes it to the
 * owner's game handler.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class GameStateReader implements IReader {
	final PacketHandler owner;

	public GameStateReader(PacketHandler owner) {
		this.owner = owner;
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		RowPageResponse res = new RowPageResponse();
		ControllerResponse.read(res, in);
		res.setPage(in.readInt());
		res.setTotal(in.readInt());
		// A false flag leaves rows unset; inside the array each row has its own presence flag, and
		// a false one leaves that slot null.
		if(in.readBoolean()) {
			Summary[] rows = new Summary[in.readInt()];
			for(int i = 0; i < rows.length; i++) {
				if(in.readBoolean()) {
					rows[i] = new Summary();
					StatsDecoder.decode(rows[i], in);
				}
			}
			res.setRows(rows);
		}
		this.owner.game.handle(res);
	}
}
