/*
 * Supplies the row's formatted text to the field named 信息 and null to every other field that asks.
 */
package unnamed;

import com.brinefen.component.TextFieldComponent;

class ChatRowTextSource implements TextFieldProvider {
    final ChatRowView owner;
    final String text;

    ChatRowTextSource(ChatRowView owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public String getText(TextFieldComponent component) {
        return component.getName().equals("信息") ? this.text : null;
    }
}
