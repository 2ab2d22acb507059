/*
 * Builds and draws one row of the enemy fief list from enemy_fief_row.bin for a Summary record.
 * load turns the record into three texts, for fief, lord and state, and wires them to the
 * components through EnemyFiefTextProvider. It also loads rank-based icon frames for
 * EnemyFiefIconRenderer. draw and getRowHeight rely on the components that load sets.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class EnemyFiefRow {

	private final String rowKey = "\u5c01\u5730\u884c";
	private final String fiefKey = "\u5c01\u5730";
	private final String lordKey = "\u541b\u4e3b";
	private final String stateKey = "\u72b6\u6001";
	private final String iconKey = "\u56fe\u6807";
	private final String faceKey = "\u9762";

	private ComponentTree tree;

	String fiefPosText;
	String lordText;
	String stateText;
	private UiComponent rowComponent;
	private UiComponent faceComponent;
	private Summary fief;

	public EnemyFiefRow(Summary player) {
		// The summary is kept for getFief and is read again by load.
		this.fief = player;
	}

	public Summary getFief() {
		return this.fief;
	}

	public void draw(Graphics g, int x, int y,
			boolean isSelected) {
		// Selection switches the face component's state; painting then shifts the origin back by
		// the row's own position.
		if (isSelected) {
			this.faceComponent.select();
		} else {
			this.faceComponent.deselect();
		}
		this.rowComponent.paint(g, x - this.rowComponent.getX(), y
				- this.rowComponent.getY());
	}

	public void load(Hashtable context, int width, ArmyData armyData) {
		try {
			this.tree = new ComponentTree(
					GameMIDlet.getUiPath() + "enemy_fief_row.bin", context,
					TechSourceHolder.getSource());
			ResourceLoader.loadComponents(this.tree, context);
			// The fief text combines nickname and points, the lord text combines guild name and
			// losses, and the state text is chosen by the wins value.
			this.fiefPosText = FightTextManager.getInstance().formatTitle(
									this.fief.getNickname(),
									this.fief.getPoints());
			this.lordText = FightTextManager.getInstance().formatTitle(
									this.fief.getGuildName(),
									this.fief.getLosses());
			this.stateText = FieldTextManager.getInstance().getFiefStatus(
									this.fief.getWins());
			TextProvider textProvider = new EnemyFiefTextProvider(this);
			((TextComponent) this.tree.getComponent(this.fiefKey))
					.setTextSource(textProvider); 
			((TextComponent) this.tree.getComponent(this.lordKey))
					.setTextSource(textProvider); 
			((TextComponent) this.tree.getComponent(this.stateKey))
					.setTextSource(textProvider); 
			this.faceComponent = this.tree.getComponent(this.faceKey);
			this.rowComponent = this.tree.getComponent(this.rowKey);
			this.rowComponent.setWidthScaled(width);
			// Frames are chosen by rank, and each image is loaded from the PNG path into the
			// context under its own name.
			AnimationSequence rankImage = BuildingSpriteFactory.getInstance()
					.createSprite(this.fief.getRank(), context);
			int index = 0;
			while (index < rankImage.getNames().length) {
				context.put(rankImage.getNames()[index], ResourceCache.getInstance().getImageOrLoad(
										GameMIDlet.getPngPath()
												+ rankImage.getNames()[index],
										armyData));
				index += 1;
			}
			ElementRenderer cursorRenderer = new EnemyFiefIconRenderer(this,
					rankImage);
			((ClipComponent) this.tree.getComponent(this.iconKey))
					.setListener(cursorRenderer);
		} catch (IOException e) {
			// Load errors are only printed.
			e.printStackTrace();
		}
	}

	public int getRowHeight() {
		return this.rowComponent.getHeight();
	}
}
