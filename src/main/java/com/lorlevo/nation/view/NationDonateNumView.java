/*
 * Slider dialog for picking how much of one resource type to donate, with the type, limits and
 * conversion supplied by a DonateNumDelegate passed in. The slider reads the current and maximum
 * amounts through getValue and getMaxValue and writes the choice back through setValue, which also
 * enables the donate button only for non-zero amounts. init2 loads texts and the type's icon and
 * binds labels before the base class sets up. Donating builds a confirmation text from the chosen
 * amount and pushes a confirm dialog. Static getters expose the chosen amount, delegate, icon and
 * success text to helper objects.
 */
package com.lorlevo.nation.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.SliderView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.SliderComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AnimationData;
import unnamed.AnimationSequence;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.DonateConfirm;
import unnamed.DonateNumDelegate;
import unnamed.DonateNumIconPainter;
import unnamed.DonateNumResponseHandler;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.ResourceCache;
import unnamed.TextProvider;
import unnamed.TextUtil;

public class NationDonateNumView extends SliderView implements TextProvider {
	private ButtonComponent donateButton;
	private AnimationSequence rewardIcon;
	private String donateNumText;
	private String typeText;
	/**
	 * Upper bound for the slider, taken from the delegate once in init2 and not refreshed
	 * afterwards.
	 */
	private long maxNum;
	private long selectedNum;
	private String titleText;
	private String labelText;
	private final String typeKey = "类型";
	private final String typeNumKey = "类型数";
	private final String ownedKey = "拥有数量";
	private final String closeKey = "关闭";
	private final String donateKey = "捐献";
	private final String iconKey = "图标";
	private String successText;
	private String confirmText;
	private GameListenerAdapter refreshListener = new DonateNumResponseHandler(this);
	private DonateNumDelegate owner;

	/**
	 * Holds this same view; onSelect passes it to the delegate where this would do as well.
	 */
	private NationDonateNumView self;

	public NationDonateNumView(DonateNumDelegate delegate) {
		super("nation_donate_num.bin");
		owner = delegate;
		self = this;
	}

	public static String getSuccessText(NationDonateNumView view) {
		return view.successText;
	}

	public static long getSelectedNum(NationDonateNumView view) {
		return view.selectedNum;
	}

	public static NationDonateNumView getSelf(NationDonateNumView view) {
		return view.self;
	}

	public static DonateNumDelegate getOwner(NationDonateNumView view) {
		return view.owner;
	}

	public static AnimationSequence getRewardIcon(NationDonateNumView view) {
		return view.rewardIcon;
	}

	@Override
	public long getValue(SliderComponent slider) {
		return selectedNum;
	}

	@Override
	public String getText(TextComponent component) {
		// Serves three labels by name; the owned amount is asked from the delegate on every call,
		// and any other name yields null.
		return component.getName().equals(typeNumKey) ? donateNumText : (component.getName().equals(typeKey) ? typeText : (component.getName().equals(ownedKey) ? String.valueOf(owner.getOwnedAmount(this)) : null));
	}

	@Override
	public void setValue(long value, SliderComponent slider) {
		selectedNum = value;
		// A selection of zero disables the donate button, so a donation always needs at least one
		// unit.
		if (value == 0L) {
			donateButton.setEnabled(false);
		}
		else {
			donateButton.setEnabled(true);
		}
	}

	@Override
	protected void init2(ComponentTree tree, Hashtable value, int x, int y) {
		EventBroadcaster.getInstance().addHandler(refreshListener);

		try {
			ConfigFile config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-nation.properties", "utf-8");
			typeText = owner.getTypeName(this) + ":";
			// Fills ${type} in the template with the delegate's type name; the label before it
			// gets the same name plus a colon.
			donateNumText = TextUtil.replaceAll(config.getValue("nation_donate_num.捐献数"), "${type}", owner.getTypeName(this));
			confirmText = config.getValue("nation_donate_num.捐献确认");
			successText = config.getValue("nation_donate_num.捐献成功");
			titleText = config.getValue("nation_donate_num.标题");
			labelText = config.getValue("nation_donate_num.标签");
		}
		catch (IOException exception) {
			exception.printStackTrace();
		}

		// Set before super.init2 runs, together with donateButton, so getMaxValue and setValue
		// have their fields ready.
		maxNum = owner.getMaxAmount(this);
		((TextComponent) tree.getComponent(typeNumKey)).setTextSource(this);
		((TextComponent) tree.getComponent(typeKey)).setTextSource(this);
		((TextComponent) tree.getComponent(ownedKey)).setTextSource(this);
		donateButton = (ButtonComponent) tree.getComponent(donateKey);

		AnimationData iconData = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "icon.bin");
		// When no reward animation matches the type name, rewardIcon stays null.
		int iconIndex = iconData.findAnimIndex("奖励_" + owner.getTypeName(this));
		if (iconIndex != -1) {
			rewardIcon = new AnimationSequence(iconIndex, iconData, value);

			// Load every image the icon animation refers to
			for (int i = 0; i < rewardIcon.getNames().length; i++) {
				// Loads each image the icon animation names into the shared resource table under
				// the same name.
				value.put(rewardIcon.getNames()[i], ResourceCache.getInstance().getImageOrLoad(GameMIDlet.getPngPath() + rewardIcon.getNames()[i], this));
			}
		}

		DonateNumIconPainter iconPainter = new DonateNumIconPainter(this);
		((ClipComponent) tree.getComponent(iconKey)).setListener(iconPainter);
		super.init2(tree, value, x, y);
	}

	@Override
	public void onSelect(Object selected) {
		if (selected instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) selected;
			if (button.getName() != null) {
				if (button.getName().equals(closeKey)) {
					getManager().pop(this);
				}
				else if (button.getName().equals(donateKey)) {
					// Substitutes the chosen amount, the type name and the delegate's converted
					// figure into the confirm template; e.g. 200 selected replaces ${num} with
					// "200".
					String confirmText = TextUtil.replaceAll(this.confirmText, "${num}", String.valueOf(selectedNum));
					confirmText = TextUtil.replaceAll(confirmText, "${type}", owner.getTypeName(self));
					confirmText = TextUtil.replaceAll(confirmText, "${prestige}", String.valueOf(owner.convertAmount(self, selectedNum)));
					
					getManager().push(new ConfirmDialogView(new DonateConfirm(this, confirmText)));
				}
			}
		}

		// Reached for every selection, including after close has popped the view.
		super.onSelect(selected);
	}

	@Override
	public long getMaxValue(SliderComponent slider) {
		return maxNum;
	}

	@Override
	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(refreshListener);
		super.onDestroy();
	}
}
