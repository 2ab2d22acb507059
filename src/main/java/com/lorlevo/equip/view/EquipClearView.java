/*
 * Lists equipment kinds in a paged, checkable grid and lets the player decompose every owned piece
 * of the checked kinds after a confirmation, then shows what was received. refreshItems rebuilds
 * one EquipDecomposeRow per name from EquipManager. Grid selections toggle rows and enable the
 * decompose button while any row is checked. Pressing decompose collects every owned item of each
 * checked kind, builds a text summary of the expected yield and pushes a confirm dialog.
 * showRewardText builds the received-items text from a ModifiedResponse. An EquipClearHandler is
 * registered in init2 and removed in onDestroy, and static methods expose private fields and steps
 * to code outside the class.
 */
package com.lorlevo.equip.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.PageComponent;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.AwardMessageView;
import unnamed.AccountSettings;
import unnamed.Graphics;
import unnamed.EntryList;
import unnamed.EquipClearHandler;
import unnamed.EquipClearConfirm;
import unnamed.EquipDecomposeRow;
import unnamed.EquipEntry;
import unnamed.EquipManager;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridCellKey;
import unnamed.GridIndex;
import unnamed.GridMetrics;
import unnamed.ItemCategoryManager;
import unnamed.ItemData;
import unnamed.ModifiedResponse;
import unnamed.PageProvider;
import unnamed.Product;
import unnamed.ConfigFile;
import unnamed.Reward;
import unnamed.TextUtil;
import unnamed.Detail;
import unnamed.ComponentTree;

public class EquipClearView extends AbstractTechView implements GridMetrics, PageProvider {

    /**
     * Returned as the grid's selected row; set to -1 when the list is empty.
     */
    protected int pageIndex;
    /**
     * Returned as the grid's selected column; -1 when nothing is focused.
     */
    protected int focusIndex = -1;
    protected GridComponent grid;
    protected EquipDecomposeRow[] itemViews;
    private String countUnit;
    private String decomposeItemFormat;
    private String decomposeCountFormat;
    private AwardMessageView rewardView;
    /**
     * Replaced wholesale by refreshItems; its size bounds the valid cell indexes in onSelect.
     */
    private Vector equipList = new Vector();
    private AccountSettings[] selectedEquips;
    /**
     * Comma-joined names of the kinds checked at the last decompose press.
     */
    private StringBuffer selectedNames;
    private String clearTitle;
    private String gridKey = "网格";
    private final String pageKey = "页号";
    private String closeKey = "关闭";
    private String decomposeKey = "分解";
    private String copperName;
    private String grainName;
    private String goldName;
    private String silverName;
    private GameListenerAdapter eventHandler = new EquipClearHandler(this);
    /**
     * Decompose summary wrapped in the decomposeItemFormat text, built when decompose is pressed.
     */
    private String selectedSummary;

    public EquipClearView() {
        super("equip_clear_view.bin");
    }

