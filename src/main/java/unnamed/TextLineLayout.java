/*
 * Collects text lines into one row and keeps two totals: the summed measured width and, as the row
 * height, the largest getLength value among the renderers. Lines keep their insertion order in the
 * items vector, and only addItem updates the totals.
 */
package unnamed;

import com.brinefen.component.TextFieldComponent;

import java.util.Vector;

public class TextLineLayout {
    private int totalWidth;
    private int maxHeight;
    final TextFieldComponent component;
    private Vector items;

    public static int getTotalWidth(TextLineLayout textlinelayout) {
        return textlinelayout.totalWidth;
    }

    public void addItem(TextLine textline) {
        // Example: adding lines measured 20 and 35 gives a total width of 55, and renderer lengths
        // of 12 and 16 give a maximum height of 16.
        totalWidth += TextLine.getRenderer(textline).measure(TextLine.getText(textline));
        maxHeight = Math.max(maxHeight, TextLine.getRenderer(textline).getLength());
        items.addElement(textline);
    }

    public TextLineLayout(TextFieldComponent textfieldcomponent, TextFieldScrollModel textfieldscrollmodel) {
        this(textfieldcomponent);
    }

    private TextLineLayout(TextFieldComponent textfieldcomponent) {
        component = textfieldcomponent;
        items = new Vector();
    }

    public static int getMaxHeight(TextLineLayout textlinelayout) {
        return textlinelayout.maxHeight;
    }

    public static Vector getItems(TextLineLayout textlinelayout) {
        return textlinelayout.items;
    }
}
