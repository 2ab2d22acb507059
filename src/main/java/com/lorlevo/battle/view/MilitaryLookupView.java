/*
 * Shows attacker and defender squads side by side, taken from one of three sources: a Record, a
 * Battle or a TaskBatch, each set by its own constructor. loadLists turns the source's two Squad
 * arrays into BattleHeroCard rows for two lists. getText sums the squads' counts and durations for
 * four summary texts. The refresh button sends a request that matches the source behind a loading
 * view. Static setters and reloadLists let other classes swap the source and rebuild the lists.
 */
package com.lorlevo.battle.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.Battle;
import unnamed.BattleHeroCard;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.MilitaryLookupHandler;
import unnamed.Record;
import unnamed.Squad;
import unnamed.TaskBatch;
import unnamed.TextProvider;

public class MilitaryLookupView extends AbstractTechView implements
		ListMetrics, TextProvider {
	private BattleHeroCard[] attackerItems;
	private BattleHeroCard[] defenderItems;
	private ListComponent attackerList;
	private ListComponent defenderList;
	private Record legion;
	private Battle battle;
	private TaskBatch report;
	private String statusText;
	/**
	 * Names of layout components; getText, init2 and onSelect use literal copies of several of
	 * them.
	 */
	private final String attackerHeroKey = "攻方武将";
	private final String attackerTroopKey = "攻方兵力";
	private String attackerListKey = "攻方列表";
	private final String defenderHeroKey = "守方武将";
	private final String defenderTroopKey = "守方兵力";
	private String defenderListKey = "守方列表";
	private final String refreshKey = "刷新";
	private String closeKey = "关闭";

	/**
	 * Set only by a refresh for the TaskBatch source, and read or cleared through the static
	 * accessors.
	 */
	private boolean refreshing = false;

	/**
	 * Squads of the current source. Either may be null, and getText then reports 0.
	 */
	Squad[] attackers;
	Squad[] defenders;
	/**
	 * The index sent with the TaskBatch refresh request.
	 */
	private int reportId;
	private GameListenerAdapter eventHandler = new MilitaryLookupHandler(this);

	/**
	 * Adds getCount over all squads, so counts of 3 and 2 give 5.
	 */
	private int countHeroes(Squad[] squads) {
		int total = 0;
		for (int i = 0; i < squads.length; i++) {
			total += squads[i].getCount();
		}

		return total;
	}

	/**
	 * Adds getDuration over all squads into a long total.
	 */
	private long countTroops(Squad[] squads) {
		long total = 0L;
		for (int i = 0; i < squads.length; i++) {
			total += squads[i].getDuration();
		}

		return total;
	}

	/**
	 * Sources are checked in the order legion, battle, report, so when several are set the last
	 * non-null one wins. When none is set, the previous squad arrays are kept.
	 */
	private void loadLists() {
		if (this.legion != null) {
			this.attackers = this.legion.getItems();
			this.defenders = this.legion.getExtras();
		}
		if (this.battle != null) {
			this.attackers = this.battle.getAttackers();
			this.defenders = this.battle.getDefenders();
		}
		if (this.report != null) {
			this.attackers = this.report.getPending();
			this.defenders = this.report.getCompleted();
		}

		// Card arrays are cleared before rebuilding, so a null squad array leaves that list empty.
		this.attackerItems = null;
		if (this.attackers != null) {
			this.attackerItems = new BattleHeroCard[this.attackers.length];
			for (int i = 0; i < this.attackerItems.length; i++) {
				this.attackerItems[i] = new BattleHeroCard(this.attackers[i]);
				// Cards are sized to the list's content width, so attackerList and defenderList
				// must be set first; init2 assigns them just before calling loadLists.
				this.attackerItems[i].load(getResources(),
						this.attackerList.getContentWidth(), this);
			}
		}

		// The scroll position is reset after every rebuild, because the row set may have changed.
		this.attackerList.resetScroll();

		this.defenderItems = null;
		if (this.defenders != null) {
			this.defenderItems = new BattleHeroCard[this.defenders.length];
			for (int i = 0; i < this.defenderItems.length; i++) {
				this.defenderItems[i] = new BattleHeroCard(this.defenders[i]);
				this.defenderItems[i].load(getResources(),
						this.defenderList.getContentWidth(), this);
			}
		}

		this.defenderList.resetScroll();
	}

	/**
	 * Loads the layout; each of the other constructors chains here and then sets one source.
	 */
	public MilitaryLookupView() {
		super("battle_hero_info.bin");
	}

	public MilitaryLookupView(Record side) {
		this();

		this.legion = side;
	}

	public MilitaryLookupView(Battle battle) {
		this();

		this.battle = battle;
	}

	/**
	 * index is kept only for the refresh request.
	 */
	public MilitaryLookupView(TaskBatch report, int index) {
		this();

		this.report = report;
		this.reportId = index;
	}

	/**
	 * Answers whichever of the two lists is asking, matched by identity; any other list, or
	 * missing cards, gives 0.
	 */
	public int getItemCount(ListComponent list) {
		int count = 0;
		if (list == this.attackerList) {
			if (this.attackerItems != null)
				count = this.attackerItems.length;
		} else if ((list == this.defenderList)
				&& (this.defenderItems != null)) {
			count = this.defenderItems.length;
		}

		return count;
	}

	/**
	 * An index past the card array returns height 0 instead of failing.
	 */
	public int getItemHeight(ListComponent list, int index) {
		int height = 0;
		if (list == this.attackerList) {
			if ((this.attackerItems != null) && (index < this.attackerItems.length))
				height = this.attackerItems[index].getContentHeight();
		} else if ((list == this.defenderList)
				&& (this.defenderItems != null) && (index < this.defenderItems.length)) {
			height = this.defenderItems[index].getContentHeight();
		}

		return height;
	}

	/**
	 * Each summary is a sum over the current squads. For example, attacker squads with counts 4
	 * and 6 show "10". A null squad array shows "0", and an unknown name an empty string.
	 */
	public String getText(TextComponent text) {
		return text.getName().equals("攻方武将") ? this.attackers != null ? String
				.valueOf(countHeroes(this.attackers)) : String.valueOf(0)
				: text.getName().equals("攻方兵力") ? this.attackers != null ? String
						.valueOf(countTroops(this.attackers)) : String
						.valueOf(0)
						: text.getName().equals("守方武将") ? this.defenders != null ? String
								.valueOf(countHeroes(this.defenders)) : String
								.valueOf(0)
								: text.getName().equals("守方兵力") ? this.defenders != null ? String
										.valueOf(countTroops(this.defenders))
										: String.valueOf(0)
										: "";
	}

	protected void init2(ComponentTree tree, Hashtable resources,
			int displayWidth, int displayHeight) {
		// Paired with removeHandler in onDestroy.
		EventBroadcaster.getInstance().addHandler(this.eventHandler);

		((TextComponent) tree.getComponent("攻方武将")).setTextSource(this);
		((TextComponent) tree.getComponent("攻方兵力")).setTextSource(this);

		((TextComponent) tree.getComponent("守方武将")).setTextSource(this);
		((TextComponent) tree.getComponent("守方兵力")).setTextSource(this);

		((ListComponent) tree.getComponent(this.attackerListKey))
				.setLayout(this);
		((ListComponent) tree.getComponent(this.defenderListKey))
				.setLayout(this);
		// If the load fails, statusText stays null and setup continues.
		try {
			ConfigFile config = ConfigFile
					.loadResource(GameMIDlet.getCnPath() + "ui-fight.properties",
							"utf-8");
			this.statusText = config.getValue("legion_battle.没有形成战局");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Both lists are stored here, right before loadLists, which needs their content widths.
		this.attackerList = ((ListComponent) tree
				.getComponent(this.attackerListKey));
		this.defenderList = ((ListComponent) tree
				.getComponent(this.defenderListKey));

		loadLists();
	}

	public void renderItem(ListComponent list, Graphics g, int index,
			boolean highlight, int x, int y, int w, int h) {
		// Two separate identity checks, so a call for any other list draws nothing.
		if (list == this.attackerList) {
			if ((this.attackerItems != null)
					&& (index < this.attackerItems.length)) {
				this.attackerItems[index].render(g, x, y, highlight);
			}
		}
		if (list == this.defenderList) {
			if ((this.defenderItems != null)
					&& (index < this.defenderItems.length))
				this.defenderItems[index].render(g, x, y, highlight);
		}
	}

	protected void onSelect(Object tag) {
		if ((tag instanceof ButtonComponent)) {
			ButtonComponent button = (ButtonComponent) tag;
			if (button.getName().equals("关闭")) {
				getManager().pop(this);
			} else if ("刷新".equals(button.getName())) {
				// Refresh sends the request for the first source set, checking legion, then
				// battle, then report; only the report path marks refreshing.
				if (this.legion != null) {
					getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient()
							.sendOp224(this.legion.getIndex());
				} else if (this.battle != null) {
					getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient().sendOp48();
				} else if (this.report != null) {
					this.refreshing = true;
					getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient()
							.sendOp324(this.reportId);
				}
			}
		}
	}

	protected void pointerPressed(int x, int y) {
		// The event goes to whichever list owns the item under the pointer, found through
		// getObjectAt; outside both lists only the base class sees it.
		Object tag = getObjectAt(x, y);
		if ((tag instanceof ListItemKey)) {
			if (((ListItemKey) tag).getList() == this.attackerList)
				this.attackerList.onPress(0, 0, x, y);
			else if (((ListItemKey) tag).getList() == this.defenderList) {
				this.defenderList.onPress(0, 0, x, y);
			}
		}
		super.pointerPressed(x, y);
	}

	protected void pointerReleased(int x, int y) {
		Object tag = getObjectAt(x, y);
		if ((tag instanceof ListItemKey)) {
			if (((ListItemKey) tag).getList() == this.attackerList)
				this.attackerList.onRelease(0, 0, x, y);
			else if (((ListItemKey) tag).getList() == this.defenderList) {
				this.defenderList.onRelease(0, 0, x, y);
			}
		}
		super.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		Object tag = getObjectAt(x, y);
		if ((tag instanceof ListItemKey)) {
			if (((ListItemKey) tag).getList() == this.attackerList)
				this.attackerList.onDrag(0, 0, x, y);
			else if (((ListItemKey) tag).getList() == this.defenderList) {
				this.defenderList.onDrag(0, 0, x, y);
			}
		}
		super.pointerDragged(x, y);
	}

	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(this.eventHandler);
		super.onDestroy();
	}

	/**
	 * Each static setter stores one source and returns it. Other sources are not cleared, and
	 * loadLists lets report override battle and battle override legion.
	 */
	public static Record setLegion(MilitaryLookupView militaryLookupView,
			Record legion) {
		militaryLookupView.legion = legion;
		return legion;
	}

	public static Battle setBattle(MilitaryLookupView militaryLookupView,
			Battle battle) {
		militaryLookupView.battle = battle;
		return battle;
	}

	public static TaskBatch setReport(MilitaryLookupView militaryLookupView,
			TaskBatch report) {
		militaryLookupView.report = report;
		return report;
	}

	/**
	 * Rebuilds both lists and their cards from the current source.
	 */
	public static void reloadLists(MilitaryLookupView militaryLookupView) {
		militaryLookupView.loadLists();
	}

	public static boolean setRefreshing(MilitaryLookupView militaryLookupView,
			boolean refreshing) {
		militaryLookupView.refreshing = refreshing;
		return refreshing;
	}

	public static String getStatusText(MilitaryLookupView militaryLookupView) {
		return militaryLookupView.statusText;
	}

	public static boolean isRefreshing(MilitaryLookupView militaryLookupView) {
		return militaryLookupView.refreshing;
	}
}
