/*
 * An abstract view over the sweep_defence_list.bin layout that lists one FieldGarrisonPanel per
 * Product2 item and shows a name, a level line, a list title and a description field, with an
 * attack button and a close button. The view is its own text, label and list-metrics source, so
 * subclasses only supply the abstract values such as name, level, description and hero group.
 * init2 builds the panels and binds every component, and it must run before the list, metric,
 * drawing or pointer methods, which use the fields it sets. The attack button replaces this view
 * with a HeroSelectListView for the subclass's Attack.
 */
package com.lorlevo.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.HeroSelectListView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.AnimationSequence;
import unnamed.Attack;
import unnamed.ButtonLabelProvider;
import unnamed.ClickBinder;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.FieldGarrisonPanel;
import unnamed.Graphics;
import unnamed.ListMetrics;
import unnamed.Product2;
import unnamed.TextProvider;
import unnamed.TextFieldProvider;
import unnamed.TextUtil;
import unnamed.UiComponent;

public abstract class DefenceListView extends AbstractTechView implements ButtonLabelProvider, ListMetrics, TextFieldProvider, TextProvider {
	private ListComponent listComponent;
	private TextFieldComponent descriptionField;
	private FieldGarrisonPanel[] entries;
	private String levelText;
	private final String nameKey = "\u540d\u79f0";
	private final String levelKey = "\u7b49\u7ea7";
	private final String descriptionKey = "\u8bf4\u660e";
	private final String listTitleKey = "\u5217\u8868\u6807\u9898";
	private final String listKey = "\u5217\u8868";
	private final String attackKey = "\u527f\u706d";
	private final String closeKey = "\u5173\u95ed";
	/**
	 * Items passed to the constructor; init2 makes one panel for each element, so the list has
	 * exactly items.length rows.
	 */
	protected Product2[] items;

	public DefenceListView(Product2[] defupitem) {
		super("sweep_defence_list.bin");
		this.items = defupitem;
	}

	@Override
	public int getItemCount(ListComponent listComponent) {
		// The entries array is null until init2 runs.
		return this.entries.length;
	}

	@Override
	public int getItemHeight(ListComponent listComponent, int itemIndex) {
		return this.entries[itemIndex].getRowWidth();
	}

	protected abstract AnimationSequence createPanel(Hashtable hashtable);

	@Override
	public String getLabel(ButtonComponent buttonComponent) {
		// Only the attack button takes its label from the subclass; every other button gets null.
		if ("\u527f\u706d".equals(buttonComponent.getName())) {
			return this.getAttackText();
		}
		return null;
	}

	@Override
	public String getText(TextComponent textComponent) {
		if (textComponent.getName().equals("\u540d\u79f0")) {
			return this.getName();
		}
		if (textComponent.getName().equals("\u7b49\u7ea7")) {
			return this.levelText;
		}
		if (textComponent.getName().equals("\u5217\u8868\u6807\u9898")) {
			return this.getListTitle();
		}
		// Text components with unknown names get an empty string rather than null.
		return "";
	}

	@Override
	public String getText(TextFieldComponent textFieldComponent) {
		// The only field bound to this view in init2 is the description field, and it receives
		// getDescription whatever component asks.
		return this.getDescription();
	}

	@Override
	public void render(UiComponent uiComponent, boolean bl, Graphics graphics, int n, int n2, int n3, int n4) {
	}

	@Override
	protected void init2(ComponentTree componentTree, Hashtable hashtable, int n, int n2) {
		// The subclass builds its panel from the layout archive here, once per init, and it is
		// bound together with the component tree to this view.
		ClickBinder.bindIcon(hashtable, componentTree, this.createPanel(hashtable), this);
		this.listComponent = (ListComponent)componentTree.getComponent("\u5217\u8868");
		// The list component is fetched first because each panel lays itself out to that list's
		// content width.
		this.entries = new FieldGarrisonPanel[this.items.length];
		for (int i = 0; i < this.entries.length; ++i) {
			this.entries[i] = new FieldGarrisonPanel(this.items[i]);
			this.entries[i].loadUi(hashtable, this.listComponent.getContentWidth());
		}
		((TextComponent)componentTree.getComponent("\u540d\u79f0")).setTextSource(this);
		((TextComponent)componentTree.getComponent("\u7b49\u7ea7")).setTextSource(this);
		((TextComponent)componentTree.getComponent("\u5217\u8868\u6807\u9898")).setTextSource(this);
		((TextFieldComponent)componentTree.getComponent("\u8bf4\u660e")).setTextSource(this);
		this.descriptionField = (TextFieldComponent)componentTree.getComponent("\u8bf4\u660e");
		// Loads the level template from ui-sweep.properties and replaces its ${level} placeholder:
		// for a level of 3, ${level} becomes "3". If loading fails, the trace is printed and
		// levelText stays null, which the level text component then receives.
		try {
			this.levelText = TextUtil.replaceAll(ConfigFile.loadResource(String.valueOf(GameMIDlet.getCnPath()) + "ui-sweep.properties", "utf-8").getValue("\u626b\u8361\u7b49\u7ea7"), "${level}", String.valueOf(this.getLevel()));
		}
		catch (IOException iOException) {
			iOException.printStackTrace();
		}
		// From here on, the list takes its row count, row heights and row drawing from this view.
		this.listComponent.setLayout(this);
		((ButtonComponent)componentTree.getComponent("\u527f\u706d")).setListener(this);
	}

	@Override
	public void renderItem(ListComponent listComponent, Graphics graphics, int index, boolean selected, int x, int y, int width, int height) {
		// Each row is drawn by calling onPointerEvent on its panel with the graphics, the position
		// and the selected flag; width and height are not passed on.
		this.entries[index].onPointerEvent(graphics, x, y, selected);
	}

	@Override
	protected void onSelect(Object object) {
		if (object instanceof UiComponent) {
			UiComponent uiComponent = (UiComponent)object;
			if (uiComponent.getName() != null) {
				if (uiComponent.getName().equals("\u5173\u95ed")) {
					this.getManager().pop(this);
				} else if (uiComponent.getName().equals("\u527f\u706d")) {
					// The Attack is read from the subclass before this view is popped, and the
					// hero selection view is pushed in its place.
					Attack attack = this.getHeroGroup();
					this.getManager().pop(this);
					this.getManager().push(new HeroSelectListView(attack));
				}
			}
		}
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// A press goes to the list first, then to the description field only when there is
		// description text, and last to the base view; release and drag below follow the same
		// order.
		this.listComponent.onPress(0, 0, x, y);
		if (this.descriptionField != null && this.getDescription() != null) {
			this.descriptionField.handlePress(0, 0, x, y);
		}
		super.pointerPressed(x, y);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		this.listComponent.onRelease(0, 0, x, y);
		if (this.descriptionField != null && this.getDescription() != null) {
			this.descriptionField.handleRelease(0, 0, x, y);
		}
		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		this.listComponent.onDrag(0, 0, x, y);
		if (this.descriptionField != null && this.getDescription() != null) {
			this.descriptionField.handleDrag(0, 0, x, y);
		}
		super.pointerDragged(x, y);
	}

	protected abstract Attack getHeroGroup();

	protected abstract int getLevel();

	protected abstract String getName();

	protected abstract String getDescription();

	protected abstract String getAttackText();

	protected abstract String getListTitle();
}
