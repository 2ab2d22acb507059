/*
 * Draws and drives a scrollable city field. It shows a background animation, five function nodes,
 * one BarracksBuilding per unit of the city state, selection cursors, an optional script layer and
 * the MainView overlay. init2 loads layouts, texts and map data, builds and depth-sorts the
 * buildings, and centres the viewport. onShow loads their images, and onUpdate advances the
 * script. Dragging changes the shared offsetX/offsetY. getObjectAt, render and mapX/mapY use these
 * offsets to convert between map and screen coordinates. An event handler is registered in init2
 * and removed in onDestroy.
 */
package com.lorlevo.building.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.main.view.MainView;
import com.lorlevo.map.view.MapView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AnimationData;
import unnamed.AnimationSequence;
import unnamed.BuildingConfig;
import unnamed.BuildingManager;
import unnamed.BarracksManager;
import unnamed.BarracksBuilding;
import unnamed.BuildingPanel2;
import unnamed.BuildingStats;
import unnamed.BuildingTexts;
import unnamed.BuildingWidget;
import unnamed.ChatManager;
import unnamed.CityFunctionNode;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EmptyResponse;
import unnamed.ErrorConfirmDialog;
import unnamed.EventBroadcaster;
import unnamed.FieldEventListener;
import unnamed.GameListenerAdapter;
import unnamed.GameState;
import unnamed.Graphics;
import unnamed.PositionMapper;
import unnamed.ResourceCache;
import unnamed.ResourceLoader;
import unnamed.TechSequenceSet;
import unnamed.TechSourceHolder;
import unnamed.TextUtil;
import unnamed.ToolManager;
import unnamed.TowerManager;
import unnamed.UiComponent;
import unnamed.UnitStats;
import unnamed.VoiceManager;

public class FieldView extends MainView implements PositionMapper {
	private final String queueKey = "建筑队列";
	private final String mapKey = "地图";
	private UiComponent hallCursor;
	private UiComponent buildingCursor;
	private ComponentTree hallCursorLayout;
	private ComponentTree buildingCursorLayout;
	private String welcomeText;
	private String queueAddedText;
	private String demolishedText;
	private String destroyedText;
	private String enterHintText;
	/**
	 * Cache for the queue label. The text is rebuilt only when the count or capacity changes.
	 */
	private int queueCount;
	private int queueCapacity;
	private String queueText;
	private BarracksBuilding mainBuilding;
	/**
	 * Frame 0 of this animation gives the map width (getFrameSize) and height (getAltFrameSize)
	 * used for clamping.
	 */
	private AnimationSequence mapLayer;
	private AnimationData mapData;
	private BarracksBuilding[] buildings;
	/**
	 * Holds five nodes once init2 has run.
	 */
	private CityFunctionNode[] fieldObjects;
	/**
	 * Map coordinate of the screen's top-left corner. It is negative on an axis where the view is
	 * larger than the map.
	 */
	private int offsetX;
	private int offsetY;
	private int viewWidth;
	private int viewHeight;
	/**
	 * Drag state: the touch start and the offsets at press time, so each drag step is measured
	 * from the start rather than accumulated.
	 */
	private boolean dragging;
	private int touchStartX;
	private int touchStartY;
	private int savedOffsetX;
	private int savedOffsetY;
	private BuildingWidget selected;
	/**
	 * Stays null in low-resolution mode. Every use of it is null-checked.
	 */
	private TechSequenceSet script;
	private GameListenerAdapter messageHandler = new FieldEventListener(this);
	/**
	 * -1 means no pending action. The value 4 makes init2 open the level-4 building as soon as it
	 * is created.
	 */
	private int pendingType = -1;

	public FieldView(GameState state) {
		super(state, "main_field.bin");
		this.gameState = state;
	}

	public FieldView(GameState state, int transition) {
		super(state, "main_field.bin");
		this.gameState = state;
		this.pendingType = transition;
	}

	/**
	 * Assigns the main building and returns the value just stored.
	 */
	public static BarracksBuilding setMainBuilding(FieldView self, BarracksBuilding value) {
		return self.mainBuilding = value;
	}

	public static String getQueueAddedText(FieldView self) {
		return self.queueAddedText;
	}

	/**
	 * A static relay, so callers outside this class can show a server response in this view.
	 */
	public static void dispatchResult(FieldView self, EmptyResponse response) {
		self.showResult(response);
	}

