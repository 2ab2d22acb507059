/*
 * Join screen for one battle station record. The constructor takes the record's attack and defense
 * squads. init2 registers a response handler, loads the cancel-related texts, and fills endTime,
 * info and both general names from the record before the base init2 binds the fields and calls
 * updateButtons. The buttons open the lookup view, start hero selection for either side, or cancel
 * the battle, with a confirm dialog first under the condition checked in onSelect. The static
 * methods expose the private texts and the cancel request for a given instance, and onDestroy
 * removes the handler.
 */
package com.lorlevo.battle.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.BattleState;
import unnamed.BattleSituationTexts;
import unnamed.BattleStationJoinAction;
import unnamed.BattleStationJoinResponseHandler;
import unnamed.CityConfigManager;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.FieldTextManager;
import unnamed.GameListenerAdapter;
import unnamed.Profile;
import unnamed.Record;
import unnamed.TargetAttack;
import unnamed.TextUtil;
import unnamed.ToolManager;

public class BattleStationJoinView extends BattleJoinView {
	/**
	 * Read by updateButtons, which sets the defense join button's enabled state from it.
	 */
	private boolean joinEnabled = true;

	/**
	 * When false, updateButtons hides the cancel button instead of checking whether it may be
	 * enabled.
	 */
	private boolean cancelEnabled = true;

	private Record station;

	/**
	 * Registered in init2 and removed in onDestroy.
	 */
	private GameListenerAdapter eventHandler = new BattleStationJoinResponseHandler(this);

	private String cancelSuccessText;

	private String cancelPromptText;

	private String goldShortText;

	public BattleStationJoinView(Record station) {
		this.station = station;
		// A null station leaves both troop arrays null, which getText shows as zero.
		if (station != null) {
			attackTroops = station.getItems();
			defenseTroops = station.getExtras();
		}
	}

	public BattleStationJoinView(Record station, boolean joinEnabled,
			boolean cancelEnabled) {
		this(station);
		this.joinEnabled = joinEnabled;
		this.cancelEnabled = cancelEnabled;
	}

	public static String getCancelSuccessText(BattleStationJoinView instance) {
		return instance.cancelSuccessText;
	}

	public static String getCancelPromptText(BattleStationJoinView instance) {
		return instance.cancelPromptText;
	}

	public static void triggerCancelBattle(BattleStationJoinView instance) {
		instance.sendCancelBattle();
	}

	public static String getGoldShortText(BattleStationJoinView instance) {
		return instance.goldShortText;
	}

	/**
	 * Shows a loading view and then sends the cancel request with the station's index.
	 */
	private void sendCancelBattle() {
		getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp296(
				station.getIndex());
	}

