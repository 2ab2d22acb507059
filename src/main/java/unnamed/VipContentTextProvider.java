/*
 * Gives the row item's description to the text field whose name matches the content key, and null
 * to any other field.
 */
package unnamed;

import com.brinefen.component.TextFieldComponent;

class VipContentTextProvider implements TextFieldProvider {
    final VipRowPanel owner;

    VipContentTextProvider(VipRowPanel vr) {
        owner = vr;
    }

    @Override
    public String getText(TextFieldComponent textfieldcomponent) {
        return "\u5185\u5BB9".equals(textfieldcomponent.getName()) ? owner.item.getDescription() : null;
    }
}