	private void showResult(EmptyResponse response) {
		// An ok code of 30 opens a confirmation dialog built from the response. Any other code
		// shows the response's error message.
		if (response.get_ok() == 30) {
			getManager().push(new ConfirmDialogView(new ErrorConfirmDialog(this, response)));
		} else {
			getManager().push(new InfoDialogView(response.get_errorMsg()));
		}
	}

	public static GameState getCityInfo(FieldView self) {
		return self.gameState;
	}

	public static BarracksBuilding[] getBuildings(FieldView self) {
		return self.buildings;
	}

	public static GameState getCityData(FieldView self) {
		return self.gameState;
	}

	public static AnimationData getMapData(FieldView self) {
		return self.mapData;
	}

	public static Hashtable getUiParams(FieldView self) {
		return self.getResources();
	}

	/**
	 * When the view is at least as wide as the map, the map is centred and newOffset is ignored.
	 * For example, map 200 and view 240 give (200-240)/2 = -20. Otherwise the offset is clamped to
	 * 0..mapWidth-viewWidth. For example, map 800, view 240 and a request of 600 give 560.
	 */
	private void clampOffsetX(int newOffset) {
		int mapWidth = this.mapLayer.getFrameSize(0);

		if (this.viewWidth >= mapWidth) {
			this.offsetX = (mapWidth - this.viewWidth) / 2;
		} else if (newOffset < 0) {
			this.offsetX = 0;
		} else if (this.viewWidth + newOffset > mapWidth) {
			this.offsetX = mapWidth - this.viewWidth;
		} else {
			this.offsetX = newOffset;
		}
	}

	public static Hashtable getUiTable(FieldView self) {
		return self.getResources();
	}

	/**
	 * Same rules as clampOffsetX, applied vertically with the map height.
	 */
	private void clampOffsetY(int newOffset) {
		int mapHeight = this.mapLayer.getAltFrameSize(0);

		if (this.viewHeight >= mapHeight) {
			this.offsetY = (mapHeight - this.viewHeight) / 2;
		} else if (newOffset < 0) {
			this.offsetY = 0;
		} else if (this.viewHeight + newOffset > mapHeight) {
			this.offsetY = mapHeight - this.viewHeight;
		} else {
			this.offsetY = newOffset;
		}
	}

	public static String getDemolishedText(FieldView self) {
		return self.demolishedText;
	}

	public static GameState getCityState(FieldView self) {
		return self.gameState;
	}

	public static String getDestroyedText(FieldView self) {
		return self.destroyedText;
	}

	public static GameState getCityRecord(FieldView self) {
		return self.gameState;
	}

	public static ComponentTree getLayout(FieldView self) {
		return self.getPanel();
	}

	public static GameState getCityModel(FieldView self) {
		return self.gameState;
	}

	// Among the matching buildings, returns the one with the lowest order value.
	public BarracksBuilding findBuilding(int type, int hp, int defense) {
		Object foundBuilding = null;
		Vector matchingBuildings = new Vector();

		int index;

		// A building matches when its info's level, stars and defense equal the three arguments,
		// in that order.
		for (index = 0; index < this.buildings.length; ++index) {
			if (this.buildings[index].getBuildingInfo().getLevel() == type
					&& this.buildings[index].getBuildingInfo().getStars() == hp
					&& this.buildings[index].getBuildingInfo().getDefense() == defense) {
				matchingBuildings.addElement(this.buildings[index]);
			}
		}

		if (matchingBuildings.size() > 0) {
			BarracksBuilding first = (BarracksBuilding) matchingBuildings.firstElement();

			// Only a strictly lower speed replaces the current pick, so on a tie the earliest
			// match in the array wins. null is returned when nothing matches.
			for (index = 1; index < matchingBuildings.size(); ++index) {
				BarracksBuilding candidate = (BarracksBuilding) matchingBuildings.elementAt(index);

				if (first.getBuildingInfo().getSpeed() > candidate.getBuildingInfo().getSpeed()) {
					first = candidate;
				}
			}

			foundBuilding = first;
		}

		return (BarracksBuilding) foundBuilding;
	}

