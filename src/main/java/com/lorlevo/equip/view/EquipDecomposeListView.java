/*
 * Shows the equipment list passed to the constructor in a grid and lets the player decompose one
 * selected item or the whole list, after a confirm dialog that previews the yield. init2 loads
 * display texts from two property files, registers eventHandler with the broadcaster and builds
 * one row per entry. onDestroy unregisters eventHandler. onSelect maps grid taps to selectedEquip
 * and button presses to confirmDecompose, which puts a summary built by summarizeItems into
 * confirmText and pushes a ConfirmDialogView wrapping an EquipDecomposeConfirm. The static methods
 * expose the list, the selection and confirmText, and let outside code remove one entry, clear the
 * list or play reward text on the awardView overlay drawn in render.
 */
package com.lorlevo.equip.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TabComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AccountSettings;
import unnamed.AwardMessageView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.Detail;
import unnamed.EntryList;
import unnamed.EquipDecomposeConfirm;
import unnamed.EquipDecomposeHandler;
import unnamed.EquipEntry;
import unnamed.EquipManager;
import unnamed.EquipSelectRow;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.Graphics;
import unnamed.ItemCategoryManager;
import unnamed.ItemData;
import unnamed.ModifiedResponse;
import unnamed.Product;
import unnamed.Reward;
import unnamed.TextUtil;

public class EquipDecomposeListView extends EquipView {
	/**
	 * Entry picked by the last grid tap; null means nothing is selected, and refreshButtons then
	 * disables the single-decompose button.
	 */
	private AccountSettings selectedEquip;
	
	/**
	 * These three labels are matched against button names in onSelect and used to look buttons up
	 * on the panel, so they must equal component names in the layout.
	 */
	private String decomposeLabel = "分解";
	private String decomposeAllLabel = "一键分解";
	private String clearLabel = "装备清理";
	/**
	 * Currency texts are loaded in init2 and prefix the amounts in summaries and reward text; they
	 * stay null if loading fails.
	 */
	private String copperText;
	private String grainText;
	private String goldText;
	private String silverText;
	private String countUnit;
	/**
	 * decomposeTemplate has its ${item} placeholder replaced by a summary, and stoneTemplate has
	 * ${count} replaced by a strengthening-stone total.
	 */
	private String decomposeTemplate;
	private String stoneTemplate;
	/**
	 * Rebuilt by confirmDecompose just before the dialog is pushed, and read back through
	 * getConfirmText.
	 */
	private String confirmText;
	
	/**
	 * Registered in init2 and removed in onDestroy, so it only receives events while this view is
	 * alive.
	 */
	private GameListenerAdapter eventHandler = new EquipDecomposeHandler(this);
	
	/**
	 * Current list; grid indexes map straight into it, and null means the list is empty, which
	 * disables the one-key button.
	 */
	private AccountSettings[] decomposeEquips;
	/**
	 * Null until init2 creates it; render skips drawing while it is null.
	 */
	private AwardMessageView awardView;
	
	public EquipDecomposeListView(AccountSettings[] equips) {
		super("equip_decompose.bin");
		
		this.decomposeEquips = equips;
	}

	/**
	 * Adds positive getMinCount values as copper, positive getMaxCount values as grain and
	 * positive getTotal values as stone count, and merges products by name into parallel vectors
	 * of name, quantity total and price total. For example, two entries that each yield product
	 * "a" with quantity 1 and price 2 give v1=["a"], v2=["2"], v3=["4"], printed as the item's
	 * name, "2-4" and countUnit. A null array returns "".
	 */
	private String summarizeItems(AccountSettings[] t) {
		String result;
		
		if (t != null) {
			int coin = 0;
			int count = 0;
			int strength = 0;
			Vector v1 = new Vector();
			Vector v2 = new Vector();
			Vector v3 = new Vector();
			
			for (int i = 0; i < t.length; i++) {
				EntryList pair = t[i].getConfig();
				
				if (pair != null) {
					if (pair.getMinCount() > 0) {
						coin += pair.getMinCount();
					}
					
					if (pair.getMaxCount() > 0) {
						count += pair.getMaxCount();
					}
					
					if (pair.getEntries() != null) {
						for (int k = 0; k < pair.getEntries().length; k++) {
							Product pc = pair.getEntries()[k];
							
							// Products with a null name are skipped entirely.
							if (pc.getName() != null) {
								if (v1.contains(pc.getName())) {
									int index = v1.indexOf(pc.getName());
									
									// Totals are held as decimal strings, so each merge parses,
									// adds and writes back at the same index, which keeps v1, v2
									// and v3 aligned.
									v2.setElementAt(Integer.toString(Integer.parseInt((String) v2.elementAt(index)) + pc.getQuantity()), index);
									v3.setElementAt(Integer.toString(Integer.parseInt((String) v3.elementAt(index)) + pc.getPrice()), index);
								}
								else {
									v1.addElement(pc.getName());
									v2.addElement(Integer.toString(pc.getQuantity()));
									v3.addElement(Integer.toString(pc.getPrice()));
								}
							}
						}
					}
					
					if (pair.getTotal() > 0) {
						strength += pair.getTotal();
					}
				}
			}
			
			StringBuffer sb = new StringBuffer();
			if (coin > 0) {
				sb.append(copperText).append(coin).append(" ");
			}
			
			if (count > 0) {
				sb.append(grainText).append(count).append(" ");
			}
			
			if (v1.size() > 0) {
				for (int k = 0; k < v1.size(); k++) {
					// Names that ItemCategoryManager does not resolve are left out of the text,
					// although their totals were gathered.
					ItemData item = ItemCategoryManager.getInstance().getItem((String) v1.elementAt(k));
					
					if (item != null) {
						sb.append(item.getName()).append(Integer.parseInt((String) v2.elementAt(k))).append("-").append(Integer.parseInt((String) v3.elementAt(k))).append(countUnit).append(" ");
					}
				}
			}
			
			if (strength > 0) {
				sb.append(TextUtil.replaceAll(stoneTemplate, "${count}", String.valueOf(strength))).append(" ");
			}
			
			// Every part ends with a space, so this drops the trailing one; when no parts were
			// added the result is "".
			if (sb.length() > 0)
				sb.deleteCharAt(sb.length() - 1);
			
			result = sb.toString();
		}
		else {
			result = "";
		}
		
		return result;
	}

