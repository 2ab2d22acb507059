/*
 * Draws a bouncing arrow taken from the reward layout. load must run before paint, because paint
 * uses the node that load looks up, and each paint call moves the bounce one pixel.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;
import java.util.Hashtable;

public class ArrowHintView {

    private ComponentTree layout;
    private String arrowKey = "箭头";
    private int offset = 0;
    private final int range = 20;
    private int direction = 1;
    private UiComponent node;

    public ArrowHintView() {
    }

    // Bounces the arrow between 0 and 20 pixels.
    public void update() {
        // The direction flips only when offset is exactly 0 or 20, so offset must start inside
        // that range; from 0 it climbs 1, 2, ..., 20 and then falls back.
        if (this.offset == 0) {
            this.direction = 1;
        } else if (this.offset == 20) {
            this.direction = -1;
        }

        this.offset += this.direction;
    }

    public void paint(Graphics g, int x, int y) {
        this.update();
        // Centers the node horizontally on x and lifts it by the current offset above y,
        // subtracting the node's own layout position so that its origin lands on the given point.
        this.node.paint(g, x - this.node.getX() - this.node.getWidth() / 2, y - this.node.getY() - this.offset);
    }

    public void load(Hashtable resources) throws IOException {
        this.layout = new ComponentTree(GameMIDlet.getUiPath() + "get_reward.bin", resources, TechSourceHolder.getSource());
        ResourceLoader.loadComponents(this.layout, resources);
        this.node = this.layout.getComponent(this.arrowKey);
    }

    public void refresh(Hashtable resources) {
        ResourceLoader.loadComponents(this.layout, resources);
    }

}
