/*
 * Lets the player pick heroes from the currently selected barracks building for a pending Attack,
 * then request supply or launch the attack. init2 keeps only heroes with rating 0 and wraps each
 * in a BattleFighterCard on a paged GridComponent. It also loads message texts from two property
 * files and binds this view as text, label, page and grid source. Grid taps in onSelect toggle
 * cards, refresh the count text and button states, and recompute march time through
 * battleInfo.getCost. The event handler is registered in init2 and removed in onDestroy, and
 * static accessors expose private state to other classes.
 */
package com.lorlevo.battle.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.Attack;
import unnamed.BattleFighterCard;
import unnamed.BarracksManager;
import unnamed.ButtonLabelProvider;
import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridCellKey;
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.Hero;
import unnamed.HeroBattleValuePanel;
import unnamed.HeroSelectResponseHandler;
import unnamed.HeroStats;
import unnamed.LabelAttack;
import unnamed.MessageAttack;
import unnamed.PageProvider;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.TimeFormat;
import unnamed.UiComponent;

public class HeroSelectListView

extends AbstractTechView implements ButtonLabelProvider, GridMetrics,
		PageProvider, TextProvider {

	/**
	 * These are the names of layout components, but getLabel, getText, init2 and onSelect compare
	 * against literal copies of the same strings, so changing a constant alone changes no lookup.
	 */
	public final String closeKey = "关闭";
	private final String gridKey = "网格";
	private final String pageKey = "页号";
	private final String countKey = "数量";
	private final String supplyKey = "补给";
	private final String deployKey = "出征";
	private final String targetKey = "目标";
	private final String taskKey = "任务";
	private final String timeKey = "时间";

	private String noTroopsMsg;
	private String lowStaminaMsg;

	private String battleLabel;
	private String supplySuccessMsg;

	private String noSupplyMsg;

	private String dispatchSuccessMsg;

	private String cityTip;
	private GridComponent heroGrid;
	public BattleFighterCard[] heroItems;

	private String countText;

	/**
	 * Hold the row and column of the highlighted grid cell. They are -1 until showHighlight sees a
	 * GridCellKey, and the grid reads them through getSelectedRow and getSelectedColumn.
	 */
	protected int selectedRow = -1;
	protected int selectedCol = -1;

	protected ButtonComponent deployButton;
	private ButtonComponent supplyButton;
	private String timeText;

	/**
	 * Holds the combat power total of all cards' heroes from the last update, so updateCost can
	 * show only the change against it.
	 */
	private int lastCost;

	private HeroBattleValuePanel costPanel;

	private Hero[] heroList;
	private Attack battleInfo;
	/**
	 * Set once in init2 from the filtered hero count and the grid's cells per page.
	 */
	private int pageCount;
	/**
	 * The selection limit is 5 by default; init2 raises it to 10 when battleInfo is a LabelAttack
	 * or MessageAttack.
	 */
	private int maxSelection = 5;

	/**
	 * Only stored here and read through isCompact.
	 */
	private boolean compact;

	/**
	 * Created together with the view, but added to the broadcaster only in init2 and removed in
	 * onDestroy.
	 */
	private GameListenerAdapter eventHandler = new HeroSelectResponseHandler(
			this);

	/**
	 * The hero array is read here, so the building selected when the view is constructed, not when
	 * init2 runs, decides which heroes are listed.
	 */
	public HeroSelectListView(Attack inputReport) {
		super("battle_fighter_list.bin");
		this.battleInfo = inputReport;
		this.heroList = BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId())
				.getHeroes();
	}

	public HeroSelectListView(Attack inputReport, boolean compact) {
		this(inputReport);

		this.compact = compact;
	}

	/**
	 * Cards are laid out page by page, row-major within a page. With 2 rows and 3 columns, page 1,
	 * row 1, column 2 gives 1*6 + 1*3 + 2 = 11.
	 */
	private int cellIndex(GridComponent grid, int page, int row, int col) {
		return page * grid.getRowCount() * grid.getColumnCount() + row
				* grid.getColumnCount() + col;
	}

	/**
	 * Counts the checked cards; heroItems must already have been built by init2.
	 */
	private int countSelected() {
		int count = 0;
		for (int i = 0; i < this.heroItems.length; i++) {
			if (this.heroItems[i].isChecked()) {
				count++;
			}
		}
		return count;
	}

	private void updateCountText() {
		// For example, two checked cards with the default limit give "2/5".
		this.countText = (countSelected() + "/" + this.maxSelection);
	}

	/**
	 * Sums the combat power of every card's hero, whether checked or not.
	 */
	private void updateCost() {
		int maxCost = 0;
		if (this.heroItems != null) {
			for (int i = 0; i < this.heroItems.length; i++) {
				if (this.heroItems[i].getFighter() != null) {
					maxCost += HeroStats.getCombatPower(this.heroItems[i]
							.getFighter());
				}
			}
		}
		// The panel is touched only on a change, and it shows the signed difference. For example,
		// lastCost 1200 and a new total of 1350 show 150, and 1350 becomes the new baseline.
		int dif = maxCost - this.lastCost;
		if (dif != 0) {
			this.costPanel.updateText(dif);
			this.costPanel.reset();

			this.lastCost = maxCost;
		}
	}

	public int getSelectedColumn(GridComponent grid) {
		return this.selectedCol;
	}

	/**
	 * The page index comes from the grid itself, so the pager follows the grid's scrolling.
	 */
	public int getCurrentPage(PageComponent pager) {
		return this.heroGrid.getCurrentIndex();
	}

	/**
	 * Only the button named like deployKey takes its label from battleInfo; every other button
	 * returns null.
	 */
	public String getLabel(ButtonComponent button) {
		if ("出征".equals(button.getName())) {
			return this.battleInfo.getDescription();
		}
		return null;
	}

	/**
	 * Each text component is mapped by name to live state, so values read at draw time stay
	 * current; unknown names yield null.
	 */
	public String getText(TextComponent text) {
		return text.getName().equals("数量") ? this.countText
				: text.getName().equals("目标") ? this.battleInfo.getLabel()
						: text.getName().equals("任务") ? this.battleInfo
								.getName()
								: text.getName().equals("时间") ? this.timeText
										: null;
	}

	/**
	 * Grid cells are drawn in layoutCell, so this callback draws nothing.
	 */
	public void render(UiComponent c, boolean focus, Graphics g, int x, int y,
			int w, int h) {
	}

	protected void init2(ComponentTree tree, Hashtable resources,
			int displayWidth, int displayHeight) {
		EventBroadcaster.getInstance().addHandler(this.eventHandler);

		if ((this.battleInfo instanceof LabelAttack)
				|| (this.battleInfo instanceof MessageAttack)) {
			this.maxSelection = 10;
		}

		// If either property file fails to load, the stack trace is printed and setup continues.
		// Fields not yet assigned at that point, including costPanel, stay null.
		try {
			ConfigFile config = ConfigFile.loadResource(
					GameMIDlet.getCnPath() + "ui-battle.properties",
					"utf-8");
			this.noTroopsMsg = config
					.getValue("battle_fighter_list.将领未配兵");
			this.lowStaminaMsg = config
					.getValue("battle_fighter_list.将领体力不足");
			this.battleLabel = this.battleInfo.getIconName();

			this.supplySuccessMsg = config
					.getValue("battle_fighter_list.补给成功");
			this.noSupplyMsg = config.getValue("battle_fighter_list.没有补给");

			config = ConfigFile.loadResource(GameMIDlet.getCnPath()
					+ "ui-city.properties", "utf-8");
			this.dispatchSuccessMsg = config.getValue("city_info.派遣成功");
			this.cityTip = config.getValue("city_info.驻防成功提示");
			// The ${city} placeholder in the tip is replaced with the battle's label.
			this.cityTip = TextUtil.replaceAll(this.cityTip, "${city}",
					this.battleInfo.getLabel());

			this.costPanel = new HeroBattleValuePanel();
			this.costPanel.load(resources);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Only heroes with rating 0 get a card; the rest are left out of the grid, the count and
		// the cost total.
		Vector good = new Vector();
		for (int i = 0; i < this.heroList.length; i++) {
			if (this.heroList[i].getRating() == 0) {
				good.addElement(this.heroList[i]);
			}
		}

		this.heroGrid = ((GridComponent) tree.getComponent("网格"));

		this.heroItems = new BattleFighterCard[good.size()];
		for (int i = 0; i < this.heroItems.length; i++) {
			this.heroItems[i] = new BattleFighterCard(
					(Hero) good.elementAt(i));
			this.heroItems[i].load(resources, this,
					this.heroGrid.getCellWidth());

			// Seeds lastCost with the total power of the listed heroes, so the first updateCost
			// reports only changes from this baseline.
			this.lastCost += HeroStats.getCombatPower((Hero) good.elementAt(i));
		}

		// Page count is a ceiling division. For example, 11 heroes on 2x3 pages give 11/6 = 1 with
		// remainder 5, so 2 pages, and no heroes give 0 pages.
		int pageSize = this.heroGrid.getColumnCount()
				* this.heroGrid.getRowCount();
		this.pageCount = (good.size() / pageSize);
		if (good.size() % pageSize != 0) {
			this.pageCount += 1;
		}

		this.heroGrid.setListener(this);

		// Both action buttons start disabled; onSelect enables them once at least one card is
		// checked.
		this.supplyButton = ((ButtonComponent) tree.getComponent("补给"));
		this.supplyButton.setEnabled(false);
		this.deployButton = ((ButtonComponent) tree.getComponent("出征"));
		this.deployButton.setEnabled(false);
		this.deployButton.setListener(this);

		updateCountText();

		// The march time shows zero until heroes are chosen.
		this.timeText = TimeFormat.formatHms(0L);

		((TextComponent) tree.getComponent("目标")).setTextSource(this);
		((TextComponent) tree.getComponent("任务")).setTextSource(this);
		((TextComponent) tree.getComponent("时间")).setTextSource(this);
		((TextComponent) tree.getComponent("数量")).setTextSource(this);
		((PageComponent) tree.getComponent("页号")).setPager(this,
				this.heroGrid.getWidth());
	}

	/**
	 * The cost panel is drawn centred over the base rendering, and only after init2 has created
	 * it.
	 */
	protected void render(Graphics g) {
		super.render(g);

		if (this.costPanel != null)
			this.costPanel.drawValue(g, getWidth() / 2, getHeight() / 2);
	}

	public void layoutCell(GridComponent t, Graphics g, int page, int row,
			int col, boolean highlight, int x, int y, int w, int h) {
		// Cells past the last card on the final page stay blank.
		int idx = cellIndex(t, page, row, col);
		if (idx < this.heroItems.length)
			this.heroItems[idx].render(g, x, y, highlight);
	}

	protected void onSelect(Object tag) {
		// Stays true unless the toggle below leaves no card checked.
		boolean supply = true;

		if ((tag instanceof ButtonComponent)) {
			ButtonComponent button = (ButtonComponent) tag;
			if (button.getName() != null) {
				if (button.getName().equals("关闭")) {
					getManager().pop(this);
				} else if (button.getName().equals("补给")) {
					// Shows a loading view and then sends one request. The hero list is each
					// checked hero's slot followed by a comma, so slots 3 and 7 give "3,7,".
					// target is the sight value of the last checked hero, or -1 when none is
					// checked.
					getManager().push(new LoadingView());

					int target = -1;
					StringBuffer heroes = new StringBuffer();
					for (int i = 0; i < this.heroItems.length; i++) {
						if (this.heroItems[i].isChecked()) {
							target = this.heroItems[i].getFighter().getSight();

							heroes.append(this.heroItems[i].getFighter()
									.getSlot());
							heroes.append(",");
						}
					}

					GameMIDlet.getDataStore().getClient()
							.sendOp194(target, heroes.toString());
				} else if (button.getName().equals("出征")) {
					// Gathers the heroes of checked cards in grid order and passes them to
					// battleInfo.execute behind a loading view.
					Vector vector = new Vector();
					for (int i = 0; i < this.heroItems.length; i++) {
						if (this.heroItems[i].isChecked())
							vector.addElement(this.heroItems[i].getFighter());
					}

					Hero[] heroes = new Hero[vector.size()];
					vector.copyInto(heroes);

					getManager().push(new LoadingView());
					this.battleInfo.execute(heroes);
				}
			}
		} else {
			if ((tag instanceof GridCellKey)) {
				GridCellKey key = (GridCellKey) tag;
				int idx = cellIndex(this.heroGrid, key.getColumn(), key.getRow(),
						key.getPage());
				if (idx < this.heroItems.length) {
					// A card without a hero skips these checks and can still be toggled.
					if (this.heroItems[idx].getFighter() != null) {
						Hero hero = this.heroItems[idx].getFighter();
						// A hero with weight 0 or less cannot be toggled; noTroopsMsg is shown and
						// the selection stays as it was.
						if (hero.getWeight() <= 0) {
							getManager().push(
									new InfoDialogView(this.noTroopsMsg));
							return;
						}
						// Agility below 5 blocks the toggle only when battleInfo.isRepeatable()
						// returns true.
						if ((hero.getAgility() < 5)
								&& (this.battleInfo.isRepeatable())) {
							getManager().push(
									new InfoDialogView(this.lowStaminaMsg));
							return;
						}

					}

					// Unchecking is always allowed; checking only below the limit.
					if (this.heroItems[idx].isChecked()
							|| countSelected() < this.maxSelection) {
						// After the toggle, button state is recomputed by scanning all cards
						// instead of following the toggle direction.
						this.heroItems[idx].setChecked(!this.heroItems[idx]
								.isChecked());

						boolean empty = true;
						// The loop stops at the first checked card.
						for (int i = 0; (i < this.heroItems.length) && (empty); i++) {
							if (this.heroItems[i].isChecked())
								empty = false;
						}
						this.deployButton.setEnabled(!empty);

						if (empty) {
							supply = false;
						}
						// The supply button follows the deploy button: enabled whenever at least
						// one card is checked.
						this.supplyButton.setEnabled(supply);

						updateCountText();

						Vector vector = new Vector();
						for (int i = 0; i < this.heroItems.length; i++) {
							if (this.heroItems[i].isChecked()) {
								vector.addElement(this.heroItems[i].getFighter());
							}

						}

						// March time is recalculated from the whole checked set after every
						// change, and falls back to 0 when nothing is checked.
						Hero[] heroes = new Hero[vector.size()];
						vector.copyInto(heroes);

						if (heroes.length > 0)
							this.timeText = TimeFormat.formatHms(this.battleInfo
									.getCost(heroes));
						else
							this.timeText = TimeFormat.formatHms(0L);
					}
				}
			}
		}
	}

	public int getSelectedRow(GridComponent grid) {
		return this.selectedRow;
	}

	public int getPageCount(PageComponent grid) {
		// Returns the page count computed in init2.
		return getGridPageCount(this.heroGrid);
	}

	/**
	 * The base class handles the highlight first, and then the highlighted cell is recorded for
	 * the grid callbacks.
	 */
	protected void showHighlight(Object tag) {
		super.showHighlight(tag);

		if ((tag instanceof GridCellKey)) {
			GridCellKey key = (GridCellKey) tag;
			this.selectedRow = key.getRow();
			this.selectedCol = key.getPage();
		}
	}

	public int getGridPageCount(GridComponent list) {
		return this.pageCount;
	}

	protected void pointerPressed(int x, int y) {
		// The grid gets the event with a zero offset before the base class does; release and drag
		// follow the same order.
		this.heroGrid.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	protected void pointerReleased(int x, int y) {
		this.heroGrid.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		this.heroGrid.handleDrag(true, 0, 0, x, y);
		super.pointerDragged(x, y);
	}

	protected void onDestroy() {
		// Removes the handler added in init2, so it stops receiving events once this view is gone.
		EventBroadcaster.getInstance().removeHandler(this.eventHandler);
		super.onDestroy();
	}

	/**
	 * Static accessors that let other classes read private fields of a given instance.
	 */
	public static String getCityTip(HeroSelectListView instance) {
		return instance.cityTip;
	}

	public static String getBattleLabel(HeroSelectListView instance) {
		return instance.battleLabel;
	}

	public static boolean isCompact(HeroSelectListView instance) {
		return instance.compact;
	}

	public static Attack getBattleInfo(HeroSelectListView instance) {
		return instance.battleInfo;
	}

	public static String getDispatchSuccessMsg(HeroSelectListView instance) {
		return instance.dispatchSuccessMsg;
	}

	/**
	 * Lets outside code run updateCost on a given instance.
	 */
	public static void refreshCost(HeroSelectListView heroSelectListView) {
		heroSelectListView.updateCost();
	}
}
