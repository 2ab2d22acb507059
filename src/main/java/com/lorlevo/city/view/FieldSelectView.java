/*
 * Shows a paged list of field summaries for one city, lets the player pick one, and sends a
 * request either to act on the picked field or to fetch the next page. init2 loads texts from
 * ui-city.properties, builds one sprite per summary, binds the text, clip and list components to
 * this view and selects the first summary. After that the UI framework pulls row counts, row
 * painting and label strings back through the interface callbacks. The selection lives in
 * selectedField together with cached display strings that setSelectedField refreshes, and getText
 * returns those strings. The message handler is added in init2 and removed in onDestroy.
 */
package com.lorlevo.city.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.AnimationSequence;
import unnamed.BarracksManager;
import unnamed.BuildingSpriteFactory;
import unnamed.ButtonListKey;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.ElementRenderer;
import unnamed.EventBroadcaster;
import unnamed.FieldRowPanel;
import unnamed.FieldTextManager;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.HeroText;
import unnamed.ListItemKey;
import unnamed.ListStateMetrics;
import unnamed.ResourceLoader;
import unnamed.Summary;
import unnamed.TechSourceHolder;
import unnamed.TextProvider;
import unnamed.TextUtil;
import unnamed.ToolManager;
import unnamed.UiComponent;

public class FieldSelectView extends AbstractTechView implements ElementRenderer, ListStateMetrics, TextProvider {

	private int playerId;
	private int cityId;
	/**
	 * Summaries shown as list rows; the list's item count is this array's length, so it must be
	 * set before the list is laid out.
	 */
	private Summary[] fields;
	private String[] levelNames;
	/**
	 * Formatted guild names keyed by the raw name, filled lazily by formatName.
	 */
	private Hashtable nameCache;

	/**
	 * One sprite per summary, keyed by the Summary instances held in fields and built in init2.
	 */
	private Hashtable fieldImages;
	private int pageIndex;
	private int pageCount;
	/**
	 * Set once a next page has been requested; isSelectable reports this flag.
	 */
	private boolean pageRequested;
	/**
	 * Null when nothing is picked; the attack branch of onSelect checks for that.
	 */
	private Summary selectedField;
	private String playerName;
	private String playerInfo;
	private AnimationSequence fieldImage;
	private String selectedNameText;
	private String levelText;
	private String levelNameText;
	private String status;
	private String ownerInfo;
	private FieldRowPanel rowRenderer;
	private ListComponent fieldList;

	private String clipId;
	private String attackButtonId;
	private String detailButtonId;
	private String cancelButtonId;
	private String closeButtonId;
	private String passiveButtonId;

	private String listId;

	private String levelNameId;

	private String nameId;
	private String levelId;

	private String ownerInfoId;

	private String statusId;
	private String playerInfoId;
	private String playerNameId;
	private String titleId;
	private GameListenerAdapter messageHandler;
	private String nameFormat;
	private String titleText;
	private String successText;
	private String otherCountryText;
	private String ownTerritoryText;

	protected FieldSelectView() {
		super(null);
	}

	/**
	 * Replaces ${name} and ${level} in nameFormat and stores the result under the name alone, so a
	 * later call with the same name returns the stored string without substituting again. For
	 * example, a format "${name} Lv${level}" with name "A" and level 3 gives "A Lv3".
	 */
	private String formatName(String name, int level) {
		if (nameCache.containsKey(name) == false) {
			String result = this.nameFormat;
			String[] names = new String[] { "${name}", "${level}" };
			String[] values = new String[] { name, String.valueOf(level) };
			for (int i = 0; i < names.length; i++) {
				result = TextUtil.replaceAll(result, names[i], values[i]);
			}
			nameCache.put(name, result);
		}
		return (String) nameCache.get(name);
	}

