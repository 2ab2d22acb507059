package unnamed;

import com.brinefen.component.PageComponent;

/**
 * Reports how many pages a page component has and which one is current.
 */
public interface PageProvider {
	int getPageCount(PageComponent paramPageComponent);

	int getCurrentPage(PageComponent paramPageComponent);
}
