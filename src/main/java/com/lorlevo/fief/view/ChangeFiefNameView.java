/*
 * Dialog for renaming a fief. The player types a name through the shared input handler, and
 * confirming checks it and sends the rename for fiefId to the server. The input button hands a
 * ChangeFiefNameListener to the InputHandler, and getText shows pendingName in the text field. The
 * static setPendingName is the only place in this class that changes pendingName. On confirm the
 * name must be 1 to 5 characters with no listed punctuation; otherwise an info dialog explains why
 * and the view stays open.
 */
package com.lorlevo.fief.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ChangeFiefNameListener;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.ConfigFile;
import unnamed.TextUtil;
import unnamed.TextFieldProvider;
import unnamed.ComponentTree;

public class ChangeFiefNameView extends AbstractTechView implements TextFieldProvider {

    /**
     * Null until setPendingName is called; both getText and the confirm check allow for that.
     */
    private String pendingName;

    private String invalidNameMessage;

    private String limitMessage;

    private final String announceLabel = "公告";

    private final String closeLabel = "关闭";

    private final String inputLabel = "输入框";

    private final String confirmLabel = "确定";

    private int fiefId;

    /**
     * Supplies the localized error texts read in init2.
     */
    private ConfigFile textProvider;

    public ChangeFiefNameView(int fiefId, ConfigFile textProvider) {
        super("legion_change_announce.bin");
        this.fiefId = fiefId;
        this.textProvider = textProvider;
    }

    /**
     * 判断是否含有非法字符
     */
    private boolean containsForbiddenChar(String str) {
        // The list mixes ASCII punctuation with full-width forms such as ！ and （）; a repeated
        // character only costs one more lookup.
        char[] forbiddenChars = "[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？-]".toCharArray();
        boolean containsForbiddenChar = false;
        // Stops at the first listed character found in str; an empty str returns false. str must
        // not be null, which onSelect ensures by testing it first.
        for (int i = 0; i < forbiddenChars.length; i++) {
            if (str.indexOf(forbiddenChars[i]) != -1) {
                containsForbiddenChar = true;
                break;
            }
        }
        return containsForbiddenChar;
    }

    @Override
    protected void init2(ComponentTree doc, Hashtable properties, int width, int height) {
        ((TextFieldComponent) doc.getComponent(announceLabel)).setTextSource(this);
        invalidNameMessage = textProvider.getValue("fief_lobby.新封地名称错误");
        limitMessage = textProvider.getValue("fief_lobby.修改封地名字符限制");
        // The 1 and 5 put into the message match the length bounds checked on confirm.
        limitMessage = TextUtil.replaceAll(limitMessage, "${min}", String.valueOf(1));
        limitMessage = TextUtil.replaceAll(limitMessage, "${max}", String.valueOf(5));
    }

    @Override
    protected void onSelect(Object arg0) {
        if (arg0 instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent) arg0;
            if (button.getName() != null) {
                if (button.getName().equals(closeLabel)) {
                    getManager().pop(this);
                } else if (button.getName().equals(inputLabel)) {
                    InputHandler handler = InputHandlerHolder.getHandler();
                    handler.setListener(new ChangeFiefNameListener(this));
                    handler.onInput(0, 5, pendingName);
                } else if (button.getName().equals(confirmLabel)) {
                    System.out.println("修改封地名");
                    // The null and length test comes first, so containsForbiddenChar never sees
                    // null. For example, "" or a 6-character name shows limitMessage, "ab!" passes
                    // the length test but hits '!' and shows invalidNameMessage, and "abc" is
                    // sent.
                    if (pendingName == null || pendingName.length() < 1 || pendingName.length() > 5) {
                        InfoDialogView infoView = new InfoDialogView(limitMessage);
                        getManager().push(infoView);
                    } else if (containsForbiddenChar(pendingName)) {
                        //包含非法字符
                        InfoDialogView infoView = new InfoDialogView(invalidNameMessage);
                        getManager().push(infoView);
                    } else {
                        // This view is popped before the loading view is pushed, so the loading
                        // view takes its place.
                        getManager().pop(this);
                        getManager().push(new LoadingView());
                        GameMIDlet.getDataStore().getClient().sendOp150(fiefId, pendingName);
                    }
                }
            }
        }
    }

    @Override
    public String getText(TextFieldComponent cmp) {
        if (cmp.getName().equals(announceLabel)) {
            return pendingName;
        } else {
            // Any other field gets an empty string, while the announce field gets null until a
            // name has been set.
            return "";
        }
    }

    /**
     * Static setter that also returns the name it stored.
     */
    public static String setPendingName(ChangeFiefNameView view, String name) {
        view.pendingName = name;
        return name;
    }
}
