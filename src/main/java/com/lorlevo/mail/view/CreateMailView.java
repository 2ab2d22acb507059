/*
 * Compose screen for a new mail, with receiver, subject and content, a tab strip over the mail
 * sections and a button to the friend list. Tapping a field opens the shared input handler with a
 * length limit and a setter object, which writes the typed text back through the static setters.
 * Send checks receiver, subject and content in that order, shows the tip for the first one that is
 * empty, then pushes a loading view and sends op157. The response handler registered in init2
 * reads the success tip through getSendSuccessTip, and onDestroy unregisters it.
 */
package com.lorlevo.mail.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TabComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.CreateMailResponseHandler;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.MailContentSetter;
import unnamed.MailManager;
import unnamed.MailRecipientSetter;
import unnamed.MailTitleSetter;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;

public class CreateMailView extends AbstractTechView implements TabHandler, TextFieldProvider, TextProvider {

    private final String tabKey = "标签";
    private final String receiverLabelKey = "收件人";
    private final String receiverFieldKey = "收件人栏";
    private final String titleLabelKey = "标题";
    private final String titleFieldKey = "标题栏";
    private final String contentKey = "内容";
    private final String friendKey = "好友";
    private final String closeKey = "关闭";
    private final String sendKey = "发送";
    private String emptyContentTip;
    private String emptySubjectTip;
    private String emptyReceiverTip;
    private String sendSuccessTip;
    /**
     * Receiver and subject start as empty strings and are passed as the initial text to the input
     * handler; content starts null.
     */
    private String receiver = "";
    private String subject = "";
    private String content;
    private GameListenerAdapter handler;
    private TextFieldComponent contentField;
    private int tabIndex;
    private ConfigFile resources;

    public static String getSendSuccessTip(CreateMailView view) {
        return view.sendSuccessTip;
    }

    /**
     * Static setters return the stored value so the setter classes can use the assignment as an
     * expression.
     */
    public static String setSubject(CreateMailView view, String subject) {
        view.subject = subject;
        return subject;
    }

    public static String setContent(CreateMailView view, String content) {
        view.content = content;
        return content;
    }

    public static String setReceiver(CreateMailView view, String receiver) {
        view.receiver = receiver;
        return receiver;
    }

    public CreateMailView(int tabIndex, ConfigFile resources) {
        super("create_mail.bin");
        // Created here, registered with the broadcaster only in init2.
        handler = new CreateMailResponseHandler(this);
        this.tabIndex = tabIndex;
        this.resources = resources;
    }

    @Override
    public int getSelectedTab(TabComponent tabComponent) {
        // The selected tab is the index passed to the constructor.
        return tabIndex;
    }

    @Override
    public String getTabTitle(TabComponent tabComponent, int index) {
        // Titles and the tab count both come from MailManager's label array, so index must be
        // below its length.
        return MailManager.getInstance().getTabLabels()[index];
    }

    @Override
    public int getTabCount(TabComponent tabComponent) {
        return MailManager.getInstance().getTabLabels().length;
    }

    /**
     * Draws nothing itself.
     */
    @Override
    public void renderTab(TabComponent tabComponent, Graphics g, int x, int y, int width, int height, int index) {
    }

    @Override
    public String getText(TextComponent tb) {
        String name = tb.getName();

        if (name.equals(receiverLabelKey)) {
            return receiver;
        }

        if (name.equals(titleLabelKey)) {
            return subject;
        }

        return "";
    }

    @Override
    public String getText(TextFieldComponent tc) {
        // Unlike the label version, any field other than the content field gets null here, not an
        // empty string.
        return (tc.getName().equals(contentKey)) ? content : null;
    }

