/*
 * Reports the current page and total page count for a PageComponent.
 */
package unnamed;

import com.brinefen.component.PageComponent;

public interface PageProvider {
	int getCurrentPage(PageComponent paramPageComponent);

	int getPageCount(PageComponent paramPageComponent);
}
