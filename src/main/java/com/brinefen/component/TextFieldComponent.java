/*
 * Shows a provider's text wrapped into a fixed-size box, with tagged spans drawn in their own
 * styles and '$' as a line break, and lets the user scroll it vertically by dragging.
 * getContentHeight re-runs layoutText whenever the provider's text differs from the last laid-out
 * text. paintSelf uses that height to choose between vertical alignment and the scroll offset,
 * draws only the lines that reach the box, and can add a blinking caret and a scroll bar. Press,
 * drag and release handlers move scrollOffset in that order, and scrollTo keeps it within the
 * content.
 */
package com.brinefen.component;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AnimationData;
import unnamed.Graphics;
import unnamed.ItemProvider;
import unnamed.TextFieldProvider;
import unnamed.TextFieldScrollModel;
import unnamed.TextLine;
import unnamed.TextLineLayout;
import unnamed.TextRenderer;
import unnamed.TextRendererFactory;
import unnamed.UiComponent;
import unnamed.UiComponentFactory;

public class TextFieldComponent extends FontComponent {
    private int width;
    private int height;
    private TextFieldProvider textSource;
    private String text;
    private int alignment;
    private int verticalAlignment;
    private boolean caretEnabled;
    private boolean scrollable;
    private UiComponent scrollBar;
    /**
     * Width of the widest laid-out line, in pixels.
     */
    private int maxLineWidth;
    private int contentHeight;
    /**
     * Offset of the content top from the box top; when the content is taller than the box,
     * scrollTo keeps it between box height minus content height and 0.
     */
    private int scrollOffset;
    /**
     * Pointer y captured at press time; drags are measured from it together with savedOffset.
     */
    private int pressY;
    private int savedOffset;
    private boolean dragging;
    private int lineSpacing;
    private final int ALIGN_LEFT = 0;
    private final int ALIGN_CENTER = 1;
    private final int ALIGN_RIGHT = 2;
    private final int VALIGN_TOP = 0;
    private final int VALIGN_MIDDLE = 1;
    private final int VALIGN_BOTTOM = 2;
    /**
     * Renderers for tagged spans, keyed by tag name as read in readSelf.
     */
    private Hashtable tagStyles = new Hashtable();
    private Vector lines = new Vector();
    private int caretBlinkCounter = 0;
    private boolean caretVisible = false;

    public static int getHeight(TextFieldComponent tf) {
        return tf.height;
    }

    public static int getScrollOffset(TextFieldComponent tf) {
        return tf.scrollOffset;
    }

