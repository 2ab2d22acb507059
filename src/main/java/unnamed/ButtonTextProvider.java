/*
 * Supplies button label text for a quantity panel: the button named by the panel's quantity label
 * shows the slider's current value as a string, and any other button gets null.
 */
package unnamed;

import com.brinefen.component.ButtonComponent;

class ButtonTextProvider implements ButtonLabelProvider {
    final QuantitySliderPanel owner;

    ButtonTextProvider(QuantitySliderPanel qs) {
        owner = qs;
    }

    @Override
    public void render(UiComponent uicomponent, boolean flag, Graphics g, int i, int j, int k, int l) {
    }

    @Override
    public String getLabel(ButtonComponent buttoncomponent) {
        return buttoncomponent.getName().equals(owner.quantityLabel) ? String.valueOf(owner.sliderHandler.getValue(owner.slider)) : null;
    }
}
