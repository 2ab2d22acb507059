/*
 * Draws a string with a GlyphFont bitmap font. The constructor looks up each character's glyph
 * bytes and adds up the string's width. drawColored moves the origin by the anchor once for the
 * whole string, then draws the glyphs left to right through drawGlyph. drawGlyph walks each packed
 * bit row and draws each run of set bits as one horizontal line. An optional colors array sets a
 * color per pixel row.
 */
package unnamed;

public class BitmapText {

    /**
     * This holds twelve row colors, used top to bottom: three light, three medium and six dark.
     * Rows past the end of an array keep the last color that was set.
     */
    public static final int[] colors = {
        0xffffebb5, 0xffffebb5, 0xffffebb5,
        0xffe7be84, 0xffe7be84, 0xffe7be84,
        0xffd68e31, 0xffd68e31, 0xffd68e31,
        0xffd68e31, 0xffd68e31, 0xffd68e31
    };
    private GlyphFont font;
    private String text;
    private byte[][] glyphs;
    private int width;

    /**
     * Creates a new instance of the <code>BitmapText</code> class.
     */
    public BitmapText(String str, GlyphFont f) {
        font = f;
        text = str;
        // A null string leaves glyphs null, so drawColored draws nothing and the width stays 0.
        if (text != null) {
            glyphs = new byte[str.length()][];
            for (int k = 0; k < str.length(); k++) {
                char ch = str.charAt(k);
                glyphs[k] = f.getGlyph(ch);
                int w = f.getWidth();
                // Printable ASCII (32 to 126) counts half the font width; any other character
                // counts the full width. For example, with a 12-pixel font, "A" followed by one
                // non-ASCII character gives 6 + 12 = 18.
                if (GlyphFont.isPrintable(ch)) {
                    w /= 2;
                }
                width += w;
            }
        }
    }

    // anchor bits: 1 = horizontal center, 2 = vertical center, 8 = right, 0x20 = bottom
    private final int drawGlyph(Graphics g, byte[] glyph, int x, int y, int anchor, int[] colors, boolean isHalf) {
        // Each pixel row is scanned bit by bit, MSB first, with halfCount counting consecutive set
        // bits. When a clear bit ends a run, one line is drawn from the run's first pixel to the
        // previous pixel. For example, bits 01110000 reach bit 4 with halfCount 3, and the line
        // goes from x+1 to x+3. If the glyph bytes run out early, drawing stops there and w is
        // still returned.
        if (glyph != null) {
            int w = font.getWidth();
            int h = font.getHeight();
            int halfCount;
            int row;
            int strip;
            // Half-width glyphs use half the pixel width and the shorter halfRowBytes stride
            // between rows.
            if (isHalf) {
                w = w >> 1;
                strip = font.getHalfRowBytes();
            } else {
                strip = font.getRowBytes();
            }
            // Right alignment takes priority over horizontal centering, and bottom alignment over
            // vertical centering.
            if ((anchor & 8) != 0) {
                x -= w;
            } else if ((anchor & 1) != 0) {
                x -= w >> 1;
            }
            if ((anchor & 0x20) != 0) {
                y -= h;
            } else if ((anchor & 2) != 0) {
                y -= h >> 1;
            }
            halfCount = 0;
            for (row = 0; row < h; row++) {
                // With a null colors array, the color already set on g is used for every row.
                if (colors != null) {
                    if (row < colors.length) {
                        g.setColor(colors[row]);
                    }
                }
                int py = y + row;
                int bitRow = row * strip;
                for (int bit = 0; bit < w; bit++) {
                    int pos = bitRow + (bit >> 3);
                    if (pos >= glyph.length) {
                        return w;
                    }
                    if ((glyph[pos] & (1 << (7 - (bit & 7)))) != 0) {
                        halfCount++;
                    } else if (halfCount > 0) {
                        halfCount--;
                        g.drawLine(x + bit - 1 - halfCount, py, x + bit - 1, py);
                        halfCount = 0;
                    }
                }
                // This draws a run that reaches the end of the row, ending at x + w - 1.
                if (halfCount > 0) {
                    halfCount--;
                    g.drawLine(x + w - 1 - halfCount, py, x + w - 1, py);
                    halfCount = 0;
                }
            }

            return w;
        }
        return 0;
    }

    public String getText() {
        return text;
    }

    public int getWidth() {
        return width;
    }

    public void draw(Graphics g, int x, int y, int anchor) {
        drawColored(g, x, y, anchor, null);
    }

    /**
     * The anchor is applied to the whole string's width and the font height, and each glyph is
     * then placed at the top left of the running x.
     */
    public void drawColored(Graphics g, int x, int y, int anchor, int[] colors) {
        if (glyphs != null) {
            if ((anchor & 8) != 0) {
                x -= width;
            } else if ((anchor & 1) != 0) {
                x -= width >> 1;
            }
            if ((anchor & 0x20) != 0) {
                y -= font.getHeight();
            } else if ((anchor & 2) != 0) {
                y -= font.getHeight() >> 1;
            }
            for (int i = 0; i < glyphs.length; i++) {
                if (glyphs[i] != null) {
                    // A glyph is treated as half width when it has fewer bytes than a full glyph.
                    // For example, a 12-pixel font has full glyphs of 2 × 12 = 24 bytes, and half
                    // glyphs of 1 × 12 = 12 bytes.
                    boolean isHalf = glyphs[i].length < font.getGlyphSize();
                    // 20 = top-left anchor
                    int w = drawGlyph(g, glyphs[i], x, y, 20, colors, isHalf);
                    // Null glyphs are skipped without moving x forward.
                    x += w;
                }
            }
        }
    }
}
