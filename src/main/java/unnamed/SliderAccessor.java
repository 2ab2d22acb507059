/*
 * Gets and sets a SliderComponent's value and reports its maximum, all as longs; setValue takes
 * the value before the component.
 */
package unnamed;

import com.brinefen.component.SliderComponent;

public abstract interface SliderAccessor {
	public abstract long getValue(SliderComponent paramSliderComponent);

	public abstract void setValue(long paramLong,
			SliderComponent paramSliderComponent);

	public abstract long getMaxValue(SliderComponent paramSliderComponent);
}
