/*
 * Builds one military event row whose layout holds a single-line and a double-line variant. render
 * picks a variant, paints it and records it as activeRow, and onPress and onRelease hit-test
 * activeRow. Text comes from a MilitaryTextProvider, which asks this panel for the event sentence
 * and the formatted time on each request. load must precede render, and render must run before
 * onPress so that activeRow is set.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class MilitaryPanel {
    private ComponentTree layout;
    private UiComponent leftRow;
    private UiComponent rightRow;
    /**
     * Variant painted most recently; touch handling uses it, so it is null until the first render.
     */
    private UiComponent activeRow;
    private Object pressedComponent;
    private String singleRowKey = "\u5355\u884c";
    String eventKey = "\u5355\u884c\u4fe1\u606f";
    private final String singleTimeKey = "\u5355\u884c\u65f6\u95f4";
    private final String singleAssistKey = "\u5355\u884c\u52a9\u653b";
    private String doubleRowKey = "\u53cc\u884c";
    String doubleInfoKey = "\u53cc\u884c\u4fe1\u606f";
    private final String doubleTimeKey = "\u53cc\u884c\u65f6\u95f4";
    private final String doubleAssistKey = "\u53cc\u884c\u52a9\u653b";
    /**
     * Event shown in the row; its runtime type selects the message template and which fields fill
     * it.
     */
    private Timed data;

    public MilitaryPanel(Timed data) {
        this.data = data;
    }

    /**
     * Returns an empty string when there is no data or it is neither an Achievement nor a
     * TimedRecord; Achievement is tested first.
     */
    final String buildEventText(ConfigFile context) {
        String text = "";
        if (this.data != null) {
            if (this.data instanceof Achievement) {
                // Looks up the template from context, then fills ${member} with the name and
                // ${position} with the description.
                text = TextUtil.replaceAll(context.getValue("legion_event.\u6210\u5458\u5bf9\u57ce\u6c60\u653b\u51fb\u4e8b\u4ef6"), "${member}", ((Achievement)this.data).getName());
                text = TextUtil.replaceAll(text, "${position}", ((Achievement)this.data).getDescription());
            } else if (this.data instanceof TimedRecord) {
                text = TextUtil.replaceAll(context.getValue("legion_event.\u6210\u5458\u5bf9\u5c01\u5730\u63a0\u593a\u4e8b\u4ef6"), "${member}", ((TimedRecord)this.data).getName());
                // A TimedRecord fills ${position} from its label instead of a description.
                text = TextUtil.replaceAll(text, "${position}", ((TimedRecord)this.data).getLabel());
            }
        }
        return text;
    }

    final String getEventTime() {
        // Formats the event timestamp with the shared DateFormatter; unlike buildEventText, this
        // does not check data for null.
        return DateFormatter.getInstance().format(this.data.getTimestamp());
    }

    public int getRowCount() {
        // Returns the height of the single-line variant, whichever variant is being painted.
        return this.leftRow.getHeight();
    }

    public void onPress(int pressX, int pressY) {
        // Offsets by the active variant's position, so press coordinates are relative to where
        // that variant was painted.
        this.pressedComponent = this.activeRow.findAt(-this.activeRow.getX(), -this.activeRow.getY(), pressX, pressY);
        if (this.pressedComponent instanceof ButtonComponent) {
            ((ButtonComponent)this.pressedComponent).select();
        }
    }

    public void render(Graphics g, int x, int y, boolean isSelected, boolean isSingleRow) {
        // isSingleRow chooses the single-line variant; the variant not chosen is neither selected
        // nor deselected.
        if (isSingleRow) {
            if (isSelected) {
                this.leftRow.select();
            } else {
                this.leftRow.deselect();
            }
            this.activeRow = this.leftRow;
            this.leftRow.paint(g, x - this.leftRow.getX(), y - this.leftRow.getY());
        } else {
            if (isSelected) {
                this.rightRow.select();
            } else {
                this.rightRow.deselect();
            }
            this.activeRow = this.rightRow;
            this.rightRow.paint(g, x - this.rightRow.getX(), y - this.rightRow.getY());
        }
    }

    public void load(Hashtable objectMap, int width, ConfigFile textSource) {
        try {
            this.layout = new ComponentTree(String.valueOf(GameMIDlet.getUiPath()) + "legion_military_row.bin", objectMap, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.layout, objectMap);
            this.leftRow = this.layout.getComponent(this.singleRowKey);
            this.rightRow = this.layout.getComponent(this.doubleRowKey);
            // Both variants are scaled now, because either one may be painted later.
            this.leftRow.setWidthScaled(width);
            this.rightRow.setWidthScaled(width);
            // One provider serves the info and time components of both variants; the assist
            // buttons get no text source.
            MilitaryTextProvider provider = new MilitaryTextProvider(this, textSource);
            ((TextComponent)this.layout.getComponent(this.eventKey)).setTextSource(provider);
            ((TextComponent)this.layout.getComponent("\u5355\u884c\u65f6\u95f4")).setTextSource(provider);
            ((TextComponent)this.layout.getComponent(this.doubleInfoKey)).setTextSource(provider);
            ((TextComponent)this.layout.getComponent("\u53cc\u884c\u65f6\u95f4")).setTextSource(provider);
        } catch (IOException e) {
            // An IOException is only printed; variants not yet looked up stay null.
            e.printStackTrace();
        }
    }

    public void onRelease(int releaseX, int releaseY) {
        // Only a release on the same button that was pressed counts as a click
        if (this.activeRow.findAt(-this.activeRow.getX(), -this.activeRow.getY(), releaseX, releaseY) == this.pressedComponent && this.pressedComponent instanceof ButtonComponent && ((ButtonComponent)this.pressedComponent).getName() != null) {
            if (((ButtonComponent)this.pressedComponent).getName().equals("\u5355\u884c\u52a9\u653b")) {
                System.out.println("\u5355\u884c\u52a9\u653b");
            } else if (((ButtonComponent)this.pressedComponent).getName().equals("\u53cc\u884c\u52a9\u653b")) {
                System.out.println("\u53cc\u884c\u52a9\u653b");
            }
        }
        // The pressed button is deselected whether or not the release landed on it.
        if (this.pressedComponent instanceof ButtonComponent) {
            ((ButtonComponent)this.pressedComponent).deselect();
        }
    }
}
