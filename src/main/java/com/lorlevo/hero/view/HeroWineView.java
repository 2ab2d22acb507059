/*
 * Lets the player spend the wine items tied to a hero, asking for confirmation first. The
 * constructor looks up the hero's record in ActivityInfoCache. init2 registers the response
 * handler, loads the success and confirm messages, and builds one list row per required wine. It
 * enables the drink button only when the owned amount of each known wine covers its requirement.
 * The drink button pushes a confirm dialog built from this view, and onDestroy removes the handler
 * that init2 added.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.Group;
import unnamed.Hero;
import unnamed.HeroWineConfirm;
import unnamed.HeroWineResponseHandler;
import unnamed.ItemCategoryManager;
import unnamed.ItemData;
import unnamed.ListMetrics;
import unnamed.OwnedItem;
import unnamed.Detail;
import unnamed.TreasuryManager;
import unnamed.ActivityInfoCache;
import unnamed.RebirthItemView;

public class HeroWineView extends AbstractTechView implements ListMetrics {
	protected ButtonComponent drinkButton;

	private ListComponent wineList;

	private String successMessage;

	private String confirmMessage;

	private Detail[] wines;

	private RebirthItemView[] wineItems;

	private String closeLabel = "关闭";

	private final String listLabel = "列表";

	private final String drinkLabel = "对酒";

	private final String explainLabel = "说明";

	/**
	 * Starts true, so with no wines, or no wine whose item is known, drinking stays enabled.
	 */
	private boolean canDrink = true;

	private GameListenerAdapter eventHandler = new HeroWineResponseHandler(this);

	private Hero hero;

	/**
	 * Record found for the hero; its members are the wines and amounts required.
	 */
	private Group wineConfig;

	public HeroWineView(Hero hero) {
		super("hero_wine_view.bin");
		this.hero = hero;

		this.wineConfig = ActivityInfoCache.getInstance().findRecord(hero);
	}

	/**
	 * These static getters expose the messages and hero to code outside the class.
	 */
	public static String getSuccessMessage(HeroWineView heroWineView) {
		return heroWineView.successMessage;
	}

	public static String getConfirmMessage(HeroWineView heroWineView) {
		return heroWineView.confirmMessage;
	}

	public static Hero getHero(HeroWineView heroWineView) {
		return heroWineView.hero;
	}

	/**
	 * Builds one RebirthItemView per wine at the list's full width; with no wines the row array is
	 * null and the list shows nothing.
	 */
	private void refreshWineItems() {
		if (wines != null) {
			wineItems = new RebirthItemView[wines.length];

			for (int i = 0; i < wineItems.length; i++) {
				wineItems[i] = new RebirthItemView(wines[i]);
				wineItems[i].load(getResources(), wineList.getWidth(), getSelf());
			}
		} else {
			wineItems = null;
		}
	}

	public int getItemCount(ListComponent list) {
		return wineItems != null ? wineItems.length : 0;
	}

	/**
	 * A row's height is its view's getItemCount value.
	 */
	public int getItemHeight(ListComponent list, int i) {
		return wineItems != null ? wineItems[i].getItemCount() : 0;
	}

	protected void init2(ComponentTree panel, Hashtable paras, int sw, int sh) {
		EventBroadcaster.getInstance().addHandler(eventHandler);

		try {
			ConfigFile properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
			successMessage = properties.getValue("hero_wine.武将对酒成功");
			confirmMessage = properties.getValue("hero_wine.道具对酒二次确认");
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		ListComponent list = (ListComponent) panel.getComponent(listLabel);
		list.setLayout(this);

		wineList = (ListComponent) panel.getComponent(listLabel);
		drinkButton = (ButtonComponent) panel.getComponent(drinkLabel);

		// Needs wineConfig to be non-null; the loop below also reads wines.length.
		wines = wineConfig.getMembers();

		refreshWineItems();

		// Checks wines in order and stops at the first one the player cannot cover; an unowned
		// item counts as 0 and a wine whose item is unknown leaves canDrink as it was. Example:
		// needing 2 with 1 owned sets it false and ends the loop.
		for (int i = 0; i < wines.length; i++) {
			ItemData item = ItemCategoryManager.getInstance().getItem(wines[i].getTitle());
			if (item != null) {
				OwnedItem ownedItem = TreasuryManager.getInstance().findOwnedItem(item.getId());

				canDrink = (ownedItem != null ? ownedItem.getItem().getAmount() : 0) >= wines[i].getAmount();
			}

			if (!canDrink) {
				break;
			}
		}

		drinkButton.setEnabled(canDrink);
	}

	public void renderItem(ListComponent component, Graphics g, int i, boolean selected, int x, int y, int cw, int ch) {
		if (wineItems != null) {
			wineItems[i].render(g, x, y, selected);
		}
	}

	protected void onSelect(Object o) {
		if (o instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) o;
			if (button.getName() == null) {
				return;
			}

			if (closeLabel.equals(button.getName())) {
				getManager().pop(this);
			} else if (drinkLabel.equals(button.getName())) {
				// Drinking only goes ahead through the confirm dialog, which gets this view.
				getManager().push(new ConfirmDialogView(new HeroWineConfirm(this)));
			} else if (explainLabel.equals(button.getName())) {
				// The explain text is the ActivityInfoCache title.
				getManager().push(new InfoDialogView(ActivityInfoCache.getInstance().getTitle(), true));
			}
		}
	}

	/**
	 * Each pointer event goes to the list at offset 0,0 and then to the base view.
	 */
	protected void pointerPressed(int x, int y) {
		wineList.onPress(0, 0, x, y);
		super.pointerPressed(x, y);
	}

	protected void pointerReleased(int x, int y) {
		wineList.onRelease(0, 0, x, y);
		super.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		wineList.onDrag(0, 0, x, y);
		super.pointerDragged(x, y);
	}

	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(eventHandler);
		super.onDestroy();
	}
}
