/*
 * Drives a quantity slider inside a loaded component tree. init makes the named quantity button
 * show the slider value, installs the accessor as the slider's model, and starts the value at the
 * maximum. handleAction steps the value by one within zero and the maximum, or opens text input
 * seeded with the current value. Pointer presses and drags are passed on to the slider. The button
 * text provider and the input listener read the slider and accessor fields, so init must run
 * first.
 */
package unnamed;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.SliderComponent;

import java.util.Hashtable;

public class QuantitySliderPanel {
    SliderComponent slider;
    SliderAccessor sliderHandler;
    String quantityLabel;
    private String nextLabel;
    private String prevLabel;
    private String sliderLabel;

    public QuantitySliderPanel() {
        // These names must match component names in the loaded tree.
        quantityLabel = "\u6570\u91CF";
        nextLabel = "\u4E0B\u4E00\u4E2A";
        prevLabel = "\u4E0A\u4E00\u4E2A";
        sliderLabel = "\u6ED1\u52A8\u5757";
    }

    public void drawSlider(int i, int j) {
        slider.handlePress(0, 0, i, j);
    }

    public void init(ComponentTree componenttree, Hashtable hashtable, SliderAccessor sliderhandler) {
        sliderHandler = sliderhandler;
        ((ButtonComponent) componenttree.getComponent(quantityLabel)).setListener(new ButtonTextProvider(this));
        ((SliderComponent) componenttree.getComponent(sliderLabel)).setModel(sliderhandler);
        slider = (SliderComponent) componenttree.getComponent(sliderLabel);
        // Starts at the maximum, which the quantity button then displays.
        sliderHandler.setValue(sliderhandler.getMaxValue(slider), slider);
    }

    public void handleAction(Object obj) {
        if (obj instanceof ButtonComponent) {
            ButtonComponent buttoncomponent = (ButtonComponent) obj;
            if (buttoncomponent.getName() != null) {
                // Next and previous are clamped, so stepping up at the maximum or down at zero
                // leaves the value unchanged.
                if (buttoncomponent.getName().equals(nextLabel))
                    sliderHandler.setValue(Math.min(sliderHandler.getMaxValue(slider), sliderHandler.getValue(slider) + 1L), slider);
                else if (buttoncomponent.getName().equals(prevLabel))
                    sliderHandler.setValue(Math.max(0L, sliderHandler.getValue(slider) - 1L), slider);
                else if (buttoncomponent.getName().equals(quantityLabel)) {
                    InputHandler inputhandler = InputHandlerHolder.getHandler();
                    inputhandler.setListener(new QuantityInputListener(this));
                    inputhandler.onInput(1, 100, String.valueOf(sliderHandler.getValue(slider)));
                }
            }
        }
    }

    public void drawSliderHighlight(int i, int j) {
        slider.handleDrag(0, 0, i, j);
    }
}