	@Override
	public Object getObjectAt(int x, int y) {
		// Overlay components from the base view take priority over map objects.
		Object result = super.getObjectAt(x, y);

		if (result == null) {
			int index;

			// Buildings are tested in their sorted order, and the first hit is returned when boxes
			// overlap.
			for (index = 0; index < this.buildings.length; ++index) {
				BarracksBuilding building = this.buildings[index];
				int width = building.getWidth();
				int height = building.getHeight();
				int centerX = building.getBuildingInfo().getHp();
				int centerY = building.getBuildingInfo().getAttack();
				// Converts the tap to map coordinates and measures it from the centre of the
				// building's box. For example, offsetX 100 and tap x 50 give map x 150. A building
				// at hp 120 with offset 0 and width 40 has its centre at 140, so dx is 10, which
				// is under 20 and counts as a hit. Edge pixels miss because the test is strict.
				int dx = this.offsetX + x - centerX - building.getOffsetX() - width / 2;
				int dy = this.offsetY + y - centerY - building.getOffsetY() - height / 2;

				if (Math.abs(dx) < width / 2 && Math.abs(dy) < height / 2) {
					return building;
				}
			}

			for (index = 0; index < this.fieldObjects.length; ++index) {
				CityFunctionNode functionBuilding = this.fieldObjects[index];
				int width = functionBuilding.getWidth();
				int height = functionBuilding.getHeight();
				// For function nodes the centre is moved into screen coordinates instead, and the
				// raw tap is compared with it.
				int centerX = functionBuilding.getOffsetX() + functionBuilding.getSizeX();
				centerX += width / 2;
				centerX -= this.offsetX;

				int centerY = functionBuilding.getOffsetY() + functionBuilding.getSizeY();
				centerY += height / 2;
				centerY -= this.offsetY;

				if (Math.abs(centerX - x) < width / 2 && Math.abs(centerY - y) < height / 2) {
					return functionBuilding;
				}
			}

			result = null;
		}

		return result;
	}

	@Override
	public String getText(TextComponent component) {
		String text;

		// The queue label shows the number of timed items over the capacity, for example "2/3".
		if (component.getName().equals(this.queueKey)) {
			GameState info = getCityInfoState();
			int count = BuildingStats.countTimedItems(info);
			int capacity = BuildingStats.getCapacity(info);

			if (this.queueCount != count || this.queueCapacity != capacity) {
				this.queueCount = count;
				this.queueCapacity = capacity;
				this.queueText = this.queueCount + "/" + this.queueCapacity;
			}

			text = this.queueText;
		} else {
			text = super.getText(component);
		}

		return text;
	}

