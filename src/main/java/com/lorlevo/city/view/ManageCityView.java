/*
 * Shows one city's management screen. init2 loads message strings from the supplied config and
 * computes levy caps and display strings from the Player. It binds the named text components and
 * the description field to this view as their text source, and registers a ManageCityCallback with
 * the EventBroadcaster. getText then answers each bound component by its name. onSelect turns
 * button presses into dialogs: the lord levy needs the city's nickname to match the current tool's
 * title, and the nation levy needs a tool level. The static accessors let other code read the caps
 * and messages and replace the food and copper strings; onDestroy removes the callback that init2
 * registered.
 */
package com.lorlevo.city.view;

import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.CityConfigManager;
import unnamed.CityManageCancelConfirm;
import unnamed.CityManageConfirm;
import unnamed.ClickBinder;
import unnamed.ComponentTree;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.ManageCityCallback;
import unnamed.Player;
import unnamed.ConfigFile;
import unnamed.TextProvider;
import unnamed.TextFieldProvider;
import unnamed.ToolManager;

public class ManageCityView extends AbstractTechView implements TextFieldProvider,
		TextProvider {
	/**
	 * The key fields are component names. init2 fetches components by them, and getText and
	 * onSelect compare against them, so each one must match a name in the component tree.
	 */
	private String titleKey = "标题";

	private String nameKey = "名称";

	private String coordinatesKey = "坐标";

	private String scaleKey = "规模";

	private String foodKey = "粮食";

	private String copperKey = "铜币";

	private String lordLevyDescriptionKey = "城主征收说明";

	private String cityElectionKey = "城市竞选";

	private String lordLevyButtonKey = "城主征收";

	private String nationLevyButtonKey = "国家征收";

	private String closeKey = "关闭";

	/**
	 * Created with the view but registered only in init2 and removed in onDestroy, so those two
	 * calls must stay paired.
	 */
	private GameListenerAdapter messageHandler = new ManageCityCallback(this);

	private Player cityData;

	private String scaleText;

	private ConfigFile textResource;

	private String title;

	private String coordinatesText;

	private String lordLevyDescription;

	private String lordLevyCondition;

	private String lordLevyUnavailable;

	private String foodText;

	private String copperText;

	private String notOpenText;

	private String lordLevyConfirm;

	private String nationLevyConfirm;

	private String nationLevyCondition;

	private String noResourceHint;

	private TextFieldComponent descriptionField;

	/**
	 * Only stores the two references; every string and both caps stay null or zero until init2
	 * runs.
	 */
	public ManageCityView(Player cityData, ConfigFile textResource) {
		super("manager_city.bin");
		this.cityData = cityData;
		this.textResource = textResource;
	}

	public static Player getCityData(ManageCityView view) {
		return view.cityData;
	}

	/**
	 * The assignment expression returns the new string, and later getText calls for the food
	 * component return it instead of the value built in init2; setCopperText below works the same
	 * way for copper.
	 */
	public static String setFoodText(ManageCityView view, String foodText) {
		return view.foodText = foodText;
	}

	public static String setCopperText(ManageCityView view, String copperText) {
		return view.copperText = copperText;
	}

	@Override
	public String getText(TextComponent component) {
		// Compares the name against copper, food, coordinates, name (read live from
		// cityData.getGuild()), scale and title, in that order; any other name yields null.
		return component.getName().equals(copperKey) ? copperText : component.getName()
				.equals(foodKey) ? foodText : component.getName().equals(coordinatesKey) ? coordinatesText
				: component.getName().equals(nameKey) ? cityData.getGuild() : component.getName()
						.equals(scaleKey) ? scaleText : component.getName().equals(titleKey) ? title
						: null;
	}

	@Override
	public String getText(TextFieldComponent component) {
		// Every text field bound to this view gets the lord levy description, whatever its name.
		return lordLevyDescription;
	}

	private int lordLevyLimit;

	private int nationLevyLimit;

	/**
	 * Both caps read zero until init2 sets them.
	 */
	public static int getLordLevyLimit(ManageCityView v) {
		return v.lordLevyLimit;
	}

	public static int getNationLevyLimit(ManageCityView v) {
		return v.nationLevyLimit;
	}

	@Override
	protected void init2(ComponentTree componentTree, Hashtable textByCode, int width, int height) {
		// Registered here rather than in the constructor, so it pairs with the removal in
		// onDestroy.
		EventBroadcaster.getInstance().addHandler(messageHandler);
		title = textResource.getValue("manager_city.标题");
		// The scale text is looked up by cityData.getDeaths(), the same value that selects the
		// levy caps below.
		scaleText = CityConfigManager.getInstance().getCityScale(cityData.getDeaths());
		lordLevyDescription = textResource.getValue("manager_city.城主征收说明");
		lordLevyCondition = textResource.getValue("manager_city.城主征收条件");
		lordLevyUnavailable = textResource.getValue("manager_city.城池不可征收");
		lordLevyConfirm = textResource.getValue("manager_city.城主征收确认");
		lordLevySuccess = textResource.getValue("manager_city.城主征收成功");

		nationLevyConfirm = textResource.getValue("manager_city.国家征收确认");
		nationLevyCondition = textResource.getValue("manager_city.国家征收条件");
		nationLevySuccess = textResource.getValue("manager_city.国家征收成功");

		noResourceHint = textResource.getValue("manager_city.没有可征收资源提示");

		notOpenText = textResource.getValue("未开放");
		// Joins getMp() and getGold(), so 12 and 34 give "(12,34)".
		coordinatesText = "(" + cityData.getMp() + "," + cityData.getGold() + ")";
		// Levy caps depend on the city scale
		if (cityData.getDeaths() == 2) {
			// Only the exact values 2 and 1 get the larger caps; every other value, including 0 or
			// a negative, falls through to 10000.
			lordLevyLimit = 1000000;
			nationLevyLimit = 1000000;
		} else if (cityData.getDeaths() == 1) {
			lordLevyLimit = 10000000;
			nationLevyLimit = 10000000;
		} else {
			lordLevyLimit = 10000;
			nationLevyLimit = 10000;
		}
		// Food pairs getPlaytime() with the lord cap, and copper pairs getLastLogin() with the
		// nation cap. For example, playtime 500 on the default branch gives "500/10000". These
		// strings are built before the text sources are set below.
		foodText = cityData.getPlaytime() + "/" + lordLevyLimit;
		copperText = cityData.getLastLogin() + "/" + nationLevyLimit;
		// Binds an icon built for the city's getDeaths() value into the tree, with this view
		// passed as the last argument.
		ClickBinder
				.bindIcon(textByCode, componentTree, CityConfigManager.getInstance()
						.createCityIcon(cityData.getDeaths(), textByCode), this);
		((TextComponent) componentTree.getComponent(titleKey)).setTextSource(this);
		((TextComponent) componentTree.getComponent(copperKey)).setTextSource(this);
		((TextComponent) componentTree.getComponent(foodKey)).setTextSource(this);
		((TextComponent) componentTree.getComponent(nameKey)).setTextSource(this);
		((TextComponent) componentTree.getComponent(scaleKey)).setTextSource(this);
		((TextComponent) componentTree.getComponent(coordinatesKey)).setTextSource(this);

		boolean visible = true;
		// The nation levy button is enabled when either getLastLogin() or getPlaytime() is
		// positive; when both are 0 it is disabled. onSelect repeats the same test.
		visible = cityData.getLastLogin() > 0 || cityData.getPlaytime() > 0;
		((ButtonComponent) componentTree.getComponent(nationLevyButtonKey)).setEnabled(visible);

		// Kept in a field so the pointer overrides can forward raw touch events to it.
		descriptionField = (TextFieldComponent) componentTree.getComponent(lordLevyDescriptionKey);

		descriptionField.setTextSource(this);
	}

	@Override
	public void onSelect(Object value) {
		// Ignores values that are not buttons and buttons without a name; the rest are matched by
		// name.
		if (value instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) value;
			if (button.getName() != null) {
				if (button.getName().equals(cityElectionKey)) {
					getManager().push(new InfoDialogView(notOpenText));
				} else if (button.getName().equals(lordLevyButtonKey)) {
					// The lord levy needs a non-null nickname equal to the current tool's title.
					// Then getXp() > 0 opens a CityManageConfirm, and 0 shows the unavailable
					// text; a mismatch shows the condition text.
					if (cityData.getNickname() != null
							&& ToolManager.getInstance().getCurrentTool().getTitle().equals(
									cityData.getNickname())) {
						if (cityData.getXp() > 0) {
							getManager()
									.push(
											new ConfirmDialogView(new CityManageConfirm(
													ManageCityView.this)));
						} else {
							getManager().push(new InfoDialogView(lordLevyUnavailable));
						}
					} else {
						getManager().push(new InfoDialogView(lordLevyCondition));
					}
				} else if (button.getName().equals(nationLevyButtonKey)) {
					// The nation levy needs tool level 37 or above: level 36 shows the condition
					// text. From there, if either counter is positive a CityManageCancelConfirm
					// opens; if both are 0 the no-resource hint shows.
					if (ToolManager.getInstance().getCurrentTool().getLevel() >= 37) {
						if (cityData.getLastLogin() > 0 || cityData.getPlaytime() > 0) {
							getManager().push(
									new ConfirmDialogView(new CityManageCancelConfirm(
											ManageCityView.this)));
						} else {
							getManager().push(new InfoDialogView(noResourceHint));
						}
					} else {
						getManager().push(new InfoDialogView(nationLevyCondition));
					}
				} else if (button.getName().equals(closeKey)) {
					getManager().pop(this);
				}
			}
		}
	}

	public static String getLordLevyConfirm(ManageCityView view) {
		return view.lordLevyConfirm;
	}

	public static String getNationLevyConfirm(ManageCityView view) {
		return view.nationLevyConfirm;
	}

	/**
	 * Loaded in init2 and read only through the static getters below.
	 */
	private String lordLevySuccess;

	private String nationLevySuccess;

	public static String getLordLevySuccess(ManageCityView view) {
		return view.lordLevySuccess;
	}

	public static String getNationLevySuccess(ManageCityView view) {
		return view.nationLevySuccess;
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// The field is null until init2 runs, hence the check. It gets each event first, with a
		// zero offset, before the base class handles it; the release and drag overrides follow the
		// same pattern.
		if (descriptionField != null) {
			descriptionField.handlePress(0, 0, x, y);
		}
		super.pointerPressed(x, y);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		if (descriptionField != null) {
			descriptionField.handleRelease(0, 0, x, y);
		}
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		if (descriptionField != null) {
			descriptionField.handleDrag(0, 0, x, y);
		}
		super.pointerDragged(x, y);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the handler here stops the broadcaster from delivering messages to a destroyed
		// view.
		EventBroadcaster.getInstance().removeHandler(messageHandler);
	}
}
