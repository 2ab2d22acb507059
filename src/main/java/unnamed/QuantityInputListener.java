/*
 * Applies typed text to the quantity slider, clamped between zero and the slider's maximum.
 */
package unnamed;

class QuantityInputListener implements InputListener {
    final QuantitySliderPanel owner;

    QuantityInputListener(QuantitySliderPanel qs) {
        owner = qs;
    }

    @Override
    public void onText(String s) {
        // Null or empty input leaves the slider value unchanged.
        if (s != null && s.length() > 0) {
            int v;
            try {
                v = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                // Unparseable text, such as "99999999999", becomes 0 when it starts with a minus
                // sign and Integer.MAX_VALUE otherwise. The clamp below then sets 0 or the
                // maximum.
                v = s.startsWith("-") ? 0 : Integer.MAX_VALUE;
            }
            owner.sliderHandler.setValue(Math.min(Math.max(0, v), owner.sliderHandler.getMaxValue(owner.slider)), owner.slider);
        }
    }
}
