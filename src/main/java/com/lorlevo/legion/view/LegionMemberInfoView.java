/*
 * Shows one legion member's details and offers leader actions on that member. Its text components
 * all read through getText, which chooses the value by component name. init2 loads the icon,
 * titles and hint strings, binds the components, then enables the action buttons by comparing the
 * current player's rank value (getCharm) and id with the member's. Transfer and kick open a
 * ConfirmDialogView built on this view, and the confirm objects read the member, index and hint
 * text back through the static getters. Promote opens LegionPromoteView with the member, the
 * titles and the index.
 */
package com.lorlevo.legion.view;

import com.lorlevo.view.ConfirmDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.Profile3;
import unnamed.ClickBinder;
import unnamed.AnimationSequence;
import unnamed.LegionMemberInfoConfirm;
import unnamed.LegionMemberInfoConfirm2;
import unnamed.LegionPositionText;
import unnamed.PlayerIconCache;
import unnamed.ConfigFile;
import unnamed.Quest;
import unnamed.TextProvider;
import unnamed.ToolManager;
import unnamed.ComponentTree;
import unnamed.Vector3;

public class LegionMemberInfoView extends AbstractTechView implements TextProvider{
	private String insufficientKickHint;
	private String powerTitle;
	private String legionTitle;
	private ButtonComponent transferButton;
	private ButtonComponent promoteButton;
	private ButtonComponent dismissButton;
	private String cannotTransferSelfHint;
	private String transferConfirmHint;
	private String transferSuccessHint;
	private String kickConfirmHint;
	private String kickSuccessHint;
	private String onlyLeaderHint;
	private String leaderCannotPromoteHint;
	private String promoteSuccessHint;
	private String selfKickHint;
	private String leaderKickHint;
	private ConfigFile resources;
	/**
	 * Holds this same instance, set in the constructor, and is handed out by getSelf.
	 */
	private LegionMemberInfoView self;
	
	private final String memberNameKey = "成员名称";
	private final String levelKey="等级";
	private final String powerTitleKey="势力官职";
	private final String legionNameKey = "军团名称";
	private final String legionTitleKey = "军团职位";
	private final String personalMeritKey = "个人战功";
	private final String closeKey= "关闭";
	private final String transferKey="转让团长";
	private final String promoteKey = "提升官职";
	private final String kickKey = "请出军团";
	
	private Profile3 member;
	private Quest legion;
	private Vector3[] titles;
	private int memberIndex;
	
	/**
	 * The static getters give the confirm objects access to this view's private state; the hint
	 * strings stay null until init2 has run.
	 */
	public static String getTransferConfirmHint(LegionMemberInfoView view){
		return view.transferConfirmHint;
	}
	
	public static LegionMemberInfoView getSelf(LegionMemberInfoView view){
		return view.self;
	}
	
	public static Profile3 getMember(LegionMemberInfoView view){
		return view.member;
	}
	
	public static int getMemberIndex(LegionMemberInfoView view){
		return view.memberIndex;
	}
	
	public static String getKickConfirmHint(LegionMemberInfoView view){
		return view.kickConfirmHint;
	}
	
	private void updateButtons(){
		// Transfer and promote are enabled only when the current player's rank value is 7 and the
		// member is someone else. For example, rank 6, or viewing oneself, disables both.
		if(ToolManager.getInstance().getCurrentTool().getCharm() == 7 && this.member.getId() != ToolManager.getInstance().getCurrentTool().getId()){
			this.transferButton.setEnabled(true);
			this.promoteButton.setEnabled(true);
		}else{
			this.transferButton.setEnabled(false);
			this.promoteButton.setEnabled(false);
		}
		
		// Kick is enabled only for rank 7 or 6 viewing another member whose own rank is not 7. For
		// example, a rank 6 player gets it disabled on a rank 7 member and enabled on a rank 5
		// member.
		if(ToolManager.getInstance().getCurrentTool().getCharm() == 7 || ToolManager.getInstance().getCurrentTool().getCharm() == 6){
			if(ToolManager.getInstance().getCurrentTool().getId() != this.member.getId()){
				if(this.member.getCharm() != 7){
					this.dismissButton.setEnabled(true);
				}else{
					this.dismissButton.setEnabled(false);
				}
			}else{
				this.dismissButton.setEnabled(false);
			}
			
		}else{
			this.dismissButton.setEnabled(false);
		}
	}
	
