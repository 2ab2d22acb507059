/*
 * Shows the cost of upgrading one hero and sends the request once the player confirms. The
 * constructor reads the materials, the rate config and the number of heroes to sacrifice from
 * ChapterDataCache. init2 registers the response handler, loads the texts, looks up the two items
 * and owned counts, and builds a candidate grid when heroes are needed. Grid taps toggle heroes up
 * to maxSelectable; the first slot opens a count picker whose choice returns through
 * onIndexSelected and raises the rate; the second toggles an optional extra item.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.CheckBoxComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.AnimationData;
import unnamed.AnimationSequence;
import unnamed.ChapterDataCache;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.HeroText;
import unnamed.HeroUpgradeConfirm;
import unnamed.HeroUpgradeResponseHandler;
import unnamed.Hero;
import unnamed.IndexSelectListener;
import unnamed.ButtonLabelProvider;
import unnamed.CheckBoxPredicate;
import unnamed.ItemCategoryManager;
import unnamed.ItemData;
import unnamed.OwnedItem;
import unnamed.RebirthHeroRow;
import unnamed.TextSpan;
import unnamed.ResourceCache;
import unnamed.ResourceLoader;
import unnamed.Tint;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.Detail;
import unnamed.TreasuryManager;
import unnamed.UiComponent;

/**
 * Acts as its own listener, label, checkbox, grid, text-field and text source, so every bound
 * component calls back into this object's fields.
 */
