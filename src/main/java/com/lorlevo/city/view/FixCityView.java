/*
 * Screen showing the current and maximum durability of a city's wall and road, with four buttons
 * that each open FixCityDialogView for a different repair option. The constructor reads the maxima
 * from the Player and registers a FixCityCallback handler, which onDestroy removes. init2 binds
 * labels, loads texts and builds a 2×2 table of descriptions from templates. Static methods read
 * and write its private state for other classes that hold the view.
 */
package com.lorlevo.city.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.FixCityCallback;
import unnamed.FixCityHighDiscountOption;
import unnamed.FixCityHighOption;
import unnamed.FixCityLowDiscountOption;
import unnamed.FixCityLowOption;
import unnamed.GameListenerAdapter;
import unnamed.Player;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.TextUtil;

public class FixCityView extends AbstractTechView implements
		TextFieldProvider, TextProvider {

	/**
	 * Component names in fix_city.bin; getText and init2 find components by these.
	 */
	private String titleId = "标题";
	private String wallLabelId = "城墙耐久度";
	private String roadLabelId = "道路耐久度";
	private String descriptionId = "说明";
	private String repairWallId = "修理城墙";
	private String quickRepairWallId = "快速修理城墙";
	private String repairRoadId = "修理道路";
	private String quickRepairRoadId = "快速修理道路";
	private String closeId = "关闭";
	private String wallDurabilityText;
	private String roadDurabilityText;

	/**
	 * Static accessors let other classes that hold this view read or replace its state; each
	 * setter returns the value it assigned.
	 */
	public static int setSelectedIndex(FixCityView view, int newIndex) {
		return view.selectedIndex = newIndex;
	}

	public static String setRoadDurabilityText(FixCityView view,
			String newRoadDurabilityText) {
		return view.roadDurabilityText = newRoadDurabilityText;
	}

	public static Player getCity(FixCityView view) {
		return view.city;
	}

	public static int getSelectedIndex(FixCityView view) {
		return view.selectedIndex;
	}

	public static String setWallDurabilityText(FixCityView view,
			String newWallDurabilityText) {
		return view.wallDurabilityText = newWallDurabilityText;
	}

	public static int getRoadMaxDurability(FixCityView view) {
		return view.roadMaxDurability;
	}

	public static String getFixSuccessMessage(FixCityView view) {
		return view.fixSuccessMessage;
	}

	public static String[] getFixCostTexts(FixCityView view) {
		return view.fixCostTexts;
	}

	public static String[] getFixTypeNames(FixCityView view) {
		return view.fixTypeNames;
	}

	public static int getWallMaxDurability(FixCityView view) {
		return view.wallMaxDurability;
	}

	public static String[][] getFixDescriptions(FixCityView view) {
		return view.fixDescriptions;
	}

	public static String getRoadDurabilityText(FixCityView view) {
		return view.roadDurabilityText;
	}

	public static String getWallDurabilityText(FixCityView view) {
		return view.wallDurabilityText;
	}

	private String descriptionText;
	private String titleText;
	private String[] fixTypeNames = new String[2];
	/**
	 * wallIndex and roadIndex choose the first index of fixDescriptions and fixTypeNames;
	 * wallTypeIndex and roadTypeIndex choose the second index of fixDescriptions.
	 */
	private final int wallIndex = 0;
	private final int roadIndex = 1;
	private String[] fixCostTexts;
	private final int wallTypeIndex = 0;
	private final int roadTypeIndex = 1;
	private String fixSuccessMessage;
	private String[][] fixDescriptions;
	private int selectedIndex;
	private Player city;
	private TextFieldComponent descriptionField;
	private int wallMaxDurability;
	private int roadMaxDurability;
	private GameListenerAdapter messageHandler;

	public FixCityView(Player city) {
		super("fix_city.bin");
		fixCostTexts = new String[2];
		fixDescriptions = new String[2][2];
		// The handler is registered during construction, before init2 builds the layout; onDestroy
		// removes it.
		messageHandler = new FixCityCallback(this);
		this.city = city;
		// Maximum wall durability comes from getScore and maximum road durability from getPing.
		this.wallMaxDurability = city.getScore();
		this.roadMaxDurability = city.getPing();
		EventBroadcaster.getInstance().addHandler(messageHandler);
	}

	@Override
	public String getText(TextComponent com) {
		// Component names that match none of the three ids get null.
		return com.getName().equals(roadLabelId) ? roadDurabilityText : com
				.getName().equals(wallLabelId) ? wallDurabilityText : com.getName()
				.equals(titleId) ? titleText : null;
	}

	@Override
	public String getText(TextFieldComponent c) {
		return descriptionText;
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable imageCache, int width,
			int height) {
		try {
			((TextComponent) tree.getComponent(roadLabelId)).setTextSource(this);
			((TextComponent) tree.getComponent(wallLabelId)).setTextSource(this);
			((TextComponent) tree.getComponent(titleId)).setTextSource(this);
			((TextFieldComponent) tree.getComponent(descriptionId))
					.setTextSource(this);
			this.descriptionField = (TextFieldComponent) tree
					.getComponent(descriptionId);
			ConfigFile file = ConfigFile.loadResource(GameMIDlet.getCnPath()
					+ "ui-city.properties", "utf-8");

			this.titleText = file.getValue("fix_city.标题");
			for (int i = 0; i < fixCostTexts.length; i++) {
				fixCostTexts[i] = file.getValue("fix_city.修复所需." + i);
			}
			// Type names load before the descriptions, because each description substitutes
			// fixTypeNames[i].
			for (int i = 0; i < fixTypeNames.length; i++) {
				fixTypeNames[i] = file.getValue("fix_city.修复类型." + i);
			}
			for (int i = 0; i < fixDescriptions.length; i++) {
				for (int j = 0; j < fixDescriptions[i].length; j++) {
					// The template is chosen by j alone; the row i changes only the substituted
					// type name and value.
					fixDescriptions[i][j] = file.getValue("fix_city.修复说明."
							+ j);
					// Value shown in the description for each fix type and mode.
					int value;
					// Traced values: i=0,j=0 gives 360; i=1,j=0 gives 60; i=0,j=1 gives 3; i=1,j=1
					// gives 10.
					if (j == wallTypeIndex) {
						value = (i == wallIndex) ? 360 : 60;
					} else {
						value = (i == wallIndex) ? 3 : 10;
					}
					String[] keys = new String[] { "${fix.type}", "${value}" };
					String[] values = new String[] { fixTypeNames[i],
							String.valueOf(value) };
					for (int k = 0; k < keys.length; k++) {
						fixDescriptions[i][j] = TextUtil.replaceAll(
								fixDescriptions[i][j], keys[k], values[k]);
					}
				}
			}
			this.fixSuccessMessage = file.getValue("fix_city_dialog.修复成功提示");
			this.descriptionText = file.getValue("fix_city.说明");
			// Shown as current/max: getAssists of 40 with a maximum of 100 gives "40/100"; the
			// road label uses getRank the same way.
			this.wallDurabilityText = city.getAssists() + "/"
					+ wallMaxDurability;
			this.roadDurabilityText = city.getRank() + "/" + roadMaxDurability;
		} catch (IOException e) {
			// A load failure leaves the remaining texts null, and the pointer handlers then skip
			// the description field.
			e.printStackTrace();
		}
	}

	@Override
	public void onSelect(Object obj) {
		if (obj instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) obj;
			if (button.getName() != null) {
				// Road buttons use the High options and wall buttons the Low ones, with the quick
				// variants using the discount options; each option is built with this view.
				if (button.getName().equals(this.repairRoadId)) {
					getManager()
							.push(
									new FixCityDialogView(
											new FixCityHighOption(this)));
				} else if (button.getName().equals(this.quickRepairRoadId)) {
					getManager()
							.push(
									new FixCityDialogView(
											new FixCityHighDiscountOption(this)));
				} else if (button.getName().equals(this.repairWallId)) {
					getManager().push(
							new FixCityDialogView(new FixCityLowOption(this)));
				} else if (button.getName().equals(this.quickRepairWallId)) {
					getManager()
							.push(
									new FixCityDialogView(
											new FixCityLowDiscountOption(this)));
				} else if (button.getName().equals(this.closeId)) {
					getManager().pop(this);
				}
			}
		}
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// descriptionText is set after descriptionField in init2, so non-null text means the field
		// was fetched.
		if (descriptionText != null) {
			descriptionField.handlePress(0, 0, x, y);
		}
		super.pointerPressed(x, y);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		if (descriptionText != null) {
			descriptionField.handleRelease(0, 0, x, y);
		}
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		if (descriptionText != null) {
			descriptionField.handleDrag(0, 0, x, y);
		}
		super.pointerDragged(x, y);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the handler registered in the constructor.
		EventBroadcaster.getInstance().removeHandler(messageHandler);
	}
}
