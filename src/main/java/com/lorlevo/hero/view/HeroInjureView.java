/*
 * Lists wounded troop entries from the game state's events in the inherited army-info layout and
 * offers curing, dismissing and raising the cure fund. Each entry is a Size2 whose width is a
 * troop id and whose height is the wounded count. Picking a cell stores the entry and its index,
 * which enable the cure and dismiss buttons. Cure-all prices every entry at once, while cure opens
 * a slider backed by a count selector; openCureDialog, reached through updateCount, prices
 * selectedCount units of the selected entry. The net handler, the selector and the dialogs read
 * results and messages through the static accessors.
 */
package com.lorlevo.hero.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.Economy;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GameState;
import unnamed.GridCellKey;
import unnamed.HeroInjureCountConfirmDialog;
import unnamed.HeroInjureCountSelector;
import unnamed.HeroInjureNetHandler;
import unnamed.HeroInjureSimpleConfirmDialog;
import unnamed.ItemCategoryManager;
import unnamed.ProductionCache;
import unnamed.Size2;
import unnamed.TextFieldProvider;
import unnamed.TextUtil;
import unnamed.ToolManager;
import unnamed.TroopInfo;
import unnamed.TroopRegistry;
import unnamed.ComponentTree;

public class HeroInjureView extends HeroAmryInfoView implements TextFieldProvider {

    private String cureAllKey = "全部治疗";
    private String cureKey = "治疗";
    private String dismissKey = "遣散";
    private String addKey = "增加";
    private String descriptionKey = "说明";

    private String addSuccessMessage;
    /**
     * Entry of the selected cell, or null after reset; its width is the troop id used for prices
     * and names.
     */
    private Size2 selectedEntry;
    private String troopName;

    private int selectedIndex = -1;
    /**
     * Amount priced by openCureDialog; it is written only through setCount.
     */
    private int selectedCount;

    private ButtonComponent cureAllButton;
    private ButtonComponent cureButton;
    private ButtonComponent dismissButton;

    private String cureConfirmText;
    private String cureSuccessMessage;
    private String allSuccessMessage;
    private String unitSuffix;
    private String detailText;
    private String cureDescription;
    private String inputText;

    private GameListenerAdapter listener = new HeroInjureNetHandler(this);

    public HeroInjureView(GameState state) {
        super("hero_injure_list.bin", state, state.getEvents());
    }

    /**
     * Static accessors let the net handler, the count selector and the confirm dialogs read this
     * view's private state.
     */
    public static String getInjureMessage(HeroInjureView view) {
        return view.detailText;
    }

    public static String getCureMessage(HeroInjureView view) {
        return view.addSuccessMessage;
    }

    public static String getCountMessage(HeroInjureView view) {
        return view.cureSuccessMessage;
    }

    public static int getCount(HeroInjureView view) {
        return view.selectedCount;
    }

    public static int setCount(HeroInjureView view, int count) {
        view.selectedCount = count;
        return count;
    }

    public static void updateCount(HeroInjureView view) {
        view.openCureDialog();
    }

    public static String getTroopName(HeroInjureView view) {
        return view.troopName;
    }

    public static Size2 getTroop(HeroInjureView view) {
        return view.selectedEntry;
    }

    /**
     * Reloads the entries from the state and the cure fund text after a change on the server.
     */
    public void refresh() {
        // Reads the entries again from the events of the inherited hero field, then rebuilds the
        // fund text and the add button state.
        setHeroes(hero.getEvents());
        updateInputText();
    }

    private void updateTroopName(Size2 event) {
        if (event != null) {
            // The entry's width is the troop id; a null entry leaves the previous name in place.
            troopName = TroopRegistry.getInstance().getTroopInfo(event.getWidth()).getName();
        }
    }

    private void updateInputText() {
        // Fills ${value} with the base rate and ${max} with the production, both from
        // ProductionCache.
        inputText = TextUtil.replaceAll(cureDescription, "${value}", String.valueOf(ProductionCache.getInstance().getBaseRate()));
        inputText = TextUtil.replaceAll(inputText, "${max}", String.valueOf(ProductionCache.getInstance().getProduction()));
        ButtonComponent addBtn = (ButtonComponent) getPanel().getComponent(addKey);
        // Adding to the fund is enabled only while the base rate is below the production.
        addBtn.setEnabled(ProductionCache.getInstance().getBaseRate() < ProductionCache.getInstance().getProduction());
    }

    private void updateCureButtons() {
        // With no entries, all three buttons are hidden; otherwise cure-all is always enabled and
        // the other two need a selected cell.
        if (heroes == null || heroes.length <= 0) {
            cureAllButton.setVisible(false);
            cureButton.setVisible(false);
            dismissButton.setVisible(false);
        } else {
            cureAllButton.setVisible(true);
            cureButton.setVisible(true);
            dismissButton.setVisible(true);
            cureAllButton.setEnabled(true);
            cureButton.setEnabled(selectedIndex >= 0);
            dismissButton.setEnabled(selectedIndex >= 0);
        }
    }

