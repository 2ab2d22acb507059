/*
 * Reads up to five optional parts of a Profile. Each part sits behind a one-byte presence flag,
 * and a dedicated reader parses its body before the setter stores it. Flags and bodies interleave
 * in one stream, so if any body is misread, every later flag is misaligned.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class ActorStateReader {
	public static final void read(Profile profile, DataInputStream stream) throws IOException {
		if(stream.readBoolean()) {
			GridLayout layout = new GridLayout();
			SizeReader2.readFields(layout, stream);
			profile.setMeta(layout);
		}
		if(stream.readBoolean()) {
			Summary summary = new Summary();
			StatsDecoder.decode(summary, stream);
			profile.setBase(summary);
		}
		if(stream.readBoolean()) {
			Insets insets = new Insets();
			CoordReader.readFields(insets, stream);
			profile.setDetail(insets);
		}
		if(stream.readBoolean()) {
			Connection2 connection = new Connection2();
			EffectListReader.read(connection, stream);
			profile.setLink(connection);
		}
		if(stream.readBoolean()) {
			SweepSelection color = new SweepSelection();
			VectorReader.readFields(color, stream);
			profile.setExtra(color);
		}
	}
}