    /**
     * Rebuilds the lines, maximum width and content height from txt, and resets scrolling to the
     * top; a null txt changes nothing.
     */
    private void layoutText(String txt) {
        if (txt != null) {
            this.lines.removeAllElements();
            this.maxLineWidth = 0;
            this.contentHeight = 0;

            Vector segs = new Vector();

            int index = 0;
            int tag = 0;

            // Split into segments; text inside <key>...</key> uses the style registered for key.
            while (txt.indexOf('<', tag) != -1
                    && txt.indexOf('>', txt.indexOf('<', tag)) != -1) {
                // A span counts only when its name is a registered style and a matching closing
                // tag follows; otherwise the search resumes one character later and the '<' stays
                // plain text. Example with "red" registered: "ab<red>cd</red>e" yields "ab" in the
                // default font, "cd" with the red renderer, and "e" in the default font.
                tag = txt.indexOf('<', tag);
                int tag2 = txt.indexOf('>', tag);
                String key = txt.substring(tag + 1, tag2);
                String key2 = "</" + key + '>';
                int end = txt.indexOf(key2, tag2);
                if (!this.tagStyles.containsKey(key) || end == -1) {
                    tag++;
                    continue;
                }
                if (index != tag) {
                    segs.addElement(new TextLine(this, txt.substring(index, tag), getFont()));
                }
                // The span's inner text is taken as it stands, so tags inside it are not parsed.
                segs.addElement(new TextLine(this, txt.substring(tag2 + 1, end), (TextRenderer)this.tagStyles.get(key)));

                index = end + key2.length();
                tag = index;
            }
            if (index < txt.length()) {
                segs.addElement(new TextLine(this, txt.substring(index, txt.length()), getFont()));
            }
            TextLineLayout line = new TextLineLayout(this, null);
            if (txt.indexOf("，") == -1 && txt.indexOf("。") == -1 &&
                    txt.indexOf("：") == -1) {
            }
            new Vector();


            // Width already used on the open line by earlier pieces; pieces from different
            // segments can share one line.
            int length = 0;

            // Wrap segments into lines; '$' forces a line break.
            while (!segs.isEmpty()) {
                TextLine seg = (TextLine)segs.firstElement();
                segs.removeElement(seg);
                StringBuffer str = new StringBuffer();

                for (int j = 0; j < TextLine.getText(seg).length(); j++) {
                    str.append(TextLine.getText(seg).charAt(j));
                    // A line ends at '$' or once the text so far plus length plus half the
                    // renderer's getLength exceeds the width; with width 100 and getLength 10,
                    // that is when the measured text plus length passes 95.
                    if (TextLine.getText(seg).charAt(j) == '$' ||
                            TextLine.getRenderer(seg)
                                    .measure(str.toString()) + length + TextLine.getRenderer(seg)
                                    .getLength() / 2 > this.width) {
                        // On overflow the last character is pushed back to start the next line,
                        // unless it is the only character on an empty line, where it is kept so
                        // that every line takes at least one character. A '$' that does not
                        // overflow is dropped.
                        if (length + TextLine.getRenderer(seg).measure(str.toString()) +
                                TextLine.getRenderer(seg)
                                        .getLength() / 2 > this.width && (str.length() > 1 || length > 0)) {
                            j--;
                            str.deleteCharAt(str.length() - 1);
                        } else if (TextLine.getText(seg).charAt(j) == '$') {
                            str.deleteCharAt(str.length() - 1);
                        }

                        if (str.length() != 0) {
                            line.addItem(new TextLine(this, str.toString(), TextLine.getRenderer(seg)));
                        }

                        this.maxLineWidth = Math.max(this.maxLineWidth, TextLineLayout.getTotalWidth(line));
                        this.contentHeight += TextLineLayout.getMaxHeight(line);
                        // Line spacing is added only when the break is not at the segment's last
                        // character.
                        if (j < TextLine.getText(seg).length() - 1) {
                            this.contentHeight += this.lineSpacing;
                        }
                        this.lines.addElement(line);
                        line = new TextLineLayout(this, null);
                        str.delete(0, str.length());
                        length = 0;
                    }
                }
                // Leftover characters stay on the open line, and their width counts toward
                // wrapping the next segment.
                if (str.length() != 0) {
                    TextLine part = new TextLine(this, str.toString(), TextLine.getRenderer(seg));

                    line.addItem(part);
                    length += TextLine.getWidth(part);
                }
                if (segs.isEmpty()) {
                    this.maxLineWidth = Math.max(this.maxLineWidth, TextLineLayout.getTotalWidth(line));
                    this.contentHeight += TextLineLayout.getMaxHeight(line);
                    this.lines.addElement(line);
                }
            }
            // Recording the text lets getContentHeight skip layout until the provider's text
            // changes.
            this.text = txt;
            this.scrollOffset = 0;
        }
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    public void setTextSource(TextFieldProvider s) {
        this.textSource = s;
    }

    @Override
    public void paintSelf(Graphics g, int x, int y, boolean focusRing) {
        // Nothing is drawn, not even the scroll bar, without a provider or while its text is null.
        if (this.textSource != null
                && this.textSource.getText(this) != null) {
            int clipX = g.getX();
            int clipY = g.getY();
            int clipW = g.getWidth();
            int clipH = g.getHeight();
            g.setClip(x, y, this.width, this.height);

            int textX = (this.alignment == 0) ? x : ((this.alignment == 1) ? (this.width / 2 + x) : (this.width + x));
            // Content that fits is placed by vertical alignment (0 top, 1 middle, any other
            // bottom); taller content starts at the scroll offset. getContentHeight may lay the
            // text out again here, which resets the offset to 0 before it is read.
            int textY = (getContentHeight() < this.height) ? ((this.verticalAlignment == 0) ? y : (
                    (this.verticalAlignment == 1) ? ((this.height - getContentHeight()) / 2 + y) :
                            (this.height + y - getContentHeight()))) : (this.scrollOffset + y);

            for (int i = 0; i < this.lines.size(); i++) {
                TextLineLayout la = (TextLineLayout)this.lines.elementAt(i);
                // Lines wholly above or below the box are not drawn, but textY still advances past
                // them.
                if (textY <= this.height + y && TextLineLayout.getMaxHeight(la) + textY >= y) {

                    // Alignment 1 centres each line and 2 right-aligns it, using the line's total
                    // width.
                    textX = (this.alignment == 0) ? x : ((this.alignment == 1) ?
                            ((this.width - TextLineLayout.getTotalWidth(la)) / 2 + x) :
                            (this.width + x - TextLineLayout.getTotalWidth(la)));
                    for (int j = 0; j < TextLineLayout.getItems(la).size(); j++) {
                        TextLine line = (TextLine)TextLineLayout.getItems(la).elementAt(j);

                        TextLine.getRenderer(line).drawStyled(g, TextLine.getText(line),
                                textX, textY, 20);
                        textX += TextLine.getWidth(line);
                    }
                }
                textY += TextLineLayout.getMaxHeight(la) +
                        this.lineSpacing;
            }
            if (this.caretEnabled) {
                if (this.lines.isEmpty()) {
                    textY += getLineHeight();
                }
                // The caret toggles every 15 paints, so its blink rate follows the paint rate.
                this.caretBlinkCounter++;
                if (this.caretBlinkCounter == 15) {
                    this.caretVisible = !this.caretVisible;
                    this.caretBlinkCounter = 0;
                }
                if (this.caretVisible) {
                    // After the loop, textX marks the end of the last line drawn, so the caret
                    // sits 2 pixels past it.
                    drawText(g, "|", textX + 2, textY,
                            36);
                }
            }
            g.setClip(clipX, clipY, clipW, clipH);

            // The scroll bar is painted after the clip is restored, just right of the box, and
            // only when the content overflows.
            if (this.scrollable && getContentHeight() > this.height) {
                this.scrollBar.paintSelf(g, this.width + x, y, focusRing);
            }
        }
    }

    @Override
    protected void readSelf(DataInputStream d, AnimationData a, Hashtable sounds, ItemProvider r) throws IOException {
        // Stream order: width, height and line spacing as shorts, horizontal and vertical
        // alignment bytes, the scrollable flag with its scroll bar, the style count with key and
        // renderer pairs, then the data read by super.readSelf.
        this.width = d.readShort();
        this.height = d.readShort();
        this.lineSpacing = d.readShort();

        this.alignment = d.readByte();
        this.verticalAlignment = d.readByte();

        this.scrollable = d.readBoolean();
        if (this.scrollable) {
            // The scroll bar must be a ScrollBarComponent; its range comes from a
            // TextFieldScrollModel built around this field.
            this.scrollBar = UiComponentFactory.readComponent(d, a, sounds, r);
            TextFieldScrollModel m = new TextFieldScrollModel(this);
            ((ScrollBarComponent)this.scrollBar).setRange(m);
        }

        // The count is a signed byte, so a negative value reads no styles.
        byte styleCount = d.readByte();
        for (int i = 0; i < styleCount; i++) {
            String key = d.readUTF();
            TextRenderer r2 = TextRendererFactory.read(d, r);
            this.tagStyles.put(key, r2);
        }
        super.readSelf(d, a, sounds, r);
    }

    public void setCaretEnabled(boolean enabled) {
        this.caretEnabled = enabled;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public void setHeight(int h) {
        this.height = h;
    }

    @Override
    protected void refresh() {
    }

    public void scrollTo(int offset) {
        // Offsets above 0 become 0, and offsets below height minus content height become that
        // bound. Example: height 100 and content 300 give a range of -200..0, so -250 becomes
        // -200. When the content is shorter than the box the bound is positive, but paint ignores
        // the offset in that case.
        if (offset > 0)
            this.scrollOffset = 0;
        else if (offset < this.height - getContentHeight())
            this.scrollOffset = this.height - getContentHeight();
        else
            this.scrollOffset = offset;
    }

    public void handlePress(int offX, int offY, int x, int y) {
        // Only a press strictly inside the box starts a drag.
        if (Math.abs(x - offX - getX() - getWidth() / 2) < getWidth() / 2 &&
                Math.abs(y - offY - getY() - getHeight() / 2) < getHeight() / 2) {
            this.dragging = true;
            this.savedOffset = this.scrollOffset;
            this.pressY = y - offY;
        }
    }

    public void handleDrag(int offX, int offY, int x, int y) {
        if (this.dragging) {
            int offset = this.savedOffset;
            // The offset moves by the pointer's travel since the press: pressing at 50 and
            // dragging to 20 adds -30 to the saved offset, moving the text up.
            scrollTo(y - offY - this.pressY + offset);
        }
    }

    public void handleRelease(int offX, int offY, int x, int y) {
        if (this.dragging)
            this.dragging = false;
    }

    public int getContentHeight() {
        // A text source must be set, because it is queried even when no text has been laid out
        // yet.
        if (this.text == null || !this.text.equals(this.textSource.getText(this))) {
            layoutText(this.textSource.getText(this));
        }
        return this.contentHeight;
    }
}