	/**
	 * Copies a summary's shown values into the strings getText returns, so labels change only
	 * through this method. Null clears every label to an empty string and drops the image. In low
	 * resolution the guild name is shown raw and playerInfo gets level text from the loss count;
	 * otherwise the name is formatted and playerInfo keeps its previous value.
	 */
	private void setSelectedField(Summary field) {
		this.selectedField = field;
		if (field != null) {
			this.selectedNameText = field.getNickname();
			this.levelText = String.valueOf(field.getPoints());
			// getWins() is the index into levelNames, so it must lie between 0 and
			// levelNames.length - 1.
			this.levelNameText = levelNames[field.getWins() - 0];
			if (GameMIDlet.lowResolution) {
				this.playerName = field.getGuildName();
				this.playerInfo = HeroText.getInstance().getLevelText(field.getLosses());
			} else {
				this.playerName = formatName(field.getGuildName(), field.getPoints());
			}
			this.fieldImage = (AnimationSequence) fieldImages.get(field);
		} else {
			this.selectedNameText = "";
			this.levelText = "";
			this.levelNameText = "";
			this.playerName = "";
			this.playerInfo = "";
			this.fieldImage = null;
		}
	}

	@Override
	public int getItemCount(ListComponent com) {
		return fields.length;
	}

	@Override
	public int getItemHeight(ListComponent com, int index) {
		return rowRenderer.getWidth();
	}

	/**
	 * Picks the string by component name; a component whose name matches no id gets null.
	 */
	@Override
	public String getText(TextComponent com) {
		return com.getName().equals(nameId) ? selectedNameText : com.getName().equals(levelId) ? levelText : com.getName().equals(playerNameId) ? playerName : com.getName().equals(playerInfoId) ? playerInfo : com.getName().equals(ownerInfoId) ? ownerInfo : com.getName().equals(statusId) ? status : com.getName().equals(levelNameId) ? levelNameText : com.getName().equals(titleId) ? titleText : null;
	}

	/**
	 * Centres the selected field's first frame in the given box: with width 100 and a frame size
	 * of 40 it is drawn at x + 30. Nothing is drawn while no field is selected.
	 */
	@Override
	public void render(UiComponent node, boolean isSelected, Graphics g, int x, int y, int width, int height) {
		if (fieldImage != null) {
			fieldImage.draw(g, x + (width - fieldImage.getFrameSize(0)) / 2, y + (height - fieldImage.getAltFrameSize(0)) / 2, 0);
		}
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable imageCache, int width, int height) {
		// The handler is registered first, so it is in place even if loading below throws.
		EventBroadcaster.getInstance().addHandler(messageHandler);
		try {
			ComponentTree panelTree = new ComponentTree(GameMIDlet.getUiPath() + "field_row.bin", imageCache, TechSourceHolder.getSource());
			ResourceLoader.loadComponents(panelTree, imageCache);
			ConfigFile file = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-city.properties", "utf-8");
			this.titleText = file.getValue("field_select.标题");
			this.nameFormat = file.getValue("field_select.玩家名称格式");
			this.successText = file.getValue("field_select.驱逐成功");
			this.otherCountryText = file.getValue("field_select.驱逐其他国家");
			this.ownTerritoryText = file.getValue("field_select.驱逐自己封地");

			// Each level name is fetched for its own index, matching the getWins() index used in
			// setSelectedField.
			for (int i = 0; i < levelNames.length; i++) {
				this.levelNames[i] = FieldTextManager.getInstance().getFiefStatus(i - 0);
			}
			for (int i = 0; i < fields.length; i++) {
				// Each summary's sprite is created from its points and then has its icons loaded.
				AnimationSequence s = BuildingSpriteFactory.getInstance().createSprite(this.fields[i].getPoints(), imageCache);
				ResourceLoader.loadIcons(s, imageCache);
				this.fieldImages.put(this.fields[i], s);
			}
			((TextComponent) tree.getComponent(titleId)).setTextSource(this);
			((TextComponent) tree.getComponent(nameId)).setTextSource(this);
			((TextComponent) tree.getComponent(levelId)).setTextSource(this);
			((TextComponent) tree.getComponent(playerNameId)).setTextSource(this);
			// The player info label is bound only in low resolution, the only mode in which
			// setSelectedField fills playerInfo.
			if (GameMIDlet.lowResolution) {
				((TextComponent) tree.getComponent(playerInfoId)).setTextSource(this);
			}
			((TextComponent) tree.getComponent(ownerInfoId)).setTextSource(this);
			((TextComponent) tree.getComponent(statusId)).setTextSource(this);
			((TextComponent) tree.getComponent(levelNameId)).setTextSource(this);
			((ClipComponent) tree.getComponent(clipId)).setListener(this);
			this.fieldList = (ListComponent) tree.getComponent(listId);
			this.rowRenderer = new FieldRowPanel();
			// The row renderer is sized to the list's content width, so the list must be fetched
			// first.
			this.rowRenderer.load(imageCache, fieldList.getContentWidth());
			// Selecting the first summary fills the labels before the first paint; with no
			// summaries they stay unset.
			if (this.fields.length > 0) {
				setSelectedField(this.fields[0]);
			}
			((ListComponent) tree.getComponent(listId)).setLayout(this);
		} catch (IOException e) {
			// On an IOException the rest of init2 is skipped, so components after the failing step
			// stay unbound.
			e.printStackTrace();
		}
	}

