/*
 * Renders the minimap: a background image, an ARGB pixel buffer with city areas coloured by tile
 * type, short names for active tiles and markers for the player's buildings. load must run first;
 * it sizes the buffer, reads city positions, area offsets, colours and names from property files,
 * loads three animations and calls refresh. refresh rebuilds the buffer and the list of active
 * tiles from MapTileRegistry, and paint draws them inside a container clip before restoring the
 * previous clip. Map coordinates span 282 cells and are projected isometrically onto a map twice
 * the buffer's size.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class MiniMapView {
	public static int mapPixelWidth, mapPixelHeight;
	/**
	 * Buffer size in pixels; gridWidth is also the row stride used by fillRect and drawRGB.
	 */
	public static int gridWidth, gridHeight;

	private int[] colorTable;
	private int[] cellBuffer;
	/**
	 * Per city slot, the column and row offset inside each 10 by 10 block that refresh probes.
	 */
	private int[][] cityCoords;
	/**
	 * Per city slot, a list of column,row offsets relative to the city's position, each painted as
	 * one cell.
	 */
	private int[][][] cityRanges;

	private UiFactory overlay;
	private double cellWidth;
	private double cellHeight;
	private AnimationSequence miniIcon;
	private AnimationSequence myCityIcon;
	private AnimationSequence targetCityIcon;
	private String[] cityNames;
	private Vector visibleTiles;

	public MiniMapView() {
		cityNames = new String[13];
		visibleTiles = new Vector();
	}

	/**
	 * Column minus row, times half a cell, centred on the map width; with cellWidth 2.0 and a map
	 * width of 800, col 5 and row 3 give 400 + 2 - 1 = 401.
	 */
	private int toPixelX(int col, int row) {
		double x = (col - row) * (cellWidth / 2D);
		return (int)(mapPixelWidth / 2 + x - cellWidth / 2D);
	}
	private int toPixelY(int col, int row) {
		double y = (col + row) * (cellHeight / 2D);
		return (int)y;
	}

	private void fillCityArea(int color, int[] buffer, int cityType, int startCol, int startRow) {
		int x, y;
		for(int i=0; i<cityRanges[cityType].length; i++) {
			x = toPixelX(cityRanges[cityType][i][0] + startCol, cityRanges[cityType][i][1] + startRow) - getViewOffsetX();
			y = toPixelY(cityRanges[cityType][i][0] + startCol, cityRanges[cityType][i][1] + startRow) - getViewOffsetY();
			fillRect(color, buffer, x, y, (int)cellWidth + 1, (int)cellHeight + 1);
		}
	}

	private void fillRect(int color, int[] buffer, int startX, int startY, int rectWidth, int rectHeight) {
		// Rectangles that start left of or above the buffer are skipped entirely, and pixels whose
		// index falls outside the buffer are dropped.
		if(startX < 0 || startY < 0) {
			return;
		}
		for(int i=0; i<rectWidth; i++) {
			for(int j=0; j<rectHeight; j++) {
				int index = startX + i + (startY + j) * gridWidth;
				if(index >= 0 && index < buffer.length) {
					buffer[index] = color;
				}
			}
		}
	}

	/**
	 * Projected positions are shifted left and up by a quarter of the map size before they land in
	 * the buffer.
	 */
	private int getViewOffsetX() {
		return mapPixelWidth / 4;
	}

	private int getViewOffsetY() {
		return mapPixelHeight / 4;
	}

	public void refresh() {
		visibleTiles.removeAllElements();
		MapTileRegistry registry = MapTileRegistry.getInstance();
		fillRect(0, cellBuffer, 0, 0, gridWidth, gridHeight);
		int color;
		PlayerVitals tile;

		// walk the map in 10x10 blocks and paint every known city
		for(int x=0; x<282; x+=10) {
			for(int y=0; y<282; y+=10) {
				for(int i=0; i<cityCoords.length; i++) {
					// Each block probes every city slot at that slot's offset, so an area is
					// painted only where the registry holds a tile at those exact coordinates.
					tile = registry.findAt(cityCoords[i][0] + x, cityCoords[i][1] + y);
					if(tile != null) {
						// The tile type selects the colour; any type other than 0 is forced fully
						// opaque, while type 0 keeps the alpha read from the property file.
						color = colorTable[tile.getStamina()];
						if(tile.getStamina() != 0) {
							color |= 0xFF000000;
						}
						// Only active tiles get a name drawn by paint.
						if(tile.isActive()) {
							visibleTiles.addElement(tile);
						}
						fillCityArea(color, cellBuffer, i, x + cityCoords[i][0], y + cityCoords[i][1]);
					}
				}
			}
		}
	}

	public void paint(Graphics g, int x, int y, int containerX, int containerY, int containerWidth, int containerHeight) {
		int clipX = g.getX();
		int clipY = g.getY();
		int clipWidth = g.getWidth();
		int clipHeight = g.getHeight();
		g.setClip(containerX, containerY, containerWidth, containerHeight);
		// x and y scroll the minimap: the content origin is the container's corner moved back by
		// them.
		int startX = containerX - x;
		int startY = containerY - y;
		miniIcon.draw(g, startX, startY, 0);
		g.drawRGB(cellBuffer, 0, gridWidth, startX, startY, gridWidth, gridHeight, true);
		g.setFont(overlay);
		for(int i=0; i<visibleTiles.size(); i++) {
			PlayerVitals tile = (PlayerVitals)visibleTiles.elementAt(i);
			int tileScreenX = (int)(startX + toPixelX(tile.getHealth(), tile.getMana()) - getViewOffsetX() + cellWidth / 2D);
			int tileScreenY = (int)(startY + toPixelY(tile.getHealth(), tile.getMana()) - getViewOffsetY() + cellHeight / 2D - overlay.getHeight() / 2);
			TextUtil.drawOutlined(g, cityNames[tile.getStamina()], tileScreenX, tileScreenY, 17, 16777215, 0);
		}
		GameState[] buildings = BarracksManager.getInstance().getBuildings();
		for(int i=0; i<buildings.length; i++) {
			int buildingScreenX = (int)(startX + toPixelX(buildings[i].getStats().getDraws(), buildings[i].getStats().getStreak()) - getViewOffsetX() + cellWidth / 2D);
			int buildingScreenY = (int)(startY + toPixelY(buildings[i].getStats().getDraws(), buildings[i].getStats().getStreak()) - getViewOffsetY() + cellHeight / 2D);
			// The building whose score equals the selected id gets the target icon; every other
			// building gets the own-city icon.
			if(buildings[i].getStats().getScore() == BarracksManager.getInstance().getSelectedId()) {
				targetCityIcon.draw(g, buildingScreenX - 0, buildingScreenY, 0);
			} else {
				myCityIcon.draw(g, buildingScreenX - 0, buildingScreenY, 0);
			}
		}
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	public void load(Hashtable imageCache) {
		overlay = UiFactory.getDefault();
		// Low-resolution devices get a 300-pixel square buffer and others 400; 400 gives an
		// 800-pixel map with cells 800/282, about 2.84 pixels wide.
		if (GameMIDlet.lowResolution) {
            gridWidth = 300;
            gridHeight = 300;
        } else {
            gridWidth = 400;
            gridHeight = 400;
        }

		mapPixelWidth = gridWidth * 2;
		mapPixelHeight = gridHeight * 2;
		cellWidth = mapPixelWidth / 282D;
		cellHeight = mapPixelHeight / 282D;
		cellBuffer = new int[gridWidth * gridHeight];

		try {
			String mapSlotKey;
			ConfigFile mapConfig = ConfigFile.loadResource(GameMIDlet.getPropertiesPath() + "properties_tiny_map.properties", "utf-8");
			ConfigFile localizationConfig = ConfigFile.loadResource(GameMIDlet.getCnPath() + "language_tiny_map.properties", "utf-8");
			String[] tokens = null;
			String[] coordinates = null;
			cityCoords = new int[Integer.parseInt(mapConfig.getValue("城市数量"))][2];
			for (int i = 0; i < cityCoords.length; i++) {
				// Each position value is a comma-separated column,row pair, and any extra tokens
				// are ignored.
				tokens = TextUtil.split(mapConfig.getValue("城市坐标." + i), ",");
				for (int j = 0; j < tokens.length && j < cityCoords[i].length; j++) {
					cityCoords[i][j] = Integer.parseInt(tokens[j]);
				}
			}
			cityRanges = new int[cityCoords.length][][];
			for (int i = 0; i < cityRanges.length; i++) {
				// Area values list cells separated by |, and each cell must hold a column,row
				// pair.
				tokens = TextUtil.split(mapConfig.getValue("城市范围." + i), "|");
				cityRanges[i] = new int[tokens.length][2];
				for (int j = 0; j < cityRanges[i].length; j++) {
					coordinates = TextUtil.split(tokens[j], ",");
					for (int k = 0; k < cityRanges[i][j].length; k++) {
						cityRanges[i][j][k] = Integer.parseInt(coordinates[k]);
					}
				}
			}
			colorTable = new int[13];
			for (int i = 0; i < colorTable.length; i++) {
				mapSlotKey = "颜色.1." + i;
				// Colours are parsed as hexadecimal, so a value of FF0000 gives red with zero
				// alpha.
				colorTable[i] = Integer.parseInt(mapConfig.getValue(mapSlotKey), 16);
			}
			for (int i = 0; i < cityNames.length; i++) {
				mapSlotKey = "简称." + i;
				cityNames[i] = localizationConfig.getValue(mapSlotKey);
			}
			AnimationData groupData = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "map.bin");
			int groupIndex = groupData.findAnimIndex("缩略图");
			miniIcon = new AnimationSequence(groupIndex, groupData, imageCache);
			ResourceLoader.loadIcons(miniIcon, imageCache);
			groupIndex = groupData.findAnimIndex("我的城市");
			myCityIcon = new AnimationSequence(groupIndex, groupData, imageCache);
			ResourceLoader.loadIcons(myCityIcon, imageCache);
			groupIndex = groupData.findAnimIndex("所在城市");
			targetCityIcon = new AnimationSequence(groupIndex, groupData, imageCache);
			ResourceLoader.loadIcons(targetCityIcon, imageCache);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Runs last because refresh reads cityCoords, cityRanges and colorTable.
		refresh();
	}
}
