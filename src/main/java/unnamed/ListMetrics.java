/*
 * Supplies item count and each item's height for a ListComponent, and draws one item given its
 * index, a boolean flag and four integers.
 */
package unnamed;

import com.brinefen.component.ListComponent;

public interface ListMetrics {
	int getItemCount(ListComponent paramListComponent);

	int getItemHeight(ListComponent paramListComponent, int paramInt);

	void renderItem(ListComponent paramListComponent,
			Graphics paramGraphics, int paramInt1, boolean paramBoolean,
			int paramInt2, int paramInt3, int paramInt4, int paramInt5);
}
