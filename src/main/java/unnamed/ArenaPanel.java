/*
 * One row of the arena list. load builds the row's component tree from a UI file and copies the
 * entry's name, corps, nation, formatted level and rank into fields. An ArenaTextProvider serves
 * those fields to the text components, and load also binds the avatar icon. onPress remembers the
 * component under the touch and highlights it if it is a button. onRelease fires the challenge
 * callback only when the release lands on that same challenge button, then clears the highlight.
 * draw, the touch methods and setChallengeEnabled use components that load creates, so load must
 * run first.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

/**
 * 竞技场单条记录.
 * 
 */
public class ArenaPanel {

	/**
	 * Component under the last press; it is compared with the release hit to tell a tap from a
	 * drag away.
	 */
	private Object focusedComponent;

	private UiComponent rowView;

	private ButtonComponent challengeButton;

	// 通过TextProvider设置的显示文本.
	String name;
	String nation;
	String level;
	String corps;
	String rank;

	private final String rowLabel = "行";
	private final String avatarLabel = "头像";
	private final String nationLabel = "国家";
	private final String nameLabel = "名字";
	private final String levelLabel = "等级";
	private final String corpsLabel = "军团";
	private final String rankLabel = "排行";
	private final String challengeLabel = "挑战";

	private SliderRange arenaData;

	private ArenaChallengeListener listener;

	private AnimationSequence avatar ;

	public ArenaPanel(SliderRange data, ArenaChallengeListener listener) {
		this.arenaData = data;
		this.listener = listener;
	}

	public void onRelease(int x, int y) {
		// The negated row origin is the same offset that draw subtracts, so hit testing matches
		// what was painted.
		Object hit = rowView.findAt(-rowView.getX(), -rowView.getY(), x, y);
		if ((focusedComponent != null) && (focusedComponent.equals(hit))
				&& (focusedComponent instanceof ButtonComponent)
				&& (challengeLabel.equals(((ButtonComponent) hit).getName()))) {
			listener.onChallenge(arenaData);
		}
		// Deselect runs even when no challenge fired, so dragging away still clears the highlight.
		if ((focusedComponent instanceof ButtonComponent)) {
			((ButtonComponent) focusedComponent).deselect();
		}
	}

	public void onPress(int x, int y) {
		// 记录按下的组件
		focusedComponent = rowView.findAt(-rowView.getX(), -rowView.getY(), x,
				y);
		if ((focusedComponent instanceof ButtonComponent)) {
			((ButtonComponent) focusedComponent).select();
		}
	}

	public void load(int width, int height, Hashtable imageCache,
			ItemProvider itemProvider, ArmyData armyData) {
		try {
			ComponentTree tree = new ComponentTree(GameMIDlet.getUiPath()
					+ "arena_main_row.bin", imageCache, itemProvider);
			ResourceLoader.loadComponents(tree, imageCache);

			// 通过 TextProvider 把竞技场信息传递给组件.
			name = arenaData.getIconName();
			corps = arenaData.getFormatLabel();
			// A missing corps label becomes an empty string, so the provider never returns null
			// for it.
			if (corps == null) {
				corps = "";
			}
			nation = arenaData.getUnitLabel();
			// The level template is read from the arena properties file under the level label key;
			// ${level} takes the entry's cooldown value, so 12 gives that template with 12 filled
			// in.
			String info = ConfigFile.loadResource(GameMIDlet.getCnPath()
					+ "ui-arena.properties", "UTF-8").getValue(levelLabel);
			info = TextUtil.replaceAll(info, "${level}", String
					.valueOf(arenaData.getCooldown()));
			level = info;
			rank = String.valueOf(arenaData.getPriority());

			TextProvider textProvider = new ArenaTextProvider(this);

			rowView = tree.getComponent(rowLabel);
			rowView.setWidthScaled(width);
			rowView.setHeightScaled(height);

			challengeButton = (ButtonComponent) tree
					.getComponent(challengeLabel);

			((TextComponent) tree.getComponent(nameLabel))
					.setTextSource(textProvider);
			((TextComponent) tree.getComponent(levelLabel))
					.setTextSource(textProvider);
			((TextComponent) tree.getComponent(nationLabel))
					.setTextSource(textProvider);
			((TextComponent) tree.getComponent(corpsLabel))
					.setTextSource(textProvider);
			((TextComponent) tree.getComponent(rankLabel))
					.setTextSource(textProvider);

			avatar = PlayerIconCache.getInstance().getPlayerIcon(arenaData.getMinValue(), imageCache);	
			ResourceLoader.loadIcons(avatar, imageCache);
			ClickBinder.bindComponent(imageCache, tree, avatarLabel, avatar, armyData);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void draw(Graphics graphics, int x, int y) {
		// Subtracting the component's own origin puts its top-left corner at (x, y).
		rowView.paint(graphics, x - rowView.getX(), y - rowView.getY());
	}

	public void setChallengeEnabled(boolean enabled) {
		challengeButton.setEnabled(enabled);
	}

}
