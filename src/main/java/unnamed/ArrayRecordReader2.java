/*
 * Fills an ItemGroup from the stream: first an optional name, then an optional KeyValue array
 * whose elements are each read by NameListReader.read behind their own presence flag.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class ArrayRecordReader2 {
    public static final void readArray(ItemGroup group, DataInputStream in) throws IOException {
        if (in.readBoolean()) {
            group.setName(in.readUTF());
        }

        if (in.readBoolean()) {
            // A negative count throws NegativeArraySizeException, and elements whose flag is false
            // stay null in the array.
            KeyValue[] items = new KeyValue[in.readInt()];

            for(int i = 0; i < items.length; ++i) {
                if (in.readBoolean()) {
                    items[i] = new KeyValue();
                    NameListReader.read(items[i], in);
                }
            }

            group.setItems(items);
        }
    }
}
