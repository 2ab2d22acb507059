/*
 * Builds and draws one troop row from hero_troop_row.bin and opens a BarracksInfoView when the
 * info button is pressed and released. slot's width is used as the troop id, and the text provider
 * reads its height as a count. loadLayout must run before painting or touch handling: it stores
 * the ScreenManager, looks up the troop name, binds a HeroTroopRowTextProvider to the count and
 * unit labels, and sets up the recommend mark and the row.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.barracks.view.BarracksInfoView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class HeroTroopRowPanel {
	private ComponentTree layout;
	private UiComponent row;
	private UiComponent highlight;
	/**
	 * Holds the component hit on press, so that onRelease can check that the release lands on the
	 * same one.
	 */
	private Object pressedButton;
	String unitName;
	private final String unitKey = "兵种";
	private final String countKey = "数量";
	private final String rowKey = "行";
	private final String faceKey = "面";
	private final String infoKey = "信息";
	private final String recommendKey = "推荐";
	Hero hero;
	Size2 slot;
	Size2 reserveSlot;
	private ScreenManager navigator;

	public HeroTroopRowPanel(Hero hero, Size2 slot, Size2 reserveSlot) {
		this.hero = hero;
		this.slot = slot;
		this.reserveSlot = reserveSlot;
	}

	public Size2 getSlot() {
		return slot;
	}

	public void onPress(int x, int y) {
		// The row's negative origin is passed so that hit testing uses the same placement that
		// paintRow draws with.
		pressedButton = row.findAt(-row.getX(), -row.getY(), x, y);
		if (pressedButton instanceof ButtonComponent) {
			((ButtonComponent) pressedButton).select();
		}
	}

	public void paintRow(final Graphics p, int x, int y, boolean highlighted) {
		if (highlighted) {
			highlight.select();
		} else {
			highlight.deselect();
		}
		row.paint(p, x - row.getX(), y - row.getY());
	}

	public void onRelease(int x, int y) {
		Object button = row.findAt(-row.getX(), -row.getY(), x, y);
		// The dialog opens only when press and release hit the same button and that button is
		// named 信息; releasing anywhere else cancels it.
		if (pressedButton != null && pressedButton.equals(button)
				&& pressedButton instanceof ButtonComponent
				&& infoKey.equals(((ButtonComponent) pressedButton).getName())) {
			Screen dialog = new BarracksInfoView(slot.getWidth());
			navigator.push(dialog);
		}
		// Deselect runs whether or not the dialog opened, so the pressed look clears after every
		// release.
		if (pressedButton instanceof ButtonComponent) {
			((ButtonComponent) pressedButton).deselect();
		}
	}

	public void loadLayout(ScreenManager manager, ArmyData army, Hashtable source, int width) {
		navigator = manager;
		try {
			layout = new ComponentTree(GameMIDlet.getUiPath() + "hero_troop_row.bin",
					source, TechSourceHolder.getSource());
			ResourceLoader.loadComponents(layout, source);
			TroopInfo trainTroop = TroopRegistry.getInstance().getTroopInfo(slot.getWidth());
			unitName = trainTroop.getName();

			HeroTroopRowTextProvider textSource = new HeroTroopRowTextProvider(this);
			// 绑定兵种
			ClickBinder.bindIcon(source, layout, trainTroop.getLargeIcon(), army);
			((TextComponent) layout.getComponent(countKey)).setTextSource(textSource);
			((TextComponent) layout.getComponent(unitKey)).setTextSource(textSource);

			StyleSheet troop = TroopRegistry.getInstance().getTroop(slot.getWidth());
			// The recommend mark shows only when the hero's power equals the troop's font-size
			// value.
			layout.getComponent(recommendKey).setVisible(hero.getPower() == (troop.getFontSize()));

			highlight = layout.getComponent(faceKey);
			row = layout.getComponent(rowKey);
			row.setWidthScaled(width);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
