/*
 * Labels a position row's button with the text given at construction and returns that same text on
 * every call, whatever button asks.
 */
package unnamed;

import com.brinefen.component.ButtonComponent;

class PositionButtonListener
implements ButtonLabelProvider {
    final PositionPanel panel;
    final String text;

    PositionButtonListener(PositionPanel panel, String text) {
        this.panel = panel;
        this.text = text;
    }

    @Override
    public String getLabel(ButtonComponent button) {
        return this.text;
    }

    // The button needs no extra drawing beyond its label
    @Override
    public void render(UiComponent node, boolean isPressed, Graphics g, int originX, int originY, int width, int height) {
    }
}
