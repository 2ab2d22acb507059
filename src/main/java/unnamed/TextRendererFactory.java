/*
 * Builds a text renderer by reflection. A UTF string from the stream picks the class, which is
 * created through its no-argument constructor and then reads the rest of its data from the same
 * stream.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads a text renderer (a font) from a UI document: the class name comes first, then the
 * renderer's own data.
 */
public class TextRendererFactory {
    /**
     * Throws IOException when the class cannot be found or created, like UiComponentFactory.
     */
    public static TextRenderer read(DataInputStream datainputstream, ItemProvider itemprovider)
            throws IOException {
        // the stream names the renderer class (SystemFont or PixelFont) in the component package
        String s = "com.brinefen.component." + datainputstream.readUTF();
        try {
            // The named class must be a TextRenderer; any other type throws ClassCastException,
            // which is not caught here.
            TextRenderer textrenderer = (TextRenderer) Class.forName(s).newInstance();
            textrenderer.readFrom(datainputstream, itemprovider);
            return textrenderer;
        } catch (ClassNotFoundException classnotfoundexception) {
            System.out.println("class not found " + s + " at creating font");
            classnotfoundexception.printStackTrace();
        } catch (InstantiationException instantiationexception) {
            instantiationexception.printStackTrace();
        } catch (IllegalAccessException illegalaccessexception) {
            illegalaccessexception.printStackTrace();
        }
        // Reached after any of the three caught failures, once the class name has already been
        // read from the stream.
        throw new IOException("cannot create font " + s);
    }
}
