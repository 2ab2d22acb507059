/*
 * Confirmation dialog for deleting mail, in two forms chosen by the constructor: bulk deletion by
 * mail type and a read-only flag, or single deletion by mail key. deleteMode picks both the prompt
 * text and the request: mode 3 sends op153 with the key, and any other mode sends op184 with type
 * and flag. Confirm pops the dialog, then pushes a loading view and sends; close and cancel only
 * pop it.
 */
package com.lorlevo.mail.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.TextProvider;

public class DeleteMailView extends AbstractTechView implements TextProvider {

    private final String titleKey = "提示";
    private final String confirmKey = "确定";
    private final String cancelKey = "取消";
    private final String closeKey = "关闭";
    private ConfigFile resources;
    private int deleteMode;
    private int mailType;
    private String mailKey;
    private boolean onlyRead;

    /**
     * Bulk form; mailKey stays null here.
     */
    public DeleteMailView(int deleteMode, int mailType, boolean onlyRead, ConfigFile resources) {
        super("delete_mail.bin");
        this.deleteMode = deleteMode;
        this.mailType = mailType;
        this.onlyRead = onlyRead;
        this.resources = resources;
    }

    /**
     * Single-mail form; mailType stays 0 and onlyRead false.
     */
    public DeleteMailView(int deleteMode, String mailKey, ConfigFile rb) {
        super("delete_mail.bin");
        this.deleteMode = deleteMode;
        this.mailKey = mailKey;
        resources = rb;
    }

    @Override
    public String getText(TextComponent tb) {
        String text = null;
        // Modes 1, 2 and 3 pick the all-mail, read-mail and single-mail prompts; any other mode
        // returns null.
        switch (deleteMode) {
            case 1:
                text = this.resources.getValue("mail_main.删除全部邮件提示");
                break;
            case 2:
                text = this.resources.getValue("mail_main.删除已读邮件提示");
                break;
            case 3:
                text = this.resources.getValue("mail_main.删除单条邮件提示");
        }

        return text;
    }

    @Override
    protected void init2(ComponentTree ct, Hashtable parameters, int width, int height) {
        ((TextComponent) ct.getComponent(titleKey)).setTextSource(this);
    }

    @Override
    protected void onSelect(Object key) {
        if (key instanceof ButtonComponent) {
            ButtonComponent me = (ButtonComponent) key;
            if (me.getName() != null) {
                if (me.getName().equals(closeKey)) {
                    this.getManager().pop(this);

                } else if (me.getName().equals(confirmKey)) {
                    // The dialog is popped first, so the loading view takes its place on the
                    // stack.
                    this.getManager().pop(this);

                    if (deleteMode == 3) {
                        this.getManager().push(new LoadingView());
                        GameMIDlet.getDataStore().getClient().sendOp153(mailKey);
                    } else {
                        this.getManager().push(new LoadingView());
                        GameMIDlet.getDataStore().getClient().sendOp184(mailType, onlyRead);
                    }
                } else if (me.getName().equals(cancelKey)) {
                    this.getManager().pop(this);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
