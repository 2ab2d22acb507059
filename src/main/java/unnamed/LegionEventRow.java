/*
 * One row of the legion event list, drawn from the "legion_event_row.bin" layout with a
 * single-line panel and a double-line panel; the caller picks which one to paint. Both panels take
 * their text from a LegionEventRowTextSource, which reads the row's event value and its formatted
 * expiry time. init must run before getHeight or paint, because the panels are only looked up
 * there.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class LegionEventRow {

    private ComponentTree layout;
    private UiComponent singleLinePanel;
    private UiComponent doubleLinePanel;
    private String singleLineKey = "单行";
    /**
     * Package-visible so LegionEventRowTextSource can compare component names with it;
     * doubleLineInfoKey is read the same way.
     */
    String singleLineInfoKey = "单行信息";
    private final String singleLineTimeKey;
    private String doubleLineKey;
    String doubleLineInfoKey;
    private final String doubleLineTimeKey;
    Token event;

    public LegionEventRow(Token event) {
        this.singleLineTimeKey = "单行时间";
        this.doubleLineKey = "双行";
        this.doubleLineInfoKey = "双行信息";
        this.doubleLineTimeKey = "双行时间";
        this.event = event;
    }

    /**
     * Formats the event's expiry time with the shared DateFormatter; the text source uses it for
     * both time components.
     */
    final String getEventText() {
        return DateFormatter.getInstance().format(this.event.getExpiresAt());
    }

    /**
     * Always reports the single-line panel's height, even for rows painted in double-line form.
     */
    public int getHeight() {
        return this.singleLinePanel.getHeight();
    }

    public void paint(Graphics g, int x, int y, boolean selected, boolean singleLine) {
        if(singleLine) {
            // Selection is reapplied on every paint, so the panel follows the latest selected
            // flag.
            if(selected) {
                this.singleLinePanel.select();
            } else {
                this.singleLinePanel.deselect();
            }

            // Subtracting the panel's own offset within the layout draws its top-left corner at
            // (x, y).
            this.singleLinePanel.paint(g, x - this.singleLinePanel.getX(), y - this.singleLinePanel.getY());
        } else {
            if(selected) {
                this.doubleLinePanel.select();
            } else {
                this.doubleLinePanel.deselect();
            }

            this.doubleLinePanel.paint(g, x - this.doubleLinePanel.getX(), y - this.doubleLinePanel.getY());
        }

    }

    public void init(Hashtable images, int width, ConfigFile properties) {
        try {
            this.layout = new ComponentTree(GameMIDlet.getUiPath() + "legion_event_row.bin", images, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.layout, images);
            this.singleLinePanel = this.layout.getComponent(this.singleLineKey);
            this.doubleLinePanel = this.layout.getComponent(this.doubleLineKey);
            // Both panels are scaled to the same width, so either form fills the row.
            this.singleLinePanel.setWidthScaled(width);
            this.doubleLinePanel.setWidthScaled(width);
            LegionEventRowTextSource textSource = new LegionEventRowTextSource(this);
            ((TextComponent)this.layout.getComponent(this.singleLineInfoKey)).setTextSource(textSource);
            ((TextComponent)this.layout.getComponent("单行时间")).setTextSource(textSource);
            ((TextComponent)this.layout.getComponent(this.doubleLineInfoKey)).setTextSource(textSource);
            ((TextComponent)this.layout.getComponent("双行时间")).setTextSource(textSource);
        } catch (IOException e) {
            // If loading fails, the panels stay null and later getHeight or paint calls cannot use
            // them.
            e.printStackTrace();
        }

    }

}