	/**
	 * Draws row index from that summary and its sprite. Low resolution passes the raw guild name
	 * and the loss count; other modes pass the formatted name.
	 */
	@Override
	public void renderItem(ListComponent com, Graphics g, int index, boolean isSelected, int x, int y, int width, int height) {
		String levelText = fields[index].getNickname();
		String pointText = String.valueOf(fields[index].getPoints());
		AnimationSequence image = (AnimationSequence) fieldImages.get(fields[index]);
		if (GameMIDlet.lowResolution) {
			String guildName = fields[index].getGuildName();
			int bloodInfo = fields[index].getLosses();
			rowRenderer.paintWithLevel(g, x, y, image, levelText, pointText, guildName, bloodInfo, isSelected);
		} else {
			String guildName = formatName(fields[index].getGuildName(), fields[index].getPoints());
			rowRenderer.paintFief(g, x, y, image, levelText, pointText, guildName, isSelected);
		}
	}

	@Override
	public void onSelect(Object obj) {
		if (obj instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) obj;
			if (button.getName() != null) {
				if (button.getName().equals(this.attackButtonId)) {
					// A mismatch between the current tool's vitality and this view's player id
					// shows the other-country message and sends nothing.
					if (ToolManager.getInstance().getCurrentTool().getVitality() != this.playerId) {
						getManager().push(new InfoDialogView(otherCountryText));
					} else if (this.selectedField == null) {
						// An empty page has no selected field, so there is nothing to expel.
					} else if (BarracksManager.getInstance().getBuildingById(this.selectedField.getRank()) != null) {
						getManager().push(new InfoDialogView(ownTerritoryText));
					} else {
						// The loading view is pushed before sendOp29 goes out with the city id and
						// the selected field's rank.
						getManager().push(new LoadingView());
						GameMIDlet.getDataStore().getClient().sendOp29(this.cityId, this.selectedField.getRank());
					}
				} else if (button.getName().equals(this.cancelButtonId)) {

				} else if (button.getName().equals(this.closeButtonId)) {
					getManager().pop(this);
				} else if (button.getName().equals(this.passiveButtonId)) {

				} else if (button.getName().equals(this.detailButtonId)) {

				}
			}
		} else if (obj instanceof ListItemKey) {
			// The row index from the list key is used directly as an index into fields.
			int index = ((ListItemKey) obj).getIndex();
			setSelectedField(fields[index]);
		} else if (obj instanceof ButtonListKey) {
			// Ask the server for the next page of fields.
			pageRequested = true;
			// Requests page pageIndex + 1; pageIndex itself is not advanced here.
			GameMIDlet.getDataStore().getClient().sendOp14(this.cityId, this.pageIndex + 1);
		}
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// Forwards the press to the field list at a zero offset before the base handling; release
		// and drag follow the same pattern.
		fieldList.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	public boolean isScrollable(ListComponent com) {
		// More pages remain while pageIndex is below pageCount.
		return this.pageIndex < this.pageCount;
	}

	@Override
	protected void pointerReleased(int x, int y) {
		fieldList.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	public boolean isSelectable(ListComponent com) {
		return pageRequested;
	}

	@Override
	protected void pointerDragged(int x, int y) {
		fieldList.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the handler added in init2.
		EventBroadcaster.getInstance().removeHandler(messageHandler);
	}
}