public class HeroUpgradeView extends AbstractTechView implements IndexSelectListener, ButtonLabelProvider, CheckBoxPredicate, GridMetrics,
		TextFieldProvider, TextProvider {
	protected ButtonComponent upgradeButton;

	// 选中checkbox
	protected CheckBoxComponent selectCheckBox;

	private GridComponent itemGrid;

	private String countText;

	private String rateText;

	private String rateTemplate;

	private String confirmText;

	private String shortageText;

	private String[] successText;

	private String descriptionText;

	private String explainText;

	private ItemData item1Data;

	private ItemData item2Data;

	/**
	 * Base success rate from the config's getBlue value; stays 0 when there is no config.
	 */
	private int upgradeRate;

	// 经封顶后的成功率
	private int currentRate;

	private AnimationData iconData;

	/**
	 * Owned record of the second item, or null if it is not owned or the item is unknown; the
	 * second slot only toggles while this is non-null.
	 */
	private OwnedItem item2Data2;

	// 按钮
	private String closeLabel = "关闭";

	// 组件
	private final String requireItemLabel = "需道具";

	private final String requireHeroLabel = "需武将";

	private final String gridLabel = "网格";

	private final String upgradeLabel = "升段";

	private final String rateLabel = "成功率";

	private final String explainLabel = "说明";

	private final String itemOneLabel = "道具_1";

	private final String itemTwoLabel = "道具_2";

	private final String itemOneNameLabel = "道具_1_名称";

	private final String itemOneCountLabel = "道具_1_数量";

	private final String itemTwoNameLabel = "道具_2_名称";

	private final String tipLabel = "提示内容";

	private final String descLabel = "描述";

	private final String selectedLabel = "选中";

	public TextSpan[] materials;

	public Tint upgradeConfig;

	/**
	 * Number of candidate heroes that must be checked before upgrading; 0 leaves the hero section
	 * hidden and the grid unbuilt.
	 */
	public int maxSelectable;

	protected int selectedIndex = -1;

	protected int hoverIndex = -1;

	/**
	 * Grid page count; stays 0 when there are no candidates.
	 */
	private int pageCount;

	private Vector gridCells = new Vector();

	/**
	 * Owned amount of the first item, shown as the denominator of countText.
	 */
	private int maxCount = 0;

	/**
	 * Amount of the first item chosen, set only by onIndexSelected.
	 */
	private int selectedCount = 0;

	private boolean allowUpgrade = true;

	/**
	 * Whether the optional second item is used; flipped by the second slot button and mirrored by
	 * the checkbox's visibility.
	 */
	private boolean checked = false;

	private int allItemCount;

	/**
	 * Registered in init2 and removed in onDestroy, so each view adds and drops its own handler.
	 */
	private GameListenerAdapter eventHandler = new HeroUpgradeResponseHandler(this);

	private Hero hero;

	public HeroUpgradeView(Hero hero) {
		super("hero_upgrade_view.bin");
		this.hero = hero;

		this.materials = ChapterDataCache.getInstance().getEntriesFor(hero);
		this.upgradeConfig = ChapterDataCache.getInstance().findExtra(hero);
		this.maxSelectable = ChapterDataCache.getInstance().sumValueFor(hero);
	}

	/**
	 * These static getters expose private state to code outside the class.
	 */
	public static Hero getHero(HeroUpgradeView view) {
		return view.hero;
	}

	public static String[] getSuccessText(HeroUpgradeView view) {
		return view.successText;
	}

	public static boolean isItemTwoChecked(HeroUpgradeView view) {
		return view.checked;
	}

	public static int getSelectedCount(HeroUpgradeView view) {
		return view.selectedCount;
	}

	/**
	 * Loads the icon frames of both slot items into this view's resources; render later draws them
	 * from there.
	 */
	private void drawSlotItems() {
		if (item1Data != null) {
			AnimationSequence icon = item1Data.getIcon();

			if (item1Data != null && icon != null) {
				ResourceLoader.loadIcons(icon, getResources());
			}
		}

		if (item2Data != null) {
			AnimationSequence icon = item2Data.getIcon();
			if (item2Data != null && icon != null) {
				ResourceLoader.loadIcons(icon, getResources());
			}
		}
	}

	/**
	 * Builds one RebirthHeroRow per merge candidate, sized to the grid's cell width, and sets
	 * pageCount to candidates divided by cells per page, rounded up. Example: 7 candidates in a
	 * 2x2 grid give 7/4 = 1, plus 1 for the remainder 3, so 2 pages.
	 */
	private void loadGridItems() {
		Vector data = HeroText.getInstance().getMergeCandidatesByStar(hero);
		gridCells.removeAllElements();

		if (data.size() > 0) {
			for (int i = 0; i < data.size(); i++) {
				RebirthHeroRow item = new RebirthHeroRow((Hero) data.elementAt(i));
				item.loadRow(getResources(), itemGrid.getCellWidth(), this);
				gridCells.addElement(item);
			}

			pageCount = data.size() / (itemGrid.getColumnCount() * itemGrid.getRowCount());
			if (data.size() % (itemGrid.getColumnCount() * itemGrid.getRowCount()) != 0) {
				pageCount++;
			}
		}
	}

	/**
	 * Recounts checked rows by scanning every cell on each call; no running total is kept.
	 */
	private int countSelected() {
		int selectedCount = 0;
		for (int i = 0; i < gridCells.size(); i++) {
			if (((RebirthHeroRow) gridCells.elementAt(i)).isChecked()) {
				selectedCount++;
			}
		}

		return selectedCount;
	}

	/**
	 * These grid metrics return the last tapped column, row and the page count. Both index fields
	 * start at -1, before any tap.
	 */
	public int getSelectedColumn(GridComponent grid) {
		return hoverIndex;
	}

	public String getLabel(ButtonComponent button) {
		return null;
	}

	/**
	 * An item name falls back to an empty string when that item is unknown.
	 */
	public String getText(TextComponent component) {
		if (component.getName().equals(itemOneNameLabel)) {
			if (item1Data != null) {
				return item1Data.getName();
			}
		} else if (component.getName().equals(itemTwoNameLabel)) {
			if (item2Data != null) {
				return item2Data.getName();
			}
		} else if (component.getName().equals(itemOneCountLabel)) {
			return countText;
		} else if (component.getName().equals(rateLabel)) {
			return rateText;
		}

		return "";
	}

	public String getText(TextFieldComponent component) {
		if (tipLabel.equals(component.getName())) {
			return explainText;
		}

		return "";
	}

	/**
	 * Centres frame 0 of a slot icon in its cell, then shifts it by the sequence's frame-0 offsets
	 * as the calls give them. Example: cell width 60 and frame width 40 give ix = x + 10.
	 */
	public void render(UiComponent component, boolean hovering, Graphics g, int x, int y, int cx, int cy) {
		if (itemOneLabel.equals(component.getName())) {
			if (item1Data != null) {
				AnimationSequence actionSequence = item1Data.getIcon();
				int ix = x + (cx - actionSequence.getFrameSize(0)) / 2;
				int iy = y + (cy - actionSequence.getAltFrameSize(0)) / 2;
				actionSequence.drawWith(g, ix - actionSequence.getOffsetY(0), iy - actionSequence.getOffsetX(0), 0, getResources());
			}
		} else if (itemTwoLabel.equals(component.getName())) {
			if (item2Data != null) {
				AnimationSequence actionSequence = item2Data.getIcon();
				int ix = x + (cx - actionSequence.getFrameSize(0)) / 2;
				int iy = y + (cy - actionSequence.getAltFrameSize(0)) / 2;
				actionSequence.drawWith(g, ix - actionSequence.getOffsetY(0), iy - actionSequence.getOffsetX(0), 0, getResources());
			}
		}
	}

	protected void init2(ComponentTree panel, Hashtable paras, int sw, int sh) {
		// Registered before anything else in setup; onDestroy removes it.
		EventBroadcaster.getInstance().addHandler(eventHandler);

		try {
			ConfigFile properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
			// The success message is split on commas into an array.
			successText = TextUtil.split(properties.getValue("hero_upgrade_success.升段成功"), ",");
			confirmText = properties.getValue("hero_upgrade.武将升段确认");
			rateTemplate = properties.getValue("hero_upgrade_rate.成功率");
			shortageText = properties.getValue("hero_upgrade_down_item.不足");
			explainText = properties.getValue("hero_upgrade_down_item.说明");
		} catch (IOException e1) {
			// On a load error the stack trace is printed and these texts stay null.
			e1.printStackTrace();
		}

		iconData = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "icon.bin");

		// Without a config, upgradeRate and allItemCount stay 0.
		if (upgradeConfig != null) {
			upgradeRate = upgradeConfig.getBlue();
			allItemCount = upgradeConfig.getAlpha();
		}

		descriptionText = ChapterDataCache.getInstance().getLabel();

		TextComponent textComponent = (TextComponent) panel.getComponent(descLabel);
		textComponent.setTextSource(this);

		textComponent = (TextComponent) panel.getComponent(itemOneNameLabel);
		textComponent.setTextSource(this);

		textComponent = (TextComponent) panel.getComponent(itemTwoNameLabel);
		textComponent.setTextSource(this);

		textComponent = (TextComponent) panel.getComponent(rateLabel);
		textComponent.setTextSource(this);

		textComponent = (TextComponent) panel.getComponent(itemOneCountLabel);
		textComponent.setTextSource(this);

		TextFieldComponent textFieldComponent = (TextFieldComponent) panel.getComponent(tipLabel);
		textFieldComponent.setTextSource(this);

		CheckBoxComponent cb = (CheckBoxComponent) panel.getComponent(selectedLabel);
		cb.setStateChecker(this);

		ButtonComponent button = (ButtonComponent) panel.getComponent(itemOneLabel);
		button.setListener(this);

		button = (ButtonComponent) panel.getComponent(itemTwoLabel);
		button.setListener(this);

		// The description component is hidden; its text is shown through the explain button
		// instead.
		TextComponent descComponent = (TextComponent) panel.getComponent(descLabel);
		descComponent.setVisible(false);

		selectCheckBox = (CheckBoxComponent) panel.getComponent(selectedLabel);

		upgradeButton = (ButtonComponent) panel.getComponent(upgradeLabel);

		// Both items come from ItemCategoryManager by ids that ChapterDataCache supplies; either
		// may be null.
		item1Data = ItemCategoryManager.getInstance().getItem(ChapterDataCache.getInstance().getFirstTitle());
		item2Data = ItemCategoryManager.getInstance().getItem(ChapterDataCache.getInstance().getFirstDescription());

		// item2Data is checked for null here, as item1Data is just below.
		item2Data2 = item2Data != null ? TreasuryManager.getInstance().findOwnedItem(item2Data.getId()) : null;

		// An unowned first item gets a placeholder record with amount 0, so maxCount becomes 0.
		if (item1Data != null) {
			OwnedItem ownedItem = TreasuryManager.getInstance().findOwnedItem(item1Data.getId());
			if (ownedItem == null) {
				Detail item = new Detail();
				item.setAmount(0);
				item.setTitle(item1Data.getId());
				ownedItem = new OwnedItem(item);
			}

			maxCount = ownedItem.getItem().getAmount();
		}

		// No amount of the first item is chosen yet, so the count starts at 0.
		countText = "0/" + maxCount;

		// The shown rate is capped at 100; for example a base of 120 shows as 100.
		int rate = upgradeRate;
		if (rate > 100) {
			rate = 100;
		}
		currentRate = rate;
		this.rateText = TextUtil.replaceAll(rateTemplate, "${rate}", String.valueOf(rate));

		// The hero section only appears when materials exist and at least one hero is required.
		panel.getComponent(requireHeroLabel).setVisible(materials != null && maxSelectable > 0);
		panel.getComponent(selectedLabel).setVisible(checked);

		// With heroes required, the upgrade button starts disabled until enough are checked;
		// otherwise it is enabled at once.
		if (materials != null && maxSelectable > 0) {
			itemGrid = (GridComponent) panel.getComponent(gridLabel);
			itemGrid.setListener(this);

			loadGridItems();

			upgradeButton.setEnabled(false);
		} else {
			upgradeButton.setEnabled(true);
		}

		drawSlotItems();
	}

	/**
	 * GridIndex maps page, row and column to a flat index; cells past the last candidate are left
	 * blank.
	 */
	public void layoutCell(GridComponent grid, Graphics g, int page, int row, int column, boolean hovering, int x, int y, int cw, int ch) {
		int index = GridIndex.indexOf(grid, page, row, column);
		if (index < gridCells.size()) {
			((RebirthHeroRow) gridCells.elementAt(index)).paintRow(g, x, y, hovering);
		}
	}

	protected void onSelect(Object o) {
		if (o instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) o;
			if (button.getName() == null) {
				return;
			}

			if (closeLabel.equals(button.getName())) {
				getManager().pop(this);
			} else if (upgradeLabel.equals(button.getName())) {
				// Joins the slot of each checked hero, each followed by a comma: slots 3 and 7
				// give "3,7,", and no checked heroes give an empty string.
				StringBuffer heroIds = new StringBuffer();
				for (int i = 0; i < gridCells.size(); i++) {
					if (((RebirthHeroRow) gridCells.elementAt(i)).isChecked()) {
						heroIds.append(((RebirthHeroRow) gridCells.elementAt(i)).getHero().getSlot());
						heroIds.append(",");
					}
				}

				String ids = heroIds.toString();

				// The confirm text gets the capped rate from the latest init2 or onIndexSelected.
				String confirmText1 = TextUtil.replaceAll(confirmText, "${rate}", String.valueOf(currentRate));
				getManager().push(new ConfirmDialogView(new HeroUpgradeConfirm(this, confirmText1, ids)));
			} else if (explainLabel.equals(button.getName())) {
				getManager().push(new InfoDialogView(descriptionText, true));
			} else if (itemTwoLabel.equals(button.getName())) {
				// The extra item can only be toggled while owned; otherwise the shortage notice is
				// shown.
				if (item2Data2 != null) {
					checked = !checked;
					selectCheckBox.setVisible(checked);
				} else {
					getManager().push(new InfoDialogView(shortageText));
				}
			} else if (itemOneLabel.equals(button.getName())) {
				// Opens a count picker for the first item, passing this view so the choice can
				// come back through onIndexSelected.
				getManager().push(new UpgradeItemCountSelect(item1Data, this, upgradeConfig));
			}
		} else if (o instanceof GridCellKey) {
			GridCellKey gridCellItemKey = (GridCellKey) o;
			// The tapped row and column are stored for getSelectedRow and getSelectedColumn.
			selectedIndex = gridCellItemKey.getRow();
			hoverIndex = gridCellItemKey.getColumn();

			int index = GridIndex.indexOf(itemGrid, gridCellItemKey.getPage(), gridCellItemKey.getRow(), gridCellItemKey.getColumn());
			if (index < gridCells.size()) {
				RebirthHeroRow item = ((RebirthHeroRow) gridCells.elementAt(index));

				// Unchecking is always allowed; checking only while fewer than maxSelectable are
				// checked, so the count never passes the limit.
				if (item.isChecked() || (countSelected() < maxSelectable)) {
					item.setChecked(!item.isChecked());

					int selectedCount = countSelected();
					// The button enables once the count reaches maxSelectable and disables again
					// on any uncheck.
					upgradeButton.setEnabled(selectedCount >= maxSelectable && allowUpgrade);
				}
			}
		}
	}

	public boolean isChecked(CheckBoxComponent component) {
		return checked;
	}

	/**
	 * Receives the chosen amount of the first item, updates the count text and recomputes the
	 * rate. Any amount above 1 counts as 1, so the bonus is the config's getAlpha at most once.
	 * Example: base 60, alpha 30, amount 3 gives 60 + 30 = 90; base 80 would give 110, capped to
	 * 100.
	 */
	public void onIndexSelected(int value) {
		this.selectedCount = value;
		countText = selectedCount + "/" + maxCount;

		int count = value > 1 ? 1 : value;
		// upgradeConfig is checked for null here, as in init2.
		int rate = upgradeRate + (upgradeConfig != null ? upgradeConfig.getAlpha() : 0) * count;
		if (rate > 100) {
			rate = 100;
		}
		currentRate = rate;
		this.rateText = TextUtil.replaceAll(rateTemplate, "${rate}", String.valueOf(rate));
	}

	public int getSelectedRow(GridComponent grid) {
		return selectedIndex;
	}

	/**
	 * The grid exists only when heroes are required, hence the null checks in all three pointer
	 * handlers.
	 */
	protected void pointerPressed(int x, int y) {
		if (itemGrid != null) {
			itemGrid.onPress(0, 0, x, y);
		}

		super.pointerPressed(x, y);
	}

	public int getGridPageCount(GridComponent grid) {
		return pageCount;
	}

	protected void pointerReleased(int x, int y) {
		if (itemGrid != null) {
			itemGrid.onRelease(0, 0, x, y);
		}

		super.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		if (itemGrid != null) {
			// Drags go through handleDrag with true, while press and release use onPress and
			// onRelease.
			itemGrid.handleDrag(true, 0, 0, x, y);
		}

		super.pointerDragged(x, y);
	}

	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(eventHandler);
		super.onDestroy();
	}
}
