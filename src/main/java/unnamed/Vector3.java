/*
 * Mutable triple of int coordinates x, y and z, each 0 by default and set or read independently.
 */
package unnamed;

public class Vector3 {
    private int x;
    private int y;
    private int z;

    public int getX() {
        return this.x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return this.y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getZ() {
        return this.z;
    }

    public void setZ(int z) {
        this.z = z;
    }
}
