/*
 * Gives ChargeChooser's description field its MenuItem's title, read on each call; components with
 * any other name get null.
 */
package unnamed;

import com.brinefen.component.TextFieldComponent;

class DescriptionTextProvider
    implements TextFieldProvider
{

    final ChargeChooser panel;

    DescriptionTextProvider(ChargeChooser chargechooser)
    {
        panel = chargechooser;
    }

    @Override
    public String getText(TextFieldComponent textfieldcomponent)
    {
        return "\u8BF4\u660E".equals(textfieldcomponent.getName()) ? panel.chargeInfo.getTitle() : null;
    }
}
