/*
 * Runs role creation. It loads portrait ids and hint texts from property files, shows the
 * portraits in a paged grid and checks the typed name before sending it to the server. init2 picks
 * a random portrait, works out the page count and the preselected cell, and sends a request with
 * the locked flag behind a loading view; the dice button repeats that request. The view is also
 * the grid's metrics source and the name field's text source. The registered CreateRoleHandler and
 * the static accessors at the end read and set its state from outside.
 */
package com.lorlevo.login.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;

import unnamed.AbstractTechView;
import unnamed.CloudLayerManager;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.CreateRoleHandler;
import unnamed.CreateRoleNameCallback;
import unnamed.Graphics;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.LoginViewFactory;
import unnamed.PlayerHeadView;
import unnamed.TextProvider;
import unnamed.TextUtil;

public class CreateRoleView extends AbstractTechView implements GridMetrics,
		TextProvider {
	/**
	 * Holds one cell per entry of portraitIds, in the same order, so a single grid index addresses
	 * both arrays.
	 */
	private PlayerHeadView[] portraitCells;
	private GridComponent portraitGrid;
	private int pageCount;
	private String nameExistsHint;
	private String emptyNameHint;
	private String nameLengthHint;
	private String specialCharHint;
	/**
	 * True when the selected portrait id is below lockThreshold. It is recomputed on each portrait
	 * choice and sent with every dice request.
	 */
	private boolean locked;
	private String[] portraitIds;
	private int randomIndex;
	private final int lockThreshold = 200;
	private final String gridLabel = "网格";
	private final String nameLabel = "名称";
	private final String nameBoxLabel = "名称框";
	private final String diceLabel = "骰子";
	private final String createLabel = "创建";
	private final String closeLabel = "关闭";
	/**
	 * Stays -1 until init2 places the random preselection; after that, grid taps update it.
	 */
	private int selectedRow = -1;
	private int selectedColumn = -1;
	private String roleName = "";
	private int selectedPortrait = -1;
	private GameListenerAdapter handler;
	private Random random;
	private int startPortrait;
	private String startName;

	public CreateRoleView() {
		super("create_role.bin");

		handler = new CreateRoleHandler(this);
		random = new Random();
	}

	/**
	 * The start name and portrait are only stored here; this class reads them back only through
	 * getStartName and getStartPortrait.
	 */
	public CreateRoleView(String name, int portraitId) {
		this();

		this.startPortrait = portraitId;
		this.startName = name;
	}

	/**
	 * Checks each character of the fixed set of ASCII and full-width punctuation and returns true
	 * at the first one found anywhere in the name; for example, "ab!c" stops at '!'. The name must
	 * be non-null, which onSelect ensures before calling.
	 */
	private boolean hasSpecialChar(String name) {
		boolean hasSpecialChar = false;

		String special = "[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？-]";
		char[] chars = special.toCharArray();
		int i = 0;
		while (i < chars.length) {
			char c = chars[i];
			if (name.indexOf(c) != -1) {
				hasSpecialChar = true;

				break;
			}
			i++;
		}

		return hasSpecialChar;
	}

	public int getSelectedColumn(GridComponent g) {
		return selectedColumn;
	}

	public int getGridPageCount(GridComponent g) {
		return pageCount;
	}

	public String getText(TextComponent t) {
		if (t.getName().equals(nameLabel)) {
			return roleName;
		} else {
			return "";
		}
	}

	protected void init2(ComponentTree doc, Hashtable table, int x, int y) {
		EventBroadcaster.getInstance().addHandler(handler);

		try {
			ConfigFile prop = ConfigFile.loadResource(GameMIDlet
					.getPropertiesPath() + "properties_login.properties",
					"utf-8");
			// The ids are comma-separated, and each entry must parse as an int, because the
			// selection code calls Integer.parseInt on it.
			String ids = prop.getValue("角色头像ID");
			portraitIds = TextUtil.split(ids, ",");

			ConfigFile cnProp = ConfigFile.loadResource(GameMIDlet.getCnPath()
					+ "ui_login.properties", "utf-8");
			nameExistsHint = cnProp.getValue("create_role.角色名称已存在提示");
			nameLengthHint = cnProp.getValue("create_role.角色名称长度提示");
			// Fills the length hint with the same bounds, 2 and 7, that onSelect enforces on the
			// name.
			nameLengthHint = TextUtil.replaceAll(nameLengthHint, "${min}",
					String.valueOf(2));
			nameLengthHint = TextUtil.replaceAll(nameLengthHint, "${max}",
					String.valueOf(7));
			specialCharHint = cnProp.getValue("create_role.角色名含有特殊字符提示");
			emptyNameHint = cnProp.getValue("create_role.角色名不为空提示");

			// Makes a random preselection. For example, with 10 ids randomIndex falls in 0..9, and
			// an id of 150 there would be under 200 and set locked.
			randomIndex = random.nextInt(portraitIds.length);
			selectedPortrait = Integer.parseInt(portraitIds[randomIndex]);
			if (selectedPortrait < lockThreshold) {
				locked = true;
			} else {
				locked = false;
			}

			getManager().push(new LoadingView());
			GameMIDlet.getDataStore().getClient().sendOp121(locked);

		} catch (IOException e) {
			e.printStackTrace();
		}

		((TextComponent) doc.getComponent(nameLabel)).setTextSource(this);
		portraitGrid = (GridComponent) doc.getComponent(gridLabel);
		portraitGrid.setListener(this);
		portraitCells = new PlayerHeadView[portraitIds.length];
		for (int i = 0; i < portraitIds.length; ++i) {
			portraitCells[i] = new PlayerHeadView(portraitIds[i]);
			portraitCells[i].load(this, getResources(), portraitGrid
					.getCellWidth());
		}
		// The page count is ids divided by cells per page, rounded up. For example, 10 ids on a
		// 3-column, 2-row grid give 10/6 = 1, and the remainder of 4 adds a second page below.
		int portraitsPerPage = portraitGrid.getColumnCount()
				* portraitGrid.getRowCount();
		pageCount = portraitIds.length / portraitsPerPage;

		// Derives row and column from randomIndex and the column count alone; for example,
		// randomIndex 4 with 3 columns gives row 1, column 1.
		selectedRow = randomIndex / portraitGrid.getColumnCount();
		selectedColumn = randomIndex % portraitGrid.getColumnCount();

		if (portraitIds.length % portraitsPerPage != 0) {
			pageCount++;
		}

		CloudLayerManager.getInstance().init(doc, x);
	}

	/**
	 * Called for each drawn cell. Cells past the last portrait on the final page are left blank,
	 * and s is passed straight to drawAt.
	 */
	public void layoutCell(GridComponent g, Graphics r, int page, int row,
			int col, boolean s, int x, int y, int w, int h) {
		int index = GridIndex.indexOf(g, page, row, col);
		if (index < portraitCells.length) {
			portraitCells[index].drawAt(r, x, y, s);

		}
	}

	protected void onSelect(Object o) {
		if (o instanceof ButtonComponent) {
			ButtonComponent bc = (ButtonComponent) o;
			if (bc.getName() != null) {
				if (bc.getName().equals(closeLabel)) {
					getManager().pop(this);
					getManager().push(LoginViewFactory.createLoginView());
				} else if (bc.getName().equals(nameBoxLabel)) {
					// Opens text input prefilled with the current roleName; CreateRoleNameCallback
					// receives the result.
					InputHandler inputHandler = InputHandlerHolder
							.getHandler();
					inputHandler.setListener(new CreateRoleNameCallback(this));

					inputHandler.onInput(0, 15, roleName);
				} else if (bc.getName().equals(diceLabel)) {
					getManager().push(new LoadingView());
					GameMIDlet.getDataStore().getClient().sendOp121(locked);
				} else if (bc.getName().equals(createLabel)) {
					// Checks run in order: empty name, then special characters, then length. Each
					// failure shows its own hint and sends nothing; for example, a 9-character
					// name without punctuation reaches the length check and gets nameLengthHint.
					if (roleName == null || "".equals(roleName)) {

						getManager().push(new InfoDialogView(emptyNameHint));
					} else {
						if (hasSpecialChar(roleName)) {

							getManager().push(new InfoDialogView(specialCharHint));
						} else {
							if (roleName.length() >= 2
									&& roleName.length() <= 7) {

								getManager().push(new LoadingView());
								GameMIDlet.getDataStore().getClient().sendOp120(roleName);
							} else {

								getManager().push(new InfoDialogView(nameLengthHint));
							}
						}
					}
				}
			}

		} else if (o instanceof GridCellKey) {
			GridCellKey key = (GridCellKey) o;
			selectedRow = key.getRow();
			selectedColumn = key.getColumn();
			// A tap on an empty cell past the last portrait sets selectedPortrait to -1 and leaves
			// locked at its last value; row and column still take the tapped cell.
			int index = GridIndex.indexOf(key.getGrid(), key.getPage(), key
					.getRow(), key.getColumn());

			if (index < portraitCells.length) {
				selectedPortrait = Integer.parseInt(portraitIds[index]);
				if (selectedPortrait < lockThreshold) {
					locked = true;
				} else {
					locked = false;
				}
			} else {
				selectedPortrait = -1;
			}

		}
	}

	public int getSelectedRow(GridComponent g) {
		return selectedRow;
	}

	/**
	 * Pointer events go to the portrait grid first, at offset 0,0, and then to the inherited
	 * handling; the same holds for release and drag.
	 */
	protected void pointerPressed(int x, int y) {
		this.portraitGrid.onPress(0, 0, x, y);

		super.pointerPressed(x, y);
	}

	protected void pointerReleased(int x, int y) {
		this.portraitGrid.onRelease(0, 0, x, y);

		super.pointerReleased(x, y);
	}

	protected void pointerDragged(int x, int y) {
		this.portraitGrid.handleDrag(true, 0, 0, x, y);

		super.pointerDragged(x, y);
	}

	protected void onDestroy() {
		// Removes the handler added in init2, so it stops getting events once the view is gone.
		EventBroadcaster.getInstance().removeHandler(handler);

		super.onDestroy();
	}

	protected void onUpdate() {
		CloudLayerManager.getInstance().update();
		super.onUpdate();
	}

	// Accessors used by the view's handlers.
	public static int setSelectedPortrait(CreateRoleView v, int p) {
		v.selectedPortrait = p;
		return v.selectedPortrait;
	}

	public static String getExistsHint(CreateRoleView v) {
		return v.nameExistsHint;
	}

	public static String setRoleName(CreateRoleView v, String r) {
		v.roleName = r;
		return v.roleName;
	}

	public static int getSelectedPortrait(CreateRoleView v) {
		return v.selectedPortrait;
	}

	/**
	 * Returns the field itself, so callers share the same array.
	 */
	public static String[] getPortraitIds(CreateRoleView v) {
		return v.portraitIds;
	}

	public static Random getRandom(CreateRoleView v) {
		return v.random;
	}

	public static String getRoleName(CreateRoleView v) {
		return v.roleName;
	}

	public static boolean isLocked(CreateRoleView v) {
		return v.locked;
	}

	public static String getStartName(CreateRoleView v) {
		return v.startName;
	}

	public static int getStartPortrait(CreateRoleView v) {
		return v.startPortrait;
	}
}
