/*
 * Builds and runs the settings menu as a paged grid. init2 picks a server tag from the configured
 * address and chooses one of four key-order lists, based on account support and sound support. It
 * then drops optional keys whose plugin or sound condition fails, and makes one SettingEntry per
 * remaining key, with icons unless the screen is low resolution. The grid calls layoutCell and
 * getGridPageCount to draw itself. onSelect maps a touched cell to an index in menuItems and acts
 * on that entry's key. showHighlight and hideHighlight track the highlighted cell that
 * getSelectedRow and getSelectedColumn report.
 */
package com.lorlevo.setting.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.charge.view.ChargeChooseView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LongInfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;
import com.plugin.PluginFactory;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.AnimationData;
import unnamed.AnimationSequence;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.ConnectionException;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.Graphics;
import unnamed.PageProvider;
import unnamed.ResourceCache;
import unnamed.ResourceLoader;
import unnamed.SettingEntry;
import unnamed.SettingLogoutDialogListener;
import unnamed.SettingMenuPanel;
import unnamed.SettingQuitDialogListener;
import unnamed.SettingToggleDialogListener;
import unnamed.SoundManager;
import unnamed.SoundSettings;
import unnamed.TextUtil;
import unnamed.VoiceManager;

public class SettingView extends AbstractTechView implements GridMetrics, PageProvider {

	private String pendingTitle;
	private String pendingMessage;

	private GridComponent menuGrid;

	/**
	 * Null when nothing is highlighted, and the grid callbacks then return -1.
	 */
	private GridCellKey selectedItem;

	/**
	 * Filled once in init2 in the configured order, after filtering. Position i is the flat cell
	 * index that GridIndex.indexOf returns.
	 */
	private SettingEntry[] menuItems;

	private ConfigFile uiProps;

	private SettingMenuPanel menuRenderer;

	private String switchAccountPrompt;

	private String exitPrompt;

	private String hdPrompt;

	private final String gridKey = "网格";
	private final String pageKey = "页号";
	private final String closeKey = "关闭";

	/**
	 * These menu keys are matched against entries in the order list. They also serve as prefixes
	 * for property lookups such as key + ".名称", ".图标" and ".说明".
	 */
	private String soundKey = "声音";

	private String giftKey = "礼品兑换";

	private String chargeKey = "充值";

	private String switchAccountKey = "切换账号";

	private String exitKey = "退出游戏";

	private String hdKey = "高清";

	private String helpKey = "帮助";

	private String aboutKey = "关于";

	private String moreKey = "更多游戏";
	
	private String mobileBindKey = "手机绑定";

	//更多游戏的位置索引
	private int moreIndex = -1;

	private String csKey = "联系客服";

	private String primaryHost = "plat.game.example";
	private String primaryTag = "#001";
	private String backupHost = "s5.game.example";
	private String backupTag = "#002";
	/**
	 * Stays empty unless the configured address equals one of the two hosts. It is substituted for
	 * ${server} in the mobile-binding text.
	 */
	private String serverTag = "";

	public SettingView() {
		super("setting.bin");
	}