	@Override
	protected void init2(ComponentTree components, Hashtable resources, int viewWidth, int viewHeight) {
		// Records this city's rank as the selected id before any other setup.
		BarracksManager.getInstance().setSelectedId(this.gameState.getStats().getRank());
		((TextComponent) components.getComponent(this.queueKey)).setTextSource(this);
		// The queue text source is set before the base init2 runs.
		super.init2(components, resources, viewWidth, viewHeight);
		// The map button is shown only when the current tool's level is 10 or higher.
		components.getComponent(this.mapKey).setVisible(
				ToolManager.getInstance().getCurrentTool().getLevel() >= 10);
		MapView.loadMapData();
		// Registered here and removed in onDestroy.
		EventBroadcaster.getInstance().addHandler(this.messageHandler);

		// If anything in this block throws, the exception is printed and any fields not yet
		// reached stay unset.
		try {
			this.hallCursorLayout = new ComponentTree(GameMIDlet.getUiPath() + "hall_cursor.bin", resources,
					TechSourceHolder.getSource());
			this.hallCursor = this.hallCursorLayout.getRoot();
			this.buildingCursorLayout = new ComponentTree(GameMIDlet.getUiPath() + "building_cursor.bin", resources,
					TechSourceHolder.getSource());
			this.buildingCursor = this.buildingCursorLayout.getRoot();

			this.welcomeText = ConfigFile
					.loadResource(GameMIDlet.getCnPath() + "ui_login.properties", "utf-8")
					.getValue("登陆欢迎语");

			final ConfigFile properties = ConfigFile.loadResource(
					GameMIDlet.getCnPath() + "ui-building.properties", "utf-8");

			this.queueAddedText = properties.getValue("建筑队列增加成功");
			this.demolishedText = properties.getValue("building_delete.拆除成功");
			this.destroyedText = properties.getValue("封地被毁");
			this.enterHintText = properties.getValue("进入当前所在封地提示");

			this.mapData = ResourceCache.getInstance()
					.getDataSet(GameMIDlet.getGroupPath() + "building.bin");

			this.mapLayer = new AnimationSequence(
					this.mapData.findAnimIndex(BuildingTexts.getInstance().getBackgroundName()),
					this.mapData, resources);

			// One building per unit, built with the city rank, the unit's level config and the
			// shared map data.
			this.buildings = new BarracksBuilding[this.gameState.getUnits().length];

			int index;

			for (index = 0; index < this.buildings.length; ++index) {
				final UnitStats unit = this.gameState.getUnits()[index];
				final BuildingConfig config = BuildingManager.getInstance().getBuilding(unit.getLevel());

				this.buildings[index] = new BarracksBuilding(this.gameState.getStats().getRank(), config, unit, this.mapData,
						resources);

				// Only pendingType 4 triggers this. The matching building handles its event
				// through the view manager, and the reset makes it happen only once.
				if (this.pendingType == 4
						&& this.buildings[index].getBuildingInfo().getLevel() == this.pendingType) {
					this.buildings[index].handleEvent(getManager());
					this.pendingType = -1;
				}

				// A level-1 building becomes mainBuilding. It gets the hall cursor and is passed
				// to every panel render.
				if (this.buildings[index].getBuildingInfo().getLevel() == 1) {
					this.mainBuilding = this.buildings[index];
				}
			}

			// Picks index 6 before the sort, so this is the building made from the seventh unit.
			this.selected = this.buildings[6];
			this.fieldObjects = new CityFunctionNode[5];

			for (index = 0; index < this.fieldObjects.length; ++index) {
				this.fieldObjects[index] = new CityFunctionNode(properties, this.gameState.getStats().getRank(), index,
						this.mapData, resources);
			}

			BarracksBuilding b;

			// Sort buildings by their vertical position so they are drawn back to front.
			for (index = 0; index < this.buildings.length; ++index) {
				// Swap sort in ascending order of getAttack, which render and getObjectAt use as
				// the y position. It runs in quadratic time.
				for (int i = index + 1; i < this.buildings.length; ++i) {
					if (this.buildings[index].getBuildingInfo().getAttack() > this.buildings[i].getBuildingInfo()
							.getAttack()) {
						b = this.buildings[index];
						this.buildings[index] = this.buildings[i];
						this.buildings[i] = b;
					}
				}
			}

			// The script text is read whole into a buffer sized by available() and decoded as
			// UTF-8. Effects come from effect.bin.
			if (!GameMIDlet.lowResolution) {
				final AnimationData eff = ResourceCache.getInstance()
						.getDataSet(GameMIDlet.getGroupPath() + "effect.bin");
				final InputStream in = getClass()
						.getResourceAsStream(GameMIDlet.getScriptPath() + "field_script.txt");
				final byte[] data = new byte[in.available()];
				in.read(data);
				this.script = new TechSequenceSet(new String(data, "utf-8"), this, eff, resources);
			}

			this.viewWidth = viewWidth;
			this.viewHeight = viewHeight;
			// Starts centred on the map, using the same formula as the clamps' centring case.
			this.offsetX = (this.mapLayer.getFrameSize(0) - this.viewWidth) / 2;
			this.offsetY = (this.mapLayer.getAltFrameSize(0) - this.viewHeight) / 2;
		} catch (Exception error) {
			error.printStackTrace();
		}
	}

