/*
 * Decodes a combat stats response and hands it to handler.game.handle. After the controller header
 * come seven ints: kind, hp, mp, atk, def, speed and luck. Three optional arrays follow in fixed
 * order: Mission equipment via ItemStatsReader.read, Reward skills via LabelDecoder.decode and
 * Detail buffs via TokenReader.readFields.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MultiArrayPayloadReader implements IReader {
  public MultiArrayPayloadReader(final PacketHandler handler) {
    this.handler = handler;
  }

  @Override
  public void read(DataInputStream in) throws IOException {
    CombatStatsResponse packet = new CombatStatsResponse();
    ControllerResponse.read(packet, in);
    // The seven ints take 28 bytes and must be read in exactly this order, as the stream has no
    // field tags.
    packet.setKind(in.readInt());
    packet.setHp(in.readInt());
    packet.setMp(in.readInt());
    packet.setAtk(in.readInt());
    packet.setDef(in.readInt());
    packet.setSpeed(in.readInt());
    packet.setLuck(in.readInt());
    if(in.readBoolean()) {
      int length = readLength(in);
      List<Mission> object = new ArrayList<Mission>();
      for(int i = 0; i < length; i++) {
        Mission element = null;
        if(in.readBoolean()) {
          element = new Mission();
          ItemStatsReader.read(element, in);
        }
        object.add(element);
      }
      packet.setEquipment(object.toArray(new Mission[0]));
    }
    // The skills block starts right after the equipment block; when the equipment flag was false,
    // only that one flag byte was consumed.
    if(in.readBoolean()) {
      int length = readLength(in);
      List<Reward> object = new ArrayList<Reward>();
      for(int i = 0; i < length; i++) {
        Reward element = null;
        if(in.readBoolean()) {
          element = new Reward();
          LabelDecoder.decode(element, in);
        }
        object.add(element);
      }
      packet.setSkills(object.toArray(new Reward[0]));
    }
    if(in.readBoolean()) {
      int length = readLength(in);
      List<Detail> object = new ArrayList<Detail>();
      for(int i = 0; i < length; i++) {
        Detail element = null;
        if(in.readBoolean()) {
          element = new Detail();
          TokenReader.readFields(element, in);
        }
        object.add(element);
      }
      // Null slots from false element flags are kept in the buffs array, as in the two arrays
      // before it.
      packet.setBuffs(object.toArray(new Detail[0]));
    }
    handler.game.handle(packet);
  }

  private static int readLength(DataInputStream in) throws IOException {
    int length = in.readInt();
    if(length < 0) {
      throw new IOException("Negative array length: " + length);
    }
    return length;
  }

  final PacketHandler handler;
}
