/*
 * Scrollable isometric world map: a 282 by 282 grid of diamond tiles, 128 by 64 pixels each, whose
 * terrain is unpacked from mapData, with cities, owned-tile marks, route effects and a selection
 * cursor painted over it. init2 sizes the viewport, centres it on the home tile, fills the sprite
 * tables and builds visibleTiles once; render then reuses that tile shape, sliding it by how far
 * the centre tile has moved. Dragging moves viewX/viewY directly, while a release or setOrigin
 * sets moveDistance and moveAngle so that onUpdate glides the view and slows it by moveSpeed each
 * tick. When motion stops, a short countdown in onUpdate sends showCityAt for the centre of the
 * painted tile range. Taps resolve through getObjectAt into a Player or a walkable tile, and
 * onSelect turns these into info screens or client operations.
 */
package com.lorlevo.map.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.city.view.MyCityInfoView;
import com.lorlevo.city.view.OtherNationCityView;
import com.lorlevo.main.view.MainView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.ResourceCache;
import unnamed.AnimationData;
import unnamed.AnimationSequence;
import unnamed.BarracksManager;
import unnamed.ChatItemRegistry;
import unnamed.ComponentTree;
import unnamed.EventBroadcaster;
import unnamed.GameState;
import unnamed.FieldTextManager;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.HeroInfo;
import unnamed.HitTestable;
import unnamed.ButtonLabelProvider;
import unnamed.MapFieldPanel;
import unnamed.MapObjectRegistry;
import unnamed.MapPoint;
import unnamed.MapPropertyConfig;
import unnamed.MapViewResponseHandler;
import unnamed.MarchRouteLayer;
import unnamed.MathUtil;
import unnamed.MiniMapView;
import unnamed.NationPanel;
import unnamed.Player;
import unnamed.PositionMapper;
import unnamed.ConfigFile;
import unnamed.TechSourceHolder;
import unnamed.ResourceLoader;
import unnamed.ServerTimeManager;
import unnamed.Shop;
import unnamed.SweepSelection;
import unnamed.TechSequenceSet;
import unnamed.TileCoordinate3D;
import unnamed.TileGeometry;
import unnamed.ToolManager;
import unnamed.UiComponent;
import unnamed.VoiceManager;
import unnamed.ViewportController;

/**
 * Acts as its own tile geometry, viewport controller and position mapper, which is why the effect
 * script and the route layer are handed this.
 */
public class MapView extends MainView implements TileGeometry, ViewportController, PositionMapper, ButtonLabelProvider {
	/**
	 * homeX/homeY are tile indices that init2 uses to centre the first view. The handler is
	 * registered here and removed again in onDestroy.
	 */
	public MapView(final GameState destination, final int homeX, final int homeY) {
		super(destination, "map.bin");
		this.homeX = homeX;
		this.homeY = homeY;
		EventBroadcaster.getInstance().addHandler(this.handler);
	}

	/**
	 * Breadth-first fill from the tile nearest the view centre. A tile is accepted when its centre
	 * falls within half the view plus half a tile of the view centre, and the fill expands only
	 * from accepted tiles. centerTile/anchorTile record the start tile so render can later slide
	 * the whole set. It needs viewWidth/viewHeight, which is why init2 calls it last.
	 */
	private void buildVisibleTiles() {
		Vector visited = new Vector();
		Vector queue = new Vector();
		int tileX = this.getTileIndexX(this.viewX + this.viewWidth / 2, this.viewY + this.viewHeight / 2);
		int tileY = this.getTileIndexY(this.viewX + this.viewWidth / 2, this.viewY + this.viewHeight / 2);
		this.centerTile = tileX;
		this.anchorTile = tileY;
		queue.addElement(new MapPoint(this, tileX, tileY));

		while (!queue.isEmpty()) {
			MapPoint point = (MapPoint) queue.firstElement();
			queue.removeElementAt(0);
			visited.addElement(point);
			int x = MapPoint.getX(point);
			int y = MapPoint.getY(point);
			int screenX = this.toScreenX(x, y);
			int screenY = this.toScreenY(x, y);
			// Example: with a 240 by 320 view, the tile centre (screenX + 64, screenY + 32) must
			// lie under 184 pixels horizontally and under 192 vertically from the view centre.
			// Rejected tiles are still marked visited, so the fill stops at the first ring off
			// screen.
			if (Math.abs(this.viewX + this.viewWidth / 2 - screenX - 64) < this.viewWidth / 2 + 64
					&& Math.abs(this.viewY + this.viewHeight / 2 - screenY - 32) < this.viewHeight / 2 + 32) {
				this.visibleTiles.addElement(point);
				MapPoint up = new MapPoint(this, x, y - 1);
				// Vector.contains uses equals and scans linearly, so duplicate detection depends
				// on MapPoint equality, and the cost grows quadratically with the tile count.
				if (!visited.contains(up) && !queue.contains(up)) {
					queue.addElement(up);
				}

				MapPoint down = new MapPoint(this, x, y + 1);
				if (!visited.contains(down) && !queue.contains(down)) {
					queue.addElement(down);
				}

				MapPoint left = new MapPoint(this, x - 1, y);
				if (!visited.contains(left) && !queue.contains(left)) {
					queue.addElement(left);
				}

				// ++x builds the right neighbour at x + 1; x is not read again in this iteration.
				MapPoint right = new MapPoint(this, ++x, y);
				if (!visited.contains(right) && !queue.contains(right)) {
					queue.addElement(right);
				}
			}
		}

		// order the tiles by screen y so that lower tiles are painted over upper ones
		for (int first = 0; first < this.visibleTiles.size(); ++first) {
			// Each outer pass leaves the smallest screen y among the remaining tiles at index
			// first, so the list ends in ascending y.
			for (int second = first + 1; second < this.visibleTiles.size(); ++second) {
				MapPoint firstPoint = (MapPoint) this.visibleTiles.elementAt(first);
				int firstY = this.toScreenY(MapPoint.getX(firstPoint), MapPoint.getY(firstPoint));
				MapPoint secondPoint = (MapPoint) this.visibleTiles.elementAt(second);
				if (firstY > this.toScreenY(MapPoint.getX(secondPoint), MapPoint.getY(secondPoint))) {
					this.visibleTiles.setElementAt(firstPoint, second);
					this.visibleTiles.setElementAt(secondPoint, first);
				}
			}
		}

	}

