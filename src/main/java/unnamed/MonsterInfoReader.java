/*
 * Fills an Ability from a long fixed run of ints mixed with three optional strings and one
 * optional Effect parsed by SkillListReader.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class MonsterInfoReader {
	public static final void read(Ability ability, DataInputStream stream) throws IOException {
		ability.setRank(stream.readInt());
		ability.setSlot(stream.readInt());
		if(stream.readBoolean()) {
			ability.setDescription(stream.readUTF());
		}
		if(stream.readBoolean()) {
			ability.setName(stream.readUTF());
		}
		ability.setWeight(stream.readInt());
		ability.setBlock(stream.readInt());
		ability.setCost(stream.readInt());
		ability.setPower(stream.readInt());
		if(stream.readBoolean()) {
			ability.setIcon(stream.readUTF());
		}
		ability.setCooldown(stream.readInt());
		ability.setLevel(stream.readInt());
		ability.setDuration(stream.readInt());
		// The whole nested Effect, including its modifier array, is consumed before lifetime and
		// damage. Those two ints therefore come after a block of variable length.
		if(stream.readBoolean()) {
			Effect effect = new Effect();
			SkillListReader.read(effect, stream);
			ability.setEffect(effect);
		}
		ability.setLifetime(stream.readInt());
		ability.setDamage(stream.readInt());
	}
}
