/*
 * Progress-bar metrics taken from one slider's model and evaluated on another slider. Value and
 * maximum both come from the source's model applied to the target. Both fall back to 0 when the
 * source has no model, which gives an empty bar.
 */
package unnamed;

import com.brinefen.component.ProgressBarComponent;
import com.brinefen.component.SliderComponent;

public class SliderProgressModel implements ProgressBarMetrics {
    final SliderComponent source;
    final SliderComponent target;

    @Override
    public long getValue(ProgressBarComponent progressbarcomponent) {
        return SliderComponent.getModel(source) != null ? SliderComponent.getModel(source).getValue(target) : 0L;
    }

    @Override
    public long getMaximum(ProgressBarComponent progressbarcomponent) {
        return SliderComponent.getModel(source) != null ? SliderComponent.getModel(source).getMaxValue(target) : 0L;
    }

    public SliderProgressModel(SliderComponent slidercomponent, SliderComponent slidercomponent1) {
        this.source = slidercomponent;
        target = slidercomponent1;
    }
}