	/**
	 * These static forwarders take the view as an argument and reach its private members on behalf
	 * of outside classes.
	 */
	public static void showReward(EquipDecomposeListView view, ModifiedResponse response) {
		view.showRewardText(response);
	}

	public static void removeDecomposed(EquipDecomposeListView view, AccountSettings equip) {
		view.removeItem(equip);
	}

	public static AccountSettings[] getDecomposeEquips(EquipDecomposeListView view) {
		return view.decomposeEquips;
	}

	public static void clearAll(EquipDecomposeListView view) {
		view.clearItems();
	}

	public static AccountSettings getSelectedEquip(EquipDecomposeListView view) {
		return view.selectedEquip;
	}

	public static String getConfirmText(EquipDecomposeListView view) {
		return view.confirmText;
	}

	/**
	 * Reports tab index 1; the strengthen list reports 0.
	 */
	public int getSelectedTab(TabComponent c) {
		return 1;
	}
	
	/**
	 * super.init2 runs first; refreshItems later reads grid, panel and resources.
	 */
	protected void init2(ComponentTree t, Hashtable images, int widthHint, int heightHint) {
		super.init2(t, images, widthHint, heightHint);
		
		EventBroadcaster.getInstance().addHandler(eventHandler);
		
		// On IOException the remaining texts and awardView stay null, but refreshItems still runs.
		try {
			ConfigFile cf = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-item.properties", "utf-8");
			
			copperText = cf.getValue("铜钱");
			grainText = cf.getValue("粮食");
			goldText = cf.getValue("黄金");
			silverText = cf.getValue("白银");

			cf = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_equip.properties", "utf-8");

			countUnit = cf.getValue("ui_equip.数量单位");
			decomposeTemplate = cf.getValue("ui_equip.分解可获得道具");
			stoneTemplate = cf.getValue("ui_equip.分解获得强化石");
			
			awardView = new AwardMessageView();
			awardView.load(images);
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
		}
		
		// Builds rows and button states from the list given to the constructor.
		refreshItems();
	}

	protected void render(Graphics g) {
		super.render(g);
		
		// Drawn at the view's centre after the base content, so the overlay sits on top.
		if (awardView != null) {
			awardView.paint(g, getWidth() / 2, getHeight() / 2);
		}
	}
	
	protected void onSelect(Object ui) {
		if (ui instanceof ButtonComponent) {
			ButtonComponent button = (ButtonComponent) ui;
			if (button.getName() != null) {
				// Single decompose needs a selection; refreshButtons also keeps this button
				// disabled without one.
				if (button.getName().equals(this.decomposeLabel)) {
					if (this.selectedEquip != null) {
						confirmDecompose(false);
					}
				}
				else if (button.getName().equals(decomposeAllLabel)) {
					// Batch mode needs no selection; confirmDecompose returns early when the list
					// is null.
					confirmDecompose(true);
				}
				else if (button.getName().equals(clearLabel)) {
					getManager().push(new EquipClearView());
				}
			}
		}
		else if (ui instanceof GridCellKey) {
			GridCellKey c = (GridCellKey) ui;
			
			// Page, row and column become a flat index; taps past the end of the list are ignored
			// and keep the previous selection.
			int index = GridIndex.indexOf(grid, c.getPage(), c.getRow(), c.getColumn());
			if (this.decomposeEquips != null && index < this.decomposeEquips.length) {
				// Row and column of the chosen cell are recorded; they are reset to -1 whenever
				// the list is rebuilt empty, shrunk or cleared.
				gridCount = c.getRow();
				selectedIndex = c.getColumn();
				this.selectedEquip = this.decomposeEquips[index];
				
				refreshButtons();
			}
		}
		
		// The parent handler runs for every event after the local handling.
		super.onSelect(ui);
	}
	
