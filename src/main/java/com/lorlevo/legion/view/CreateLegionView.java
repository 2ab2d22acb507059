/*
 * Collects a new legion name and validates it before sending it with the client's sendOp52. The
 * name component pulls its text from getText. The input button opens the input handler with a
 * LegionNameHandler bound to this view and an 8-character limit, and the static setLegionName
 * stores the entered name. On confirm the checks run in order: empty, length outside 3 to 8,
 * special characters, then level and gold. The first check that fails shows its hint and stops the
 * chain. init2 must run before confirm so the hint strings are loaded.
 */
package com.lorlevo.legion.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.LegionNameHandler;
import unnamed.PositionTracker;
import unnamed.ConfigFile;
import unnamed.TextUtil;
import unnamed.TextProvider;
import unnamed.ToolManager;
import unnamed.ComponentTree;

public class CreateLegionView extends AbstractTechView implements TextProvider {

	private String legionName;
	private String emptyNameHint;
	private String specialCharHint;
	private String lengthHint;
	private String failHint;
	private ConfigFile resources;
	
	private final String nameKey = "军团名称";
	private final String closeKey= "关闭";
	private final String inputKey="输入框";
	private final String confirmKey="确定";
	
	/**
	 * Static setter that stores the entered name on the view and returns the same string.
	 */
	public static String setLegionName(CreateLegionView view,String name){
		view.legionName = name;
		return name;
	}
	
	/**
	 * Returns true as soon as any character of the listed set appears in name, which must be
	 * non-null. Each set character is scanned with indexOf. For example, "ab!c" hits '!' and
	 * returns true, while "abc" returns false.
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
	
	@Override
	public String getText(TextComponent component) {
		// An empty name is reported as null, so the component gets no text rather than an empty
		// string.
		return this.legionName != null && !"".equals(this.legionName) ? this.legionName : null;
	}
	
	public CreateLegionView(ConfigFile resources) {
		super("legion_create.bin");
		this.resources=resources;
	}

	@Override
	protected void init2(ComponentTree allowDocument, Hashtable views, int mapWidth, int mapHeight) {
		TextComponent name = (TextComponent) allowDocument.getComponent(nameKey);
		name.setTextSource(this);
		this.failHint = this.resources.getValue("legion_create.创建军团失败提示");
		this.specialCharHint = this.resources.getValue("legion_create.军团名称中含有特殊字符提示");
		this.emptyNameHint = this.resources.getValue("legion_create.军团名称为空提示");
		// The ${min} and ${max} placeholders are filled with 3 and 8, the same bounds the confirm
		// check uses; changing one without the other makes the hint disagree with the rule.
		this.emptyNameHint = TextUtil.replaceAll(this.emptyNameHint, "${min}", String.valueOf(3));
		this.emptyNameHint = TextUtil.replaceAll(this.emptyNameHint, "${max}", String.valueOf(8));
		this.lengthHint = this.resources.getValue("legion_create.军团名称长度不符合限制的提示");
		this.lengthHint = TextUtil.replaceAll(this.lengthHint, "${min}", String.valueOf(3));
		this.lengthHint = TextUtil.replaceAll(this.lengthHint, "${max}", String.valueOf(8));
	}

	@Override
	protected void onSelect(Object o) {
		if (o instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) o;
			if (button.getName() == null)
				return;
			if (button.getName().equals(closeKey)) {
				getManager().pop(this);
			}else if(button.getName().equals(inputKey)){
				InputHandler input = InputHandlerHolder.getHandler();
				input.setListener(new LegionNameHandler(this));
				// The limit of 8 matches the upper length bound checked on confirm.
				input.onInput(0, 8, this.legionName);
			}else if(button.getName().equals(confirmKey)){
				if(this.legionName == null || "".equals(this.legionName)){
					getManager().push(new InfoDialogView(this.emptyNameHint));
				}else{
					// Length is counted in chars: a 2-char name fails, 3-char and 8-char names
					// pass, and a 9-char name fails.
					if(this.legionName.length() < 3 || this.legionName.length() > 8){
						getManager().push(new InfoDialogView(this.lengthHint));
					}else if(this.containsSpecialChar(this.legionName)){
						getManager().push(new InfoDialogView(this.specialCharHint));
					}else{
						// founding a legion needs level 20 and 300000 gold
						if(ToolManager.getInstance().getCurrentTool().getLevel() < 20 || 
								PositionTracker.getInstance().getTarget().getGold() < 300000L){
							getManager().push(new InfoDialogView(this.failHint));
						}else{
							// Pops this view and pushes a loading view before the name is sent.
							getManager().pop(this);
							getManager().push(new LoadingView());
							GameMIDlet.getDataStore().getClient().sendOp52(this.legionName);
						}
					}
				}
			}
		}
		
	}

}
