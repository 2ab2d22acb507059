/*
 * Holds two values read from a stream, first an int and then a short, with a static accessor for
 * each.
 */
package unnamed;

import com.brinefen.component.FrameComponent;

import java.io.DataInputStream;
import java.io.IOException;

public class IntPairEntry {
    final FrameComponent component;
    private int intValue;
    private int shortValue;

    public IntPairEntry(FrameComponent framecomponent, DataInputStream datainputstream) throws IOException {
        component = framecomponent;
        intValue = datainputstream.readInt();
        // readShort is sign-extended into the int field, so this value ranges from -32768 to
        // 32767.
        shortValue = datainputstream.readShort();
    }

    public static int getIntValue(IntPairEntry entry) {
        return entry.intValue;
    }

    public static int getShortValue(IntPairEntry entry) {
        return entry.shortValue;
    }
}
