/*
 * Supplies the award text field with the text its owning view holds at the moment of each request.
 */
package unnamed;

import com.brinefen.component.TextFieldComponent;

class AwardMessageTextProvider implements TextFieldProvider {

    final AwardMessageView owner;

    AwardMessageTextProvider(AwardMessageView owner) {
        this.owner = owner;
    }

    @Override
    public String getText(TextFieldComponent component) {
        return this.owner.text;
    }
}
