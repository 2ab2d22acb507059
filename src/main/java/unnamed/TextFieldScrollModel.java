/*
 * Scroll-bar metrics read from a text field, built like the list version. Position is the field's
 * content height, range is the field's height, and thumb size is the negated scroll offset, so an
 * offset of -12 reports 12.
 */
package unnamed;

import com.brinefen.component.ScrollBarComponent;
import com.brinefen.component.TextFieldComponent;

public class TextFieldScrollModel implements ScrollBarMetrics {
    final TextFieldComponent field;

    @Override
    public int getPosition(ScrollBarComponent scrollbarcomponent) {
        return field.getContentHeight();
    }

    @Override
    public int getRange(ScrollBarComponent scrollbarcomponent) {
        return TextFieldComponent.getHeight(field);
    }

    @Override
    public int getThumbSize(ScrollBarComponent scrollbarcomponent) {
        return -TextFieldComponent.getScrollOffset(field);
    }

    public TextFieldScrollModel(TextFieldComponent textfieldcomponent) {
        field = textfieldcomponent;
    }
}
