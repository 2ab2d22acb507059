/*
 * Fills an Effect: an optional name, a required count int, then an optional Detail array whose
 * elements are each flagged and parsed by TokenReader.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SkillListReader {
	public static final void read(Effect effect, DataInputStream stream) throws IOException {
		if(stream.readBoolean()) {
			effect.setName(stream.readUTF());
		}
		// This count is stored as a field and is a separate int from the array length read below.
		effect.setCount(stream.readInt());
		if(stream.readBoolean()) {
			int count = stream.readInt();
			if(count < 0) {
				throw new IOException("Invalid array length: " + count);
			}
			ArrayList<Detail> modifiers = new ArrayList<Detail>();
			for(int i = 0; i < count; ++i) {
				Detail modifier = null;
				if(stream.readBoolean()) {
					modifier = new Detail();
					TokenReader.readFields(modifier, stream);
				}
				modifiers.add(modifier);
			}
			effect.setModifiers(modifiers.toArray(new Detail[modifiers.size()]));
		}
	}
}
