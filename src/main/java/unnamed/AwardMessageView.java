/*
 * Shows an award message that rises and then disappears. start queues a voice cue and resets the
 * animation, and paint advances the animation one step per frame. setText changes what the text
 * field shows through the provider, and load must run before paint.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

public class AwardMessageView {

    private ComponentTree layout;
    private String awardKey = "奖励";
    private int offset = 0;
    private final int maxOffset = 150;
    private UiComponent node;
    String text;
    private int holdFrames = 0;
    private final int holdMax = 50;
    private TextFieldProvider textProvider = new AwardMessageTextProvider(this);
    private boolean active = false;

    public AwardMessageView() {
    }

    /**
     * Resets both counters so that a repeated call replays the full rise and hold.
     */
    public void start() {
        VoiceManager.getInstance().enqueue(14);
        this.offset = 0;
        this.holdFrames = 0;
        this.active = true;
    }

    public void paint(Graphics g, int x, int y) {
        // Painting stops once offset passes 150, which happens only after the hold has finished.
        if (this.active && this.offset <= 150) {
            this.update();
            this.node.paint(g, x - this.node.getX() - this.node.getWidth() / 2, y - this.node.getY() - this.offset);
        }

    }

    public void setText(String text) {
        this.text = text;
    }

    public void load(Hashtable resources) throws IOException {
        String path = GameMIDlet.getUiPath() + "award_message.bin";
        this.layout = new ComponentTree(path, resources, TechSourceHolder.getSource());
        ResourceLoader.loadComponents(this.layout, resources);
        TextFieldComponent field = (TextFieldComponent)this.layout.getComponent(this.awardKey);
        field.setTextSource(this.textProvider);
        this.node = this.layout.getComponent(this.awardKey);
    }

    // Rises the message, holds it at the top for a while, then ends.
    public void update() {
        if (this.offset < this.maxOffset) {
            // Steps of 30 reach 150 exactly in five frames (0, 30, ..., 150), so the equality
            // branch below matches; a step that did not divide 150 would overshoot, and neither
            // branch would run again.
            this.offset += 30;
        } else if (this.offset == this.maxOffset) {
            // The message stays at the top for 50 calls, and the 51st call ends it.
            if (this.holdFrames < this.holdMax) {
                ++this.holdFrames;
            } else {
                // Raising offset to 151 leaves both branches unreachable and makes paint skip the
                // node, in addition to clearing active.
                ++this.offset;
                this.active = false;
            }
        }

    }

}
