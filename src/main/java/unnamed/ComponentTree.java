/*
 * Builds a tree of UI components from a binary stream and gives access to it by name. The
 * constructor reads the animation and image data first, then the root component and, through the
 * factory, all its children. It then visits every node with an indexer bound to this tree.
 * getComponent looks names up in the components table, and getStrings returns the image names read
 * with the data.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

public class ComponentTree {
    Hashtable components;
    private AnimationData reader;
    private UiComponent root;

    public UiComponent getRoot() {
        return root;
    }

    public UiComponent getComponent(String s) {
        return (UiComponent) components.get(s);
    }

    public ComponentTree(DataInputStream datainputstream, Hashtable hashtable, ItemProvider itemprovider)
            throws IOException {
        // Created before the indexer visit below, which is handed this tree.
        components = new Hashtable();
        // Must be read before the root component, because both consume the same stream in order.
        reader = new AnimationData(datainputstream);
        root = UiComponentFactory.readComponent(datainputstream, reader, hashtable, itemprovider);
        root.accept(new ElementIndexer(this));
    }

    public ComponentTree(String s, Hashtable hashtable, ItemProvider itemprovider)
            throws IOException {
        // Loads from a classpath resource, and getResourceAsStream returns null when the path does
        // not exist.
        this(new DataInputStream(ComponentTree.class.getResourceAsStream(s)), hashtable, itemprovider);
    }

    public String[] getStrings() {
        return reader.getImageNames();
    }
}
