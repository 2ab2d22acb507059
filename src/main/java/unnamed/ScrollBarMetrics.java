/*
 * Supplies the position, range and thumb size of a ScrollBarComponent as integers.
 */
package unnamed;

import com.brinefen.component.ScrollBarComponent;

public interface ScrollBarMetrics {
	int getPosition(ScrollBarComponent paramScrollBarComponent);

	int getRange(ScrollBarComponent paramScrollBarComponent);

	int getThumbSize(ScrollBarComponent paramScrollBarComponent);
}
