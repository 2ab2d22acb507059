/*
 * Base for drawable objects with an x position and a depth; setting either calls the owner's
 * onDepthChanged so a SpriteList can re-sort. Subclasses give size, draw offset, per-tick update
 * and drag drawing.
 */
package unnamed;

public abstract class Sprite {
    private int posX;
    private DepthListener owner;
    private int depth;

    void setOwner(DepthListener owner) {
        this.owner = owner;
    }

    public abstract void onDrag(Graphics g, int x, int y);

    public abstract void update();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getOffsetX();

    public abstract int getOffsetY();

    public void setPosX(int x) {
        posX = x;
        notifyOwner();
    }

    public void setDepth(int d) {
        depth = d;
        notifyOwner();
    }

    public void notifyOwner() {
        if (owner != null) {
            owner.onDepthChanged(this);
        }
    }

    public int getPosX() {
        return posX;
    }

    public int getDepth() {
        return depth;
    }
}
