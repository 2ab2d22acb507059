/*
 * Shows the copper, grain and gold a player can use for a quick donation to the nation, plus a
 * description. getText maps each wired text component's name to a value from the BookRecord or the
 * Schedule. The donatable gold is derived from the copper and a rate computed from the current
 * tool's level, and init2 puts the same rate into the description's ${copper} placeholder. The
 * close button pops the view; the donate button pushes a number picker backed by a
 * NationQuickDonateAdapter. The static accessors let other classes read or replace the record and
 * player while the view is open.
 */
package com.lorlevo.nation.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BookRecord;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.NationQuickDonateAdapter;
import unnamed.NationQuickListener;
import unnamed.Schedule;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.ToolManager;
import unnamed.Units;

public class NationQuickView
	extends AbstractTechView
	implements TextProvider {

	private GameListenerAdapter handler;

	/**
	 * Its start time is shown as copper and its end time as grain.
	 */
	private BookRecord resource;

	private final String copperLabel;

	private String description;

	private Schedule player;

	private final String grainLabel;

	private final String goldLabel;

	private final String donatableGoldLabel;

	/**
	 * Loaded in init2 but never displayed by this class; getGoldText is its only reader.
	 */
	private String goldText;

	private final String descriptionLabel;

	private final String closeLabel;

	private final String donateLabel;

	public NationQuickView(BookRecord resource, Schedule player) {
		super("nation_quick.bin");
		this.copperLabel = "铜钱";
		this.grainLabel = "粮食";
		this.goldLabel = "黄金";
		this.donatableGoldLabel = "可捐黄金";
		this.descriptionLabel = "说明";
		this.closeLabel = "关闭";
		this.donateLabel = "捐献";
		handler = new NationQuickListener(this);
		this.resource = resource;
		this.player = player;
	}

	public static String getGoldText(NationQuickView instance) {
		return instance.goldText;
	}

	public static BookRecord setResource(NationQuickView instance, BookRecord resource) {
		return instance.resource = resource;
	}

	public static Schedule setPlayer(NationQuickView instance, Schedule player) {
		return instance.player = player;
	}

	public static Schedule getPlayer(NationQuickView instance) {
		return instance.player;
	}

	public static BookRecord getResource(NationQuickView instance) {
		return instance.resource;
	}

	public String getText(TextComponent sender) {
		// Donatable gold is copper divided by the tool-level rate, capped by the player's gold and
		// floored at 0. If the rate were 50, copper 1000 and gold 15, this gives min(20, 15) = 15.
		// Negative gold gives 0, and a name matching no label gives null.
		return sender.getName().equals(copperLabel) 	? String.valueOf(resource.getStartTime())
				: sender.getName().equals(grainLabel) ? String.valueOf(resource.getEndTime())
						: sender.getName().equals(goldLabel)	? String.valueOf(player.getGold())
								: sender.getName().equals(donatableGoldLabel) ? String.valueOf(Math
										.max(Math.min(resource.getStartTime()
														/ Units.roundedThirdsTimesTen(ToolManager.getInstance().getCurrentTool().getLevel()),	player.getGold()), 0L))
										: sender.getName().equals(descriptionLabel)	? description	: null;
	}

	protected void init2(ComponentTree root, Hashtable cpts, int width, int height) {
		((TextComponent) root.getComponent(copperLabel)).setTextSource(this);
		((TextComponent) root.getComponent(grainLabel)).setTextSource(this);
		((TextComponent) root.getComponent(goldLabel)).setTextSource(this);
		((TextComponent) root.getComponent(donatableGoldLabel)).setTextSource(this);
		((TextComponent) root.getComponent(descriptionLabel)).setTextSource(this);
		// Added after the text sources are set and removed in onDestroy.
		EventBroadcaster.getInstance().addHandler(handler);
		try {
			ConfigFile configFile = ConfigFile.loadResource(	GameMIDlet.getCnPath() + "ui-nation.properties", "utf-8");
			description = configFile.getValue("nation_quick.说明");
			// Uses the same rate as the donatable gold calculation, so the description matches the
			// number shown.
			description = TextUtil.replaceAll(description,	"${copper}",	String.valueOf(Units
					.roundedThirdsTimesTen(ToolManager.getInstance().getCurrentTool().getLevel())));
			goldText = configFile.getValue("nation_quick.黄金");
		} catch (IOException ex) {
			// On a load failure, description and goldText stay null and the description label
			// returns null.
			ex.printStackTrace();
		}
	}

	protected void onSelect(Object keyComp) {
		if (keyComp instanceof ButtonComponent) {
			ButtonComponent bcpt = (ButtonComponent) keyComp;
			if (bcpt.getName() != null) {
				if (bcpt.getName().equals(closeLabel)) {
					getManager().pop(this);
				} else if (bcpt.getName().equals(donateLabel)) {
					// The adapter wraps this view, so the picker can reach the record and player
					// through the static accessors.
					getManager().push(new NationDonateNumView(new NationQuickDonateAdapter(this)));
				}
			}
		}
	}

	protected void onDestroy() {
		// The handler is removed before the parent tears down.
		EventBroadcaster.getInstance().removeHandler(handler);
		super.onDestroy();
	}

}