	@Override
	protected void render(Graphics graphics) {
		// A black fill covers the screen first, because a centred map smaller than the view leaves
		// borders uncovered.
		graphics.setColor(0);
		graphics.fillRect(0, 0, getWidth(), getHeight());
		this.mapLayer.draw(graphics, -this.offsetX, -this.offsetY, 0);

		int index;

		for (index = 0; index < this.fieldObjects.length; ++index) {
			int x = this.fieldObjects[index].getSizeX() + this.fieldObjects[index].getOffsetX();
			int y = this.fieldObjects[index].getSizeY() + this.fieldObjects[index].getOffsetY();
			int width = this.fieldObjects[index].getWidth();
			int height = this.fieldObjects[index].getHeight();

			// Two boxes overlap on an axis when the distance between their centres is less than
			// the sum of their half-sizes. Only nodes that overlap the view are drawn.
			if (Math.abs(x + width / 2 - this.offsetX - this.viewWidth / 2) < width / 2 + this.viewWidth / 2
					&& Math.abs(y + height / 2 - this.offsetY - this.viewHeight / 2) < height / 2
							+ this.viewHeight / 2) {
				// Drawing uses the node's base point (sizeX/sizeY) in screen coordinates. The
				// extra offsets only shape the visibility and hit boxes.
				x = this.fieldObjects[index].getSizeX() - this.offsetX;
				y = this.fieldObjects[index].getSizeY() - this.offsetY;
				this.fieldObjects[index].draw(graphics, x, y);

				final BuildingPanel2 panel = this.fieldObjects[index].getChild();

				if (panel != null) {
					// In low resolution the panel is shifted by the node's offset plus an eighth
					// of its size.
					if (GameMIDlet.lowResolution) {
						panel.render(graphics, x + this.fieldObjects[index].getOffsetX() + width / 8, y
								+ this.fieldObjects[index].getOffsetY() + height / 8, this.mainBuilding);
					} else {
						panel.render(graphics, x, y, this.mainBuilding);
					}
				}
			}
		}

		// Buildings are drawn after the nodes and in sorted order, so buildings lower on the map
		// paint over higher ones.
		for (index = 0; index < this.buildings.length; ++index) {
			int x = this.buildings[index].getBuildingInfo().getHp() + this.buildings[index].getOffsetX();
			int y = this.buildings[index].getBuildingInfo().getAttack() + this.buildings[index].getOffsetY();
			int width = this.buildings[index].getWidth();
			int height = this.buildings[index].getHeight();

			if (Math.abs(x + width / 2 - this.offsetX - this.viewWidth / 2) < width / 2 + this.viewWidth / 2
					&& Math.abs(y + height / 2 - this.offsetY - this.viewHeight / 2) < height / 2
							+ this.viewHeight / 2) {
				x = this.buildings[index].getBuildingInfo().getHp() - this.offsetX;
				y = this.buildings[index].getBuildingInfo().getAttack() - this.offsetY;
				this.buildings[index].draw(graphics, x, y);

				final BuildingPanel2 panel = this.buildings[index].getChild();

				if (panel != null) {
					panel.render(graphics, x, y, this.mainBuilding);
				}
			}
		}

		// A cursor is drawn only while a building is selected: the hall cursor for the main
		// building and the building cursor for any other.
		if (this.selected instanceof BarracksBuilding) {
			BarracksBuilding model = (BarracksBuilding) this.selected;
			int x = model.getBuildingInfo().getHp() - this.offsetX;
			int y = model.getBuildingInfo().getAttack() - this.offsetY;

			if (this.selected == this.mainBuilding) {
				this.hallCursor.paint(graphics, x, y);
			} else {
				this.buildingCursor.paint(graphics, x, y);
			}
		} else if (this.selected instanceof CityFunctionNode) {
			CityFunctionNode model = (CityFunctionNode) this.selected;
			int x = model.getSizeX() - this.offsetX;
			int y = model.getSizeY() - this.offsetY;
		}

		// The script is drawn above the map objects, and the MainView overlay is drawn last.
		if (this.script != null) {
			this.script.draw(graphics);
		}

		super.render(graphics);
	}

