/*
 * A stage row in the tower list. The constructor decides once whether the stage is unlocked by
 * searching the given ids for the stage's status code. loadRow then builds the layout, binds the
 * text and number providers, and shows the skip marker, the pass marker or neither. loadRow must
 * run before drawRow.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.NumberComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class TowerStageRow{
	private final String cellKey = "格";
	private final String skipKey = "跳过";
	private final String passKey = "通过";
	private final String chapterKey = "章节";
	private final String chapterNameKey = "章节名";
	private final String levelNameKey = "关卡名";
	
	Letter stage;
	private int[] unlockedStages;
	private boolean unlocked;
	private boolean cleared;
	private boolean skipAllowed;
	private UiComponent rowView;

	public TowerStageRow(Letter stage, int[] unlockedStages, boolean cleared, boolean skipAllowed) {
		this.stage = stage;
		this.unlockedStages = unlockedStages;
		this.cleared = cleared;
		this.skipAllowed = skipAllowed;
		this.unlocked = this.containsStage(unlockedStages);
	}

	/**
	 * Returns false when the stage or the id array is null or when no id matches, and stops at the
	 * first match.
	 */
	private boolean containsStage(int[] unlockedStages) {
		boolean result = false;
		if(this.stage != null && unlockedStages != null) {
			for(int i = 0; i < unlockedStages.length; i++) {
				if(this.stage.getStatusCode() == unlockedStages[i]) {
					result = true;
					return result;
				}
			}
		}

		return result;
	}

	public Letter getStage() {
		return this.stage;
	}

	public void loadRow(int displayWidth, int displayHeight, Hashtable properties) {
		try {
			ComponentTree layout = new ComponentTree(GameMIDlet.getUiPath() + "tower_row.bin", properties, TechSourceHolder.getSource());
			ResourceLoader.loadComponents(layout, properties);
			
			StageTextProvider textProvider = new StageTextProvider(this);
			((TextComponent)layout.getComponent(chapterNameKey)).setTextSource(textProvider);
			((TextComponent)layout.getComponent(levelNameKey)).setTextSource(textProvider);
			
			StageNumberProvider numberProvider = new StageNumberProvider(this);
			((NumberComponent)layout.getComponent(chapterKey)).setTextSource(numberProvider);
			
			// When skipping is allowed, an unlocked stage shows skip and a locked one shows pass,
			// whether it is cleared or not.
			if(this.skipAllowed) {
				layout.getComponent(skipKey).setVisible(this.unlocked);
				layout.getComponent(passKey).setVisible(!this.unlocked);
			} else {
				// Without skipping, a cleared stage hides both markers, and an uncleared one uses
				// the same unlocked test.
				if(this.cleared) {
					layout.getComponent(skipKey).setVisible(false);
					layout.getComponent(passKey).setVisible(false);
				} else {
					layout.getComponent(skipKey).setVisible(this.unlocked);
					layout.getComponent(passKey).setVisible(!this.unlocked);
				}
			}
			
			this.rowView = layout.getComponent(cellKey);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void drawRow(Graphics g, int midlineX, int top, boolean active) {
		if(active) {
			this.rowView.select();
		} else {
			this.rowView.deselect();
		}

		// Subtracting the component's offset puts its origin at the given midline x and top.
		this.rowView.paint(g, midlineX - this.rowView.getX(), top - this.rowView.getY());
	}

	public boolean isCleared() {
		return this.cleared;
	}

	public boolean isSkipAllowed() {
		return this.skipAllowed;
	}
}