	/**
	 * The list comes from the constructor and rows from refreshItems, so these hooks do nothing
	 * here.
	 */
	public void initLayout() {}
	
	public void loadData() {}
	
	/**
	 * Copies every entry whose getAge differs from c's into an array one shorter, which assumes
	 * exactly one entry matches. For example, a three-entry list with c in the middle becomes the
	 * first and third entries. It only runs while something is selected, and the selection is
	 * cleared afterwards.
	 */
	private void removeItem(AccountSettings c) {
		if (this.selectedEquip != null && this.decomposeEquips != null) {
			AccountSettings[] f = new AccountSettings[this.decomposeEquips.length - 1];
			
			for (int i = 0, k = 0; i < this.decomposeEquips.length; i++) {
				if (this.decomposeEquips[i].getAge() != c.getAge()) {
					f[k] = this.decomposeEquips[i];
					k++;
				}
			}
			this.decomposeEquips = f;
			this.selectedEquip = null;
			refreshItems();
		}
		
		// The grid position is reset even when nothing was removed.
		selectedIndex = gridCount = -1;
	}
	
	/**
	 * Batch mode summarizes the whole list and single mode only the selection; the summary is
	 * placed into decomposeTemplate at ${item}, and the dialog receives the same batch flag.
	 */
	private void confirmDecompose(boolean batch) {
		if (batch) {
			if (this.decomposeEquips == null) return;
			confirmText = summarizeItems(this.decomposeEquips);
		}
		else {
			if (this.selectedEquip == null) return;
			confirmText = summarizeItems(new AccountSettings[] {this.selectedEquip});
		}
		
		confirmText = TextUtil.replaceAll(decomposeTemplate, "${item}", confirmText);
		getManager().push(new ConfirmDialogView(new EquipDecomposeConfirm(this, batch)));
	}
	
	protected void onDestroy() {
		super.onDestroy();
		
		EventBroadcaster.getInstance().removeHandler(eventHandler);
	}

	/**
	 * Empties the list and selection, so refreshItems drops all rows and disables both decompose
	 * buttons.
	 */
	private void clearItems() {
		this.decomposeEquips = null;
		this.selectedEquip = null;
		refreshItems();
		
		selectedIndex = gridCount = -1;
	}
	
	/**
	 * Builds one EquipSelectRow per entry at the grid's cell width; a null list clears the rows
	 * and the grid position instead.
	 */
	private void refreshItems() {
		if (this.decomposeEquips != null) {
			items = new EquipSelectRow[this.decomposeEquips.length];
			for (int i = 0; i < this.decomposeEquips.length; i++) {
				items[i] = new EquipSelectRow(this.decomposeEquips[i]);
				items[i].load(getResources(), this, grid.getCellWidth());
			}
		}
		else {
			items = null;
			selectedIndex = gridCount = -1;
		}
		ButtonComponent button = (ButtonComponent) getPanel().getComponent(decomposeAllLabel);
		
		// One-key decompose is enabled only while a list exists; the single button follows the
		// selection through refreshButtons.
		button.setEnabled(this.decomposeEquips != null);
		
		refreshButtons();
	}

	private void refreshButtons() {
		ButtonComponent button = (ButtonComponent) getPanel().getComponent(decomposeLabel);
		button.setEnabled(this.selectedEquip != null);
	}

	/**
	 * Each positive currency amount and each resolvable item or equip reward is appended as name,
	 * "+" and amount, followed by "$". For example, getId 100 and getRank 5 give
	 * copperText+"+100$"+goldText+"+5$". Entries that do not resolve are skipped, and the overlay
	 * only starts when some text was added.
	 */
	private void showRewardText(ModifiedResponse response) {
		StringBuffer sb = new StringBuffer();
		
		if (response.getId() > 0) {
			sb.append(copperText).append("+").append(response.getId()).append("$");
		}
		
		if (response.getLevel() > 0) {
			sb.append(grainText).append("+").append(response.getLevel()).append("$");
		}
		
		if (response.getRank() > 0) {
			sb.append(goldText).append("+").append(response.getRank()).append("$");
		}
		
		if (response.getSlot() > 0) {
			sb.append(silverText).append("+").append(response.getSlot()).append("$");
		}
		
		if (response.getModifiers() != null) {
			for (int i = 0; i < response.getModifiers().length; i++) {
				Detail p = response.getModifiers()[i];
				
				ItemData item = ItemCategoryManager.getInstance().getItem(p.getTitle());
				if (item != null) {
					sb.append(item.getName()).append("+").append(p.getAmount()).append("$");
				}
			}
		}
		
		if (response.getEffects() != null) {
			for (int i = 0; i < response.getEffects().length; i++) {
				Reward reward = response.getEffects()[i];
				
				EquipEntry m = EquipManager.getInstance().getEquipMapping(reward.getLabel());
				if (m != null) {
					sb.append(m.getData().getName()).append("+").append(reward.getAmount()).append("$");
				}
			}
		}
		
		if (sb.toString().length() > 0) {
			awardView.setText(sb.toString());
			awardView.start();
		}
	}
}