    private void openCureAll() {
        int price = 0;
        int exp = 0;
        for (int i = 0; i < heroes.length; ++i) {
            // For each entry, both sums use its count (height) and the heal cost of its troop
            // (width); the value for ${gold} also uses the current tool's level.
            price += Economy.scaleDown(heroes[i].getHeight(), TroopRegistry.getInstance().getTroop(heroes[i].getWidth()).getHealCost());
            exp += Economy.expReward(heroes[i].getHeight(), TroopRegistry.getInstance().getTroop(heroes[i].getWidth()).getHealCost(), ToolManager.getInstance().getCurrentTool().getLevel());
        }
        StringBuffer sb = new StringBuffer(allSuccessMessage);
        // Appends, for each entry, its count, the unit suffix and the troop name after the
        // all-success prefix, joined with full-width commas. An entry of 10 A units and one of 5 B
        // units give prefix + "10" + suffix + "A，5" + suffix + "B".
        for (int i = 0; i < heroes.length; ++i) {
            TroopInfo temp = TroopRegistry.getInstance().getTroopInfo(heroes[i].getWidth());
            sb.append(heroes[i].getHeight());
            sb.append(unitSuffix);
            sb.append(temp.getName());
            if (i < heroes.length - 1) {
                sb.append("，");
            }
        }
        // detailText is read by other classes through getInjureMessage.
        detailText = sb.toString();
        String text = TextUtil.replaceAll(cureConfirmText, "${copper}", String.valueOf(price));
        text = TextUtil.replaceAll(text, "${gold}", String.valueOf(exp));
        getManager().push(new HeroInjureSimpleConfirmDialog(this, price, exp, true, text));
    }

    private void openCureDialog() {
        // Same pricing as cure-all, but for selectedCount units of the selected entry's troop.
        // selectedEntry must be set; the cure button is enabled only after a cell has set it.
        int price = Economy.scaleDown(selectedCount, TroopRegistry.getInstance().getTroop(selectedEntry.getWidth()).getHealCost());
        int exp = Economy.expReward(selectedCount, TroopRegistry.getInstance().getTroop(selectedEntry.getWidth()).getHealCost(), ToolManager.getInstance().getCurrentTool().getLevel());
        String text = TextUtil.replaceAll(cureConfirmText, "${copper}", String.valueOf(price));
        text = TextUtil.replaceAll(text, "${gold}", String.valueOf(exp));
        getManager().push(new HeroInjureCountConfirmDialog(this, price, exp, true, text));
    }

    @Override
    public String getText(TextFieldComponent field) {
        // Fields other than the description get an empty string.
        String textStr = "";
        if (descriptionKey.equals(field.getName())) {
            textStr = inputText;
        }
        return textStr;
    }

    @Override
    protected void init2(ComponentTree doc, Hashtable res, int width, int height) {
        EventBroadcaster.getInstance().addHandler(listener);
        super.init2(doc, res, width, height);
        // Looked up after the inherited setup; updateCureButtons needs all three buttons assigned.
        cureAllButton = (ButtonComponent) doc.getComponent(cureAllKey);
        cureButton = (ButtonComponent) doc.getComponent(cureKey);
        dismissButton = (ButtonComponent) doc.getComponent(dismissKey);

        updateCureButtons();

        cureConfirmText = properties.getValue("hero_injure_cure.\u786e\u8ba4");
        cureSuccessMessage = properties.getValue("hero_injure_cure.\u6210\u529f");
        allSuccessMessage = properties.getValue("hero_injure_adjust.\u5168\u90e8\u6210\u529f");
        unitSuffix = properties.getValue("hero_injure_adjust.\u4e2a");
        // Must be loaded before updateInputText, which substitutes values into it.
        cureDescription = properties.getValue("hero_injure_cure.\u8bf4\u660e");
        addSuccessMessage = properties.getValue("hero_injure_cure.\u589e\u52a0\u6210\u529f");

        updateInputText();

        ((TextFieldComponent) doc.getComponent(descriptionKey)).setTextSource(this);
    }

    @Override
    protected void onSelect(Object obj) {
        super.onSelect(obj);
        if (obj instanceof ButtonComponent) {
            ButtonComponent c = (ButtonComponent) obj;
            if (c.getName() != null) {
                if (c.getName().equals(cureAllKey)) {
                    openCureAll();
                } else if (c.getName().equals(cureKey)) {
                    // The slider dialog is backed by a count selector bound to this view.
                    getManager().push(new HeroInjureCureDetailView(new HeroInjureCountSelector(this)));
                } else if (c.getName().equals(dismissKey)) {
                    // The dismiss dialog gets the rank from the inherited hero's stats and the
                    // entry of the selected cell.
                    getManager().push(new HeroInjureDismissDialogView(hero.getStats().getRank(), selectedEntry));
                } else if (c.getName().equals(addKey)) {
                    getManager().push(new CureFundItemView(ItemCategoryManager.getInstance().getNationalHealingFundItems()));
                }
            }
        } else if (obj instanceof GridCellKey) {
            GridCellKey cell = (GridCellKey) obj;
            int i = cellIndex(cell.getGrid(), cell.getColumn(), cell.getRow(), cell.getPage());
            // A cell past the end of the list leaves the current selection as it was.
            if (i < slots.length) {
                selectedEntry = heroes[i];
                selectedIndex = i;
                updateCureButtons();
                updateTroopName(selectedEntry);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBroadcaster.getInstance().removeHandler(listener);
    }

    @Override
    protected int getSelectedTab() {
        return 5;
    }

    public void reset() {
        // Clears the selection, so the cure and dismiss buttons become disabled again while
        // entries remain.
        selectedRow = -1;
        selectedColumn = -1;
        selectedIndex = -1;
        selectedEntry = null;
        updateCureButtons();
    }
}
