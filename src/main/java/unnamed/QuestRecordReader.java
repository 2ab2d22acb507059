/*
 * Fills a TextSpan from a start index, an optional label, a length, optional text and an end
 * index, in that order; each optional string costs one flag byte even when it is absent.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class QuestRecordReader {
    public static final void readQuest(TextSpan span, DataInputStream in) throws IOException {
        span.setStartIndex(in.readInt());
        if (in.readBoolean()) {
            span.setLabel(in.readUTF());
        }

        span.setLength(in.readInt());
        if (in.readBoolean()) {
            span.setText(in.readUTF());
        }

        span.setEndIndex(in.readInt());
    }
}
