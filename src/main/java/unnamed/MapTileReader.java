/*
 * Reads four ints and one boolean into PlayerVitals, 17 bytes in all: gold, stamina, health, mana,
 * then active.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class MapTileReader {
	public static final void read(PlayerVitals vitals, DataInputStream stream) throws IOException {
		vitals.setGold(stream.readInt());
		vitals.setStamina(stream.readInt());
		vitals.setHealth(stream.readInt());
		vitals.setMana(stream.readInt());
		vitals.setActive(stream.readBoolean());
	}
}
