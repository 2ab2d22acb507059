/*
 * Reacts to server responses and state events on the main screen. Request responses check a
 * waiting flag on the view, clear it, pop the top screen, and then open the next screen or an
 * error dialog. State events only toggle button visibility or refresh parts of the view. Chat text
 * is written to static MainView fields, so every main view shares it.
 */
package unnamed;

import com.lorlevo.battle.view.BattleFieldView;
import com.lorlevo.main.view.MainView;
import com.lorlevo.pvp.view.PVPRoomListView;
import com.lorlevo.view.InfoDialogView;

public class MainViewHandler extends GameListenerAdapter {
	final MainView view;

	public MainViewHandler(MainView view) {
		this.view =view;
	}

	@Override
	public void handle(LabelsResponse response) {
        // Ignored unless a battle request is pending; the flag is cleared first, so a later
        // duplicate response does nothing.
        if (MainView.isBattleWaiting(this.view)) {
            MainView.setBattleWaiting(this.view, false);
            this.view.getManager().pop(this.view.getManager().top());
            if (response.get_ok() == 1) {
                // Labels are joined with no separator, so "a" and "b" become "ab".
                StringBuffer buffer = new StringBuffer();
                int i = 0;
                while (i < response.getLabels().length) {
                    buffer.append(response.getLabels()[i]);
                    i++;
                }
                this.view.getManager().push(new BattleFieldView(buffer.toString(), true));
            } else {
                this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
            }
        }
	}

	@Override
	public void handle(PromotionsResponse response) {
    	// The top screen is popped for every response, even when no troop request was pending.
    	this.view.getManager().pop(this.view.getManager().top());
    	if(response.get_ok() == 1) {
            if (MainView.isTroopWaiting(this.view)) {
                MainView.setTroopWaiting(this.view, false);
                MainView.refreshHeroes(this.view);
                QuestGuideManager.getInstance().startPendingQuest(this.view.getManager());
            }
    	} else {
    		this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
    	}
	}

	@Override
	public void onB(TitledItemsResponse response) {
        // Ignored unless a PVP request is pending.
        if (MainView.isPvpWaiting(this.view)) {
            MainView.setPvpWaiting(this.view, false);
            this.view.getManager().pop(this.view.getManager().top());
            if (response.get_ok() == 1) {
                this.view.getManager().push(new PVPRoomListView(response));
            } else {
                this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
            }
        }
	}

	@Override
	public void onAZ(EmptyResponse response) {
        MainView.getLayout(this.view).getComponent("改名").setVisible(ToolManager.getInstance().isActive());
	}

	@Override
	public void handle(FlagHolder flagHolder) {
        if (flagHolder != null) {
            MainView.refreshFlag(this.view);
        }
	}

	@Override
	public void handle(PanelInfo pi) {
        // Messages whose title is in the friend name cache are skipped.
        if (pi != null && !FriendNameCache.getInstance()
                .containsName(pi.getTitle())) {
            int i = ChatManager.toChannelType(pi.getPriority());
            // Channel types 4 and 5 always show. Otherwise a message shows when the selected
            // channel is 0 or equals the message's channel type.
            if (i == 4 || i == 5 || ChatManager.getChannel() == 0 || i == ChatManager
                    .getChannel()) {
                MainView.chatText = ChatManager.getInstance().formatMessage(pi);
                // The index is reset to 0 for each new message.
                MainView.chatIndex = 0;
                MainView.chatPanel.setVisible(true);
            }
        }
	}

	@Override
	public void handle(TraitWeight w) {
        // The switch button appears only when there is more than one building.
        MainView.getLayout(this.view).getComponent("切换").setVisible(BarracksManager.getInstance().getBuildings().length > 1);
	}

	@Override
	public void handle(PositionHolder ph) {
        // The button named 社会 is shown from current tool level 20 upward, and the nation name
        // comes from that tool's vitality.
        MainView.getLayout(this.view).getComponent("社会").setVisible(ToolManager.getInstance().getCurrentTool().getLevel() >= 20);
        MainView.setNationName(this.view, NationInfoProvider.getInstance().getNationName(ToolManager.getInstance().getCurrentTool().getVitality()));
	}

	@Override
	public void handle(StatusHolder sh) {
        // The status value only rises; a lower or equal row count leaves the bar untouched.
        if (sh != null && sh.getStatus().getRows() > MainView.getStatusValue(this.view)) {
            MainView.setStatusValue(this.view, sh.getStatus().getRows());
            this.view.updateStatusBar();
        }
	}

	@Override
	public void handle(LocationHolder locationHolder) {
        if (locationHolder != null) {
            MainView.refreshLocation(this.view);
        }
	}

	@Override
	public void handle(SettingsHolder sh) {
        MainView.refreshResources(this.view);
        MainView.refreshBuildings(this.view);
        MainView.refreshHeroes(this.view);
        MainView.refreshTasks(this.view);
	}

	@Override
	public void handle(PlayerStat ps) {
        // Only level 8 stats produce a system chat message.
        if (ps != null && ps.getLevel() == 8) {
            MainView.chatText = ChatManager.getInstance().formatSystemMessage(ps);
            MainView.chatIndex = 0;
            MainView.chatPanel.setVisible(true);
        }
	}

	@Override
	public void onE(ModifiedResponse response) {
        int i;
        int j;
        this.view.getManager().pop(this.view.getManager().top());
        if (response.get_ok() == 1) {
            StringBuffer buffer = new StringBuffer();
            // Each positive amount adds its label, a plus sign, the amount and a dollar sign. An
            // id of 100 and a rank of 5 give the copper label with "+100$", then the gold label
            // with "+5$".
            if (response.getId() > 0) {
                buffer.append(MainView.getCopperLabel(this.view));
                buffer.append("+");
                buffer.append(response.getId());
                buffer.append("$");
            }
            if (response.getLevel() > 0) {
                buffer.append(MainView.getFoodLabel(this.view));
                buffer.append("+");
                buffer.append(response.getLevel());
                buffer.append("$");
            }
            if (response.getRank() > 0) {
                buffer.append(MainView.getGoldLabel(this.view));
                buffer.append("+");
                buffer.append(response.getRank());
                buffer.append("$");
            }
            if (response.getSlot() > 0) {
                buffer.append(MainView.getSilverLabel(this.view));
                buffer.append("+");
                buffer.append(response.getSlot());
                buffer.append("$");
            }
            i = 0;
            // Modifier names come from the item category manager by title, and effect names come
            // from the equipment manager by label.
            while (response.getModifiers() != null && i < response.getModifiers().length) {
                Detail detail = response.getModifiers()[i];
                buffer.append(ItemCategoryManager.getInstance().getItem(detail.getTitle()).getName());
                buffer.append("+");
                buffer.append(detail.getAmount());
                buffer.append("$");
                i++;
            }
            j = 0;
            while (response.getEffects() != null && j < response.getEffects().length) {
                Reward reward = response.getEffects()[j];
                buffer.append(EquipManager.getInstance().getEquipMapping(reward.getLabel()).getData().getName());
                buffer.append("+");
                buffer.append(reward.getAmount());
                buffer.append("$");
                j++;
            }
            this.view.showRewardMessage(buffer.toString());
        }
	}
}
