/*
 * Base node of a tree of UI components read from a stream. Each node holds its children and a
 * layout object that stores each child's position. A child's x and y come from its parent's
 * layout, so the root sits at 0,0. Loading reads an optional name, the layout, the subclass's own
 * data, and then each child through the factory, with the layout reading that child's placement.
 * Painting, hit testing, visiting, refreshing and scaling all recurse over the children array,
 * which loading must have set first.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

public abstract class UiComponent {
    private String name;
    private UiComponent components[];
    private UiComponent parent;
    private PropertyAccessor layout;
    private boolean highlighted;
    private boolean visible;

    /**
     * A hidden node skips its whole subtree. flag is the highlight state passed on to paintSelf.
     */
    private void paintTree(Graphics g, int i, int j, boolean flag) {
        if (visible) {
            int k = g.getX();
            int l = g.getY();
            int i1 = g.getWidth();
            int j1 = g.getHeight();
            paintSelf(g, getX() + i, getY() + j, flag);
            // restore the clip before painting the children
            g.setClip(k, l, i1, j1);
            // Children get the same i and j rather than this node's offset, so each one adds only
            // its own layout position.
            for (int k1 = 0; k1 < components.length; k1++)
                components[k1].paint(g, i, j);

        }
    }

    public abstract int getWidth();

    protected Object hitTest(int i, int j, int k, int l) {
        int i1 = getX();
        int j1 = getWidth();
        int k1 = getY();
        int l1 = getHeight();
        // The test is centered: with x 10, width 20 and offset 0, a point must satisfy |20 - k| <
        // 10. So 11 to 29 hit, and the edges 10 and 30 miss.
        if (Math.abs((i1 + i) + j1 / 2 - k) >= j1 / 2 || Math.abs((k1 + j) + l1 / 2 - l) >= l1 / 2)
            return null;
        else
            return this;
    }

    public abstract void setWidth(int i);

    public void accept(ElementListener elementlistener) {
        // Pre-order: a node is visited before its children, and children in array order.
        elementlistener.accept(this);
        for (int i = 0; i < components.length; i++)
            components[i].accept(elementlistener);

    }

    public void paint(Graphics g, int i, int j) {
        paintTree(g, i, j, highlighted);
    }

    public abstract void paintSelf(Graphics g, int i, int j, boolean flag);

    public void renderTo(Graphics graphics, UiComponent component, int l, int i1, boolean flag, ElementRenderer elementrenderer) {
        elementrenderer.render(component, flag, graphics, l, i1, getWidth(), getHeight());
    }

    protected abstract void readSelf(DataInputStream datainputstream, AnimationData animationdata, Hashtable hashtable, ItemProvider itemprovider)
            throws IOException;

    public abstract int getHeight();

    public final Object findAt(int i, int j, int k, int l) {
        if (visible) {
            // topmost child first
            for (int i1 = 0; i1 < components.length; i1++) {
                // Children later in the array are tried first and the first non-null result wins.
                // The node itself is tested only when no child matches.
                Object obj = components[components.length - 1 - i1].findAt(i, j, k, l);
                if (obj != null)
                    return obj;
            }

            return hitTest(i, j, k, l);
        } else {
            return null;
        }
    }

    public abstract void setHeight(int i);

    protected void readChildren(DataInputStream datainputstream, AnimationData animationdata, Hashtable hashtable, ItemProvider itemprovider)
            throws IOException {
        // Stream order is fixed: name flag, optional name, layout, own data, child count, then
        // each child followed by its placement. With a false flag the name stays null.
        if (datainputstream.readBoolean())
            name = datainputstream.readUTF();
        layout = LayoutLoader.create(datainputstream);
        readSelf(datainputstream, animationdata, hashtable, itemprovider);
        // A count of zero gives an empty array, so leaf nodes recurse no further.
        components = new UiComponent[datainputstream.readInt()];
        for (int i = 0; i < components.length; i++) {
            components[i] = UiComponentFactory.readComponent(datainputstream, animationdata, hashtable, itemprovider);
            // Links the child back to this node, so its getX, getY and notifyParent use this
            // node's layout.
            components[i].parent = this;
            layout.loadFrom(datainputstream, components[i]);
        }

    }

    public void setVisible(boolean flag) {
        visible = flag;
    }

    protected abstract void refresh();

    public void notifyParent(int i) {
        // Stores i in the parent's layout as the value that getX reads back; the root has no
        // parent and ignores the call.
        if (parent != null)
            parent.layout.setInt(this, i);
    }

    /**
     * Scales children by the ratio of the new width to the old one. Going from 100 to 150 gives
     * 1.5, so a 40-wide child becomes 60 and its layout entry is scaled by 1.5. An old width of 0
     * makes the ratio infinite or NaN.
     */
    public void setWidthScaled(int i) {
        int j = getWidth();
        setWidth(i);
        // The ratio uses getWidth after setWidth, so if a subclass adjusts the width, children are
        // scaled by the adjusted value.
        double d = (double) getWidth() / (double) j;
        for (int k = 0; k < components.length; k++) {
            components[k].setWidthScaled((int) ((double) components[k].getWidth() * d));
            layout.setDouble(components[k], d);
        }

    }

    /**
     * Same scaling as setWidthScaled, applied to heights and passed to the layout through
     * setScale.
     */
    public void setHeightScaled(int i) {
        int j = getHeight();
        setHeight(i);
        double d = (double) getHeight() / (double) j;
        for (int k = 0; k < components.length; k++) {
            components[k].setHeightScaled((int) ((double) components[k].getHeight() * d));
            layout.setScale(components[k], d);
        }

    }

    public String getName() {
        return name;
    }

    public UiComponent getParent() {
        return parent;
    }

    public int getX() {
        // The root has no parent, so its x is 0, and its y is 0 below as well.
        return parent == null ? 0 : parent.layout.getInt(this);
    }

    public int getY() {
        return parent == null ? 0 : parent.layout.getScale(this);
    }

    public boolean isVisible() {
        return visible;
    }

    public void select() {
        highlighted = true;
    }

    public void deselect() {
        highlighted = false;
    }

    /**
     * Refreshes this node before its children, depth first.
     */
    public void refreshAll() {
        refresh();
        for (int i = 0; i < components.length; i++)
            components[i].refreshAll();

    }

    public UiComponent() {
        // Nodes start visible and not highlighted.
        visible = true;
    }
}
