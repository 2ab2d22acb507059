/*
 * Shows one nation quest from a Friend record on the panel loaded from "nation_quest.bin". init2
 * registers a NationQuestListener with the broadcaster, makes this view the text source for the
 * two count labels, loads the replace tip, then calls updateDisplay. updateDisplay copies the
 * record into button states, difficulty clips, progress text, goal, description and task cells.
 * Pressing replace or complete either opens a dialog or sends a request behind a loading view. The
 * static helpers let outside code read the subtitle, swap the record and redraw. The handler is
 * removed again in onDestroy.
 */
package com.lorlevo.nation.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.quest.view.QuestView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.ItemCategoryManager;
import unnamed.ItemData;
import unnamed.NationQuestItemListView;
import unnamed.NationQuestListener;
import unnamed.QuestCountdown;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.Friend;

public class NationQuestView
	extends QuestView
	implements TextProvider {

	private String replaceLabel;

	private String completedCountLabel;

	private String completeLabel;

	private String progressText;

	private GameListenerAdapter handler;

	private Friend questData;

	private String countLabel;

	private String tipText;

	public NationQuestView(Friend questData) {
		super("nation_quest.bin");
		countLabel = "次数";
		completedCountLabel = "完成次数";
		replaceLabel = "更换";
		completeLabel = "完成";
		handler = new NationQuestListener(this);
		this.questData = questData;
	}

	/**
	 * Returns the subtitle that onSelect fills with the formatted quest names before sending the
	 * completion request.
	 */
	public static String getHint(NationQuestView instance) {
		return instance.subtitle;
	}

	public static Friend setQuestData(NationQuestView instance, Friend questData) {
		instance.questData = questData;
		return questData;
	}

	public static void refreshDisplay(NationQuestView instance) {
		instance.updateDisplay();
	}

	private void updateDisplay() {
		((ButtonComponent) getPanel().getComponent(completeLabel)).setEnabled(questData.isVisible());
		// All five clips are shown first, so a clip hidden by an earlier refresh with a smaller
		// width comes back.
		for (int i = 1; i <= 5; ++i) {
			getPanel().getComponent("难度" + i).setVisible(true);
		}
		// Every clip past the width is hidden. With width 3, "难度4" and "难度5" are hidden.
		// A width of 5 or more hides nothing.
		for (int i = questData.getWidth() + 1; i <= 5; ++i) {
			// A clip name the panel does not contain is skipped.
			if (getPanel().getComponent("难度" + i) != null) {
				((ClipComponent) getPanel().getComponent("难度" + i)).setVisible(false);
			}
		}
		// Built on each refresh and returned by getText for the completed-count label; padding 2
		// and margin 5 give "2/5".
		progressText = questData.getPadding() + "/" + questData.getMargin();
		// Once progress reaches the limit, for example 5/5, both buttons are disabled, overriding
		// the enable above.
		if (questData.getPadding() >= questData.getMargin()) {
			((ButtonComponent) getPanel().getComponent(replaceLabel)).setEnabled(false);
			((ButtonComponent) getPanel().getComponent(completeLabel)).setEnabled(false);
		}
		// Both texts are inherited from QuestView, and updateTaskList then rebuilds the cells from
		// the record's icon name.
		goalText = questData.getCaption();
		descriptionText = questData.getTooltip();
		updateTaskList();
	}

	public String getText(TextComponent sender) {
		// The count label shows the record's Y position and the completed-count label shows
		// progressText. Any other component gets an empty string, and progressText stays null
		// until updateDisplay has run.
		return countLabel.equals(sender.getName()) ? String.valueOf(questData.getPosY()) : completedCountLabel.equals(sender.getName()) ? progressText
				: "";
	}

	protected void init2(ComponentTree root, Hashtable cpts, int width, int height) {
		super.init2(root, cpts, width, height);
		// Registered here and removed in onDestroy, so the listener only receives events while
		// this view is alive.
		EventBroadcaster.getInstance().addHandler(handler);
		((TextComponent) root.getComponent(countLabel)).setTextSource(this);
		((TextComponent) root.getComponent(completedCountLabel)).setTextSource(this);
		// If the properties file fails to load, tipText stays null and the stack trace is the only
		// trace of the failure.
		try {
			ConfigFile configFile = ConfigFile.loadResource(	GameMIDlet.getCnPath() + "ui-nation.properties", "utf-8");
			tipText = configFile.getValue("nation_quest.更换任务");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// Runs last, after the text sources and tip text are set.
		updateDisplay();
	}

	protected void onSelect(Object keyComp) {
		super.onSelect(keyComp);
		if (keyComp instanceof ButtonComponent) {
			ButtonComponent bcpt = (ButtonComponent) keyComp;
			if (bcpt.getName() != null) {
				if (bcpt.getName().equals(replaceLabel)) {
					// A visible record only shows the tip dialog; nothing is sent.
					if (questData.isVisible()) {
						getManager().push(new InfoDialogView(tipText));
					} else {
						// A positive count asks the server for a replacement via operation 245. At
						// zero, the national task items are offered in a list instead.
						if (questData.getPosY() > 0) {
							getManager().push(new LoadingView());
							GameMIDlet.getDataStore().getClient().sendOp245();
						} else {
							ItemData[] itemArray = ItemCategoryManager.getInstance().getNationalTaskItems();
							getManager().push(new NationQuestItemListView(this, itemArray));
						}
					}
				} else if (bcpt.getName().equals(completeLabel)) {
					// Stored before the request goes out, so getHint can return it once the reply
					// arrives.
					subtitle = QuestCountdown.getInstance().formatQuestNames(questData);
					getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient().sendOp244();
				}
			}
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		EventBroadcaster.getInstance().removeHandler(handler);
	}

	public void updateTaskList() {
		// The icon name holds task names separated by "、". "a、b" gives two cells, and null builds
		// no list from the record.
		String data = questData.getIconName();
		if (data != null) {
			String[] bl = TextUtil.split(data, "、");
			buildCells(bl);
		} else {
			buildCells((String[]) null);
		}
	}
}
