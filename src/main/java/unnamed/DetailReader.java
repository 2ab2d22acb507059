/*
 * Decodes a CombatUnit: optional description and tag strings, an id int, an optional name, then
 * five ints from mana to turn. DungeonReader uses it to decode the nested listener.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class DetailReader {
   public static final void readFields( CombatUnit unit, DataInputStream stream ) throws IOException {
      if (stream.readBoolean()) {
         unit.setDescription(stream.readUTF());
      }

      if (stream.readBoolean()) {
         unit.setTag(stream.readUTF());
      }

      unit.setId(stream.readInt());
      if (stream.readBoolean()) {
         unit.setName(stream.readUTF());
      }

      unit.setMana(stream.readInt());
      unit.setEnergy(stream.readInt());
      unit.setArmor(stream.readInt());
      unit.setSpeed(stream.readInt());
      unit.setTurn(stream.readInt());
   }
}