	@Override
	protected void init2(ComponentTree componentTree, Hashtable imageLibrary, int windowWidth, int windowHeight) {
		//加载区服IP信息
		try {
			ConfigFile ips = ConfigFile.loadResource(GameMIDlet.getMapPath() + "ip.txt", "utf-8");
			String serverAddr = ips.getValue("ip");
			// A null, empty or unmatched address leaves serverTag empty.
			if (serverAddr != null && !"".equals(serverAddr)) {
				if (primaryHost.equals(serverAddr)) {
					serverTag = primaryTag;
				} else if (backupHost.equals(serverAddr)) {
					serverTag = backupTag;
				}
			}

			uiProps = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-setting.properties", "utf-8");
			AnimationData dataSet = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "icon.bin");
			ConfigFile settingConfig = ConfigFile.loadResource(GameMIDlet.getPropertiesPath() + "properties_setting.properties", "utf-8");
			String[] keysOrder;
			// Account support chooses the third-party lists. When SoundManager is unsupported, the
			// "五版" variant of each list is used.
			if (PluginFactory.getPlugin().isSupportAccount()) {
				if (!SoundManager.isSupported()) {
					keysOrder = TextUtil.split(settingConfig.getValue("五版第三方设置顺序"), ",");
				} else {
					keysOrder = TextUtil.split(settingConfig.getValue("第三方设置顺序"), ",");
				}
			} else {
				if (!SoundManager.isSupported()) {
					keysOrder = TextUtil.split(settingConfig.getValue("五版设置顺序"), ",");
				} else {
					keysOrder = TextUtil.split(settingConfig.getValue("设置顺序"), ",");
				}
			}

			// Optional keys are kept only when their condition holds, and any other key is always
			// kept. For example, with the order "声音,帮助,关于" and a plugin without a help menu, the
			// help key is dropped.
			Vector keys = new Vector();

			for (int i = 0; i < keysOrder.length; i++) {
				if (soundKey.equals(keysOrder[i])) {
					if (PluginFactory.getPlugin().isSupportVoice()) {
						keys.addElement(keysOrder[i]);
					}
				} else if (hdKey.equals(keysOrder[i])) {
					if (SoundSettings.getInstance().isSoundOn()) {
						keys.addElement(keysOrder[i]);
					}
				} else if (switchAccountKey.equals(keysOrder[i])) {
					if (PluginFactory.getPlugin().isSupportSwitchAccount()) {
						keys.addElement(keysOrder[i]);
					}
				} else if (helpKey.equals(keysOrder[i])) {
					if (PluginFactory.getPlugin().haveHelpMenu()) {
						keys.addElement(keysOrder[i]);
					}
				} else if (aboutKey.equals(keysOrder[i])) {
					if (PluginFactory.getPlugin().haveAboutMenu()) {
						keys.addElement(keysOrder[i]);
					}
				} else if (moreKey.equals(keysOrder[i])) {
					if (PluginFactory.getPlugin().haveMoreMenu()) {
						keys.addElement(keysOrder[i]);
					}
				}else if (mobileBindKey.equals(keysOrder[i])) {
					if (PluginFactory.getPlugin().haveMobileBind()) {
						keys.addElement(keysOrder[i]);
					}
				} else {
					keys.addElement(keysOrder[i]);
				}

			}

			// The array is sized to the keys that were kept, so the grid's cell indices cover
			// exactly these entries.
			menuItems = new SettingEntry[keys.size()];

			for (int i = 0; i < menuItems.length; i++) {
				String key = (String)keys.elementAt(i);
				String titleText = uiProps.getValue(key + ".名称");

				// Low-resolution entries carry no icons, which matches layoutCell painting only a
				// label in that mode.
				if (!GameMIDlet.lowResolution) {
					if (moreKey.equals(key)) {//更多游戏
						if (PluginFactory.getPlugin().haveMoreMenu() && PluginFactory.getPlugin().getMoreMenuText() != null) {
							titleText = PluginFactory.getPlugin().getMoreMenuText();
							moreIndex = i;
						}
					} else if (aboutKey.equals(key)) {//关于
						if (PluginFactory.getPlugin().haveAboutMenu() && PluginFactory.getPlugin().getAboutText() != null) {
							titleText = PluginFactory.getPlugin().getAboutText();
						}
					} else if (helpKey.equals(key)) {//帮助
						if (PluginFactory.getPlugin().haveHelpMenu() && PluginFactory.getPlugin().getHelpText() != null) {
							titleText = PluginFactory.getPlugin().getHelpText();
						}
					}

					// The icon value must name at least two animations separated by a comma: the
					// first and second image.
					String[] icons = TextUtil.split(settingConfig.getValue(key + ".图标"), ",");

					AnimationSequence firstImage = new AnimationSequence(dataSet.findAnimIndex(icons[0]), dataSet, imageLibrary);
					ResourceLoader.loadIcons(firstImage, imageLibrary);

					AnimationSequence secondImage = new AnimationSequence(dataSet.findAnimIndex(icons[1]), dataSet, imageLibrary);
					ResourceLoader.loadIcons(secondImage, imageLibrary);

					menuItems[i] = new SettingEntry(this, key, titleText, firstImage, secondImage);
				} else {
					menuItems[i] = new SettingEntry(this, key, titleText);
				}
			}

			switchAccountPrompt = uiProps.getValue("切换账号询问");
			exitPrompt = uiProps.getValue("退出游戏询问");
			hdPrompt = uiProps.getValue("高清询问");

			menuRenderer = new SettingMenuPanel();
			menuRenderer.init(imageLibrary);

			// An IOException from any earlier load skips the rest of setup, including this grid
			// and pager wiring.
			menuGrid = (GridComponent)componentTree.getComponent(gridKey);
			menuGrid.setListener(this);

			PageComponent pageList = (PageComponent)componentTree.getComponent(pageKey);
			pageList.setPager(this, menuGrid.getWidth());
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static String getSwitchAccountPrompt(SettingView view) {
		return view.switchAccountPrompt;
	}

	public static String getHdPrompt(SettingView view) {
		return view.hdPrompt;
	}

	public static String getExitPrompt(SettingView view) {
		return view.exitPrompt;
	}

	/**
	 * With a plugin exit callback, the view pops itself before calling exit; otherwise a quit
	 * confirmation is shown.
	 */
	private void exitGame() {
		if (PluginFactory.getPlugin() != null && PluginFactory.getPlugin().haveExitCallback()) {
			getManager().pop(SettingView.this);
			PluginFactory.getPlugin().exit();
		} else {
			getManager().push(new ConfirmDialogView(new SettingQuitDialogListener(this)));
		}
	}

	@Override
	protected void onSelect(Object source) {
		if (source instanceof ButtonComponent) {
			// 关闭
			ButtonComponent button = (ButtonComponent)source;
			if (closeKey.equals(button.getName())) {
				getManager().pop(getSelf());
			}
		} else if (source instanceof GridCellKey) {
			//配置项
			GridCellKey location = (GridCellKey)source;
			// Cells beyond the last item on a partly filled page give an index that is not below
			// menuItems.length, and the check ignores them.
			int index = GridIndex.indexOf(location.getGrid(), location.getPage(), location.getRow(), location.getColumn());

			if (index < menuItems.length) {
				String key = SettingEntry.getTitle(menuItems[index]);

				if (soundKey.equals(key)) {//声音
					if (VoiceManager.getInstance().isEnabled()) {
						VoiceManager.getInstance().setEnabled(false);
					} else {
						VoiceManager.getInstance().setEnabled(true);
					}
				} else if (giftKey.equals(key)) {//兑换
					// The gift and charge items pop this view before pushing the next one, so the
					// new view takes its place.
					getManager().pop(getSelf());
					GiftExchangeView view = new GiftExchangeView(null);
					getManager().push(view);
				} else if (switchAccountKey.equals(key)) {//切换账号
					getManager().push(new ConfirmDialogView(new SettingLogoutDialogListener(this)));
				} else if (exitKey.equals(key)) {//退出游戏
					exitGame();
				} else if (chargeKey.equals(key)) {//充值
					getManager().pop(getSelf());
					getManager().push(new ChargeChooseView(0));
				} else if (hdKey.equals(key)) {//高清
					// Turning music on asks for confirmation through a dialog. Turning it off
					// happens directly, because !isMusicOn() is false here.
					if (!SoundSettings.getInstance().isMusicOn()) {
						getManager().push(new ConfirmDialogView(new SettingToggleDialogListener(this)));
					} else {
						SoundSettings.getInstance().setMusicOn(!SoundSettings.getInstance().isMusicOn());
					}

				} else if (helpKey.equals(key)) {//帮助
					// A plugin that returns null or empty help text leaves the menu open, while a
					// missing plugin just closes it. The about and more-games items follow the
					// same rule.
					if (PluginFactory.getPlugin() != null) {
						String helpStr = PluginFactory.getPlugin().getGameHelp();
						if (helpStr != null && !"".equals(helpStr)) {
							getManager().pop(getSelf());
							getManager().push(new LongInfoDialogView(helpStr));
						}
					} else {
						getManager().pop(getSelf());
					}
				} else if (aboutKey.equals(key)) {//关于
					if (PluginFactory.getPlugin() != null) {
						String aboutStr = PluginFactory.getPlugin().getGameAbout();
						if (aboutStr != null && !"".equals(aboutStr)) {
							getManager().pop(getSelf());
							getManager().push(new LongInfoDialogView(aboutStr));
						}
					} else {
						getManager().pop(getSelf());
					}
				} else if (moreKey.equals(key)) {//更多游戏
					if (PluginFactory.getPlugin() != null) {
						String url = PluginFactory.getPlugin().getQuitURL();
						if (url != null && !"".equals(url)) {
							try {
								GameMIDlet.instance.platformRequest(url);
							} catch (ConnectionException e) {
								e.printStackTrace();
							}
						}
					} else {
						getManager().pop(getSelf());
					}
				} else if (csKey.equals(key) && PluginFactory.getPlugin().getCSInfo() != null) {//联系客服
					getManager().pop(getSelf());
					getManager().push(new LongInfoDialogView(PluginFactory.getPlugin().getCSInfo()));
				} else if (mobileBindKey.equals(key)) {//手机绑定
					// For example, with serverTag "#001", each ${server} in the text becomes
					// "#001".
					String message = TextUtil
							.replaceAll(uiProps.getValue(key + ".说明"), "${server}", serverTag);

					getManager().pop(getSelf());
					getManager().push(new LongInfoDialogView(message));
				} else {
					// Any key without its own branch shows its ".说明" text from the properties.
					String message = uiProps.getValue(key + ".说明");
					getManager().pop(getSelf());
					getManager().push(new LongInfoDialogView(message));
				}
			}
		}
	}

	@Override
	public int getSelectedColumn(GridComponent grid) {
		return selectedItem != null ? selectedItem.getColumn() : -1;
	}

	@Override
	public int getSelectedRow(GridComponent grid) {
		return selectedItem != null ? selectedItem.getRow() : -1;
	}

	@Override
	public int getCurrentPage(PageComponent pageList) {
		return menuGrid.getCurrentIndex();
	}

	@Override
	public int getPageCount(PageComponent pageList) {
		return getGridPageCount(menuGrid);
	}

	@Override
	public int getGridPageCount(GridComponent grid) {
		// Rounds the page count up: a 2×3 grid holds 6 cells per page, so 7 items give 7/6+1 = 2
		// pages and 12 items give exactly 2.
		int v = grid.getColumnCount() * grid.getRowCount();
		return menuItems.length % v == 0 ? menuItems.length / v : menuItems.length / v + 1;
	}

	@Override
	public void layoutCell(GridComponent grid, Graphics g, int page, int row, int column, boolean focused, int cellX, int cellY, int cellW, int cellH) {
		// Uses the same mapping as onSelect, so a painted cell and a pressed cell refer to the
		// same entry.
		int index = GridIndex.indexOf(grid, page, row, column);
		if (index < menuItems.length) {
			if (GameMIDlet.lowResolution) {
				menuRenderer.paintLabel(g, cellX, cellY, SettingEntry.getDescription(menuItems[index]), focused);
			} else {
				AnimationSequence firstImage;
				AnimationSequence secondImage;
				// The sound and HD items draw one image in both slots, picked by their on/off
				// state. Other items draw their first and second images.
				if (soundKey.equals(SettingEntry.getTitle(menuItems[index]))) {
					if (VoiceManager.getInstance().isEnabled()) {
						firstImage = SettingEntry.getFirstImage(menuItems[index]);
						secondImage = SettingEntry.getFirstImage(menuItems[index]);
					} else {
						firstImage = SettingEntry.getSecondImage(menuItems[index]);
						secondImage = SettingEntry.getSecondImage(menuItems[index]);
					}
				} else if (hdKey.equals(SettingEntry.getTitle(menuItems[index]))) {
					if (SoundSettings.getInstance().isMusicOn()) {
						firstImage = SettingEntry.getFirstImage(menuItems[index]);
						secondImage = SettingEntry.getFirstImage(menuItems[index]);
					} else {
						firstImage = SettingEntry.getSecondImage(menuItems[index]);
						secondImage = SettingEntry.getSecondImage(menuItems[index]);
					}
				} else {
					firstImage = SettingEntry.getFirstImage(menuItems[index]);
					secondImage = SettingEntry.getSecondImage(menuItems[index]);
				}

				menuRenderer.paintIcon(g, cellX, cellY, firstImage, secondImage, SettingEntry.getTitle(menuItems[index]), SettingEntry.getDescription(menuItems[index]), focused);
			}
		}
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// Pointer events reach the grid first, with zero offsets, before the superclass handles
		// them.
		menuGrid.onPress(0, 0, x, y);

		super.pointerPressed(x, y);
	}

	@Override
	protected void pointerReleased(int x, int y) {
		menuGrid.onRelease(0, 0, x, y);

		super.pointerReleased(x, y);
	}

	@Override
	protected void pointerDragged(int x, int y) {
		menuGrid.handleDrag(true, 0, 0, x, y);

		super.pointerDragged(x, y);
	}

	@Override
	protected void showHighlight(Object source) {
		// Only grid cells become the selection, but hideHighlight clears it for any source.
		if (source instanceof GridCellKey) {
			selectedItem = (GridCellKey)source;
		}
		super.showHighlight(source);
	}

	@Override
	protected void hideHighlight(Object source) {
		selectedItem = null;
		super.hideHighlight(source);
	}

	@Override
	protected void onDestroy() {
		pendingTitle = null;
		pendingMessage = null;
		super.onDestroy();
	}

}
