/*
 * Confirmation dialog for joining a nation, filled from a BookRecord that supplies name, king,
 * cities, rank, population, development and the prompt name. The constructor picks the mode.
 * Without nation rules, confirm sends the new role's name, portrait, nation sequence, auto-join
 * flag and slot. With rules, confirm runs tryJoin, which checks charm, gold and required items
 * before sending the nation sequence. The change-notice button is visible only in the rules mode.
 */
package com.lorlevo.login.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BookRecord;
import unnamed.ClickBinder;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.ConfigResponse;
import unnamed.Detail;
import unnamed.NationInfoProvider;
import unnamed.OwnedItem;
import unnamed.PositionTracker;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.ToolManager;
import unnamed.TreasuryManager;

public class JoinNationPromptView extends AbstractTechView implements
		TextProvider {
	private int slotIndex;
	private String roleName;
	private int portraitId;
	private BookRecord nation;
	private boolean autoJoin;
	private String promptText;
	/**
	 * Null in the role-creation mode; when set, it selects the tryJoin path in onSelect and shows
	 * the notice button.
	 */
	private ConfigResponse nationRules;
	private String goldLackMsg;
	private String nationChangeMsg;
	private String cityCountText;
	private String developmentText;
	private final String iconLabel = "图标";
	private final String nationLabel = "国家";
	private final String kingLabel = "国王";
	private final String cityCountLabel = "城池数";
	private final String rankLabel = "排名";
	private final String populationLabel = "人数";
	private final String developmentLabel = "发展";
	private final String hintLabel = "提示";
	private final String confirmLabel = "确定";
	private final String cancelLabel = "取消";
	private final String nationNoticeLabel = "换国说明";
	private final String closeLabel = "关闭";

	public JoinNationPromptView(int slotIndex, String roleName, int portraitId,
			BookRecord nation, boolean autoJoin) {
		super("join_nation_power.bin");

		this.slotIndex = slotIndex;
		this.roleName = roleName;
		this.portraitId = portraitId;
		this.nation = nation;
		this.autoJoin = autoJoin;
	}

	public JoinNationPromptView(ConfigResponse nationRules, BookRecord nation) {
		super("join_nation_power.bin");

		this.nation = nation;
		this.nationRules = nationRules;
	}

	/**
	 * Runs its checks in order: a current tool with charm of 1 or more blocks the change, then the
	 * gold requirement in getCount(), then each item required in getTags().
	 */
	private void tryJoin() {
		boolean goldNotEnough = false;

		if (ToolManager.getInstance().getCurrentTool().getCharm() >= 1) {
			// 已经加入过军团，不能换国
			getManager().push(new InfoDialogView(nationChangeMsg));
		} else {
			// 检查是否有黄金不足
			if (nationRules.getCount() > 0) {
				if (PositionTracker.getInstance().getTarget().getGold() < nationRules.getCount()) {
					getManager().push(new InfoDialogView(goldLackMsg));
					return;
				}
			}

			// 检查是否有道具不足
			if (nationRules.getTags() != null) {
				for (int i = 0; i < nationRules.getTags().length; ++i) {
					Detail c = nationRules.getTags()[i];
					if (c != null) {
						OwnedItem macroItem = TreasuryManager.getInstance()
								.findOwnedItem(
										c.getTitle());

						// A missing owned item counts as 0. The loop sets goldNotEnough and stops
						// at the first item held below its required amount; for example, needing 2
						// while owning 1.
						int quantity = 0;
						if (macroItem != null) {
							quantity = macroItem.getItem().getAmount();
						}

						if (quantity < c.getAmount()) {
							goldNotEnough = true;

							break;
						}
					}
				}
			}

			// Only when every check passes is the prompt popped and replaced by a loading view
			// before the request goes out.
			if (!goldNotEnough) {
				getManager().pop(this);

				getManager().push(new LoadingView());

				GameMIDlet.getDataStore().getClient().sendOp309(nation.getSequence());
			}
		}
	}

	public String getText(TextComponent t) {
		if (nationLabel.equals(t.getName())) {
			return nation.getAuthor();
		} else if (kingLabel.equals(t.getName())) {
			return nation.getPublisher();
		} else if (cityCountLabel.equals(t.getName())) {
			return cityCountText;
		} else if (rankLabel.equals(t.getName())) {
			return String.valueOf(nation.getRating());
		} else if (populationLabel.equals(t.getName())) {
			return String.valueOf(nation.getCopies());
		} else if (developmentLabel.equals(t.getName())) {
			return developmentText;
		} else if (hintLabel.equals(t.getName())) {
			return promptText;
		} else {
			return "";
		}
	}

	protected void init2(ComponentTree doc, Hashtable table, int x, int y) {
		// Binds the nation icon built from the record's sequence number; the text components below
		// all draw from getText.
		ClickBinder.bindIcon(table, doc, NationInfoProvider.getInstance()
				.createIcon(nation.getSequence(), table), this);

		((TextComponent) doc.getComponent(nationLabel)).setTextSource(this);
		((TextComponent) doc.getComponent(kingLabel)).setTextSource(this);
		((TextComponent) doc.getComponent(cityCountLabel)).setTextSource(this);
		((TextComponent) doc.getComponent(rankLabel)).setTextSource(this);
		((TextComponent) doc.getComponent(populationLabel)).setTextSource(this);
		((TextComponent) doc.getComponent(developmentLabel)).setTextSource(this);
		((TextComponent) doc.getComponent(hintLabel)).setTextSource(this);

		doc.getComponent(nationNoticeLabel).setVisible(nationRules != null);

		// For example, status 3 and flags 10 show "3/10", and a score of 0.456 becomes (int) 45.6,
		// giving "45%" (truncated, not rounded).
		cityCountText = nation.getStatus() + "/" + nation.getFlags();
		developmentText = (int) (nation.getScore() * 100.0F) + "%";

		// If a property file fails to load, the texts from it and from any later file stay null.
		try {
			ConfigFile cnProp = ConfigFile.loadResource(GameMIDlet.getCnPath()
					+ "ui_login.properties", "utf-8");
			promptText = cnProp.getValue("join_nation_power.提示");
			String str = nation.getIsbn();
			// Replaces ${name} in the prompt with the record's getIsbn value.
			promptText = TextUtil.replaceAll(promptText, "${name}", str);

			ConfigFile itemProp = ConfigFile.loadResource(GameMIDlet
					.getCnPath()
					+ "ui-item.properties", "utf-8");
			goldLackMsg = itemProp.getValue("黄金不足");

			ConfigFile nationProp = ConfigFile.loadResource(GameMIDlet
					.getCnPath()
					+ "ui-nation.properties", "utf-8");
			nationChangeMsg = nationProp.getValue("nation_change.换国必须退出军团");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected void onSelect(Object o) {
		if (o instanceof ButtonComponent) {
			ButtonComponent bc = (ButtonComponent) o;
			if (bc.getName() != null) {
				if (bc.getName().equals(closeLabel)) {
					getManager().pop(this);
				} else if (bc.getName().equals(confirmLabel)) {
					if (nationRules != null) {
						tryJoin();
					} else {
						getManager().pop(this);
						getManager().push(new LoadingView());

						GameMIDlet.getDataStore().getClient().sendOp286(roleName,
								portraitId, nation.getSequence(),
								autoJoin, slotIndex);
					}
				} else if (bc.getName().equals(cancelLabel)) {
					getManager().pop(this);
				} else if (bc.getName().equals(nationNoticeLabel)) {
					// The notice dialog needs both rules and a title; otherwise the tap does
					// nothing.
					if (nationRules != null && nationRules.getTitle() != null) {
						getManager().push(
								new InfoDialogView(nationRules.getTitle(), true));
					}
				}

			}

		}
	}

	protected void onDestroy() {
		super.onDestroy();
	}
}
