/*
 * Fills a StyleSheet from one record in which ints, flag-guarded strings and a single boolean are
 * interleaved in a fixed order. Every field is read unconditionally except the five strings, so
 * the stream offset after each string depends on its presence flag, and reordering any call shifts
 * every later field.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public class CharacterRecordReader {
    public static final void readCharacter(StyleSheet style, DataInputStream in) throws IOException {
        style.setColorIndex(in.readInt());
        style.setStrokeWidth(in.readInt());
        style.setGradientStart(in.readInt());
        style.setOpacityLevel(in.readInt());
        style.setGradientEnd(in.readInt());
        // Each optional string is a presence boolean followed, only when true, by writeUTF data;
        // when the flag is false the setter is not called and the StyleSheet keeps whatever value
        // it already had.
        if (in.readBoolean()) {
            style.setSubtitleText(in.readUTF());
        }

        if (in.readBoolean()) {
            style.setIconName(in.readUTF());
        }

        style.setAnimationDelay(in.readInt());
        style.setAnimationDuration(in.readInt());
        style.setPaddingRight(in.readInt());
        style.setRowSpan(in.readInt());
        style.setSnapOffset(in.readInt());
        style.setZIndex(in.readInt());
        style.setBorderWidth(in.readInt());
        style.setPaddingLeft(in.readInt());
        style.setBorderRadius(in.readInt());
        style.setMarginLeft(in.readInt());
        style.setShadowDepth(in.readInt());
        if (in.readBoolean()) {
            style.setTitleText(in.readUTF());
        }

        style.setPaddingTop(in.readInt());
        if (in.readBoolean()) {
            style.setFooterText(in.readUTF());
        }

        if (in.readBoolean()) {
            style.setTooltipText(in.readUTF());
        }

        style.setHealCost(in.readInt());
        style.setLineHeight(in.readInt());
        style.setFontSize(in.readInt());
        style.setDashLength(in.readInt());
        style.setAnimated(in.readBoolean());
        style.setColumnSpan(in.readInt());
    }
}
