/*
 * Produces the display string for a NumberComponent.
 */
package unnamed;

import com.brinefen.component.NumberComponent;

public interface NumberFormatter {
	String formatNumber(NumberComponent paramNumberComponent);
}
