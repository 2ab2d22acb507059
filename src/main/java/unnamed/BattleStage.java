/*
 * Holds the battlefield for one scripted battle: a background animation divided into a grid, units
 * keyed by their position, cached projectile launchers and per-cell actions, and a pair of
 * counters that shift between two sides. BattleScript must call loadLayout and loadStats first,
 * because the cell size and step values come from them. It then registers units with addUnit.
 * Script commands address units by that position number through placeUnit, initUnit, moveUnit,
 * applyHit and setUnitFrame. render draws the background first and then the render list over it.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public class BattleStage {
	private int cellWidth;
	private int cellHeight;
	private int columns;
	private int rows;
	private long startTime;
	private long endTime;
	private long midTime;
	private long finishTime;
	private AnimationSequence sprite;
	private BattleUnit activeUnit;
	private double totalSteps;
	private double stepX;
	private double stepY;
	private double spentX;
	private double spentY;
	private double remainX;
	private double remainY;
	private int teamId;
	private boolean flipped;
	private SpriteList renderList = new SpriteList();
	/**
	 * Keys are String.valueOf(position). A second unit with the same position replaces the first,
	 * and lookups for an unknown index get null.
	 */
	private Hashtable units = new Hashtable();
	private UnitInfo info = new UnitInfo();
	private Hashtable effects = new Hashtable();
	private Hashtable cells = new Hashtable();
	private AnimationData loader;
	private Hashtable resources;

	public BattleStage(AnimationData animData, Hashtable resources) {
		loader = animData;
		this.resources = resources;
	}

	/**
	 * Returns the centre of a column in pixels. With cellWidth 40, column 2 gives 80 + 20 = 100.
	 */
	private int toPixelX(int column) {
		return cellWidth * column + cellWidth / 2;
	}

	private int toPixelY(int row) {
		return cellHeight * row + cellHeight / 2;
	}

	public int getRemainX() {
		return (int) remainX;
	}

	/**
	 * One launcher is built per bullet type on first request, and every later call returns that
	 * same instance. Building it reads the bullet time from BattleStrings, which throws if the key
	 * is missing.
	 */
	public BattleProjectileLauncher getEffectSprite(int bulletTypeId) {
		String key = String.valueOf(bulletTypeId);
		if (!effects.containsKey(key)) {
			BattleProjectileLauncher launcher = new BattleProjectileLauncher(renderList, ProjectileFactory.createProjectileDef(bulletTypeId, loader, resources), BattleStrings.getInstance().getBulletTime(bulletTypeId));
			effects.put(key, launcher);
		}
		return (BattleProjectileLauncher) effects.get(key);
	}

	public BattleAction getCell(int x, int y) {
		String key = x + "_" + y;
		if (!cells.containsKey(key)) {
			// The cache key uses both coordinates, but only y is passed to the new BattleAction.
			BattleAction cell = new BattleAction(y, this, loader, resources);
			cells.put(key, cell);
		}
		return (BattleAction) cells.get(key);
	}

	public void placeUnit(int index, int col, int row, int direction) {
		String key = String.valueOf(index);
		BattleUnit unit = (BattleUnit) units.get(key);
		// The x pixel goes into value and the y pixel into minValue; through BoundedSprite these
		// become the sprite's x and depth.
		unit.setValue(toPixelX(col));
		unit.setMinValue(toPixelY(row));
		unit.setStance(direction);
		renderList.add(unit);
	}

	public void moveUnit(int sourceIndex, BattleAction cell, int targetIndex, int speed) {
		BattleUnit trigger = (BattleUnit) units.get(String.valueOf(sourceIndex));
		BattleUnit target = (BattleUnit) units.get(String.valueOf(targetIndex));
		// The target gets a new effect animation when the cell names one; a null or empty name
		// clears the target's effect instead.
		target.setEffect(cell.getEffectName() != null && cell.getEffectName().length() > 0 ? new AnimationSequence(loader.findAnimIndex(cell.getEffectName()), loader, resources) : null, cell.getAnimationLength());
		// Each move shifts step * speed / totalSteps. For example, stepX 100, speed 3 and
		// totalSteps 10 shift 30.
		double deltaX = stepX * speed / totalSteps;
		double deltaY = stepY * speed / totalSteps;
		// Only a trigger whose group sequence equals teamId moves the counters; units of any other
		// group only receive the effect.
		if (teamId == trigger.getGroup().getSequence()) {
			if (flipped) {
				// When flipped, the amount moves from remain to spent and is capped at what
				// remains, so remain never goes below zero. In the other branch the direction is
				// reversed and the cap is spent.
				if (deltaX > remainX) {
					deltaX = remainX;
				}
				if (deltaY > remainY) {
					deltaY = remainY;
				}
				spentX += deltaX;
				spentY += deltaY;
				remainX -= deltaX;
				remainY -= deltaY;
			} else {
				if (deltaX > spentX) {
					deltaX = spentX;
				}
				if (deltaY > spentY) {
					deltaY = spentY;
				}
				remainX += deltaX;
				remainY += deltaY;
				spentX -= deltaX;
				spentY -= deltaY;
			}
		}
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void applyHit(BattleAction cell, int sourceIndex, int targetIndex) {
		BattleUnit trigger = (BattleUnit) units.get(String.valueOf(sourceIndex));
		BattleUnit target = (BattleUnit) units.get(String.valueOf(targetIndex));
		// The source unit is sent toward the target's current pixel position, read from value for
		// x and minValue for y.
		trigger.moveToTarget(cell, target.getValue(), target.getMinValue());
	}

	public void addUnit(BattleUnit unit) {
		String key = String.valueOf(unit.getPosition());
		units.put(key, unit);
	}

	public void render(Graphics g, int rx, int ry, int rw, int rh) {
		// The background is drawn at the negated viewport origin; the offsets are fixed at 0, so
		// sprites use the same shift.
		sprite.draw(g, -rx, -ry, 0);
		renderList.dragAt(g, getOffsetX() - rx, getOffsetY() - ry, rx - getOffsetX(), ry - getOffsetY(), rw, rh);
	}

	public void loadLayout(String rawLayout) {
		// The format is "animName|columns,rows".
		String[] args = TextUtil.split(rawLayout, "|");
		sprite = new AnimationSequence(loader.findAnimIndex(args[0]), loader, resources);
		ResourceLoader.loadIcons(sprite, resources);
		String[] sizes = TextUtil.split(args[1], ",");
		columns = Integer.parseInt(sizes[0]);
		rows = Integer.parseInt(sizes[1]);
		// Integer division drops the remainder; a 320-pixel span over 6 columns gives cells 53
		// wide. A column or row count of 0 throws.
		cellWidth = sprite.getSpanWidth(0) / columns;
		cellHeight = sprite.getSpanHeight(0) / rows;
	}

	public int getRemainY() {
		return (int) remainY;
	}

	public BattleUnit getUnit(int index) {
		String key = String.valueOf(index);
		if (!units.containsKey(key)) {
		}
		// Returns null when no unit was added with this position.
		return (BattleUnit) units.get(key);
	}

	public void setUnitFrame(int index, int frameIndex) {
		BattleUnit unit = (BattleUnit) units.get(String.valueOf(index));
		unit.setHealthAndDie(frameIndex);
	}

	public void initUnit(int index, int col, int row, int mirrored) {
		String key = String.valueOf(index);
		BattleUnit unit = (BattleUnit) units.get(key);
		unit.moveTo(toPixelX(col), toPixelY(row), mirrored);
		// activeUnit becomes the first unit ever passed here, and later calls never change it.
		if (activeUnit == null) {
			activeUnit = unit;
		}
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void loadStats(String rawStats) {
		// The underscore-separated fields are teamId, flipped flag, enable flag, totalSteps,
		// initial x and y amounts, stepX and stepY; fewer than eight fields throws.
		String[] args = TextUtil.split(rawStats, "_");
		teamId = Integer.parseInt(args[0]);
		flipped = "1".equals(args[1]);
		// Enabled when the two flags agree: "1" and "1" gives true, "0" and "0" gives true, "1"
		// and "0" gives false.
		info.setEnabled(flipped && "1".equals(args[2]) || !flipped && !"1".equals(args[2]));
		totalSteps = Integer.parseInt(args[3]);
		stepX = Integer.parseInt(args[6]);
		stepY = Integer.parseInt(args[7]);
		// The initial amounts start on the side that moveUnit draws from: remain when flipped,
		// spent otherwise.
		if (flipped) {
			remainX = Integer.parseInt(args[4]);
			remainY = Integer.parseInt(args[5]);
			spentX = 0.0D;
			spentY = 0.0D;
		} else {
			spentX = Integer.parseInt(args[4]);
			spentY = Integer.parseInt(args[5]);
			remainX = 0.0D;
			remainY = 0.0D;
		}
	}

	public int getSpentX() {
		return (int) spentX;
	}

	public void setMidTime(long midTime) {
		this.midTime = midTime;
	}

	public int getSpentY() {
		return (int) spentY;
	}

	public void setFinishTime(long finishTime) {
		this.finishTime = finishTime;
	}

	public BattleUnit getActiveUnit() {
		return activeUnit;
	}

	public UnitInfo getInfo() {
		return info;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public long getMidTime() {
		return midTime;
	}

	public long getFinishTime() {
		return finishTime;
	}

	public Enumeration getRenderEnumeration() {
		return renderList.getSprites();
	}

	public SpriteList getRenderList() {
		return renderList;
	}

	public int getOffsetX() {
		return 0;
	}

	public int getOffsetY() {
		return 0;
	}

	public int getSpriteWidth() {
		return sprite.getFrameSize(0);
	}

	public int getSpriteHeight() {
		return sprite.getAltFrameSize(0);
	}

	public void clearRenderList() {
		renderList.updateAll();
	}
}
