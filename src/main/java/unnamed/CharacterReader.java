/*
 * Reads a Grid: five dimension ints, then two optional arrays, tiles and buttons. Each array
 * element carries its own presence flag, and a false flag adds null rather than skipping the slot,
 * so the array length always equals the stream's count.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CharacterReader {
	public static final void read(Grid grid, DataInputStream stream) throws IOException {
		grid.setDepth(stream.readInt());
		grid.setHeight(stream.readInt());
		grid.setRows(stream.readInt());
		grid.setWidth(stream.readInt());
		grid.setColumns(stream.readInt());
		if(stream.readBoolean()) {
			int count = readLength(stream);
			ArrayList<Reward> tiles = new ArrayList<Reward>();
			for(int i = 0; i < count; ++i) {
				Reward tile = null;
				if(stream.readBoolean()) {
					tile = new Reward();
					LabelDecoder.decode(tile, stream);
				}
				tiles.add(tile);
			}
			grid.setTiles(tiles.toArray(new Reward[tiles.size()]));
		}
		if(stream.readBoolean()) {
			int count = readLength(stream);
			ArrayList<Detail> buttons = new ArrayList<Detail>();
			for(int i = 0; i < count; ++i) {
				Detail button = null;
				if(stream.readBoolean()) {
					button = new Detail();
					TokenReader.readFields(button, stream);
				}
				buttons.add(button);
			}
			grid.setButtons(buttons.toArray(new Detail[buttons.size()]));
		}
	}

	/**
	 * Rejects a negative count before any element is read. Zero is accepted: for example, count 0
	 * reads no element flags and produces an empty array.
	 */
	private static int readLength(DataInputStream stream) throws IOException {
		int length = stream.readInt();
		if(length < 0) {
			throw new IOException("Invalid array length: " + length);
		}
		return length;
	}
}