	/**
	 * These four bounds limit the view origin to x from 9024 to 27072 and y from 4512 to 13536.
	 * That is the middle half of the 36096 by 18048 pixel world spanned by toScreenX/toScreenY for
	 * 282 tiles.
	 */
	private int getMapOriginX() {
		return 9024;
	}

	private int getMapWidth() {
		return 18048;
	}

	private int getMapOriginY() {
		return 4512;
	}

	private int getMapHeight() {
		return 9024;
	}

	/**
	 * Returns the view's own table rather than a copy, keyed by MapPoint, so changes to it change
	 * which tiles render marks.
	 */
	public static Hashtable getOwnedTiles(final MapView view) {
		return view.ownedTiles;
	}

	/**
	 * Grid overlay: outlines the tile's diamond through the edge midpoints of its 128 by 64 box
	 * and writes tileX,tileY=terrain at the centre.
	 */
	private void drawTileMarker(final Graphics g, final int x, final int y, final int tileX, final int tileY, final int terrain) {
		g.setColor(65280);
		g.drawLine(x, y + 32, x + 64, y);
		g.drawLine(x + 64, y, x + 128, y + 32);
		g.drawLine(x + 128, y + 32, x + 64, y + 64);
		g.drawLine(x + 64, y + 64, x, y + 32);
		g.drawString(tileX + "," + tileY + "=" + terrain, x + 64, y + 32, 17);
	}

	/**
	 * Replaces the entries that render paints as routes and that onUpdate checks against server
	 * time; returns the argument.
	 */
	public static Shop[] setBuildings(final MapView view, final Shop[] buildings) {
		view.buildings = buildings;
		return buildings;
	}

	/**
	 * cityByTile maps a MapPoint to its Player; cityNames maps each Player to the label that
	 * render passes to the label layer.
	 */
	public static Hashtable getCities(final MapView view) {
		return view.cityByTile;
	}

	public static Hashtable getCityNames(final MapView view) {
		return view.cityNames;
	}

	/**
	 * Terrain 0 and 9 to 11 are not walkable, while for example 8 and 12 are. Non-walkable tiles
	 * get no icon, cannot be picked by findTileAt and never carry the cursor.
	 */
	private boolean isWalkable(final int terrain) {
		return terrain != 0 && (terrain < 9 || terrain > 11);
	}

	public static Object getSelected(final MapView view) {
		return view.selected;
	}

	public static MiniMapView getBackground(final MapView view) {
		return view.background;
	}

	/**
	 * Sends client operation 63 with the selected barracks id and a tile position. It is called
	 * for the home tile in init2, for arrived entries in onUpdate, and for the centre of the
	 * painted range when the idle countdown ends.
	 */
	private void showCityAt(final int x, final int y) {
		GameMIDlet.getDataStore().getClient().sendOp63(BarracksManager.getInstance().getSelectedId(), x, y);
	}

