/*
 * Builds and draws one selectable fighter row for a battle screen from a Hero. load must run
 * first: it reads the row layout and text template, fills the display strings, registers portrait
 * and arms images in the shared table, and binds a text provider and icon painter that read this
 * card's package fields at draw time. setFighter swaps the hero and restarts the counters. Each
 * render call advances the shown troop count and total by one step before painting. A hidden check
 * component holds the selection state.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class BattleFighterCard {

	/**
	 * Total shown in the count text; while animating upward it lags the hero's power score.
	 */
	private int shownTotal;

	private ComponentTree layout;
	private UiComponent row;
	private UiComponent checkbox;

	String title;
	String name;
	String count;
	String strength;
	AnimationSequence armsIcons;
	AnimationSequence portraitIcons;

	private ConfigFile properties;
	private String emptyName;

	/**
	 * Per-frame increment, set by the start methods from the gap to the target; the flags record
	 * whether a climb is in progress.
	 */
	private int countStep;
	private boolean countAnimating;
	private int shownCount;
	private int totalStep;
	private boolean totalAnimating;

	private final String nameKey = "名称";
	private final String levelJobKey = "等级职业";
	private final String armsKey = "兵种";
	private final String countKey = "数量";
	private final String strengthKey = "体力值";
	private final String iconKey = "图标";
	private final String rowKey = "行";
	private final String checkKey = "勾";
	private final int unitSize = 75;

	Hero fighter;

	public BattleFighterCard(Hero fighter) {
		this.fighter = fighter;
	}

	/**
	 * An empty hero (weight zero or less) clears both counters and shows the unassigned text.
	 * Otherwise each counter animates only if its target rose, and a drop is left to the advance
	 * methods, which snap to it.
	 */
	private void refreshProgress() {
		if (fighter.getWeight() <= 0) {
			countAnimating = false;
			shownCount = 0;
			totalAnimating = false;
			shownTotal = 0;
			name = this.emptyName;
			count = "";
		} else {
			startCountAnimation();
			startTotalAnimation();
		}
	}

	// The shown values climb toward the real ones in steps of 1/75 of the gap, rounded up.
	private void startCountAnimation() {
		if (fighter.getWeight() > shownCount) {
			countAnimating = true;
			// Example: weight 200 and shown 40 give a gap of 160, and 160/75 = 2 with remainder
			// 10, so the step is 3. The shown value reaches 202 after 54 frames, the next frame
			// stops the climb, and the one after that snaps it to 200.
			countStep = (fighter.getWeight() - shownCount) / unitSize;
			if ((fighter.getWeight() - shownCount) % unitSize > 0) {
				countStep += 1;
			}
		}
	}

	private void startTotalAnimation() {
		if (HeroStats.getPowerScore(fighter) > this.shownTotal) {
			this.totalAnimating = true;
			this.totalStep = (HeroStats.getPowerScore(fighter) - shownTotal)
					/ unitSize;
			if ((HeroStats.getPowerScore(fighter) - shownTotal) % unitSize > 0) {
				this.totalStep += 1;
			}
		}
	}

	/**
	 * Called once per render. While climbing, it adds one step and rebuilds the text, and the
	 * climb stops once the shown value meets or passes the weight. When idle, any difference from
	 * a positive weight, including an overshoot or a drop, is closed in one frame.
	 */
	private void advanceCount() {
		if (countAnimating) {
			if (shownCount < fighter.getWeight()) {
				this.shownCount += this.countStep;
				this.count = this.shownCount + "/" + this.shownTotal;
			} else {
				countAnimating = false;
			}
		} else {
			if (fighter.getWeight() > 0
					&& this.shownCount != fighter.getWeight()) {
				this.shownCount = fighter.getWeight();
				this.count = this.shownCount + "/" + this.shownTotal;
			}
		}
	}

	/**
	 * Same scheme for the total against the power score. The idle snap also needs a positive
	 * weight, so an emptied hero keeps a total of zero.
	 */
	private void advanceTotal() {
		if (totalAnimating) {
			if (shownTotal < HeroStats.getPowerScore(fighter)) {
				shownTotal += totalStep;
				count = shownCount + "/" + shownTotal;
			} else {
				totalAnimating = false;
			}
		} else {
			if (fighter.getWeight() > 0
					&& this.shownTotal != HeroStats.getPowerScore(fighter)) {
				this.shownTotal = HeroStats.getPowerScore(fighter);
				this.count = this.shownCount + "/" + this.shownTotal;
			}
		}
	}

	/**
	 * Advances both counters before painting, so animation speed follows the frame rate;
	 * offsetting by the row's own position puts its top-left at x, y.
	 */
	public void render(Graphics g, int x, int y, boolean isPressed) {
		advanceCount();
		advanceTotal();

		if (isPressed) {
			this.row.select();
		} else {
			this.row.deselect();
		}
		row.paint(g, x - row.getX(), y - row.getY());
	}

	/**
	 * An IOException prints its trace and leaves every field after the failing step unset.
	 */
	public void load(Hashtable images, ArmyData iconBundle, int rowWidth) {
		try {
			layout = new ComponentTree(GameMIDlet.getUiPath()
					+ "battle_fighter_row.bin", images, TechSourceHolder.getSource());
			ResourceLoader.loadComponents(layout, images);

			properties = ConfigFile.loadResource(
					GameMIDlet.getCnPath() + "ui-battle.properties", "UTF-8");
			emptyName = properties.getValue("battle_fighter.未配兵");

			// Title template: ${level} takes the hero's wins and ${job} the job text for its power
			// value.
			title = TextUtil.replaceAll(properties
					.getValue("battle_fighter_row.等级职业"), "${level}", String
					.valueOf(fighter.getWins()));
			title = TextUtil.replaceAll(title, "${job}", HeroText.getInstance()
					.getJobText(fighter.getPower()));
			// Counters start at their targets, so a freshly loaded card shows no animation.
			shownCount = fighter.getWeight();
			shownTotal = HeroStats.getPowerScore(fighter);
			if (fighter.getWeight() > 0) {
				name = TroopText.getInstance().getTroopName(
						fighter.getBonus())
						+ "：";
				count = shownCount + "/" + shownTotal;
			} else {
				name = emptyName;
				count = "";
			}
			strength = fighter.getAgility() + "/" + fighter.getMana();

			FighterTextProvider provider = new FighterTextProvider(this);
			((TextComponent) layout.getComponent(nameKey)).setTextSource(provider);
			((TextComponent) layout.getComponent(armsKey)).setTextSource(provider);
			((TextComponent) layout.getComponent(countKey)).setTextSource(provider);
			((TextComponent) layout.getComponent(strengthKey))
					.setTextSource(provider);
			((TextComponent) layout.getComponent(levelJobKey))
					.setTextSource(provider);

			portraitIcons = HeroText.getInstance().createLeaderSprite(
					fighter.getKills(), images);
			armsIcons = HeroText.getInstance().createLeaderBgSprite(
					fighter.getMultiplier(), images);

			// Each icon frame image is loaded from the PNG path and put in the shared images table
			// under its own name.
			for (int i = 0; i < portraitIcons.getNames().length; i++) {
				images.put(portraitIcons.getNames()[i], ResourceCache
						.getInstance().getImage(GameMIDlet.getPngPath() + portraitIcons.getNames()[i]));
			}
			for (int i = 0; i < armsIcons.getNames().length; i++) {
				images.put(armsIcons.getNames()[i], ResourceCache.getInstance()
						.getImage(
								GameMIDlet.getPngPath() + armsIcons.getNames()[i]));
			}

			FighterIconPainter renderer = new FighterIconPainter(this);
			((ClipComponent) layout.getComponent(iconKey)).setListener(renderer);

			// The check component starts hidden, and its visibility is the checked state that
			// isChecked reads.
			checkbox = layout.getComponent(checkKey);
			checkbox.setVisible(false);
			row = layout.getComponent(rowKey);
			row.setWidthScaled(rowWidth);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs load first, since it reads properties. The troop name changes only for a positive
	 * weight; otherwise refreshProgress sets the empty text.
	 */
	public void setFighter(Hero fighter) {
		this.fighter = fighter;
		title = TextUtil.replaceAll(properties
				.getValue("battle_fighter_row.等级职业"), "${level}", String
				.valueOf(fighter.getWins()));
		title = TextUtil.replaceAll(title, "${job}", HeroText.getInstance()
				.getJobText(fighter.getPower()));
		if (fighter.getWeight() > 0) {
			name = TroopText.getInstance().getTroopName(fighter.getBonus())
			+ "：";
		}
		refreshProgress();
		strength = fighter.getAgility() + "/" + fighter.getMana();
	}

	public void setChecked(boolean visible) {
		this.checkbox.setVisible(visible);
	}

	public boolean isChecked() {
		return this.checkbox.isVisible();
	}

	public Hero getFighter() {
		return fighter;
	}

}
