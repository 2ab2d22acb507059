/*
 * Lets the player enter a new name of at most seven characters, prefilled with the current tool's
 * title cut at its first underscore. Confirming pushes a loading view, optionally marks the name,
 * records the flag on ToolManager and sends it with sendOp285. The PlayerNameChangeHandler is
 * registered with EventBroadcaster in init2 and removed in onDestroy, so it is only attached while
 * this view is alive.
 */
package com.lorlevo.main.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.lorlevo.view.NameChangeView;

import java.util.Hashtable;

import unnamed.ComponentTree;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.ToolManager;
import unnamed.PlayerNameChangeHandler;

public class PlayerNameChangeView extends NameChangeView {

    private boolean changeFlag;
    private GameListenerAdapter messageHandler = new PlayerNameChangeHandler(this);

    public PlayerNameChangeView(boolean changeFlag) {
        super("");
        this.changeFlag = changeFlag;
        String name = ToolManager.getInstance().getCurrentTool().getTitle();
        // 只保留下划线之前的部分
        if(name.indexOf("_") != -1){
        	// For example a title of "abc_2" becomes "abc"; a title with no underscore is used
        	// whole.
        	name = name.substring(0, name.indexOf("_"));
        }
        this.setName(name);
    }

    @Override
    protected void init2(ComponentTree manager, Hashtable params, int width, int height) {
        EventBroadcaster.getInstance().addHandler(messageHandler);
        super.init2(manager, params, width, height);
    }

    @Override
    protected void onConfirm(String name) {
        // The loading view is pushed before the request goes out; name is the text the player
        // confirmed, not the prefilled title.
        this.getManager().push(new LoadingView());
        String tempName = name;
        // 使用改名卡时追加标记
        if(changeFlag){
            // With changeFlag set the request name carries the "#gaimingka" suffix; the flag is
            // also stored on ToolManager before the request is sent.
            tempName += "#gaimingka";
        }
        ToolManager.getInstance().setEnabled(changeFlag);
        GameMIDlet.getDataStore().getClient().sendOp285(tempName);
    }

    @Override
    protected void onDestroy() {
        EventBroadcaster.getInstance().removeHandler(messageHandler);
        super.onDestroy();
    }
    
	@Override
	protected int getMaxLength() {
		return 7;
	}
}
