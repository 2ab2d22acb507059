/*
 * Shows a menu whose buttons either close it or ask the server for the data of one battle round.
 * Each round button pushes a loading view and then calls sendOp300 with a round index from 0 to 3.
 * The response handler is registered with the shared broadcaster in init2 and removed in
 * onDestroy, so it only receives events while the menu is live.
 */
package com.lorlevo.fight.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.LegionBattleMenuResponseHandler;

/**
 * 军团战菜单
 *
 */
public class LegionBattleMenu extends AbstractTechView {
	/**
	 * 关闭
	 */
	private String closeLabel = "\u5173\u95ed";
	/**
	 * 初战
	 */
	private String firstRoundLabel = "\u521d\u6218";
	/**
	 * 中战
	 */
	private String midRoundLabel = "\u4e2d\u6218";
	/**
	 * 半决赛
	 */
	private String semiFinalLabel = "\u534a\u51b3\u8d5b";
	/**
	 * 决赛
	 */
	private String finalLabel = "\u51b3\u8d5b";
	/**
	 * 消息处理器
	 */
	private GameListenerAdapter eventHandler = new LegionBattleMenuResponseHandler(LegionBattleMenu.this);

	/**
	 * 构造器
	 */
	public LegionBattleMenu() {
		super("legion_battle_menu.bin");
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable params, int Width, int Height) {
		// Registering here, not in the constructor, pairs this call with the removal in onDestroy.
		EventBroadcaster.getInstance().addHandler(this.eventHandler);
	}

	@Override
	protected void onSelect(Object source) {
		if (source instanceof ButtonComponent) {
			ButtonComponent impl = (ButtonComponent) source;
			// Buttons without a name are skipped, which keeps the equals calls below from
			// throwing.
			if (impl.getName() != null) {
				if (impl.getName().equals(this.closeLabel)) {
					this.getManager().pop(this);
				} else if (impl.getName().equals(this.firstRoundLabel)) {
					// The loading view goes on the stack before the request so it covers the menu
					// while the reply is pending. The index comes from the button: firstRoundLabel
					// gives 0, midRoundLabel 1, semiFinalLabel 2 and finalLabel 3, and any other
					// named button does nothing.
					this.getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient().sendOp300(0);
				} else if (impl.getName().equals(this.midRoundLabel)) {
					this.getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient().sendOp300(1);
				} else if (impl.getName().equals(this.semiFinalLabel)) {
					this.getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient().sendOp300(2);
				} else if (impl.getName().equals(this.finalLabel)) {
					this.getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient().sendOp300(3);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the handler stops it from updating this menu after it has been popped.
		EventBroadcaster.getInstance().removeHandler(this.eventHandler);
	}
}
