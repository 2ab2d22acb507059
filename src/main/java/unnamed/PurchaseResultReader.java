/*
 * Reads one result packet: a boolean flag, unit stats parsed by CombatStatsReader if the flag is
 * set, then an int count. It then passes the built entry to the owner's game handler.
 */
package unnamed;

import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class PurchaseResultReader implements IReader {
    final PacketHandler owner;

    public PurchaseResultReader(PacketHandler owner) {
        this.owner = owner;
    }

    public void read(DataInputStream stream) throws IOException {
        RecipeEntry entry = new RecipeEntry();
        // When the flag is false, setRecipe is skipped and only the count is set.
        if (stream.readBoolean()) {
            UnitStats stats = new UnitStats();
            CombatStatsReader.read(stats, stream);
            entry.setRecipe(stats);
        }

        entry.setCount(stream.readInt());
        this.owner.game.handle(entry);
    }
}
