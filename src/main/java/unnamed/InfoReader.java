/*
 * Reads a Slider: the current value, then the optional subtitle and title strings, then six ints
 * from offset to precision. The subtitle comes before the title in the stream.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class InfoReader {
   public static final void readFields( Slider slider, DataInputStream stream ) throws IOException {
      slider.setCurrentValue(stream.readInt());
      if (stream.readBoolean()) {
         slider.setSubtitle(stream.readUTF());
      }

      if (stream.readBoolean()) {
         slider.setTitle(stream.readUTF());
      }

      slider.setOffset(stream.readInt());
      slider.setMaxValue(stream.readInt());
      slider.setStepSize(stream.readInt());
      slider.setMinValue(stream.readInt());
      slider.setScale(stream.readInt());
      slider.setPrecision(stream.readInt());
   }
}
