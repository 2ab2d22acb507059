/*
 * Builds and paints one grid cell of the mall's exchange page for a single Guild entry. The
 * constructor treats the entry as a prop when its motto is non-empty, looking it up in
 * EquipManager, and otherwise as a resource looked up by guild name in ItemCategoryManager; it
 * also reads the maximum exchange count. loadGrid must run before paintGrid, because it loads the
 * cell's component tree, adds the icon's images to the shared image map and wires
 * MallItemTextProvider and MallItemIconPainter, which both read this panel's package-private
 * fields.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

/**
 * 商城购买页grid区域展示
 */
public class MallItemPanel {
	private ComponentTree grid;
	/**
	 * Image map passed to loadGrid; the icon painter draws with it, and it is set only once
	 * loadGrid gets past loading the layout and text.
	 */
	Hashtable resources;
	private UiComponent gridView;
	private String gridId = "格";
	private String iconId = "图标";
	String itemNameId = "道具名称";
	String exchangeCountId = "兑换数量";

	private Guild itemData;
	/**
	 * Chooses which of propDef and resourceDef gets looked up and read; the other one stays null.
	 */
	boolean isPropItem;
	ItemData resourceDef;
	EquipEntry propDef;
	private int exchangeCount;
	private String exchangeTemplate;
	/**
	 * Count label built in loadGrid from the template by replacing ${num}, so a count of 3 shows 3
	 * in place of ${num}.
	 */
	String exchangeCountText;
	AnimationSequence icon;

	private ElementRenderer iconPainter = new MallItemIconPainter(this);

	public MallItemPanel(Guild itemNode) {
		this.itemData = itemNode;
		if (itemNode.getMotto() == null || "".equals(itemNode.getMotto())) {
			isPropItem = false;
			resourceDef = ItemCategoryManager.getInstance().getItem(itemNode.getGuildName());
		} else {
			isPropItem = true;
			propDef = EquipManager.getInstance().getEquipMapping(itemNode.getMotto());
		}
		exchangeCount = ExchangeManager.getInstance().getMaxExchangeCount(itemNode);
	}

	public void paintGrid(Graphics g, int x, int y, boolean focused) {
		if(focused) {
			gridView.select();
		} else {
			gridView.deselect();
		}
		// The cell's own position is subtracted so the component is drawn at x, y rather than
		// offset by its layout position.
		gridView.paint(g, x - gridView.getX(), y - gridView.getY());
	}

	public void loadGrid(ArmyData page, Hashtable map, int columnWidth) {
		try {
			grid = new ComponentTree(GameMIDlet.getUiPath() + "mall_grid.bin", map, TechSourceHolder.getSource());
			ResourceLoader.loadComponents(grid, map);
			String content = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-mall.properties", "utf-8").getValue("可兑换数量");
			exchangeTemplate = content;
			exchangeCountText = TextUtil.replaceAll(exchangeTemplate, "${num}", String.valueOf(exchangeCount));

			if(isPropItem) {
				if(propDef != null) {
					if(propDef.getIcon() != null) {
						String[] rawFiles = propDef.getIcon().getNames();
						for (int i = 0; i < rawFiles.length; i++) {
							Icon loadIcon = ResourceCache.getInstance().getImageOrLoad(GameMIDlet.getPngPath() + rawFiles[i], page);
							if (loadIcon != null){
								map.put(rawFiles[i], loadIcon);
							}
						}
					}
					icon = propDef.getIcon();
				}
			} else {
				if(resourceDef != null) {
					if(resourceDef.getIcon() != null) {
						String[] rawFiles = resourceDef.getIcon().getNames();
						for (int i = 0; i < rawFiles.length; i++) {
							Icon loadIcon = ResourceCache.getInstance().getImageOrLoad(GameMIDlet.getPngPath() + rawFiles[i], page);
							if (loadIcon != null){
								map.put(rawFiles[i], loadIcon);
							}
						}
					}
					icon = resourceDef.getIcon();
				}
			}

			resources = map;
			gridView = grid.getComponent(gridId);
			gridView.setWidthScaled(columnWidth);

			MallItemTextProvider textProvider = new MallItemTextProvider(this);
			((TextComponent) grid.getComponent(itemNameId)).setTextSource(textProvider);
			((TextComponent)  grid.getComponent(exchangeCountId)).setTextSource(textProvider);
			((ClipComponent) grid.getComponent(iconId)).setListener(iconPainter);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
