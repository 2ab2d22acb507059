/*
 * Scroll-bar metrics read from a list. Position is the list's content height, range is the height
 * of its content child, and thumb size is the negated scroll offset, so an offset of -30 reports
 * 30.
 */
package unnamed;

import com.brinefen.component.ListComponent;
import com.brinefen.component.ScrollBarComponent;

public class ListScrollModel implements ScrollBarMetrics {
    final ListComponent list;

    @Override
    public int getPosition(ScrollBarComponent scrollbarcomponent) {
        return list.getContentHeight();
    }

    @Override
    public int getRange(ScrollBarComponent scrollbarcomponent) {
        return ListComponent.getContent(list).getHeight();
    }

    @Override
    public int getThumbSize(ScrollBarComponent scrollbarcomponent) {
        return -ListComponent.getScrollOffsetOf(list);
    }

    public ListScrollModel(ListComponent listcomponent) {
        list = listcomponent;
    }
}
