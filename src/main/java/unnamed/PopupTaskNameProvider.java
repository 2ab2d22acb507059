/*
 * Returns the coupon's label, read on each call, for the component named like the panel's
 * taskNameKey; every other component gets an empty string.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class PopupTaskNameProvider implements TextProvider {
    final PopupActivityPanel panel;

    PopupTaskNameProvider(PopupActivityPanel pap) {
        panel = pap;
    }

    @Override
    public String getText(TextComponent tc) {
        if (tc.getName().equals("\u4efb\u52a1\u540d\u79f0")) {
            return panel.coupon.getLabel();
        }
        return "";
    }
}
