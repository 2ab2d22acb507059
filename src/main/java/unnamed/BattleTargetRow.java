/*
 * Builds and draws one row of the battle-target list from a UI layout file. The constructor parses
 * the target type and looks up the level it requires. load then chooses one of two component sets
 * in the same tree: the locked set when the current tool's level is below that requirement,
 * otherwise the unlocked set. It wires text providers to the chosen set and keeps its face and row
 * components. draw uses those components, so it only works after load has set them.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

public class BattleTargetRow {

	/**
	 * These are component names in battle_target_row.bin; the provider classes compare component
	 * names with the package-visible ones, so each must match the layout exactly.
	 */
	private final String rowKey = "\u8fbe\u6807\u884c";
	private String faceKey = "\u8fbe\u6807\u9762";
	private final String iconKey = "\u8fbe\u6807\u56fe\u6807";
	String titleKey = "\u8fbe\u6807\u6807\u9898";
	String remainingKey = "\u5269\u4f59\u6b21\u6570";
	String marchKey = "\u51fa\u5f81\u8bf4\u660e";
	String rewardKey = "\u5956\u52b1";

	/**
	 * These are the names of the locked variant of the row in the same layout.
	 */
	private final String unreachedRowKey = "\u672a\u8fbe\u6807\u884c";
	private final String unreachedIconKey = "\u672a\u8fbe\u6807\u56fe\u6807";
	String unreachedTitleKey = "\u672a\u8fbe\u6807\u6807\u9898";
	String unreachedHintKey = "\u672a\u8fbe\u6807\u63d0\u793a";
	private String unreachedFaceKey = "\u672a\u8fbe\u6807\u9762";
	private ComponentTree tree;
	private int type;
	String title;
	String content;
	private UiComponent rowComponent;
	private int limit;
	private UiComponent faceComponent;

	public BattleTargetRow(String targetText) {
		// Throws NumberFormatException if the text is not an integer; the parsed type selects the
		// texts, the icon and the level requirement.
		this.type = Integer.parseInt(targetText);
		
		this.limit = FightTextManager.getInstance().getRequiredLevel(this.type);
	}

	/**
	 * Replaces ${time} in content with a live count: type 1 reads it from TowerManager and type 2
	 * from SweepInfoHolder, while any other type blanks the content. It relies on load having set
	 * content first.
	 */
	private void fillTimeText() {
		switch (this.type) {
		case 1:
			int remaining = TowerManager.getInstance().getInfo().getLeft();
			this.content = TextUtil.replaceAll(this.content, "${time}",
					String.valueOf(remaining));
			break;
		case 2:
			remaining = SweepInfoHolder.getInstance().getMail().getCount();
			this.content = TextUtil.replaceAll(this.content, "${time}",
					String.valueOf(remaining));
			break;
		default:
			this.content = "";
		}
	}

	public int getType() {
		return this.type;
	}

	public void draw(Graphics g, int x, int y,
			boolean isSelected) {
		// Selection is shown by switching the face component's state before the whole row is
		// painted.
		if (isSelected) {
			this.faceComponent.select();
		} else {
			this.faceComponent.deselect();
		}
		// The origin is shifted back by the row's own position inside the tree when it is passed
		// to paint.
		this.rowComponent.paint(g, x - this.rowComponent.getX(), y
				- this.rowComponent.getY());
	}

	public void load(Hashtable context, int width, ArmyData armyData) {
		try {
			this.tree = new ComponentTree(
					GameMIDlet.getUiPath() + "battle_target_row.bin", context,
					TechSourceHolder.getSource());

			ResourceLoader.loadComponents(this.tree, context);

			this.title = FightTextManager.getInstance().getName(this.type);
			this.content = FightTextManager.getInstance().getRemainingCount();			
			// Required level not reached yet: show the locked row
			if (this.limit > ToolManager.getInstance().getCurrentTool().getLevel()) {
				// On low-resolution devices the icon binding is skipped.
				if (!GameMIDlet.lowResolution)
					ClickBinder.bindComponent(context, this.tree, this.unreachedIconKey,
							FightTextManager.getInstance().createIcon(this.type),
							armyData);
				String hint = FightTextManager.getInstance().getHint(this.type);
				// One provider serves both locked text components, returning the row title for one
				// and the hint for the other.
				TextProvider unreachedProvider = new BattleTargetTextProvider(this, hint);
				((TextComponent) this.tree.getComponent(this.unreachedTitleKey))
						.setTextSource(unreachedProvider); 
				((TextComponent) this.tree.getComponent(this.unreachedHintKey))
						.setTextSource(unreachedProvider); 
				this.faceComponent = this.tree.getComponent(this.unreachedFaceKey);

				this.rowComponent = this.tree.getComponent(this.unreachedRowKey);
				this.rowComponent.setWidthScaled(width);
			} else {
				// Only unlocked rows get the live count filled in; the locked set has no component
				// that shows content.
				fillTimeText(); 
				if (!GameMIDlet.lowResolution)
					ClickBinder.bindComponent(context, this.tree, this.iconKey,
							FightTextManager.getInstance().createIcon(this.type),
							armyData);
				// The description goes to the march text field through its own provider, and the
				// reward goes to the reward text component.
				String content_ = FightTextManager.getInstance().getDescription(this.type);	
				String reward_ = FightTextManager.getInstance().getReward(this.type);	
				
				TextProvider contentProvider = new BattleTargetDetailTextProvider(this,
						reward_);
				((TextComponent) this.tree.getComponent(this.titleKey)).setTextSource(contentProvider); 
				((TextComponent) this.tree.getComponent(this.remainingKey))
						.setTextSource(contentProvider);				
				((TextComponent) this.tree.getComponent(this.rewardKey)).setTextSource(contentProvider); 
				TextFieldProvider descProvider = new BattleTargetMarchTextProvider(this, content_);
				((TextFieldComponent) this.tree.getComponent(this.marchKey))
						.setTextSource(descProvider); 
				this.faceComponent = this.tree.getComponent(this.faceKey);

				this.rowComponent = this.tree.getComponent(this.rowKey);
				// The row width is scaled to the list width passed in.
				this.rowComponent.setWidthScaled(width);
			}
		} catch (IOException e) {
			// An IOException during loading is printed and not rethrown, so load returns normally
			// either way.
			e.printStackTrace();
		}
	}

	/**
	 * This is the required level read at construction; load compares it with the current tool's
	 * level.
	 */
	public int getLimit() {
		return this.limit;
	}
}
