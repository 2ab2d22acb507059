/*
 * A bitmap font read from a stream. Each glyph is stored as packed 1-bit rows, MSB first, with
 * each row padded to whole bytes. Full-width glyphs use rowBytes per row and half-width glyphs use
 * halfRowBytes. Lookups by character fall back to the uppercase form.
 */
package unnamed;

import java.io.DataInputStream;
import java.util.Hashtable;

public class GlyphFont {

    private int charWidth = 12;
    private int charHeight = 12;
    private int rowBytes;
    private int halfRowBytes;
    private Hashtable glyphs = null;

    /**
     * Creates a new instance of the <code>GlyphFont</code> class.
     */
    private GlyphFont(int w, int h) {
        // Row bytes are the width in bits rounded up to whole bytes. A width of 12 gives 2 bytes
        // for a full row and 1 byte for a half row of 6 pixels; a width of 16 gives 2 and 1.
        glyphs = new Hashtable();
        charWidth = w;
        charHeight = h;

        int bytes = charWidth / 8;
        if (charWidth % 8 != 0) {
            bytes++;
        }
        rowBytes = bytes;

        bytes = (charWidth / 2) / 8;
        if ((charWidth / 2) % 8 != 0) {
            bytes++;
        }
        halfRowBytes = bytes;
    }

    /**
     * The format is an int size, used for both width and height, followed by records of a boolean
     * "more" flag, a char, an int length and that many bytes; a false flag ends the list. Any
     * exception, such as EOF or a negative length, returns null and discards the glyphs read so
     * far.
     */
    public static final GlyphFont read(DataInputStream in) {
        GlyphFont font = null;
        try {
            int charSize = in.readInt();
            font = new GlyphFont(charSize, charSize);
            while (in.readBoolean()) {
                char ch = in.readChar();
                byte[] ary = new byte[in.readInt()];
                in.readFully(ary);
                // Keys are one-character strings, and a repeated character overwrites its earlier
                // glyph.
                font.glyphs.put(String.valueOf(ch), ary);
            }
        } catch (Exception e) {
            font = null;
        }
        return font;
    }

    public static boolean isPrintable(char ch) {
        return (ch >= 32) && (ch <= 126);
    }

    public int getWidth() {
        return charWidth;
    }

    public int getHeight() {
        return charHeight;
    }

    public int getRowBytes() {
        return rowBytes;
    }

    public int getHalfRowBytes() {
        return halfRowBytes;
    }

    /**
     * The byte count of a full-width glyph, for example 2 × 12 = 24; BitmapText compares against
     * it to recognise half-width glyphs.
     */
    public int getGlyphSize() {
        return rowBytes * charHeight;
    }

    public byte[] getGlyph(char ch) {
        byte[] ary = null;
        if (glyphs != null) {
            String str = String.valueOf(ch);
            if (glyphs.containsKey(str)) {
                ary = (byte[]) glyphs.get(str);
            } else if (glyphs.containsKey(str.toUpperCase())) {
                ary = (byte[]) glyphs.get(str.toUpperCase());
            }
        }
        return ary;
    }
}
