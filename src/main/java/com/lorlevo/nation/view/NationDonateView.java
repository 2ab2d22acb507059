/*
 * Shows the nation's copper and food totals next to what the player can still donate, and opens a
 * donation slider for either resource. refreshPersonalStats derives the two personal amounts from
 * the current tool's level minus what the Schedule records, and getText reads them for the labels.
 * init2 binds the labels, registers refreshListener and loads the two resource texts; onDestroy
 * removes the listener. The static accessors let the donation delegates and the response handler
 * read and replace the shown data and then call reload.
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
import unnamed.DonateNumAdapter;
import unnamed.DonateResponseHandler;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.NationDonateNumDelegate;
import unnamed.Schedule;
import unnamed.TextProvider;
import unnamed.ToolManager;
import unnamed.Units;

public class NationDonateView extends AbstractTechView implements TextProvider {
	/**
	 * Amounts the player may still donate, recomputed by refreshPersonalStats.
	 */
	private long personalCopper;
	private long personalFood;
	private final String nationCopperKey = "国家铜钱";
	private final String nationFoodKey = "国家粮食";
	private final String personalCopperKey = "个人铜钱";
	private final String personalFoodKey = "个人粮食";
	private final String closeKey = "关闭";
	private final String donateFoodKey = "捐献粮食";
	private final String donateCopperKey = "捐献铜钱";
	private String copperText;
	private String foodText;
	private GameListenerAdapter refreshListener = new DonateResponseHandler(this);
	private BookRecord nation;
	private Schedule personal;

	public NationDonateView(BookRecord nation, Schedule personal) {
		super("nation_donate.bin");
		this.nation = nation;
		this.personal = personal;
	}

	/**
	 * Setters return the assigned value; reload must follow for the personal figures to change.
	 */
	public static BookRecord setNation(NationDonateView view, BookRecord nation) {
		return view.nation = nation;
	}

	public static Schedule setPersonal(NationDonateView view, Schedule personal) {
		return view.personal = personal;
	}

	public static void reload(NationDonateView view) {
		view.refreshPersonalStats();
	}

	public static String getCopperText(NationDonateView view) {
		return view.copperText;
	}

	public static Schedule getPersonal(NationDonateView view) {
		return view.personal;
	}

	public static long getPersonalCopper(NationDonateView view) {
		return view.personalCopper;
	}

	public static BookRecord getNation(NationDonateView view) {
		return view.nation;
	}

	public static String getFoodText(NationDonateView view) {
		return view.foodText;
	}

	public static long getPersonalFood(NationDonateView view) {
		return view.personalFood;
	}

	// Remaining amounts the player may still donate, never below zero
	private void refreshPersonalStats() {
		// The copper limit comes from the tool level through Units, minus the lane value already
		// recorded; e.g. a limit of 500 with 620 recorded is clamped to 0.
		personalCopper = Units.roundedTwentyFifths(ToolManager.getInstance().getCurrentTool().getLevel());
		personalCopper = personalCopper - personal.getLane();
		personalCopper = Math.max(personalCopper, 0L);

		// Food follows the same pattern, with its own Units conversion and the bucket value.
		personalFood = Units.roundedTensTimesTwentyFive(ToolManager.getInstance().getCurrentTool().getLevel());
		personalFood = personalFood - personal.getBucket();
		personalFood = Math.max(personalFood, 0L);
	}

	@Override
	public String getText(TextComponent component) {
		// The nation labels show the record's start-time and end-time values; unknown names yield
		// null.
		return component.getName().equals(nationCopperKey) ? String.valueOf(nation.getStartTime()) : (component.getName().equals(nationFoodKey) ? String.valueOf(nation.getEndTime()) : (component.getName().equals(personalCopperKey) ? String.valueOf(personalCopper) : (component.getName().equals(personalFoodKey) ? String.valueOf(personalFood) : null)));
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable table, int x, int y) {
		((TextComponent) tree.getComponent(nationCopperKey)).setTextSource(this);
		((TextComponent) tree.getComponent(nationFoodKey)).setTextSource(this);
		((TextComponent) tree.getComponent(personalFoodKey)).setTextSource(this);
		((TextComponent) tree.getComponent(personalCopperKey)).setTextSource(this);
		// Registered after the labels are bound, and the first refresh follows immediately so the
		// labels have values.
		EventBroadcaster.getInstance().addHandler(refreshListener);
		refreshPersonalStats();

		try {
			// A failed load is printed and leaves both resource texts null.
			ConfigFile config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-nation.properties", "utf-8");
			copperText = config.getValue("nation_donate.铜币");
			foodText = config.getValue("nation_donate.粮食");
		}
		catch (IOException exception) {
			exception.printStackTrace();
		}

	}

	@Override
	protected void onSelect(Object selected) {
		if (selected instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) selected;
			if (button.getName() != null) {
				if (button.getName().equals(closeKey)) {
					getManager().pop(this);
				}
				else if (button.getName().equals(donateCopperKey)) {
					// Both buttons open the same slider view; only the delegate differs, one for
					// copper and one for food.
					getManager().push(new NationDonateNumView(new NationDonateNumDelegate(this)));
				}
				else if (button.getName().equals(donateFoodKey)) {
					getManager().push(new NationDonateNumView(new DonateNumAdapter(this)));
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Removes the handler added in init2.
		EventBroadcaster.getInstance().removeHandler(refreshListener);
		super.onDestroy();
	}
}