	/**
	 * Reads the packed terrain once into a static array shared by every MapView. render and
	 * findTileAt index it directly, so this must run before the first view is painted.
	 */
	public static void loadMapData() {
		if (MapView.mapData == null) {
			InputStream stream = MapView.class.getResourceAsStream(GameMIDlet.getMapPath() + "map.bin");
			// 282 x 282 tiles, two 4-bit terrain types per byte
			MapView.mapData = new byte[39762];

			try {
				for (int i = 0; i < MapView.mapData.length; ++i) {
					MapView.mapData[i] = (byte) Integer.valueOf(stream.read()).intValue();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Sets viewX/viewY from a wanted origin, pinning each axis inside the bounds above. Example: a
	 * 240-pixel-wide view asked for x = 27000 gets 27072 - 240 = 26832, so its right edge stops at
	 * 27072.
	 */
	private void clampView(final int x, final int y) {
		if (x < this.getMapOriginX()) {
			this.viewX = this.getMapOriginX();
		} else if (this.viewWidth + x > this.getMapOriginX() + this.getMapWidth()) {
			this.viewX = this.getMapOriginX() + this.getMapWidth() - this.viewWidth;
		} else {
			this.viewX = x;
		}

		if (y < this.getMapOriginY()) {
			this.viewY = this.getMapOriginY();
		} else if (this.viewHeight + y > this.getMapOriginY() + this.getMapHeight()) {
			this.viewY = this.getMapOriginY() + this.getMapHeight() - this.viewHeight;
		} else {
			this.viewY = y;
		}

	}

	/**
	 * Brute-force pick over all 79524 tiles. Tiles off screen are skipped by the same centre test
	 * as buildVisibleTiles, and the view-relative point is then tested against each remaining
	 * diamond. A hit holding a city returns the Player; otherwise a walkable hit returns a
	 * TileCoordinate3D of terrain, tileX and tileY. A hit that is neither is passed over and the
	 * scan continues; null means nothing matched.
	 */
	private Object findTileAt(final int x, final int y) {
		for (int tileX = 0; tileX < 282; ++tileX) {
			for (int tileY = 0; tileY < 282; ++tileY) {
				int screenX = this.toScreenX(tileX, tileY);
				int screenY = this.toScreenY(tileX, tileY);
				if (Math.abs(this.viewX + this.viewWidth / 2 - screenX - 64) < this.viewWidth / 2 + 64
						&& Math.abs(this.viewY + this.viewHeight / 2 - screenY - 32) < this.viewHeight / 2 + 32) {
					int centerX = screenX - this.viewX + 64;
					int centerY = screenY - this.viewY + 32;
					int dx = x - centerX;
					// inside the diamond-shaped tile
					if (Math.abs(dx) < 64 && Math.abs(y - centerY) < (64 - Math.abs(dx)) * 32 / 64) {
						MapPoint point = new MapPoint(this, tileX, tileY);
						// Uses the same nibble layout as render: cell = tileX * 282 + tileY, with
						// two cells per byte.
						int cell = tileX * 282 + tileY;
						int offset = cell / 2, terrain;
						if (cell % 2 == 0) {
							terrain = (MapView.mapData[offset] & 240) >> 4;
						} else {
							terrain = MapView.mapData[offset] & 15;
						}

						if (this.cityByTile.containsKey(point)) {
							return (Player) this.cityByTile.get(point);
						}

						if (this.isWalkable(terrain)) {
							return new TileCoordinate3D(terrain, tileX, tileY);
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * Restarts the idle countdown that onUpdate runs once the view is still.
	 */
	private void resetPulse() {
		this.pulsing = true;
		this.pulseCount = 0;
	}

	@Override
	public int getCellWidth() {
		return 128;
	}

	/**
	 * UI components from the superclass take precedence; map tiles are picked only when nothing
	 * else lies under the point.
	 */
	@Override
	public Object getObjectAt(final int x, final int y) {
		Object object = super.getObjectAt(x, y);
		return object == null ? this.findTileAt(x, y) : object;
	}

	@Override
	public String getLabel(final ButtonComponent component) {
		return null;
	}

	/**
	 * Draws only the radar button: a window of the minimap centred on the point that matches the
	 * view centre. World coordinates are scaled by minimap size over world size, then the window's
	 * left/top are pinned to the minimap grid. Example: a scaled centre of 50 with width 40 gives
	 * left 30 on a grid wider than 70, while a centre of 10 gives 0.
	 */
	@Override
	public void render(final UiComponent component, boolean pressed, final Graphics g, final int x, final int y, final int width, final int height) {
		if (component.getName().equals(this.radarButton)) {
			double scaleX = MiniMapView.mapPixelWidth / 36096.0D;
			double scaleY = MiniMapView.mapPixelHeight / 18048.0D;
			double centerX = scaleX * (double) (this.viewX - this.getMapOriginX() + this.viewWidth / 2);
			double centerY = scaleY * (double) (this.viewY - this.getMapOriginY() + this.viewHeight / 2);
			int left = (int) centerX;
			int top = (int) centerY;
			if ((double) left - width / 2 < 0.0D) {
				left = 0;
			} else if (width / 2 + (left) > MiniMapView.gridWidth) {
				left = MiniMapView.gridWidth - width;
			} else {
				left -= width / 2;
			}

			if ((double) top - height / 2 < 0.0D) {
				top = 0;
			} else if (height / 2 + top > MiniMapView.gridHeight) {
				top = MiniMapView.gridHeight - height;
			} else {
				top -= height / 2;
			}

			this.background.paint(g, left, top, x, y, width, height);
		}

	}

	/**
	 * Builds the screen once the component tree exists: texts, cursor UI, view size, start
	 * position, sprite tables and the optional effect script. Order matters here.
	 * viewWidth/viewHeight must be set before clampView and buildVisibleTiles, and the sprite
	 * tables must be filled before onShow loads their images.
	 */
	@Override
	protected void init2(final ComponentTree tree, final Hashtable resources, final int width, final int height) {
		super.init2(tree, resources, width, height);

		try {
			this.arrivedText = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-map.properties", "UTF-8").getValue("已在指定位置");
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			this.cursorUi = new ComponentTree(GameMIDlet.getUiPath() + "map_cursor.bin", resources, TechSourceHolder.getSource());
		} catch (IOException e) {
			e.printStackTrace();
		}

		this.viewWidth = width;
		this.viewHeight = height;
		// Puts the home tile's centre at the view centre by offsetting by half a tile minus half
		// the view. Example: a 240 by 320 view starts at toScreenX(home) - 56 and toScreenY(home)
		// - 128, which clampView then pins.
		this.clampView(this.toScreenX(this.homeX, this.homeY) + (128 - this.viewWidth) / 2, this.toScreenY(this.homeX, this.homeY) + (64 - this.viewHeight) / 2);
		this.selectedX = this.homeX;
		this.selectedY = this.homeY;
		AnimationData mapData = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "map.bin");
		this.background = new MiniMapView();
		this.markSprite = new AnimationSequence(mapData.findAnimIndex(MapPropertyConfig.getInstance().getSecondEntry()), mapData, resources);
		this.terrainSprite = new AnimationSequence(mapData.findAnimIndex(MapPropertyConfig.getInstance().getThirdEntry()), mapData, resources);
		int mapCount = MapPropertyConfig.getInstance().getMapCount();

		// Terrain types 1 to mapCount each get a tile sprite keyed by the decimal string, which is
		// how render looks them up from the decoded nibble.
		for (int type = 1; type <= mapCount; ++type) {
			AnimationSequence sprite = new AnimationSequence(mapData.findAnimIndex(MapPropertyConfig.getInstance().getMapEntry(type)), mapData, resources);
			this.terrainSprites.put(String.valueOf(type), sprite);
		}

		AnimationData iconData = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "icon.bin");

		// Icons are made only for walkable types, matching render, which asks for an icon only
		// when isWalkable holds.
		for (int type = 1; type <= mapCount; ++type) {
			if (this.isWalkable(type)) {
				AnimationSequence sprite = new AnimationSequence(iconData.findAnimIndex(MapPropertyConfig.getInstance().getMapIcon(type)), iconData, resources);
				this.iconSprites.put(String.valueOf(type), sprite);
			}
		}

		// City state icons 1 to 3 are keyed by talent type; paint looks them up with
		// HeroInfo.getType().
		for (int state = 1; state <= 3; ++state) {
			AnimationSequence sprite = new AnimationSequence(iconData.findAnimIndex(MapPropertyConfig.getInstance().getCityIcon(state)), iconData, resources);
			this.stateSprites.put(String.valueOf(state), sprite);
		}

		// The effect script is skipped on low-resolution devices; render and onUpdate test script
		// for null.
		if (!GameMIDlet.lowResolution) {
			AnimationData effectData = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "effect.bin");
			InputStream stream = this.getClass().getResourceAsStream(GameMIDlet.getScriptPath() + "map_script.txt");

			try {
				byte[] bytes = new byte[stream.available()];
				stream.read(bytes);
				// The script gets this view as its position mapper, so mapX/mapY add
				// scriptX/scriptY to every position it draws.
				this.script = new TechSequenceSet(new String(bytes, "utf-8"), this, effectData, resources);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Sends the home tile first, then hooks the radar button so the render callback above
		// draws the minimap into it.
		this.showCityAt(this.homeX, this.homeY);
		ButtonComponent radar = (ButtonComponent) tree.getComponent(this.radarButton);
		radar.setListener(this);
		this.markerLayer = new MapFieldPanel();
		this.effectLayer = new MarchRouteLayer();
		this.buildVisibleTiles();
	}

	/**
	 * Paints back to front: staggered background, then visible tiles with their overlays, then
	 * route effects, then the effect script, and finally the superclass UI.
	 */
	@Override
	protected void render(final Graphics g) {
		int startColumn;
		// Aligns the background pattern to world x measured from the middle, 18048, so the pattern
		// stays fixed in the world while the view scrolls. Example: with a span of 100, viewX
		// 18098 gives -50 and viewX 17998 gives -(100 - 50) = -50.
		if (this.viewX < 36096 / 2) {
			startColumn = -(this.terrainSprite.getSpanWidth(this.frame) - Math.abs(36096 / 2 - this.viewX) % this.terrainSprite.getSpanWidth(this.frame));
		} else if (this.viewX > 36096 / 2) {
			startColumn = -(this.viewX - 36096 / 2) % this.terrainSprite.getSpanWidth(this.frame);
		} else {
			startColumn = 0;
		}

		int startRow = -(this.viewY % this.terrainSprite.getSpanHeight(this.frame));
		int width = this.viewWidth;
		int height = this.viewHeight;

		for (int column = startColumn; column < width; column += this.terrainSprite.getSpanWidth(this.frame)) {
			for (int row = startRow; row < height; row += this.terrainSprite.getSpanHeight(this.frame)) {
				// Columns alternate by world column parity; odd columns are drawn twice, half a
				// span up and half a span down, giving a staggered fill.
				if ((this.viewX + column) / this.terrainSprite.getSpanWidth(this.frame) % 2 == 0) {
					this.terrainSprite.draw(g, column, row, this.frame);
				} else {
					int shiftedRow = row - this.terrainSprite.getSpanHeight(this.frame) / 2;
					this.terrainSprite.draw(g, column, shiftedRow, this.frame);
					shiftedRow = row + this.terrainSprite.getSpanHeight(this.frame) / 2;
					this.terrainSprite.draw(g, column, shiftedRow, this.frame);
				}
			}
		}

		// Reset so the loop records the tile range actually painted this frame. If no tile is
		// painted, the max fields stay negative and onUpdate skips its send.
		this.minX = 2147483647;
		this.minY = 2147483647;
		this.maxX = -2147483648;
		this.maxY = -2147483648;
		int currentTileX = this.getTileIndexX(this.viewX + this.viewWidth / 2, this.viewY + this.viewHeight / 2);
		int currentTileY = this.getTileIndexY(this.viewX + this.viewWidth / 2, this.viewY + this.viewHeight / 2);

		for (int index = 0; index < this.visibleTiles.size(); ++index) {
			MapPoint point = (MapPoint) this.visibleTiles.elementAt(index);
			int baseX = MapPoint.getX(point);
			int baseY = MapPoint.getY(point);
			// Slides the cached shape by how far the centre tile has moved since
			// buildVisibleTiles. The original coordinates are restored at the end of the loop
			// because the same MapPoint objects are reused every frame.
			MapPoint.addToX(point, currentTileX - this.centerTile);
			MapPoint.addToY(point, currentTileY - this.anchorTile);
			// Shifted positions outside 0 to 281 have no map data and are skipped.
			if (MapPoint.getX(point) >= 0 && MapPoint.getY(point) >= 0 && MapPoint.getX(point) < 282 && MapPoint.getY(point) < 282) {
				int tileX = MapPoint.getX(point);
				int tileY = MapPoint.getY(point);
				int screenX = this.toScreenX(tileX, tileY);
				int screenY = this.toScreenY(tileX, tileY);
				this.minX = Math.min(this.minX, tileX);
				this.minY = Math.min(this.minY, tileY);
				this.maxX = Math.max(this.maxX, tileX);
				this.maxY = Math.max(this.maxY, tileY);
				int drawX = screenX - this.viewX;
				int drawY = screenY - this.viewY;
				// Example: tile (1,0) is cell 282, the high nibble of byte 141; tile (0,1) is cell
				// 1, the low nibble of byte 0.
				int cell = tileX * 282 + tileY;
				int offset = cell / 2, terrain;
				// two terrain types per byte, the even cell in the high nibble
				if (cell % 2 == 0) {
					terrain = (MapView.mapData[offset] & 240) >> 4;
				} else {
					terrain = MapView.mapData[offset] & 15;
				}

				if (this.terrainSprites.containsKey(String.valueOf(terrain))) {
					AnimationSequence sprite = (AnimationSequence) this.terrainSprites.get(String.valueOf(terrain));
					// Sprites are bottom-aligned to the 64-pixel tile height, so taller terrain
					// art extends upward.
					sprite.draw(g, drawX, drawY + 64 - sprite.getSpanHeight(this.frame), this.frame);
				}

				int targetX = -1;
				int targetY = -1;
				if (this.cityByTile.containsKey(point)) {
					Player city = (Player) this.cityByTile.get(point);
					String name = (String) this.cityNames.get(city);
					// Every city tile's label goes to the label layer; the state marker is drawn
					// only while showLabels is on.
					this.labelLayer.update(g, city, name, drawX + 12, drawY + 18 * 2 + 1);
					if (this.showLabels) {
						HeroInfo info = ChatItemRegistry.getInstance().getItem(city.getHp());
						AnimationSequence stateSprite = (AnimationSequence) this.stateSprites.get(String.valueOf(info.getType()));
						this.markerLayer.show(g, drawX, drawY, stateSprite);
					}

					// For a city, the cursor test below uses the city's getMp/getGold pair, the
					// same pair showHighlight stores for a Player.
					targetX = city.getMp();
					targetY = city.getGold();
				} else if (this.isWalkable(terrain)) {
					if (this.showLabels) {
						AnimationSequence icon = (AnimationSequence) this.iconSprites.get(String.valueOf(terrain));
						// The field counts as reachable when its type's level does not exceed the
						// current tool's level.
						boolean reachable = MapObjectRegistry.getInstance().findById(terrain).getLevel() <= ToolManager.getInstance().getCurrentTool().getLevel();
						String fieldName = FieldTextManager.getInstance().getFieldName(terrain);
						this.markerLayer.showNamed(g, drawX, drawY, fieldName, icon, reachable);
					}

					targetY = tileY;
					targetX = tileX;
				}

				if (this.markSprite != null && this.ownedTiles.containsKey(point)) {
					this.markSprite.draw(g, drawX, drawY, this.frame);
				}

				// The cursor is drawn only on a city or walkable tile whose target equals
				// selectedX/selectedY; -1 means nothing is selected.
				if (targetX != -1 && targetY != -1 && targetX == this.selectedX && targetY == this.selectedY) {
					this.cursorUi.getRoot().paint(g, drawX, drawY);
				}

				if (this.showGrid) {
					this.drawTileMarker(g, this.toScreenX(tileX, tileY) - this.viewX,
							this.toScreenY(tileX, tileY) - this.viewY, tileX, tileY, terrain);
				}
			}

			MapPoint.setX(point, baseX);
			MapPoint.setY(point, baseY);
		}

		// Entries whose update time is still ahead of server time are painted as routes; onUpdate
		// handles the ones whose time has passed.
		for (int index = 0; this.buildings != null && index < this.buildings.length; ++index) {
			if (this.buildings[index].getUpdatedAt() > ServerTimeManager.getInstance().getServerTime()) {
				this.effectLayer.paintRoute(g, this.buildings[index], this, -this.viewX, -this.viewY, this.viewX, this.viewY, this.viewWidth, this.viewHeight);
			}
		}

		// Second pass over the same staggered grid, reusing startColumn as the loop variable. Each
		// cell sets scriptX/scriptY before drawing the script, so its effects repeat at every
		// background cell.
		for (; startColumn < width; startColumn += this.terrainSprite.getSpanWidth(this.frame)) {
			for (int row = startRow; row < height; row += this.terrainSprite.getSpanHeight(this.frame)) {
				if ((this.viewX + startColumn) / this.terrainSprite.getSpanWidth(this.frame) % 2 == 0) {
					this.scriptX = startColumn;
					this.scriptY = row;
					if (this.script != null) {
						this.script.draw(g);
					}
				} else {
					this.scriptX = startColumn;
					this.scriptY = row - this.terrainSprite.getSpanHeight(this.frame) / 2;
					if (this.script != null) {
						this.script.draw(g);
					}

					this.scriptX = startColumn;
					this.scriptY = row + this.terrainSprite.getSpanHeight(this.frame) / 2;
					if (this.script != null) {
						this.script.draw(g);
					}
				}
			}
		}

		super.render(g);
	}

	/**
	 * Named buttons switch screens or toggle flags. A Player, SweepSelection or TileCoordinate3D
	 * first closes an open HitTestable overlay, then a Player opens a city view and a tile is sent
	 * to the server. selected is cleared on every call and set again only for a Player or a tile.
	 */
	@Override
	public void onSelect(final Object source) {
		boolean on = true;
		super.onSelect(source);
		this.selected = null;
		if (source instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) source;
			if (button.getName() == null) {
				return;
			}

			if (button.getName().equals(this.cityButton)) {
				this.getManager().pop(this);
				VoiceManager.getInstance().enqueue(13);
				this.getManager().push(new FieldView(BarracksManager.getInstance().getBuildingById(BarracksManager.getInstance().getSelectedId())));
			} else if (button.getName().equals(this.radarButton)) {
				this.getManager().push(new TinyMapView(this));
			} else if (button.getName().equals(this.gridButton)) {
				// Both toggles simply flip their flag, because on is always true and the
				// expression reduces to !showGrid.
				this.showGrid = !this.showGrid ? on : false;
			} else if (button.getName().equals(this.locateButton)) {
				int cityId = BarracksManager.getInstance().getSelectedId();
				GameState city = BarracksManager.getInstance().getBuildingById(cityId);
				// The target origin puts the city's tile centre at the view centre, using the city
				// stats' draws and streak as tile x and y. Within 40 pixels of it only the arrived
				// dialog is shown; otherwise setExtent starts a glide.
				int targetX = this.toScreenX(city.getStats().getDraws(), city.getStats().getStreak()) + 64 - this.viewWidth / 2;
				int targetY = this.toScreenY(city.getStats().getDraws(), city.getStats().getStreak()) + 32 - this.viewHeight / 2;
				double distance = MathUtil.distance(this.viewX, this.viewY, targetX, targetY);
				if (distance < 40.0D) {
					this.getManager().push(new InfoDialogView(this.arrivedText));
				} else {
					this.setExtent(city.getStats().getDraws(), city.getStats().getStreak());
				}
			} else if (button.getName().equals(this.infoButton)) {
				this.showLabels = !this.showLabels ? on : false;
			} else if (button.getName().equals(this.favoritesButton)) {
				;
			} else if (this.searchButton.equals(button.getName())) {
				this.getManager().push(new SearchView(this));
			}
		} else if (source instanceof Player || source instanceof SweepSelection || source instanceof TileCoordinate3D) {
			if (this.getManager().top() instanceof HitTestable) {
				this.getManager().pop(this.getManager().top());
			}

			if (source instanceof Player) {
				this.selected = source;
				Player city = (Player) source;
				// Ownership is checked with the same getMp/getGold pair that serves as the city's
				// tile position in render and showHighlight.
				boolean owned = this.isOwned(city.getMp(), city.getGold());
				// A city whose level equals the current tool's vitality opens MyCityInfoView; any
				// other city opens OtherNationCityView.
				if (city.getLevel() == ToolManager.getInstance().getCurrentTool().getVitality()) {
					this.getManager().push(new MyCityInfoView((Player) source, owned));
				} else {
					this.getManager().push(new OtherNationCityView((Player) source, owned));
				}
			} else if (source instanceof TileCoordinate3D) {
				this.selected = source;
				this.getManager().push(new LoadingView());
				// findTileAt builds the TileCoordinate3D as terrain, tileX, tileY, so getY and
				// getZ are the tile indices sent with operation 132.
				GameMIDlet.getDataStore().getClient().sendOp132(((TileCoordinate3D) this.selected).getY(), ((TileCoordinate3D) this.selected).getZ());
			}
		}

	}

	/**
	 * Makes the city's rank the selected barracks id, returns the screen stack to this map, and
	 * glides to the city's tile.
	 */
	@Override
	public void onBuildingReady(final GameState city) {
		BarracksManager.getInstance().setSelectedId(city.getStats().getRank());
		this.getManager().backToScreen(this);
		this.setExtent(city.getStats().getDraws(), city.getStats().getStreak());
	}

	@Override
	public int getCellHeight() {
		return 64;
	}

	/**
	 * Starts a drag by remembering the touch point and the view origin it is measured against. Any
	 * glide in progress is halted and the idle countdown is restarted.
	 */
	@Override
	protected void pointerPressed(final int x, final int y) {
		super.pointerPressed(x, y);
		this.touchX = x;
		this.touchY = y;
		this.dragStartX = this.viewX;
		this.dragStartY = this.viewY;
		if (this.moveDistance > 0.0D) {
			this.resetPulse();
			this.moveDistance = 0.0D;
		}

		this.dragging = true;
		// dragTicks counts update ticks while the finger is down; pointerReleased divides by it to get
		// a per-tick speed.
		this.dragTicks = 1;
	}

	@Override
	public void paintTop(final Graphics g) {
		if (this.topLayer != null) {
			this.topLayer.paint(g, this.viewWidth / 2, this.viewHeight / 2);
		}

	}

	/**
	 * Keeps selectedX/selectedY, which render compares with every tile, in step with the
	 * highlighted object. null clears them; other types leave them unchanged.
	 */
	@Override
	protected void showHighlight(final Object target) {
		if (target instanceof TileCoordinate3D) {
			this.selectedX = ((TileCoordinate3D) target).getY();
			this.selectedY = ((TileCoordinate3D) target).getZ();
		} else if (target instanceof Player) {
			this.selectedX = ((Player) target).getMp();
			this.selectedY = ((Player) target).getGold();
		} else if (target == null) {
			this.selectedX = -1;
			this.selectedY = -1;
		}

		super.showHighlight(target);
	}

	/**
	 * Turns the drag into a glide: finger travel divided by dragTicks gives pixels per tick, and
	 * moveDistance is half of that. Example: a 300-pixel move over 10 ticks gives 30 per tick and
	 * a start speed of 15, so onUpdate moves 15, 10 and 5 pixels, 30 in all. If both per-tick
	 * components truncate to zero, nothing moves.
	 */
	@Override
	protected void pointerReleased(final int x, final int y) {
		super.pointerReleased(x, y);
		this.dragging = false;
		int dx = (this.touchX - x) / this.dragTicks;
		int dy = (this.touchY - y) / this.dragTicks;
		if (Math.abs(dx) > 0 || Math.abs(dy) > 0) {
			this.moveAngle = MathUtil.angleDegrees(0.0D, 0.0D, dx, dy);
			this.moveDistance = MathUtil.distance(0.0D, 0.0D, dx, dy) / 2.0D;
			this.resetPulse();
			this.startX = (double) this.viewX;
			this.startY = (double) this.viewY;
		}

	}

	@Override
	public void paintBottom(final Graphics g) {
		if (this.bottomLayer != null) {
			this.bottomLayer.paint(g, this.viewWidth / 2, this.viewHeight / 2);
		}

	}

	/**
	 * Offsets script coordinates by the background cell that render's second pass is drawing.
	 */
	@Override
	public int mapX(final int x) {
		return this.scriptX + x;
	}

	/**
	 * The view follows the finger: moving it 10 pixels right puts the origin 10 pixels left of
	 * where the drag began, before clamping. Dragging also cancels the idle countdown, so nothing
	 * is sent mid-drag.
	 */
	@Override
	protected void pointerDragged(final int x, final int y) {
		super.pointerDragged(x, y);
		this.clampView(this.dragStartX + (this.touchX - x), this.dragStartY + (this.touchY - y));
		if (this.pulsing) {
			this.pulsing = false;
		}

	}

	@Override
	public int mapY(final int y) {
		return this.scriptY + y;
	}

	/**
	 * Projects a tile to the world pixel at the top-left of its 128 by 64 box. Example: (0,0)
	 * gives (17984, 0), (0,281) gives (0, 8992) and (281,281) gives (17984, 17984), so the map
	 * fills 36096 by 18048 pixels.
	 */
	@Override
	public int toScreenX(final int tileX, final int tileY) {
		return (tileX - tileY) * 64 + 18048 - 64;
	}

	@Override
	public int toScreenY(final int tileX, final int tileY) {
		return (tileX + tileY) * 32;
	}

	@Override
	public boolean isOpaque() {
		return true;
	}

	/**
	 * Lookups build a fresh MapPoint, so they depend on MapPoint's equals and hashCode comparing
	 * coordinates.
	 */
	public boolean isOwned(final int tileX, final int tileY) {
		return this.ownedTiles != null ? this.ownedTiles.containsKey(new MapPoint(this, tileX, tileY)) : false;
	}

	/**
	 * Maps a world pixel back to a tile index, and is used with the view centre. Example: the
	 * world middle (18048, 9024) gives 70 + 70 = 140 here and 70 - 70 + 141 = 141 from
	 * getTileIndexY.
	 */
	public int getTileIndexX(final int x, final int y) {
		return (x - this.getMapOriginX()) / 128 + (y - this.getMapOriginY()) / 64;
	}

	public int getTileIndexY(final int x, final int y) {
		return (y - this.getMapOriginY()) / 64 - (x - this.getMapOriginX()) / 128 + 141;
	}

	/**
	 * Loads images for every sprite table and layer before the superclass shows the screen.
	 */
	@Override
	protected void onShow() {
		ResourceLoader.loadComponents(this.cursorUi, this.getResources());
		this.background.load(this.getResources());
		ResourceLoader.loadIcons(this.markSprite, this.getResources());
		ResourceLoader.loadIcons(this.terrainSprite, this.getResources());
		Enumeration elements = this.terrainSprites.elements();

		AnimationSequence sprite;
		while (elements.hasMoreElements()) {
			sprite = (AnimationSequence) elements.nextElement();
			ResourceLoader.loadIcons(sprite, this.getResources());
		}

		for (elements = this.iconSprites.elements(); elements.hasMoreElements(); ResourceLoader.loadIcons(sprite, this.getResources())) {
			sprite = (AnimationSequence) elements.nextElement();
		}

		for (elements = this.stateSprites.elements(); elements.hasMoreElements(); ResourceLoader.loadIcons(sprite, this.getResources())) {
			sprite = (AnimationSequence) elements.nextElement();
		}

		if (this.script != null) {
			this.script.loadIcons(this.getResources());
		}

		this.labelLayer.load(this.getResources());
		this.markerLayer.load(this.getResources());
		this.effectLayer.loadRoutes(this.getResources());
		super.onShow();
	}

	/**
	 * x and y are offsets from the map origin of the point to centre on. The target origin puts
	 * that point plus half a tile at the view centre, clamped as in clampView. The view does not
	 * move here; moveAngle and moveDistance are set for onUpdate. Example: a distance of 1000 with
	 * moveSpeed 5 gives a start speed of 100, and 100 + 95 + ... + 5 covers 1050 pixels.
	 */
	@Override
	public void setOrigin(final int x, final int y) {
		int target = this.getMapOriginX() + x + 64 - this.viewWidth / 2;
		int targetX;
		if (target < this.getMapOriginX()) {
			targetX = this.getMapOriginX();
		} else if (this.viewWidth + target > this.getMapOriginX() + this.getMapWidth()) {
			targetX = this.getMapOriginX() + this.getMapWidth() - this.viewWidth;
		} else {
			targetX = target;
		}

		target = this.getMapOriginY() + y + 32 - this.viewHeight / 2;
		int targetY;
		if (target < this.getMapOriginY()) {
			targetY = this.getMapOriginY();
		} else if (this.viewHeight + target > this.getMapOriginY() + this.getMapHeight()) {
			targetY = this.getMapOriginY() + this.getMapHeight() - this.viewHeight;
		} else {
			targetY = target;
		}

		System.out.println("目标位置=" + x + "," + y);
		System.out.println("从" + this.viewX + "," + this.viewY + "移动到" + targetX + "," + targetY);
		double distance = MathUtil.distance(this.viewX, this.viewY, targetX, targetY);
		this.moveAngle = MathUtil.angleDegrees(this.viewX, this.viewY, targetX, targetY);
		// initial speed that brakes to zero over the distance at moveSpeed per tick
		this.moveDistance = Math.sqrt(2.0D * this.moveSpeed * distance);
		this.startX = (double) this.viewX;
		this.startY = (double) this.viewY;
	}

	/**
	 * Unregisters the handler that the constructor added.
	 */
	@Override
	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(this.handler);
		super.onDestroy();
	}

	/**
	 * Marks the tile so the cursor appears on it, converts the tile to world pixels, and starts a
	 * glide through setOrigin, which expects offsets from the map origin.
	 */
	@Override
	public void setExtent(final int tileX, final int tileY) {
		this.selectedX = tileX;
		this.selectedY = tileY;
		int screenX = this.toScreenX(tileX, tileY);
		int screenY = this.toScreenY(tileX, tileY);
		this.setOrigin(screenX - this.getMapOriginX(), screenY - this.getMapOriginY());
	}

	/**
	 * Each tick runs the animations and handles arrived entries and drag timing, then does either
	 * one glide step or one step of the idle countdown.
	 */
	@Override
	protected void onUpdate() {
		super.onUpdate();
		if (this.script != null) {
			this.script.advance();
		}

		this.cursorUi.getRoot().refreshAll();

		for (int index = 0; this.buildings != null && index < this.buildings.length; ++index) {
			// Each entry is reported at most once: when its time passes, its quantity string goes
			// into loadedIds and showCityAt is sent for its stock/maxStock position.
			if (this.buildings[index].getUpdatedAt() <= ServerTimeManager.getInstance().getServerTime() && !this.loadedIds.contains(String.valueOf(this.buildings[index].getQuantity()))) {
				this.loadedIds.addElement(String.valueOf(this.buildings[index].getQuantity()));
				this.showCityAt(this.buildings[index].getStock(), this.buildings[index].getMaxStock());
			}
		}

		this.effectLayer.animateRoutes();
		Enumeration elements = this.terrainSprites.elements();

		while (elements.hasMoreElements()) {
			AnimationSequence sprite = (AnimationSequence) elements.nextElement();
			// A sprite is reset whenever advance returns true, so its animation repeats.
			if (sprite.advance()) {
				sprite.reset();
			}
		}

		if (this.markSprite.advance()) {
			this.markSprite.reset();
		}

		if (this.dragging) {
			++this.dragTicks;
		}

		// startX/startY keep the fractional progress that viewX would lose; clamping sets viewX
		// but does not write back to them. The glide slows by moveSpeed each tick and restarts the
		// idle countdown once it reaches zero.
		if (this.moveDistance > 0.0D) {
			this.startX += MathUtil.projectX(this.moveDistance, this.moveAngle);
			this.startY += MathUtil.projectY(this.moveDistance, this.moveAngle);
			this.clampView((int) this.startX, (int) this.startY);
			if (this.moveDistance > this.moveSpeed) {
				this.moveDistance -= this.moveSpeed;
			} else {
				this.moveDistance = 0.0D;
				this.resetPulse();
			}
		} else if (this.pulsing) {
			// After pulseMax quiet ticks, the centre of last frame's painted range is sent.
			// Example: x 120 to 150 and y 100 to 130 send (135, 115).
			if (this.pulseCount < this.pulseMax) {
				++this.pulseCount;
			} else {
				this.pulsing = false;
				if (this.minX >= 0 && this.minY >= 0 && this.maxX >= 0 && this.maxY >= 0) {
					this.showCityAt(this.minX + (this.maxX - this.minX) / 2, this.minY + (this.maxY - this.minY) / 2);
				}
			}
		}

	}

	/**
	 * Scroll offsets are relative to the map origin, the same frame that setOrigin takes.
	 */
	@Override
	public int getScrollX() {
		return this.viewX - this.getMapOriginX();
	}

	@Override
	public int getScrollY() {
		return this.viewY - this.getMapOriginY();
	}

	@Override
	public int getViewWidth() {
		return this.viewWidth;
	}

	@Override
	public int getViewHeight() {
		return this.viewHeight;
	}

	/**
	 * The full world in pixels is 282 tiles times the 128 by 64 cell, which is 36096 by 18048.
	 */
	@Override
	public int getMaxX() {
		return 282 * 128;
	}

	@Override
	public int getMaxY() {
		return 282 * 64;
	}

	/**
	 * Two 4-bit terrain types per byte for all 282 by 282 tiles; shared by every instance and null
	 * until loadMapData runs.
	 */
	private static byte[] mapData;
	private String arrivedText;
	private int pulseCount;
	private boolean pulsing;
	private TechSequenceSet script;
	private int scriptX;
	private int scriptY;
	private MiniMapView background;
	private MapFieldPanel markerLayer;
	private MarchRouteLayer effectLayer;
	private boolean showLabels;
	private Shop[] buildings;
	private Object selected;
	private int minX;
	private int minY;
	private int maxX;
	private int maxY;
	private AnimationSequence markSprite;
	/**
	 * Tile x and y at the view centre when visibleTiles was built; render shifts tiles by the
	 * difference from the current centre tile.
	 */
	private int centerTile;
	private int anchorTile;
	private ComponentTree cursorUi;
	private AnimationSequence terrainSprite;
	private int frame;
	/**
	 * World-pixel origin of the view, kept inside the bounds enforced by clampView.
	 */
	private int viewX;
	private int viewY;
	/**
	 * Fractional view origin that the glide advances.
	 */
	private double startX;
	private double startY;
	private int viewWidth;
	private int viewHeight;
	private int dragStartX;
	private int dragStartY;
	private int touchX;
	private int touchY;
	/**
	 * Per-tick slowdown of a glide; it also sets setOrigin's start speed.
	 */
	private double moveSpeed = 5.0D;
	/**
	 * Current glide speed in pixels per tick; zero means no glide is running.
	 */
	private double moveDistance;
	private double moveAngle;
	private boolean dragging;
	private int dragTicks = 1;
	private Hashtable terrainSprites = new Hashtable();
	private Hashtable iconSprites = new Hashtable();
	private Hashtable stateSprites = new Hashtable();
	/**
	 * Button names compared with component names in onSelect and render.
	 */
	private String gridButton = "网格";
	private String cityButton = "封地";
	private String locateButton = "定位";
	private String radarButton = "雷达";
	private String infoButton = "信息";
	private String favoritesButton = "收藏夹";
	private String searchButton = "搜索";
	private Hashtable cityByTile = new Hashtable();
	private Hashtable cityNames = new Hashtable();
	private Hashtable ownedTiles = new Hashtable();
	/**
	 * Tile the cursor is drawn on; -1 means none.
	 */
	private int selectedX = -1;
	private int selectedY = -1;
	private int pulseMax = 5;
	private boolean showGrid = false;
	private GameListenerAdapter handler = new MapViewResponseHandler(this);
	private NationPanel labelLayer = new NationPanel();
	/**
	 * Quantity strings of entries already reported by onUpdate.
	 */
	private Vector loadedIds = new Vector();
	/**
	 * Tile positions covering one screen, sorted by screen y; render shifts them temporarily each
	 * frame.
	 */
	private Vector visibleTiles = new Vector();
	private int homeX;
	private int homeY;
}
