/*
 * Reads one record from the data stream in a fixed order: a flag, then an optional banner parsed
 * by BannerReader into an AccountSettings, then an int amount. It passes the assembled
 * RecipeAmount to the owner's game handler.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class StreamReader implements IReader {
	
	final PacketHandler owner;
	
	public StreamReader(PacketHandler owner) {
		this.owner = owner;
	}

	public void read(DataInputStream in) throws IOException {
		RecipeAmount ra = new RecipeAmount();
		boolean countBanner = in.readBoolean();
		if (countBanner) {
			AccountSettings banner = new AccountSettings();
			BannerReader.readFields(banner, in);
			ra.setRecipe(banner);
		}
		ra.setAmount(in.readInt());
		this.owner.game.handle(ra);
	}
}
