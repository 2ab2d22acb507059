/*
 * Supplies the current value and maximum, as longs, for a ProgressBarComponent.
 */
package unnamed;

import com.brinefen.component.ProgressBarComponent;

public interface ProgressBarMetrics {
	long getValue(ProgressBarComponent paramProgressBarComponent);

	long getMaximum(ProgressBarComponent paramProgressBarComponent);
}