	// 初始化方法，用于加载各种资源文件以及设置初始值
	@Override
	public void init2(ComponentTree tree, Hashtable local, int width,
			int border) {
		// The handler is registered first. Every field set below must be ready before the base
		// init2 at the end, which starts the countdown from endTime and calls updateButtons.
		EventBroadcaster.getInstance().addHandler(eventHandler);
		try {
			// 获取配置文件路径并加载 UI 配置文件
			final String cn = GameMIDlet.getCnPath() + "ui-battle.properties";
			ConfigFile local2 = ConfigFile.loadResource(cn, "utf-8");
			// 从配置文件中获取相关文本
			cancelSuccessText = local2.getValue("battle_jion.取消战局成功");
			goldShortText = local2.getValue("黄金不足");
			cancelPromptText = local2.getValue("battle_jion.取消战局提示");
			// 若存在战斗信息，替换取消提示文本中的金币占位符
			if (BattleState.getInstance().getBattleInfo() != null) {
				// The ${gold} placeholder gets the battle info's height; for example, a height of
				// 50 turns ${gold} into 50.
				cancelPromptText = TextUtil.replaceAll(cancelPromptText,
						"${gold}", String.valueOf(BattleState.getInstance()
								.getBattleInfo().getHeight()));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 设置站点的结束时间
		endTime = station.getCreatedAt();
		// 获取战斗情况文本
		info = BattleSituationTexts.getInstance().getSituationText(station);
		// 获取攻击方的将领名称
		attackGeneral = station.getSource().getTitle();
		// 初始化防守方的将领名称为空字符串
		defenseGeneral = "";
		// The defense name comes from the first source present, in this order: base nickname,
		// detail field name, meta city name, then the link's secondary title or else its primary
		// field name. If none applies it stays empty.
		final Profile settings = station.getSettings();
		if (settings != null) {
			// 若有基础设置，获取基础设置中的将领名称
			if (settings.getBase() != null) {
				defenseGeneral = settings.getBase().getNickname();
			} else if (settings.getDetail() != null) {
				// 若有详细设置，根据详细设置获取区域名称
				defenseGeneral = FieldTextManager.getInstance().getFieldName(
						settings.getDetail().getRight());
			} else if (settings.getMeta() != null) {
				// 若有元数据，通过元数据获取城市名称
				defenseGeneral = CityConfigManager.getInstance().getCityName(
						settings.getMeta().getRowIndex());
			} else if (settings.getLink() != null
					&& settings.getLink().getPrimary() != null) {
				// 若有链接建筑，根据链接建筑获取名称
				if (settings.getLink().getSecondary() != null) {
					defenseGeneral = settings.getLink().getSecondary().getTitle();
				} else {
					defenseGeneral = FieldTextManager.getInstance().getFieldName(
							settings.getLink().getPrimary().getRight());
				}
			}
		}
		// 调用父类的初始化方法
		super.init2(tree, local, width, border);
	}

	@Override
	public void onSelect(Object source) {
		if (source instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) source;
			if (button.getName() != null) {
				// The view button stacks the lookup on top, while the join buttons pop this view
				// before pushing hero selection, replacing it.
				if (button.getName().equals(labelView)) {
					getManager().push(new MilitaryLookupView(station));
				} else if (button.getName().equals(labelJoinAttack)) {
					heroSelection = new TargetAttack(null, station, true);
					getManager().pop(this);
					getManager().push(new HeroSelectListView(heroSelection));
				} else if (button.getName().equals(labelJoinDefense)) {
					heroSelection = new TargetAttack(null, station, false);
					getManager().pop(this);
					getManager().push(new HeroSelectListView(heroSelection));
				} else if (button.getName().equals(labelCancelBattle)) {
					// The confirm dialog wrapping this view appears only when battle info exists
					// and the pending code is at least its width; otherwise the cancel is sent at
					// once.
					if (BattleState.getInstance().getBattleInfo() != null
							&& BattleState.getInstance().getPendingCode() >= BattleState
									.getInstance().getBattleInfo().getWidth()) {
						getManager().push(new ConfirmDialogView(
								new BattleStationJoinAction(this)));
					} else {
						sendCancelBattle();
					}
				}
			}
		}
		// The base then handles close and back.
		super.onSelect(source);
	}

	@Override
	protected void onDestroy() {
		// Unregisters the handler added in init2.
		EventBroadcaster.getInstance().removeHandler(eventHandler);
		super.onDestroy();
	}

	@Override
	public void updateButtons() {
		// update user interface
		joinDefenseButton.setEnabled(joinEnabled);
		// When cancelling is allowed, the button is enabled only if the current tool's id equals
		// the station source's id and its level is at least 37; otherwise, in the else branch,
		// cancelEnabled is false, so the button is hidden.
		if (cancelEnabled) {
			boolean canCancel = ToolManager.getInstance().getCurrentTool().getId() == station
					.getSource().getId()
					&& ToolManager.getInstance().getCurrentTool().getLevel() >= 37;
			cancelButton.setEnabled(canCancel);
		} else {
			cancelButton.setVisible(cancelEnabled);
		}
	}
}
