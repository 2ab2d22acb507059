/*
 * ListMetrics plus two yes/no checks: whether a list scrolls and whether it allows selection.
 */
package unnamed;

import com.brinefen.component.ListComponent;

public interface ListStateMetrics extends ListMetrics {
	boolean isScrollable(ListComponent paramListComponent);

	boolean isSelectable(ListComponent paramListComponent);
}
