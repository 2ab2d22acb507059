/*
 * One piece of text paired with the renderer that draws it, with its width measured once at
 * construction.
 */
package unnamed;

import com.brinefen.component.TextFieldComponent;

public class TextLine {
    final TextFieldComponent component;
    private String text;
    private TextRenderer renderer;
    private int width;

    public static String getText(TextLine textline) {
        return textline.text;
    }

    public static TextRenderer getRenderer(TextLine textline) {
        return textline.renderer;
    }

    public static int getWidth(TextLine textline) {
        return textline.width;
    }

    public TextLine(TextFieldComponent textfieldcomponent, String s, TextRenderer textrenderer) {
        component = textfieldcomponent;
        text = s;
        renderer = textrenderer;
        // Measured once and stored; a null renderer fails here with NullPointerException.
        width = textrenderer.measure(s);
    }
}
