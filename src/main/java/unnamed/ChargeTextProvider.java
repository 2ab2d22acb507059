/*
 * Serves ChargeChooser's formatted strings by component name: the component named like gameCoinId
 * gets goldText, the one named like rmbId gets rmbText, any other gets null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class ChargeTextProvider
    implements TextProvider
{

    final ChargeChooser panel;

    ChargeTextProvider(ChargeChooser chargechooser)
    {
        panel = chargechooser;
    }

    @Override
    public String getText(TextComponent textcomponent)
    {
        return "\u6E38\u620F\u5E01".equals(textcomponent.getName()) ? panel.goldText : "\u4EBA\u6C11\u5E01".equals(textcomponent.getName()) ? panel.rmbText : null;
    }
}
