/*
 * Shows one building's detail panel. The title, level, name and description components are bound
 * to this view as their text source, so each reads the building's config and info whenever it is
 * asked. init2 does this wiring once the layout tree exists, and it hides the demolish and upgrade
 * buttons when the info's defense value is non-zero. Button selections either close the view or
 * push a DeleteView or UpgradeView built from the slot index and building info. Pointer events go
 * to the description field before the base view handles them.
 */
package com.lorlevo.building.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BarracksBuilding;
import unnamed.ClickBinder;
import unnamed.ComponentTree;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;

public class BuildingView extends AbstractTechView implements TextFieldProvider, TextProvider {
	/**
	 * Supplies the config (name, description, icon) and the info (stars, defense, slot index) used
	 * by every text lookup and button action.
	 */
	protected BarracksBuilding building;
	/**
	 * Set at the end of init2. The pointer handlers below forward every touch to it.
	 */
	private TextFieldComponent descriptionField;
	/**
	 * These keys are component names looked up in the layout tree, so each must match a name in
	 * the layout file exactly.
	 */
	private String titleKey = "标题";
	private String levelKey = "等级";
	private String nameKey = "建筑名称";
	private String descriptionKey = "建筑介绍";
	private String demolishKey = "拆除";
	private String upgradeKey = "升级";
	private String closeKey = "关闭";

	public BuildingView(String layoutPath, BarracksBuilding building) {
		super(layoutPath);
		this.building = building;
	}

	@Override
	public String getText(TextComponent component) {
		// Picks the text by component name. Both title and name show the config name. Level shows
		// the star count as decimal text, so 3 stars gives "3". Any other component gets null.
		return component.getName().equals(titleKey) ? building.getBuildingConfig().getName()
				: component.getName().equals(levelKey) ? String.valueOf(building.getBuildingInfo().getStars())
						: component.getName().equals(nameKey) ? building.getBuildingConfig().getName() : null;
	}

	@Override
	public String getText(TextFieldComponent component) {
		return component.getName().equals(descriptionKey) ? building.getBuildingConfig().getDescription() : null;
	}

	@Override
	protected void init2(ComponentTree ui, Hashtable resources, int viewWidth, int viewHeight) {
		// Binds the building's icon into the layout, using the resource table passed to init2.
		ClickBinder.bindIcon(resources, ui, building.getBuildingConfig().getIcon(), this);

		// In low-resolution mode the name component is left without a text source.
		if (!GameMIDlet.lowResolution) {
			((TextComponent) ui.getComponent(this.nameKey)).setTextSource(this);
		}

		((TextComponent) ui.getComponent(this.titleKey)).setTextSource(this);

		// The level component is optional in the layout, so it is null-checked. The title and
		// description lookups are not.
		if (ui.getComponent(this.levelKey) != null) {
			((TextComponent) ui.getComponent(this.levelKey)).setTextSource(this);
		}

		// A non-zero defense value hides both upgrade and demolish. Each button is touched only if
		// the layout contains it.
		boolean hidden = this.building.getBuildingInfo().getDefense() != 0;

		if (ui.getComponent(this.upgradeKey) != null) {
			ui.getComponent(this.upgradeKey).setVisible(!hidden);
		}

		if (ui.getComponent(this.demolishKey) != null) {
			ui.getComponent(this.demolishKey).setVisible(!hidden);
		}

		((TextFieldComponent) ui.getComponent(this.descriptionKey)).setTextSource(this);
		this.descriptionField = (TextFieldComponent) ui.getComponent(this.descriptionKey);
	}

	@Override
	protected void onSelect(Object object) {
		if (object instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) object;

			// Buttons without a name are ignored.
			if (button.getName() != null) {
				if (button.getName().equals(this.closeKey)) {
					getManager().pop(this);
				} else if (button.getName().equals(this.demolishKey)) {
					getManager().push(new DeleteView(this.building.getSlotIndex(), this.building.getBuildingInfo()));
				} else if (button.getName().equals(this.upgradeKey)) {
					getManager().push(new UpgradeView(this.building.getSlotIndex(), this.building.getBuildingInfo()));
				}
			}
		}
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// The description field sees the press first. The zero origin passes screen coordinates
		// through unchanged.
		this.descriptionField.handlePress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		this.descriptionField.handleRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		this.descriptionField.handleDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}
}
