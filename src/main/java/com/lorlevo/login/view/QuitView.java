/*
 * Shows the plugin's quit text and offers three buttons: close the dialog, exit, or open the
 * plugin's quit URL and then exit.
 */
package com.lorlevo.login.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextFieldComponent;
import com.plugin.PluginFactory;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConnectionException;
import unnamed.TextFieldProvider;

public class QuitView extends AbstractTechView implements TextFieldProvider {
	private final String textLabel = "文本";

	private final String confirmLabel = "确认";
	
	private final String quitLabel = "退出";
	
	private final String closeLabel = "关闭";
	
    public QuitView() {
        super("quit.bin");
    }
    
    /**
     * Returns null for any field other than the text label.
     */
    public String getText(TextFieldComponent textField) {
        if (textLabel.equals(textField.getName())) {
            return PluginFactory.getPlugin().getQuitDes();
        } else {
        	return null;
        }
    }
    
    protected void init2(ComponentTree tree, Hashtable idToCompMap, int screenWidth, int screenHeight) {
        TextFieldComponent textField = (TextFieldComponent) tree.getComponent(textLabel);
        textField.setTextSource(this);
    }
    
    protected void onSelect(Object item) {
        if (item instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent) item;
            if (closeLabel.equals(button.getName())) {
            	getManager().pop(this);
            } else if (quitLabel.equals(button.getName())) {
            	GameMIDlet.instance.exit();
            } else if (confirmLabel.equals(button.getName())) {
                try {
					// The app exits even when platformRequest throws, because the exit call comes
					// after the catch.
					GameMIDlet.instance.platformRequest(PluginFactory.getPlugin().getQuitURL());
				} catch (ConnectionException e) {
					e.printStackTrace();
				}
                GameMIDlet.instance.exit();
            }
        }
    }
}
