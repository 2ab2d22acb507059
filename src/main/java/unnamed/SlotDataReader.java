/*
 * Fills a SliderRange from six ints mixed with three optional strings. With all strings absent the
 * record is 6 × 4 bytes plus 3 flag bytes, which is 27 bytes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class SlotDataReader {
	public static final void read(SliderRange range, DataInputStream stream) throws IOException {
		range.setMinValue(stream.readInt());
		if(stream.readBoolean()) {
			range.setFormatLabel(stream.readUTF());
		}
		range.setCooldown(stream.readInt());
		range.setStep(stream.readInt());
		if(stream.readBoolean()) {
			range.setUnitLabel(stream.readUTF());
		}
		range.setMaxValue(stream.readInt());
		if(stream.readBoolean()) {
			range.setIconName(stream.readUTF());
		}
		range.setPriority(stream.readInt());
		range.setCount(stream.readInt());
	}
}