	@Override
	protected void onSelect(Object object) {
		super.onSelect(object);

		// Map widgets handle their own event through the view manager.
		if (object instanceof BuildingWidget) {
			((BuildingWidget) object).handleEvent(getManager());
		} else if (object instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) object;

			// The map button pops this view, queues voice cue 13 and opens a MapView with the
			// city's draws and streak values.
			if (button.getName() != null && button.getName().equals(this.mapKey)) {
				getManager().pop(this);
				VoiceManager.getInstance().enqueue(13);
				getManager().push(new MapView(this.gameState, this.gameState.getStats().getDraws(),
						this.gameState.getStats().getStreak()));
			}
		}
	}

	@Override
	protected void onShow() {
		int index;

		// Loads images for everything built in init2, so it relies on init2 having succeeded.
		if (this.script != null) {
			this.script.loadIcons(getResources());
		}

		TowerManager.getInstance().getInfo();

		for (index = 0; index < this.fieldObjects.length; ++index) {
			this.fieldObjects[index].load(getResources());
		}

		for (index = 0; index < this.buildings.length; ++index) {
			this.buildings[index].load(getResources());
		}

		ResourceLoader.loadIcons(this.mapLayer, getResources());
		ResourceLoader.loadComponents(this.buildingCursorLayout, getResources());
		ResourceLoader.loadComponents(this.hallCursorLayout, getResources());
		super.onShow();
	}

	public int getOffsetX() {
		return this.offsetX;
	}

	public int getOffsetY() {
		return this.offsetY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBroadcaster.getInstance().removeHandler(this.messageHandler);
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// A press on empty map or on a widget starts a drag and records the start point and
		// offsets. Presses on other objects do not start a drag.
		super.pointerPressed(x, y);
		Object object = this.getObjectAt(x, y);

		if (object == null || object instanceof BuildingWidget) {
			if (object == null) {
				this.selected = null;
			} else {
				this.selected = (BuildingWidget) object;
			}

			this.touchStartX = x;
			this.touchStartY = y;
			this.savedOffsetX = this.offsetX;
			this.savedOffsetY = this.offsetY;
			this.dragging = true;
		}
	}

	public void connectServer(String serverName) {
		// A null or empty server name is ignored. Otherwise the welcome text with the name filled
		// in is added to the chat.
		if (serverName != null && !"".equals(serverName)) {
			String text = TextUtil.replaceAll(this.welcomeText, "${server.name}", serverName);
			ChatManager.getInstance().addSystemMessage(text);

			// When the chat panel exists, the message is shown at once, starting from the first
			// chat line.
			if (chatPanel != null) {
				chatText = ChatManager.getInstance().wrapSystemMessage(text);
				MainView.chatIndex = 0;
				MainView.chatPanel.setVisible(true);
			}
		}
	}

	@Override
	public void onBuildingReady(GameState state) {
		// A different city clears the view stack and opens that city's field. The current city
		// only shows a hint dialog.
		if (state.getStats().getRank() != BarracksManager.getInstance().getSelectedId()) {
			getManager().clear();
			getManager().push(new FieldView(state));
		} else {
			getManager().push(new InfoDialogView(this.enterHintText));
		}

	}

	@Override
	protected void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);

		// Releasing ends the drag and clears the selection, so the cursor shows only while the
		// finger is down.
		if (this.dragging) {
			this.dragging = false;
			this.selected = null;
		}

	}

	@Override
	public void paintTop(Graphics graphics) {
		if (topLayer != null) {
			// The top layer is centred on the view. paintBottom does the same for the bottom
			// layer.
			topLayer.paint(graphics, this.viewWidth / 2, this.viewHeight / 2);
		}

	}

	/**
	 * Returns the first node with the given function type, or null when there is none or
	 * fieldObjects is not yet built.
	 */
	public CityFunctionNode findFieldObject(int functionType) {
		CityFunctionNode result = null;

		if (this.fieldObjects != null) {
			for (int index = 0; index < this.fieldObjects.length; ++index) {
				if (this.fieldObjects[index].getFunctionType() == functionType) {
					result = this.fieldObjects[index];
					break;
				}
			}
		}

		return result;
	}

	@Override
	public void paintBottom(Graphics g) {
		if (bottomLayer != null) {
			bottomLayer.paint(g, this.viewWidth / 2, this.viewHeight / 2);
		}
	}

	@Override
	protected void pointerDragged(int x, int y) {
		super.pointerDragged(x, y);

		if (this.dragging) {
			// Offset = saved + (start − current). For example, a saved offset of 100 and a finger
			// moved 30 px right give 70, so the map follows the finger.
			this.clampOffsetX(this.savedOffsetX + (this.touchStartX - x));
			this.clampOffsetY(this.savedOffsetY + (this.touchStartY - y));
		}

	}

	@Override
	protected void onUpdate() {
		super.onUpdate();

		int index;

		for (index = 0; index < this.buildings.length; ++index) {
			// Every building's stopAnimation is called on each update.
			this.buildings[index].stopAnimation();
		}

		if (this.script != null) {
			this.script.advance();
		}
	}

	@Override
	public boolean isOpaque() {
		return true;
	}

	@Override
	public int mapX(int localX) {
		return localX - this.offsetX;
	}

	@Override
	public int mapY(int localY) {
		return localY - this.offsetY;
	}
}