    /**
     * 构建文本形式的清理摘要，显示选中装备会分解出的道具名和数量
     */
    private String buildSummary(AccountSettings[] waitingList) {
        // Null input yields an empty string.
        String result = "";
        if (waitingList != null) {
            int copperCount = 0;
            int grainCount = 0;
            int goldCount = 0;
            Vector itemNames = new Vector();
            Vector itemCounts = new Vector();
            Vector itemPrices = new Vector();
            for (int i = 0; i < waitingList.length; i++) {
                EntryList decompose = waitingList[i].getConfig();
                if (decompose != null) {
                    // Per equipment, getMinCount adds to the copper total, getMaxCount to the
                    // grain total and getTotal to the count put into decomposeCountFormat;
                    // non-positive values are ignored.
                    if (decompose.getMinCount() > 0) copperCount += decompose.getMinCount();
                    if (decompose.getMaxCount() > 0) grainCount += decompose.getMaxCount();
                    if (decompose.getEntries() != null) {
                        for (int j = 0; j < decompose.getEntries().length; j++) {
                            Product item = decompose.getEntries()[j];
                            if (item.getName() != null) {
                                // Entries with the same name are merged. Counts and prices are
                                // kept as decimal strings in parallel vectors indexed like
                                // itemNames, e.g. two pieces each yielding quantity 2 at price 5
                                // end as "4" and "10".
                                if (itemNames.contains(item.getName())) {
                                    int index = itemNames.indexOf(item.getName());
                                    itemCounts.setElementAt(Integer.toString(Integer.parseInt((String) itemCounts.elementAt(index)) + item.getQuantity()), index);
                                    itemPrices.setElementAt(Integer.toString(Integer.parseInt((String) itemPrices.elementAt(index)) + item.getPrice()), index);
                                } else {
                                    itemNames.addElement(item.getName());
                                    itemCounts.addElement(Integer.toString(item.getQuantity()));
                                    itemPrices.addElement(Integer.toString(item.getPrice()));
                                }
                            }
                        }
                    }

                    if (decompose.getTotal() > 0) goldCount += decompose.getTotal();
                }
            }

            StringBuffer stringBuffer = new StringBuffer();
            if (copperCount > 0) {
                stringBuffer.append(this.copperName);
                stringBuffer.append(copperCount);
                stringBuffer.append(" ");
            }
            if (grainCount > 0) {
                stringBuffer.append(this.grainName);
                stringBuffer.append(grainCount);
                stringBuffer.append(" ");
            }
            if (itemNames.size() > 0) {
                for (int i = 0; i < itemNames.size(); i++) {
                    // Entries whose item key is not known to ItemCategoryManager are left out of
                    // the text.
                    ItemData data = ItemCategoryManager.getInstance().getItem((String) itemNames.elementAt(i));
                    if (data != null) {
                        stringBuffer.append(data.getName());
                        // Each item reads name, summed quantity, "-", summed price and the count
                        // unit, e.g. the name followed by 4-10 and the unit.
                        stringBuffer.append(Integer.parseInt((String) itemCounts.elementAt(i)));
                        stringBuffer.append("-");
                        stringBuffer.append(Integer.parseInt((String) itemPrices.elementAt(i)));
                        stringBuffer.append(this.countUnit);
                        stringBuffer.append(" ");
                    }
                }
            }
            if (goldCount > 0) {
                stringBuffer.append(TextUtil.replaceAll(this.decomposeCountFormat, "${count}", String.valueOf(goldCount)));
                stringBuffer.append(" ");
            }
            if (stringBuffer.length() > 0) {
                // Every part ends with a space; the last one is removed so the summary has no
                // trailing space.
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            result = stringBuffer.toString();
        }

        return result;
    }

    public static StringBuffer getSelectedNames(EquipClearView equipClearView) {
        return equipClearView.selectedNames;
    }

    public static void showReward(EquipClearView equipClearView, ModifiedResponse modifiedResult) {
        equipClearView.showRewardText(modifiedResult);
    }

    private void showRewardText(ModifiedResponse result) {
        StringBuffer buffer = new StringBuffer();
        // Response fields map to currencies in a fixed order: getId to copper, getLevel to grain,
        // getRank to gold and getSlot to silver. Each positive value adds name, "+" and amount,
        // followed by a $ separator.
        if (result.getId() > 0) {
            buffer.append(this.copperName);
            buffer.append("+");
            buffer.append(result.getId());
            buffer.append("$");
        }
        if (result.getLevel() > 0) {
            buffer.append(this.grainName);
            buffer.append("+");
            buffer.append(result.getLevel());
            buffer.append("$");
        }
        if (result.getRank() > 0) {
            buffer.append(this.goldName);
            buffer.append("+");
            buffer.append(result.getRank());
            buffer.append("$");
        }
        if (result.getSlot() > 0) {
            buffer.append(this.silverName);
            buffer.append("+");
            buffer.append(result.getSlot());
            buffer.append("$");
        }
        if (result.getModifiers() != null) {
            for (int i = 0; i < result.getModifiers().length; i++) {
                Detail item = result.getModifiers()[i];
                // Items and equipment not found in their managers are skipped.
                ItemData itemData = ItemCategoryManager.getInstance().getItem(item.getTitle());
                if (itemData != null) {
                    buffer.append(itemData.getName());
                    buffer.append("+");
                    buffer.append(item.getAmount());
                    buffer.append("$");
                }
            }
        }
        if (result.getEffects() != null) {
            for (int i = 0; i < result.getEffects().length; i++) {
                Reward miract = result.getEffects()[i];
                EquipEntry equipEntry = EquipManager.getInstance().getEquipMapping(miract.getLabel());
                if (equipEntry != null) {
                    buffer.append(equipEntry.getData().getName());
                    buffer.append("+");
                    buffer.append(miract.getAmount());
                    buffer.append("$");
                }
            }
        }
        // The reward message is only started when at least one part was added.
        if (buffer.toString().length() > 0) {
            this.rewardView.setText(buffer.toString());
            this.rewardView.start();
        }
    }

    public static void refreshList(EquipClearView equipClearView) {
        equipClearView.refreshItems();
    }

    public static String getSelectedSummary(EquipClearView equipClearView) {
        return equipClearView.selectedSummary;
    }

    private void refreshItems() {
        // The old vector is cleared and then replaced by the manager's current name list; each
        // name gets a new row view sized to the grid's cell width.
        this.equipList.removeAllElements();
        this.equipList = EquipManager.getInstance().getEquipNames();
        if (this.equipList.size() > 0) {
            this.itemViews = new EquipDecomposeRow[this.equipList.size()];
            for (int i = 0; i < this.equipList.size(); i++) {
                String refName = (String) this.equipList.elementAt(i);
                EquipEntry entry = EquipManager.getInstance().getEquipMapping(refName);
                this.itemViews[i] = new EquipDecomposeRow(entry);
                // Needs the grid assigned in init2 for its cell width.
                this.itemViews[i].load(getResources(), this, this.grid.getCellWidth());
            }

        } else {
            this.itemViews = null;
            // With no names, the row array is null and both selection fields reset to -1.
            this.pageIndex = -1;
            this.focusIndex = -1;
        }

        // The decompose button is disabled after every rebuild; a later grid selection that leaves
        // a row checked enables it.
        ButtonComponent button = (ButtonComponent) getPanel().getComponent(this.decomposeKey);
        button.setEnabled(false);
    }

    @Override
    public int getSelectedColumn(GridComponent gridComponent) {
        return this.focusIndex;
    }

    @Override
    public int getCurrentPage(PageComponent pageComponent) {
        // The page shown is the grid's own current index.
        return this.grid.getCurrentIndex();
    }

    @Override
    protected void init2(ComponentTree uiDocument, Hashtable hashtable, int i, int i1) {
        // Registered at setup; onDestroy removes it.
        EventBroadcaster.getInstance().addHandler(eventHandler);
        try {
            ConfigFile itemProperties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-item.properties", "utf-8");

            // Currency names come from ui-item.properties and the decompose texts from
            // ui_equip.properties. An IOException leaves the remaining strings and the reward view
            // unset, and render checks the reward view for null.
            this.copperName = itemProperties.getValue("铜钱");
            this.grainName = itemProperties.getValue("粮食");
            this.goldName = itemProperties.getValue("黄金");
            this.silverName = itemProperties.getValue("白银");

            ConfigFile propertiesFile = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_equip.properties", "utf-8");
            this.countUnit = propertiesFile.getValue("ui_equip.数量单位");
            this.decomposeItemFormat = propertiesFile.getValue("ui_equip.分解可获得道具");
            this.decomposeCountFormat = propertiesFile.getValue("ui_equip.分解获得强化石");

            this.clearTitle = propertiesFile.getValue("ui_decompose.装备清理");

            this.rewardView = new AwardMessageView();
            this.rewardView.load(hashtable);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The grid and pager are wired after the texts load and before refreshItems, which needs
        // the grid for cell widths.
        this.grid = (GridComponent) uiDocument.getComponent(this.gridKey);
        this.grid.setListener(this);

        PageComponent pageInfo = (PageComponent) uiDocument.getComponent("页号");
        // The pager is given this view as its page source, plus the grid width.
        pageInfo.setPager(this, this.grid.getWidth());
        this.refreshItems();
    }

    @Override
    protected void render(Graphics clipGraphics) {
        super.render(clipGraphics);
        if (this.rewardView != null) {
            this.rewardView.paint(clipGraphics, getWidth() / 2, getHeight() / 2);
        }
    }

    @Override
    public void layoutCell(GridComponent gridComponent, Graphics clipGraphics, int page, int row, int column, boolean selected, int x, int y, int width, int height) {
        if (this.itemViews != null) {
            // Maps page, row and column to a flat item index; cells beyond the last item draw
            // nothing.
            int targetIndex = GridIndex.indexOf(gridComponent, page, row, column);
            if ((targetIndex < this.itemViews.length) && (this.itemViews[targetIndex] != null))
                this.itemViews[targetIndex].onPointerEvent(clipGraphics, x, y, selected);
        }
    }

    @Override
    protected void onSelect(Object o) {
        boolean changed = false;
        if (o instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent) o;
            if (button.getName() != null) {
                if (button.getName().equals(this.closeKey)) {
                    getManager().pop(this);
                } else if (button.getName().equals(this.decomposeKey) && this.itemViews != null) {

                    Vector itemListWaitingForDecompose = new Vector();
                    Vector checkedItems = new Vector();
                    // Gathers the equipment entry of every checked row.
                    for (int index = 0; index < this.itemViews.length; ++index) {
                        if (this.itemViews[index].isChecked())
                            checkedItems.addElement(this.itemViews[index].getEquip());
                    }
                    this.selectedNames = new StringBuffer();
                    if (checkedItems.size() > 0) {

                        for (int i = 0; i < checkedItems.size(); i++) {
                            EquipEntry entry = (EquipEntry) checkedItems.elementAt(i);
                            this.selectedNames.append(entry.getData().getName());
                            if (i != checkedItems.size() - 1) {
                                this.selectedNames.append(",");
                            }
                            // Each checked kind expands to every owned equipment with that name,
                            // so several pieces of one kind all join the list.
                            Vector equips = EquipManager.getInstance().getEquipsByName(entry.getData().getName());
                            for (int j = 0; j < equips.size(); j++) {
                                itemListWaitingForDecompose.addElement(equips.elementAt(j));
                            }
                        }
                    }
                    if (itemListWaitingForDecompose.size() > 0) {
                        this.selectedEquips = new AccountSettings[itemListWaitingForDecompose.size()];
                        itemListWaitingForDecompose.copyInto(this.selectedEquips);
                        // The summary is built first and then placed into the ${item} slot of the
                        // decompose format.
                        this.selectedSummary = buildSummary(this.selectedEquips);
                        this.selectedSummary = TextUtil.replaceAll(this.decomposeItemFormat, "${item}", this.selectedSummary);
                        // The confirm dialog receives an EquipClearConfirm built on this view.
                        getManager().push(new ConfirmDialogView(new EquipClearConfirm(this)));
                    } else {
                        // If no owned piece of the checked kinds exists, an info dialog with the
                        // clear title is shown instead.
                        getManager().push(new InfoDialogView(this.clearTitle));
                    }
                }
            }
        } else if (o instanceof GridCellKey) {
            GridCellKey cellKey = (GridCellKey) o;
            // The cell's flat index must fall inside the current name list for a row to be
            // toggled.
            int itemIndex = GridIndex.indexOf(this.grid, cellKey.getPage(), cellKey.getRow(), cellKey.getColumn());
            if (itemIndex < this.equipList.size()) {
                this.itemViews[itemIndex].toggle();
                // After the toggle, the button is enabled exactly when any row is still checked.
                if (this.itemViews != null) {
                    for (int i = 0; i < this.itemViews.length; i++) {
                        if (this.itemViews[i].isChecked()) {
                            changed = true;
                            break;
                        }
                    }
                }

                ButtonComponent button = (ButtonComponent) getPanel().getComponent(this.decomposeKey);
                button.setEnabled(changed);
            }
        }
    }

    @Override
    public int getSelectedRow(GridComponent gridComponent) {
        return this.pageIndex;
    }

    @Override
    public int getPageCount(PageComponent pageComponent) {
        return getGridPageCount(this.grid);
    }

    @Override
    protected void pointerPressed(int i, int i1) {
        // Touches are forwarded to the grid with a zero offset before the base handling runs.
        this.grid.onPress(0, 0, i, i1);
        super.pointerPressed(i, i1);
    }

    @Override
    public int getGridPageCount(GridComponent gridComponent) {
        int i = 0;
        if (this.itemViews != null) {
            int count = this.itemViews.length;
            // Pages are rounded up, e.g. 7 rows in a 2 by 3 grid give 7/6 = 1, plus 1 for the
            // remainder, so 2 pages; no rows give 0.
            i = count / (gridComponent.getRowCount() * gridComponent.getColumnCount());
            if (count % (gridComponent.getRowCount() * gridComponent.getColumnCount()) != 0)
                ++i;
        }
        return i;
    }

    @Override
    protected void pointerReleased(int i, int i1) {
        this.grid.onRelease(0, 0, i, i1);
        super.pointerReleased(i, i1);
    }

    @Override
    protected void pointerDragged(int i, int i1) {
        super.pointerDragged(i, i1);
        // For drags, the base handling runs first and then the grid receives the move.
        this.grid.handleDrag(true, 0, 0, i, i1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the handler added in init2.
        EventBroadcaster.getInstance().removeHandler(eventHandler);
    }
}
