/*
 * Fills an Option: an optional caption, then an optional Grid parsed by CharacterReader, then a
 * required index int that follows the grid's bytes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class GuildMemberReader {
	public static final void read(Option option, DataInputStream stream) throws IOException {
		if(stream.readBoolean()) {
			option.setCaption(stream.readUTF());
		}
		if(stream.readBoolean()) {
			Grid grid = new Grid();
			CharacterReader.read(grid, stream);
			option.setGroup(grid);
		}
		option.setIndex(stream.readInt());
	}
}