    @Override
    protected void init2(ComponentTree ct, Hashtable parameters, int width, int height) {
        EventBroadcaster.getInstance().addHandler(handler);
        ((TabComponent) ct.getComponent(tabKey)).setModel(this);
        ((TextComponent) ct.getComponent(receiverLabelKey)).setTextSource(this);
        ((TextComponent) ct.getComponent(titleLabelKey)).setTextSource(this);
        ((TextFieldComponent) ct.getComponent(contentKey)).setTextSource(this);
        // The content field is kept only on low-resolution screens, so only there do pointer
        // events reach it directly.
        if (GameMIDlet.lowResolution) {
            contentField = (TextFieldComponent) ct.getComponent(contentKey);
        }

        // The tips are read when the view is built, from the resources passed to the constructor,
        // under keys prefixed with mail_main.
        this.emptyContentTip = this.resources.getValue("mail_main.内容为空提示");
        this.emptySubjectTip = this.resources.getValue("mail_main.主题为空提示");
        this.emptyReceiverTip = this.resources.getValue("mail_main.收件人为空提示");
        this.sendSuccessTip = this.resources.getValue("mail_main.邮件发送成功提示");
    }

    @Override
    protected void onSelect(Object key) {
        if (key instanceof ButtonComponent) {
            ButtonComponent me = (ButtonComponent) key;
            if (me.getName() != null) {
                if (me.getName().equals(closeKey)) {
                    this.getManager().pop(this);
                } else if (me.getName().equals(friendKey)) {
                    this.getManager().push(new MailFriendListView());
                } else if (me.getName().equals(receiverFieldKey)) {
                    // Receiver input is limited to 14 characters, subject to 20 and content to
                    // 100, each starting from the current value.
                    InputHandler handler = InputHandlerHolder.getHandler();
                    handler.setListener(new MailTitleSetter(this));
                    handler.onInput(0, 14, receiver);
                } else if (me.getName().equals(titleFieldKey)) {
                    InputHandler handler = InputHandlerHolder.getHandler();
                    handler.setListener(new MailRecipientSetter(this));
                    handler.onInput(0, 20, subject);
                } else if (me.getName().equals(sendKey)) {
                    // ~ 收件人栏
                    if (receiver == null || "".equals(receiver)) {
                        this.getManager().push(new InfoDialogView(this.emptyReceiverTip));
                        return;
                    }
                    // ~ 主题栏
                    if (subject == null || "".equals(subject)) {
                        this.getManager().push(new InfoDialogView(this.emptySubjectTip));
                        return;
                    }
                    // ~ 内容栏
                    if (content == null || "".equals(content)) {
                        this.getManager().push(new InfoDialogView(this.emptyContentTip));
                        return;
                    }
                    // The loading view goes on top of this compose view, which stays on the stack
                    // while the request is pending.
                    this.getManager().push(new LoadingView());
                    GameMIDlet.getDataStore().getClient().sendOp157(receiver, subject, content);
                }
            }
        } else if (key instanceof TextFieldComponent) {
            TextFieldComponent me = (TextFieldComponent) key;
            if (me.getName() != null && me.getName().equals(contentKey)) {
                InputHandler handler = InputHandlerHolder.getHandler();
                handler.setListener(new MailContentSetter(this));
                handler.onInput(0, 100, content);
            }
        } else if (key instanceof TabItemKey) {
            TabItemKey ik = (TabItemKey) key;
            // A tab tap hands the manager, this view and the chosen index to MailManager.open.
            MailManager.getInstance().open(this.getManager(), this, ik.getIndex());
        }
    }

    @Override
    protected void pointerPressed(int x, int y) {
        if (contentField != null) {
            contentField.handlePress(0, 0, x, y);
        }
        super.pointerPressed(x, y);
    }

    @Override
    protected void pointerReleased(int x, int y) {
        if (contentField != null) {
            contentField.handleRelease(0, 0, x, y);
        }
        super.pointerReleased(x, y);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        if (contentField != null) {
            contentField.handleDrag(0, 0, x, y);
        }
        super.pointerDragged(x, y);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBroadcaster.getInstance().removeHandler(handler);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
