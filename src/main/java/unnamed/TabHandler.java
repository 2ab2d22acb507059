/*
 * Supplies the selected tab, tab count and tab titles for a TabComponent, draws a tab given five
 * integers, and reports an enabled flag that takes no component.
 */
package unnamed;

import com.brinefen.component.TabComponent;

public interface TabHandler {
	int getSelectedTab(TabComponent paramTabComponent);

	String getTabTitle(TabComponent paramTabComponent, int paramInt);

	void renderTab(TabComponent paramTabComponent, Graphics paramGraphics,
			int paramInt1, int paramInt2, int paramInt3, int paramInt4,
			int paramInt5);

	int getTabCount(TabComponent paramTabComponent);

	boolean isEnabled();
}
