/*
 * Specialises NameChangeView for renaming a legion. It trims the given name at the first
 * underscore and caps input at 8 characters. On confirm it runs the same empty, 3-to-8 length and
 * special-character checks used when creating a legion. A valid name is sent via sendOp284 behind
 * a loading view. A LegionChangeNameResponseHandler is added to the event broadcaster in init2 and
 * removed in onDestroy, so the two calls must stay paired.
 */
package com.lorlevo.legion.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.lorlevo.view.NameChangeView;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.LegionChangeNameResponseHandler;
import unnamed.ConfigFile;
import unnamed.TextUtil;
import unnamed.ComponentTree;

public class LegionChangeNameView extends NameChangeView {
	private String emptyNameHint;
	private String specialCharHint;
	private String lengthHint;
	private GameListenerAdapter nameHandler;
	
	/**
	 * Same character set and scan as in CreateLegionView; it stops at the first match.
	 */
	private boolean containsSpecialChar(String name){
		boolean flag = false;
		char[] chars = "[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？-]".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if(name.indexOf(chars[i]) != -1){
				flag = true;
				break;
			}
		} 
		
		return flag;
	}
	
	public LegionChangeNameView(String name) {
		super("");
		this.nameHandler = new LegionChangeNameResponseHandler(this);
		// Keeps only the part before the first underscore: "Iron_3" becomes "Iron", and a name
		// with no underscore is kept whole. name must be non-null.
		name = name.indexOf("_") != -1 ? name.substring(0, name.indexOf("_")) : name;
		super.setName(name);
	}

	@Override
	protected void init2(ComponentTree allowDocument, Hashtable views, int mapWidth, int mapHeight) {
		// Registered before the superclass init, so responses are handled as soon as the view is
		// set up.
		EventBroadcaster.getInstance().addHandler(this.nameHandler);
		super.init2(allowDocument, views, mapWidth, mapHeight);
		try{
			// The hints come from ui_legion.properties under the legion_create keys. If loading
			// throws, the stack trace is printed and the hint fields keep their earlier values,
			// which are null on the first init.
			ConfigFile resources = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_legion.properties", "utf-8");
			this.specialCharHint = resources.getValue("legion_create.军团名称中含有特殊字符提示");
			this.emptyNameHint = resources.getValue("legion_create.军团名称为空提示");
			this.emptyNameHint = TextUtil.replaceAll(this.emptyNameHint, "${min}", String.valueOf(3));
			this.emptyNameHint = TextUtil.replaceAll(this.emptyNameHint, "${max}", String.valueOf(8));
			this.lengthHint = resources.getValue("legion_create.军团名称长度不符合限制的提示");
			this.lengthHint = TextUtil.replaceAll(this.lengthHint, "${min}", String.valueOf(3));
			this.lengthHint = TextUtil.replaceAll(this.lengthHint, "${max}", String.valueOf(8));
		}catch(IOException e){
			e.printStackTrace();
		}
		
	}
	
	@Override
	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(this.nameHandler);
		super.onDestroy();
	}

	@Override
	protected int getMaxLength() {
		// Matches the upper bound of 8 used in onConfirm and in the ${max} hint.
		return 8;
	}

	@Override
	protected void onConfirm(String name) {
		if(name == null || "".equals(name)){
			getManager().push(new InfoDialogView(this.emptyNameHint));
		}else{
			if(name.length() < 3 || name.length() > 8){
				getManager().push(new InfoDialogView(this.lengthHint));
			}else if(this.containsSpecialChar(name)){
				getManager().push(new InfoDialogView(this.specialCharHint));
			}else{
				getManager().push(new LoadingView());
				GameMIDlet.getDataStore().getClient().sendOp284(name);
			}
		}
	}

}
