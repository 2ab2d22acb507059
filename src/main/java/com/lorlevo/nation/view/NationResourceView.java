/*
 * Shows the nation's treasury and donated copper and grain from a BookRecord, with a tab bar and a
 * set of action buttons. getText maps four label names to record fields, and the description field
 * shows text from the properties file. Tab titles come from a comma-separated property and the
 * selected tab is fixed; choosing a tab hands over to NationViewManager. The donate and
 * quick-donate buttons open views that get the record and the PositionTracker target. Allocate,
 * support and apply only show a not-yet-open notice. On low-resolution devices the description
 * field is kept so pointer events can be forwarded to it before the parent handles them.
 */
package com.lorlevo.nation.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TabComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BookRecord;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Graphics;
import unnamed.NationResourceListener;
import unnamed.NationViewManager;
import unnamed.PositionTracker;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.TextUtil;

public class NationResourceView
	extends AbstractTechView
	implements TabHandler,
		TextFieldProvider,
		TextProvider {

	private final String closeLabel;

	private String descriptionText;

	private BookRecord resource;

	private final String donateCopperLabel;

	private final String applyResourceLabel;

	private final String nationSupportLabel;

	/**
	 * Stays null unless the device is low resolution, and the pointer methods skip forwarding
	 * while it is null.
	 */
	private TextFieldComponent descriptionField;

	private final String treasuryCopperLabel;

	private final String tabLabel;

	private final String treasuryGrainLabel;

	private final String donateGrainLabel;

	/**
	 * Comes from the "nation_info.标签" property split on commas, and supplies both the tab titles
	 * and the tab count.
	 */
	private String[] tabNames;

	private final String descriptionLabel;

	private GameListenerAdapter handler;

	/**
	 * Loaded from the "功能尚未开放提示" property and shown by the three buttons whose features are not
	 * available.
	 */
	private String toastText;

	private final String allocateResourceLabel;

	private final String donateResourceLabel;

	private final String quickDonateLabel;

	public NationResourceView(BookRecord resource) {
		super("nation_resource.bin");
		this.tabLabel = "标签";
		this.treasuryCopperLabel = "国库铜钱";
		this.treasuryGrainLabel = "国库粮食";
		this.donateCopperLabel = "捐献铜钱";
		this.donateGrainLabel = "捐献粮食";
		this.descriptionLabel = "说明";
		this.closeLabel = "关闭";
		this.applyResourceLabel = "申请资源";
		this.allocateResourceLabel = "分配资源";
		this.donateResourceLabel = "捐献资源";
		this.quickDonateLabel = "快速捐献";
		this.nationSupportLabel = "国家援助";
		handler = new NationResourceListener(this);
		this.resource = resource;
	}

	public static BookRecord setResource(NationResourceView instance, BookRecord resource) {
		return instance.resource = resource;
	}

	public int getSelectedTab(TabComponent sender) {
		// Index 3 is the fourth title in tabNames, marking this view's place in the shared tab
		// bar.
		return 3;
	}

	public String getTabTitle(TabComponent sender, int tabIndex) {
		return tabNames[tabIndex];
	}

	public String getText(TextComponent sender) {
		// Donated copper and grain come from the start and end times. Treasury copper and grain
		// come from the created and updated fields. Any other name gets null.
		return sender.getName().equals(donateCopperLabel) 	? String.valueOf(resource.getStartTime())
				: sender.getName().equals(donateGrainLabel) ? String.valueOf(resource.getEndTime())
						: sender.getName().equals(treasuryCopperLabel) ? String.valueOf(resource.getCreatedAt())
								: sender.getName().equals(treasuryGrainLabel) ? String.valueOf(resource.getUpdatedAt()) : null;
	}

	public String getText(TextFieldComponent sender) {
		return descriptionText;
	}

	protected void init2(ComponentTree root, Hashtable cpts, int width, int height) {
		((TextComponent) root.getComponent(donateCopperLabel)).setTextSource(this);
		((TextComponent) root.getComponent(donateGrainLabel)).setTextSource(this);
		((TextComponent) root.getComponent(treasuryCopperLabel)).setTextSource(this);
		((TextComponent) root.getComponent(treasuryGrainLabel)).setTextSource(this);
		// The field reference is kept only on low-resolution devices, which limits pointer
		// forwarding to those devices.
		if (GameMIDlet.lowResolution) {
			descriptionField = (TextFieldComponent) root.getComponent(descriptionLabel);
		}
		((TextFieldComponent) root.getComponent(descriptionLabel)).setTextSource(this);
		((TabComponent) root.getComponent(tabLabel)).setModel(this);
		EventBroadcaster.getInstance().addHandler(handler);
		try {
			ConfigFile configFile = ConfigFile.loadResource(	GameMIDlet.getCnPath() + "ui-nation.properties", "utf-8");
			// Reads the same tab key as the status view, so both views show the same tab titles.
			tabNames = TextUtil.split(	configFile.getValue("nation_info.标签"),	",");
			descriptionText = configFile.getValue("nation_resource.说明");
			toastText = configFile.getValue("功能尚未开放提示");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Tabs get no extra drawing from this view.
	 */
	public void renderTab(TabComponent sender, Graphics g, int tabIndex, int width, int y, int height, int x) {
	}

	protected void onSelect(Object keyComp) {
		if (keyComp instanceof ButtonComponent) {
			ButtonComponent bcpt = (ButtonComponent) keyComp;
			if (bcpt.getName() != null) {
				if (bcpt.getName().equals(allocateResourceLabel)) {
					// Allocate, support and apply share the same notice dialog.
					getManager().push(new InfoDialogView(toastText));
				} else if (bcpt.getName().equals(closeLabel)) {
					getManager().pop(this);
				} else if (bcpt.getName().equals(donateResourceLabel)) {
					// Donate and quick donate both pass the record together with the current
					// tracker target as the player.
					getManager().push(new NationDonateView(resource, PositionTracker.getInstance().getTarget()));
				} else if (bcpt.getName().equals(nationSupportLabel)) {
					getManager().push(new InfoDialogView(toastText));
				} else if (bcpt.getName().equals(quickDonateLabel)) {
					getManager().push(new NationQuickView(resource, PositionTracker.getInstance().getTarget()));
				} else if (bcpt.getName().equals(applyResourceLabel)) {
					getManager().push(new InfoDialogView(toastText));
				}
			}
		} else if (keyComp instanceof TabItemKey) {
			int tabIndex = ((TabItemKey) keyComp).getIndex();
			// A tab selection is passed to NationViewManager with this view and the tab's index.
			NationViewManager.getInstance().openWithPending(getManager(), this, tabIndex);
		}
	}

	public int getTabCount(TabComponent sender) {
		return tabNames.length;
	}

	protected void pointerPressed(int x, int y) {
		if (descriptionField != null) {
			// Forwarded with a zero origin before the parent handles the press, and likewise for
			// release and drag below.
			descriptionField.handlePress(0, 0, x, y);
		}
		super.pointerPressed(x, y);
	}

	protected void pointerReleased(int x, int y) {
		if (descriptionField != null) {
			descriptionField.handleRelease(0, 0, x, y);
		}
		super.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		if (descriptionField != null) {
			descriptionField.handleDrag(0, 0, x, y);
		}
		super.pointerDragged(x, y);
	}

	protected void onDestroy() {
		EventBroadcaster.getInstance().removeHandler(handler);
		super.onDestroy();
	}

	public boolean isEnabled() {
		return true;
	}
}
