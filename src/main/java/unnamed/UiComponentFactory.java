/*
 * Creates one component from the stream. It reads a class simple name, instantiates that class
 * from a fixed component package by reflection, and lets the new object read the rest of its data.
 * That includes its children, which come back through this method recursively.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

public class UiComponentFactory {
    /**
     * Throws IOException when the class cannot be found or created.
     * Other reading errors propagate as IOException.
     */
    public static UiComponent readComponent(DataInputStream datainputstream, AnimationData animationdata, Hashtable hashtable, ItemProvider itemprovider)
            throws IOException {
        // the stream names the component class to instantiate
        String s = "com.brinefen.component." + datainputstream.readUTF();
        try {
            // The class needs an accessible no-argument constructor. A class that is not a
            // UiComponent fails the cast with ClassCastException, which none of the catches below
            // handle.
            UiComponent uicomponent = (UiComponent) Class.forName(s).newInstance();
            uicomponent.readChildren(datainputstream, animationdata, hashtable, itemprovider);
            return uicomponent;
        } catch (ClassNotFoundException classnotfoundexception) {
            System.out.println((new StringBuilder()).append("class not found ").append(s).append(" at creating component").toString());
            classnotfoundexception.printStackTrace();
        } catch (InstantiationException instantiationexception) {
            instantiationexception.printStackTrace();
        } catch (IllegalAccessException illegalaccessexception) {
            illegalaccessexception.printStackTrace();
        }
        throw new IOException("cannot create component " + s);
    }
}
