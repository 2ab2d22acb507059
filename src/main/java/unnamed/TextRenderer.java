/*
 * Base for text-drawing styles read from a stream. readFrom reads the main color and a style byte,
 * plus a second color for any non-zero style, then lets the subclass read its own data. drawStyled
 * uses these values to draw plain, outlined or shadowed text through the subclass's drawText.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public abstract class TextRenderer {
    private int id;
    /**
     * Style code: 0 is plain, 1 outlined, 2 shadowed; any other value draws nothing.
     */
    private int type;
    private int extra;

    public abstract int getLength();

    public abstract int measure(String s);

    protected abstract void drawText(Graphics g, String s, int i, int j, int k);

    void readFrom(DataInputStream datainputstream, ItemProvider itemprovider)
            throws IOException {
        id = datainputstream.readInt();
        type = datainputstream.readByte();
        // Style 0 has no second color in the stream, so extra keeps its previous value, 0 on a new
        // object.
        if (type != 0)
            extra = datainputstream.readInt();
        readStyle(datainputstream, itemprovider);
    }

    public void drawStyled(Graphics graphics, String s, int i, int j, int k) {
        if (s != null)
            switch (type) {
                // Unknown style codes draw nothing, and so does null text.
                default:
                    break;

                case 0:
                    graphics.setColor(id);
                    drawText(graphics, s, i, j, k);
                    break;

                case 1:
                    // outline drawn around the text
                    graphics.setColor(extra);
                    drawText(graphics, s, i - 1, j, k);
                    drawText(graphics, s, i + 1, j, k);
                    drawText(graphics, s, i, j - 1, k);
                    drawText(graphics, s, i, j + 1, k);
                    graphics.setColor(id);
                    drawText(graphics, s, i, j, k);
                    break;

                case 2:
                    // shadow offset below and to the right
                    graphics.setColor(extra);
                    drawText(graphics, s, i + 2, j + 2, k);
                    graphics.setColor(id);
                    drawText(graphics, s, i, j, k);
                    break;
            }
    }

    protected abstract void readStyle(DataInputStream datainputstream, ItemProvider itemprovider)
            throws IOException;

    public TextRenderer() {
    }
}
