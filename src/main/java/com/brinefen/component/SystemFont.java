/*
 * Renders text with a font built from three style values read from the stream, and reports line
 * height and string widths from that font.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;

import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.TextRenderer;
import unnamed.UiFactory;

public class SystemFont extends TextRenderer {
    private UiFactory font;

    @Override
    public int getLength() {
        return this.font.getHeight();
    }

    @Override
    public int measure(String str) {
        return this.font.stringWidth(str);
    }

    @Override
    protected void drawText(Graphics g, String text, int x, int y, int f) {
        g.setFont(this.font);
        g.drawString(text, x, y, f);
    }

    @Override
    protected void readStyle(DataInputStream d, ItemProvider r) throws IOException {
        int size = 8;
        int face = 0;

        byte size0 = d.readByte();
        byte face0 = d.readByte();
        boolean isBold = d.readBoolean();

        // Size code 0 maps to 16 and 1 maps to 0; any other code keeps 8. Face codes other than 1
        // and 2 fall back to 0.
        switch (size0) {
            case 0:
                size = 16;
                break;
            case 1:
                size = 0;
                break;
        }
        switch (face0) {
            case 1:
                face = 1;
                break;
            case 2:
                face = 2;
                break;
        }
        // The bold flag is merged into the face value as bit 0x4.
        this.font = UiFactory.create(64, isBold ? (face | 0x4) : face, size);
    }
}
