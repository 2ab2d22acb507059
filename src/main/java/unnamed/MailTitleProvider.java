/*
 * Supplies the title text for both row variants. When the mail's player count is 3, a winner X and
 * mode Y give "X:Y"; otherwise the text is the mode alone. Unknown fields get an empty string.
 */
package unnamed;

import com.brinefen.component.TextFieldComponent;

class MailTitleProvider implements TextFieldProvider {
    final MailRowView owner;

    MailTitleProvider(MailRowView mailRowView) {
        owner = mailRowView;
    }

    @Override
    public String getText(TextFieldComponent c) {
        if (c.getName().equals("已读标题")) {
            return owner.mail.getMaxPlayers() == 3 ? owner.mail.getWinner() + ":" + owner.mail.getMode() : owner.mail
                    .getMode();
        }
        if (c.getName().equals("未读标题")) {
            return owner.mail.getMaxPlayers() == 3 ? owner.mail.getWinner() + ":" + owner.mail.getMode() : owner.mail
                    .getMode();
        }
        return "";
    }
}