	@Override
	public String getText(TextComponent component) {
		// Matches the component name against each key in turn, and an unknown name yields an empty
		// string. Level and merit are numbers, converted to text with String.valueOf.
		return component.getName().equals(this.memberNameKey) ? this.member.getTitle() :
				component.getName().equals(this.levelKey) ? String.valueOf(this.member.getLevel()) :
					component.getName().equals(this.powerTitleKey) ? this.powerTitle :
						component.getName().equals(this.legionNameKey) ? this.legion.getDescription() :
							component.getName().equals(this.personalMeritKey) ? String.valueOf(this.member.getWisdom()) :
								component.getName().equals(this.legionTitleKey) ? this.legionTitle : "";
	}
	
	/**
	 * Stores the arguments as given; none of them is read until init2.
	 */
	public LegionMemberInfoView(Profile3 member,Quest legion,Vector3[] titles,int memberIndex,ConfigFile resources) {
		super("legion_member_info.bin");
		this.member = member;
		this.legion = legion;
		this.titles = titles;
		this.memberIndex = memberIndex;
		this.resources = resources;
		this.self = this;
	}

	@Override
	protected void init2(ComponentTree allowDocument, Hashtable views, int mapWidth, int mapHeight) {
		// The icon is looked up by the member's getKarma value and bound to the panel together
		// with this view.
		AnimationSequence icon = PlayerIconCache.getInstance().getPlayerIcon(this.member.getKarma(), this.getResources());
		ClickBinder.bindIcon(this.getResources(), this.getPanel(), icon, this);
		this.powerTitle = this.member.getNickname();
		// The position name is resolved from the member's rank value, the same value updateButtons
		// compares against 6 and 7.
		this.legionTitle = LegionPositionText.getInstance().getPositionName(this.member.getCharm());
		
		this.transferConfirmHint = this.resources.getValue("legion_member.转让团长确认提示");
		this.transferSuccessHint = this.resources.getValue("legion_member.转让团长成功提示");
		this.cannotTransferSelfHint = this.resources.getValue("legion_member.不能把团长转让给自己提示");
		this.onlyLeaderHint = this.resources.getValue("legion_member.只有军团长才拥有权限提示");
		this.leaderCannotPromoteHint = this.resources.getValue("legion_member.军团长官职不能提升提示");
		this.promoteSuccessHint = this.resources.getValue("legion_member.提升官职成功提示");
		this.kickConfirmHint = this.resources.getValue("legion_member.请出军团确认提示");
		this.kickSuccessHint = this.resources.getValue("legion_member.请出军团成功提示");
		this.selfKickHint = this.resources.getValue("legion_member.自己不能开除自己提示");
		this.leaderKickHint = this.resources.getValue("legion_member.军团长不能被开除提示");
		this.insufficientKickHint = this.resources.getValue("legion_member.开除成员权限不够提示");
		
		TextComponent name = (TextComponent) allowDocument.getComponent(this.memberNameKey);
		name.setTextSource(this);
		TextComponent level = (TextComponent) allowDocument.getComponent(this.levelKey);
		level.setTextSource(this);
		TextComponent powerTitle = (TextComponent)allowDocument.getComponent(this.powerTitleKey);
		powerTitle.setTextSource(this);
		TextComponent legionName = (TextComponent)allowDocument.getComponent(this.legionNameKey);
		legionName.setTextSource(this);
		TextComponent legionTitle = (TextComponent)allowDocument.getComponent(this.legionTitleKey);
		legionTitle.setTextSource(this);
		TextComponent personalMerit = (TextComponent)allowDocument.getComponent(this.personalMeritKey);
		personalMerit.setTextSource(this);
		
		this.transferButton  =(ButtonComponent) allowDocument.getComponent(this.transferKey);
		this.promoteButton  =(ButtonComponent) allowDocument.getComponent(this.promoteKey);
		this.dismissButton = (ButtonComponent)allowDocument.getComponent(this.kickKey);
		
		// Runs last because it needs the three buttons fetched just above.
		this.updateButtons();
	}

	@Override
	protected void onSelect(Object o) {
		if (o instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) o;
			if (button.getName() == null)
				return;
			if (button.getName().equals(closeKey)) {
				getManager().pop(this);
			}else if(button.getName().equals(this.transferKey)){
				// Transfer and kick only open a confirmation here; the confirm objects receive
				// this view and read its state through the static getters.
				getManager().push(new ConfirmDialogView(new LegionMemberInfoConfirm(this)));
			}else if(button.getName().equals(this.promoteKey)){
				// Promote skips confirmation and passes the member, the title array and the
				// member's index straight to LegionPromoteView.
				getManager().push(new LegionPromoteView(this.member,this.titles,this.memberIndex));
			}else if(button.getName().equals(this.kickKey)){
				getManager().push(new ConfirmDialogView(new LegionMemberInfoConfirm2(this)));
			}
		}
	}

}
