/*
 * Supplies the text for the type and time fields of both row variants. Type fields show the row's
 * title text, time fields show the mail manager's content for that mail, and any other field gets
 * null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class MailTextProvider implements TextProvider {
    final MailRowView owner;

    MailTextProvider(MailRowView mailRowView) {
        owner = mailRowView;
    }

    @Override
    public String getText(TextComponent c) {
        if (c.getName().equals("已读类型"))
            return owner.titleText;
        if (c.getName().equals("已读时间"))
            return MailManager.getInstance().getMailContent(owner.mail);
        if (c.getName().equals("未读类型"))
            return owner.titleText;
        if (c.getName().equals("未读时间"))
            return MailManager.getInstance().getMailContent(owner.mail);
        return null;
    }
}
