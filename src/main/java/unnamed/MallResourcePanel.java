/*
 * Builds and paints one grid cell showing how much of a required reward the player holds. The
 * constructor looks up the reward label as a resource first and, only if that fails, as an
 * equipment mapping, then sets level from the treasury amount or from the count of equips with
 * that name. loadGrid must run before paintGrid: it loads the cell layout, adds the icon's images
 * to the shared map and builds the progress text. It also shows either the reached labels or the
 * lacking labels, whose text MallResourceTextProvider reads from this panel.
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
public class MallResourcePanel {
	private ComponentTree grid;
	Hashtable resources;
	private UiComponent gridView;
	private String gridId = "道具格";
	private String iconId = "图标";
	String targetNameId = "达标名称";
	String targetResId = "达标资源";
	String lackNameId = "欠缺名称";
	String lackResId = "欠缺资源";
	/**
	 * Amount the player owns; it is zero when the treasury has no entry for a resource label.
	 */
	private int level;

	private Reward data;
	ItemData resourceDef;
	EquipEntry propDef;
	AnimationSequence icon;
	/**
	 * Progress label built as level/required, so a level of 3 against an amount of 10 gives 3/10.
	 */
	String progressText;

	public MallResourcePanel(Reward data) {
		this.data = data;
		resourceDef = ItemCategoryManager.getInstance().getItem(data.getLabel());
		if(resourceDef != null) {
			loadResourceLevel();
		} else {
			propDef = EquipManager.getInstance().getEquipMapping(data.getLabel());
			loadPropLevel();
		}
	}

	private void loadResourceLevel() {
		OwnedItem item = TreasuryManager.getInstance().findOwnedItem(data.getLabel());
		if(item != null) {
			this.level = item.getItem().getAmount();
		} else {
			this.level = 0;
		}
	}

	private void loadPropLevel() {
		this.level = EquipManager.getInstance().countEquipsByName(data.getLabel());
	}

	public void paintGrid(Graphics g, int x, int y, boolean focused) {
		if(focused) {
			gridView.select();
		} else {
			gridView.deselect();
		}
		gridView.paint(g, x - gridView.getX(), y - gridView.getY());
	}

	public void loadGrid(ArmyData page, Hashtable map, int columnWidth) {
		try {
			grid = new ComponentTree(GameMIDlet.getUiPath() + "mall_resource_grid.bin", map, TechSourceHolder.getSource());
			ResourceLoader.loadComponents(grid, map);
			// A resource definition takes precedence over a prop definition; with neither, icon
			// stays null and the painter draws nothing.
			if(resourceDef != null) {
				icon = resourceDef.getIcon();
			} else if (propDef != null) {
				icon = propDef.getIcon();
			}
			if(icon != null) {
				String[] rawFiles = icon.getNames();
				for (int i = 0; i < rawFiles.length; i++) {
					// Each image name is loaded from the png path and stored under its bare name;
					// names the cache cannot provide are skipped.
					Icon loadIcon = ResourceCache.getInstance().getImageOrLoad(GameMIDlet.getPngPath() + rawFiles[i], page);
					if (loadIcon != null){
						map.put(rawFiles[i], loadIcon);
					}
				}
			}
			resources = map;
			progressText = level + "/" + data.getAmount();
			gridView = grid.getComponent(gridId);
			gridView.setWidth(columnWidth);

			MallResourceTextProvider textProvider = new MallResourceTextProvider(this);
			MallResourceIconPainter iconPainter = new MallResourceIconPainter(this);
			((TextComponent) grid.getComponent(targetNameId)).setTextSource(textProvider);
			((TextComponent) grid.getComponent(lackNameId)).setTextSource(textProvider);
			((TextComponent) grid.getComponent(lackResId)).setTextSource(textProvider);
			((TextComponent) grid.getComponent(targetResId)).setTextSource(textProvider);
			((ClipComponent) grid.getComponent(iconId)).setListener(iconPainter);
			// show either the "reached" or the "lacking" labels
			if (level < data.getAmount()){
				((TextComponent) grid.getComponent(targetNameId)).setVisible(false);
				((TextComponent) grid.getComponent(targetResId)).setVisible(false);
			} else {
				((TextComponent) grid.getComponent(lackNameId)).setVisible(false);
				((TextComponent) grid.getComponent(lackResId)).setVisible(false);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
