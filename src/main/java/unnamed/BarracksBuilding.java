/*
 * Map widget for one building slot. It draws the building icon, extra construction animations and
 * a one-shot completion animation, counts down the remaining build time, and opens the screen that
 * fits the slot's state when tapped. Both constructors choose these parts from the UnitStats they
 * are given, and the defense values 3 and 4 turn on the child animations and the countdown. On
 * each frame, stopAnimation advances the timer and the animations, and draw paints them over the
 * base icon. load fetches the images of the extra animations along with the base ones.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.barracks.view.BarracksListView;
import com.lorlevo.barracks.view.BarracksProduceListView;
import com.lorlevo.build.view.BuildView;
import com.lorlevo.building.view.FarmView;
import com.lorlevo.building.view.HouseView;
import com.lorlevo.building.view.SpeedUpView;
import com.lorlevo.fief.view.FiefLobbyView;

import java.util.Hashtable;

public class BarracksBuilding extends BuildingWidget {
	/**
	 * Slot position passed on to the build and speed-up screens and used to look up the slot's
	 * production entry.
	 */
	private int slotIndex;
	private UnitStats buildingInfo;
	private BuildingConfig buildingConfig;
	private String remainingTimeText;
	/**
	 * Whole seconds left, never below zero. remainingTimeText holds its formatted form and stays
	 * null unless the constructor started a countdown.
	 */
	private long remainingSeconds;
	/**
	 * Number of frames counted since the countdown last dropped a second.
	 */
	private int tickCounter;
	private AnimationSequence speedUpNode;
	private AnimationSequence[] childNodes;
	/**
	 * One x and y offset per child animation, measured from the widget position and indexed like
	 * childNodes.
	 */
	private int[][] childOffsets;

	public BarracksBuilding(int slotIndex, BuildingConfig buildingConfig, UnitStats buildingInfo, AnimationData iconBin,
			Hashtable images) {
		super(new AnimationSequence(iconBin.findAnimIndex(buildingConfig.getIconName()), iconBin, images));
		this.slotIndex = slotIndex;
		this.buildingConfig = buildingConfig;
		this.buildingInfo = buildingInfo;
		// Defense 3 or 4 adds the type's extra animations and a countdown. Other values leave
		// childNodes and remainingTimeText null, which turns those parts off in draw, load and
		// stopAnimation.
		if (buildingInfo.getDefense() == 3 || buildingInfo.getDefense() == 4) {
			String[] paths = BuildingTexts.getInstance().getBuildAnimations(buildingConfig.getType());
			childNodes = new AnimationSequence[paths.length];
			for (int i = 0; i < childNodes.length; i++) {
				childNodes[i] = new AnimationSequence(iconBin.findAnimIndex(paths[i]), iconBin, images);
			}
			childOffsets = BuildingTexts.getInstance().getBuildAnimationPositions(buildingConfig.getType());
			// The timestamp and the server time are in milliseconds. For example, 125000 and 5000
			// give 120 seconds, and a timestamp already passed gives 0 rather than a negative
			// count.
			remainingSeconds = Math.max(
					(buildingInfo.getTimestamp() - ServerTimeManager.getInstance().getServerTime()) / 1000L, 0L);
			remainingTimeText = TimeFormat.formatHms(remainingSeconds);
		}
	}

	public BarracksBuilding(UnitStats oldUnitInfo, int slotIndex, BuildingConfig buildingConfig,
			UnitStats buildingInfo, AnimationData iconBin, Hashtable images) {
		this(slotIndex, buildingConfig, buildingInfo, iconBin, images);
		if (!GameMIDlet.lowResolution) {
			// The completion animation is created only when the old info had defense 3 and the new
			// info has more stars, and never on low resolution screens.
			if (oldUnitInfo.getDefense() == 3 && oldUnitInfo.getStars() < buildingInfo.getStars()) {
				speedUpNode = new AnimationSequence(iconBin.findAnimIndex(BuildingTexts.getInstance().getBuildCompleteAnimation()),
						iconBin, images);
			}
		}
	}

	@Override
	public void handleEvent(ScreenManager navigator) {
		// Defense 3 or 4 opens the speed-up screen and tells it whether the value was 3. Otherwise
		// the level chooses the screen, and levels outside 0 to 6 open nothing.
		if (buildingInfo.getDefense() == 3 || buildingInfo.getDefense() == 4) {
			navigator.push(new SpeedUpView(buildingInfo.getDefense() == 3, getSlotIndex(), buildingInfo));
		} else {
			switch (buildingInfo.getLevel()) {
			case 0:
				navigator.push(new BuildView(slotIndex, buildingInfo, BuildingManager.getInstance().getSlots()));
				break;
			case 1:
				navigator.push(new FiefLobbyView(this));
				break;
			case 2:
				navigator.push(new HouseView(this));
				break;
			case 3:
				navigator.push(new FarmView(this));
				break;
			case 4:
				navigator.push(TechViewFactory.createView(this, TechManager.getInstance().getSlots()));
				break;
			case 5:
			case 6:
				// The speed value selects the production entry. The production screen opens only
				// when that entry exists and holds at least one entry.
				int i = buildingInfo.getSpeed();
				BarracksManager bm = BarracksManager.getInstance();
				boolean hasUnit = false;
				Animation rs = bm.getBuildingEntry(slotIndex, i);
				if (rs != null && rs.getEntries().length > 0) {
					hasUnit = true;
				}
				if (hasUnit) {
					navigator.push(new BarracksProduceListView(this, rs));
				} else {
					navigator.push(new BarracksListView(this));
				}
			}
		}
	}

	@Override
	public void draw(Graphics graphics, int x, int y) {
		// Children are painted after the base icon, and the completion animation is painted last
		// so it appears on top.
		super.draw(graphics, x, y);
		if (childNodes != null) {
			for (int i = 0; i < childNodes.length; i++) {
				childNodes[i].draw(graphics, x + childOffsets[i][0], y + childOffsets[i][1], 0);
			}
		}
		if (speedUpNode != null) {
			speedUpNode.draw(graphics, x, y, 0);
		}
	}

	@Override
	public void load(Hashtable images) {
		if (childNodes != null) {
			for (int i = 0; i < childNodes.length; i++) {
				ResourceLoader.loadIcons(childNodes[i], images);
			}
		}
		if (speedUpNode != null) {
			ResourceLoader.loadIcons(speedUpNode, images);
		}
		super.load(images);
	}

	/**
	 * Replaces only the info. The child animations and the countdown built by the constructor stay
	 * as they were.
	 */
	public void setBuildingInfo(UnitStats buildingInfo) {
		this.buildingInfo = buildingInfo;
	}

	@Override
	public void stopAnimation() {
		super.stopAnimation();
		// The countdown runs only for widgets built with defense 3 or 4, and it stops at zero.
		if (remainingTimeText != null) {
			tickCounter++;
			// one second has passed once this many frames were drawn
			if (tickCounter >= 1000 / GameMIDlet.getDisplayManager().getFrameInterval()) {
				// With a 50 ms frame interval the limit is 1000 / 50 = 20 frames, so every 20th
				// call takes one second off.
				tickCounter = 0;
				if (remainingSeconds > 0) {
					remainingSeconds--;
					remainingTimeText = TimeFormat.formatHms(remainingSeconds);
				}
			}
		}
		if (childNodes != null) {
			for (int i = 0; i < childNodes.length; i++) {
				// Child animations loop: each one restarts once it reports its end.
				boolean ended = childNodes[i].advance();
				if (ended) {
					childNodes[i].reset();
				}
			}
		}
		if (speedUpNode != null) {
			boolean ended = speedUpNode.advance();
			if (ended) {
				// The completion animation plays once and is then dropped, so draw and load stop
				// using it.
				speedUpNode = null;
			}
		}
	}

	public String getRemainingTimeText() {
		return remainingTimeText;
	}

	public UnitStats getBuildingInfo() {
		return buildingInfo;
	}

	public BuildingConfig getBuildingConfig() {
		return buildingConfig;
	}

	public int getSlotIndex() {
		return slotIndex;
	}
}
