/*
 * Shows a single string: the text read from the stream, replaced by a TextProvider's text whenever
 * one is attached and returns non-null. getWidth, getHeight and paintSelf each poll the provider
 * and re-measure when the text has changed, so the reported size follows the latest text. Width
 * comes from measuring the string; height is one line height fixed at read time, and both setters
 * are ignored.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.TextProvider;

public class TextComponent extends FontComponent {
    private String text;
    private String displayedText;
    private int textWidth;
    private int textHeight;
    private TextProvider textSource;

    /**
     * A null text leaves both the displayed string and its width unchanged.
     */
    private void updateText(String txt) {
        if (txt != null) {
            this.displayedText = txt;
            this.textWidth = getTextWidth(txt);
        }
    }

    @Override
    public int getWidth() {
        if (this.textSource != null) {
            String txt = this.textSource.getText(this);
            // When the provider returns null the stored stream text is restored, so the default
            // text shows again.
            if (!this.displayedText.equals(txt)) {
                if (txt != null) {
                    updateText(txt);
                } else {
                    updateText(this.text);
                }
            }
        }
        return this.textWidth;
    }

    @Override
    public void setWidth(int w) {
    }

    public void setTextSource(TextProvider s) {
        this.textSource = s;
        if (s != null) {
            updateText(s.getText(this));
        }
    }

    @Override
    public void paintSelf(Graphics g, int x, int y, boolean focusRing) {
        if (this.textSource != null) {
            String txt = this.textSource.getText(this);
            if (!this.displayedText.equals(txt)) {
                if (txt != null) {
                    updateText(txt);
                } else {
                    updateText(this.text);
                }
            }
        }
        drawText(g, this.displayedText, x, y,
                20);
    }

    @Override
    protected void readSelf(DataInputStream d, AnimationData a, Hashtable sounds, ItemProvider r) throws IOException {
        // The string comes before the data read by super.readSelf, and is measured only after that
        // call.
        this.text = d.readUTF();
        super.readSelf(d, a, sounds, r);
        this.displayedText = this.text;
        this.textWidth = getTextWidth(this.displayedText);
        this.textHeight = getLineHeight();
    }

    @Override
    public int getHeight() {
        if (this.textSource != null) {
            String txt = this.textSource.getText(this);
            if (!this.displayedText.equals(txt)) {
                if (txt != null) {
                    updateText(txt);
                } else {
                    updateText(this.text);
                }
            }
        }
        return this.textHeight;
    }

    @Override
    public void setHeight(int h) {
    }

    @Override
    protected void refresh() {
    }
}
