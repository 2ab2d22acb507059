/*
 * Shows one mall entry and lets the player pick how many to exchange, from 0 up to the limit
 * ExchangeManager gives, with copper and gold costs scaled by that count. Name, icon and
 * description come from the EquipManager mapping when the entry's motto is non-empty, otherwise
 * from ItemCategoryManager by guild name. The entry's officers and members are drawn as reward
 * panels in a paged grid. Pressing exchange closes the view, shows a loading view and sends
 * sendOp37 with the entry's id and count; public static accessors let other classes read and
 * change count, costs and the exchange button.
 */
package com.lorlevo.mall.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroEquipInfoView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.GridComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.ButtonLabelProvider;
import unnamed.ClickBinder;
import unnamed.ComponentTree;
import unnamed.EquipEntry;
import unnamed.EquipManager;
import unnamed.ExchangeManager;
import unnamed.Graphics;
import unnamed.Guild;
import unnamed.GridCellKey;
import unnamed.GridMetrics;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.ItemCategoryManager;
import unnamed.ItemData;
import unnamed.MallDetailInputHandler;
import unnamed.MallResourcePanel;
import unnamed.PositionTracker;
import unnamed.Reward;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.UiComponent;

public class MallDetailView extends AbstractTechView implements
        ButtonLabelProvider, GridMetrics, TextFieldProvider, TextProvider {
    
    /**
     * One panel per element of items, in the same order, so grid cell indices map straight onto
     * it; null when items is empty.
     */
    private MallResourcePanel[] slots;

    /**
     * Cached in init2; the count buttons enable it only while count is above zero.
     */
    private ButtonComponent exchangeButton;

    private GridComponent grid;

    /**
     * Grid cell last highlighted, or null once something else is highlighted; the selected row and
     * column reported to the grid come from it.
     */
    private GridCellKey cursor;

    // 网格
    private String gridKey = "网格";

    // 道具名称
    private String nameKey = "道具名称";

    // 最大数量
    private String maxCountKey = "最大数量";

    // 道具说明
    private String descKey = "道具说明";

    // 铜钱
    private String copperKey = "铜钱";

    // 不足铜钱
    private String lackCopperKey = "不足铜钱";

    // 所需铜钱
    private String needCopperKey = "所需铜钱";

    // 黄金
    private String goldKey = "黄金";

    // 不足黄金
    private String lackGoldKey = "不足黄金";

    // 所需黄金
    private String needGoldKey = "所需黄金";

    // 最小
    private String minKey = "最小";

    // 减少
    private String reduceKey = "减少";

    // 增加
    private String addKey = "增加";

    // 最大
    private String maxKey = "最大";

    // 兑换数量
    private String exchangeCountKey = "兑换数量";

    // 兑换
    private String exchangeKey = "兑换";

    // 信息
    private final String infoKey = "信息";

    // 关闭
    private String closeKey = "关闭";

    // 列表
    private Vector items = new Vector();

    // 道具信息
    private Guild itemData;

    // 用英雄装备
    private boolean useHeroEquip;

    // 英雄装备
    private EquipEntry heroEquip;

    // 道具信息
    private ItemData itemInfo;

    // 最大兑换数量
    private int maxCount;

    // 所需铜钱
    private int copperNeeded;

    // 所需黄金
    private int goldNeeded;

    // 兑换数量
    private int count;

    public MallDetailView(Guild itemData) {
        super("mall_detail.bin");
        this.itemData = itemData;
        // The entry must not be null, since its motto is read first; a non-empty motto selects the
        // equipment path and an empty or null one the item path, so only one of heroEquip and
        // itemInfo is set.
        if(itemData.getMotto() != null&&!"".equals(itemData.getMotto())){
        	this.useHeroEquip = true;
            this.heroEquip = EquipManager.getInstance().getEquipMapping(itemData.getMotto());
        }else{
        	this.useHeroEquip = false;
            this.itemInfo = ItemCategoryManager.getInstance().getItem(itemData.getGuildName());
        }
        
        if(itemData!=null){
        	if(itemData.getOfficers()!=null){
        		for (int i=0; i<itemData.getOfficers().length; i++) {
        			this.items.addElement(itemData.getOfficers()[i]);
        		}
        	}
        	if(itemData.getMembers()!=null){
        		for (int i=0; i<itemData.getMembers().length; i++) {
        			this.items.addElement(itemData.getMembers()[i]);
        		}
        	}
        }

        this.maxCount = ExchangeManager.getInstance().getMaxExchangeCount(itemData);
        this.copperNeeded = itemData.getLevel();
        this.goldNeeded = itemData.getRank();
        // Costs above start at the per-unit price, matching this starting count of 1; for example
        // level 50, rank 0 and a limit of 5 open at count 1 with 50 copper and, since gold is 0,
        // the gold row hidden in init2.
        this.count = maxCount > 0?1:0;
    }

    @Override
    public void render(UiComponent uiComponent, boolean selectedFlag,
            Graphics g, int x, int y, int w, int h) {
    }

    @Override
    protected void init2(ComponentTree manager, Hashtable params,
            int width, int height) {
        // The info button is hidden on the item path because only an equipment entry has a detail
        // view to open.
        if (useHeroEquip) {
        	if (this.heroEquip != null) {
        		ClickBinder.bindIcon(params, manager, heroEquip.getIcon(), this);
        	}
        } else {
        	if (this.itemInfo != null) {
        		ClickBinder.bindIcon(params, manager, itemInfo.getIcon(), this);
        	}
        	
        	((ButtonComponent)manager.getComponent(infoKey)).setVisible(false);
        }

        ((TextComponent)manager.getComponent(nameKey)).setTextSource(this);
        ((TextComponent)manager.getComponent(maxCountKey)).setTextSource(this);
        ((TextComponent)manager.getComponent(needCopperKey)).setTextSource(this);
        ((TextComponent)manager.getComponent(lackCopperKey)).setTextSource(this);
        ((TextComponent)manager.getComponent(needGoldKey)).setTextSource(this);
        ((TextComponent)manager.getComponent(lackGoldKey)).setTextSource(this);
        ((TextFieldComponent)manager.getComponent(descKey)).setTextSource(this);
        ((ButtonComponent)manager.getComponent(exchangeCountKey)).setListener(this);
        ((ButtonComponent)manager.getComponent(exchangeKey)).setListener(this);
        this.exchangeButton = (ButtonComponent)manager.getComponent(exchangeKey);

        // With nothing exchangeable the button starts disabled; count is then 0.
        if (maxCount <= 0) {
            this.exchangeButton.setEnabled(false);
        }

        // Which copper label shows is decided once here: a zero or negative cost hides the whole
        // copper row, a getStartAt() value strictly above the cost hides the lack label, anything
        // else hides the need label. With cost 100, a value of 150 shows the need label and
        // exactly 100 shows the lack label. Later count changes update the text but not this
        // choice.
        if (copperNeeded <= 0) {
            manager.getComponent(copperKey).setVisible(false);
        } else if (PositionTracker.getInstance().getTarget().getStartAt() > copperNeeded) {
            ((TextComponent)manager.getComponent(lackCopperKey)).setVisible(false);
        } else {
            ((TextComponent)manager.getComponent(needCopperKey)).setVisible(false);
        }

        // Gold follows the same rule against the target's gold, also with a strict comparison.
        if (goldNeeded <= 0) {
            manager.getComponent(goldKey).setVisible(false);
        } else if (PositionTracker.getInstance().getTarget().getGold() > goldNeeded) {
            ((TextComponent)manager.getComponent(lackGoldKey)).setVisible(false);
        } else {
            ((TextComponent)manager.getComponent(needGoldKey)).setVisible(false);
        }

        this.grid = (GridComponent)manager.getComponent(gridKey);
        this.grid.setListener(this);

        // Must run after grid is assigned, since each panel is sized to grid.getCellWidth().
        initSlots();
    }

    @Override
    protected void onSelect(Object obj) {
        // Buttons are told apart by name; non-button objects, such as grid cells, are ignored.
        if (obj instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent)obj;
            if (button.getName() != null) {
                if (button.getName().equals(closeKey)) {
                    this.getManager().pop(this);
                } else if (button.getName().equals(minKey)) {
                    // Minimum drops count and both costs to 0 and disables the exchange button.
                    if (maxCount > 0) {
                        this.count = 0;
                        this.copperNeeded = count * itemData.getLevel();
                        this.goldNeeded = count * itemData.getRank();
                        this.exchangeButton.setEnabled(false);
                    }
                } else if (button.getName().equals(reduceKey)) {
                    // Each step recomputes the costs as count times the unit price: with level 50
                    // and count 3, one reduce gives count 2 and 100 copper. The button stays
                    // enabled only while count is above 0.
                    if (maxCount > 0 && this.count > 0) {
                        this.count--;
                        this.copperNeeded = count * itemData.getLevel();
                        this.goldNeeded = count * itemData.getRank();
                        if (count > 0) {
                            this.exchangeButton.setEnabled(true);
                        } else {
                            this.exchangeButton.setEnabled(false);
                        }
                    }
                } else if (button.getName().equals(addKey)) {
                    // Adding stops at maxCount; from 0 the first add re-enables the exchange
                    // button.
                    if (maxCount > 0 && this.count < this.maxCount) {
                        this.count++;
                        this.copperNeeded = count * itemData.getLevel();
                        this.goldNeeded = count * itemData.getRank();
                        if (count > 0) {
                            this.exchangeButton.setEnabled(true);
                        } else {
                            this.exchangeButton.setEnabled(false);
                        }
                    }
                } else if (button.getName().equals(maxKey)) {
                    if (maxCount > 0) {
                        // Jumps straight to the limit and prices it, e.g. a limit of 5 at level 50
                        // costs 250 copper.
                        this.count = maxCount;
                        this.copperNeeded = count * itemData.getLevel();
                        this.goldNeeded = count * itemData.getRank();
                        if (count > 0) {
                            this.exchangeButton.setEnabled(true);
                        } else {
                            this.exchangeButton.setEnabled(false);
                        }
                    }
                } else if (button.getName().equals(exchangeCountKey)) {
                    InputHandler handler = InputHandlerHolder.getHandler();
                    handler.setListener(new MallDetailInputHandler(this));
                    // Opens text entry prefilled with the current count; the result goes to a
                    // MallDetailInputHandler bound to this view.
                    handler.onInput(1, 10, String.valueOf(this.count));
                } else if (button.getName().equals(exchangeKey)) {
                    // A count of 0 sends nothing; otherwise this view is popped before the loading
                    // view is pushed, so the loading view replaces it.
                    if (count > 0) {
                        this.getManager().pop(this);
                        this.getManager().push(new LoadingView());
                    	GameMIDlet.getDataStore().getClient().sendOp37(itemData.getGuildId(), count);
                    }
                } else if (button.getName().equals(infoKey)) {
                    // Only the equipment path has data for the info view.
                    if (this.heroEquip != null)
                        this.getManager().push(new HeroEquipInfoView(heroEquip.getData()));
                }
            }
        }
    }

    /**
     * Builds one reward panel per officer and member entry. slots stays null when there are none,
     * which layoutCell and getGridPageCount check for.
     */
    private void initSlots() {
        if (items.size() > 0) {
            this.slots = new MallResourcePanel[items.size()];
            for (int i = 0; i < items.size(); i++) {
                // Each officer or member element is cast to Reward and laid out at the grid's cell
                // width.
                this.slots[i] = new MallResourcePanel((Reward)items.elementAt(i));
                this.slots[i].loadGrid(this, getResources(), grid.getCellWidth());
            }
        } else {
            this.slots = null;
        }
    }

    @Override
    protected void pointerPressed(int x, int y) {
        // The grid gets raw screen coordinates with a zero offset; press and release reach it
        // before the base class, drag after.
        this.grid.onPress(0, 0, x, y);
        super.pointerPressed(x, y);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        super.pointerDragged(x, y);
        this.grid.handleDrag(true, 0, 0, x, y);
    }

    @Override
    protected void pointerReleased(int x, int y) {
        this.grid.onRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    @Override
    protected void showHighlight(Object highlight) {
        if (highlight instanceof GridCellKey) {
            // Kept so getSelectedRow and getSelectedColumn can report the highlighted cell.
            this.cursor = (GridCellKey)highlight;
        } else {
            this.cursor = null;
        }
        super.showHighlight(highlight);
    }

    @Override
    public int getGridPageCount(GridComponent grid) {
        if (slots != null) {
            // Rounds up to whole pages: 7 panels in a 2 by 3 grid give 7 / 6 = 1 with remainder 1,
            // so 2 pages; no panels give 0.
            int ret = slots.length
                    / (grid.getRowCount() * grid.getColumnCount());
            if (slots.length % (grid.getRowCount() * grid.getColumnCount()) != 0) {
                ret++;
            }
            return ret;
        }
        return 0;
    }

    @Override
    public int getSelectedColumn(GridComponent grid) {
        // -1 in either getter means no grid cell is highlighted.
        return cursor != null ? cursor.getPage() : -1;
    }

    @Override
    public int getSelectedRow(GridComponent grid) {
        return cursor != null ? cursor.getRow() : -1;
    }

    @Override
    public void layoutCell(GridComponent grid, Graphics g, int page, int r,
            int c, boolean hasFocus, int x, int y, int w, int h) {
        if (slots != null) {
            // 单元格索引
            int index = grid.getRowCount() * page * grid.getColumnCount() + grid.getColumnCount() * r + c;
            // Index runs page by page, then row by row: in a 2 by 3 grid, page 1, row 0, column 2
            // gives 6 + 0 + 2 = 8. Cells past the last panel stay empty.
            if (index < slots.length) {
                slots[index].paintGrid(g, x, y, hasFocus);
            }
        }
    }

    public static int getMaxCount(MallDetailView view) {
        return view.maxCount;
    }

    public static int setCount(MallDetailView view, int count) {
        // Only stores and returns the value; it does not check maxCount or recompute costs or the
        // exchange button's state.
        view.count = count;
        return count;
    }

    public static int getCount(MallDetailView view) {
        return view.count;
    }

    public static int setCopperNeeded(MallDetailView view, int copperNeeded) {
        view.copperNeeded = copperNeeded;
        return copperNeeded;
    }

    public static int setGoldNeeded(MallDetailView view, int goldNeeded) {
        view.goldNeeded = goldNeeded;
        return goldNeeded;
    }

    @Override
    public String getLabel(ButtonComponent button) {
        // The count button's label is the current count; any other button gets null.
        if (button.getName().equals(exchangeCountKey)) {
            return String.valueOf(this.count);
        }
        return null;
    }

    public static Guild getItem(MallDetailView view) {
        return view.itemData;
    }

    public static ButtonComponent getExchangeButton(MallDetailView view) {
        return view.exchangeButton;
    }

    @Override
    protected void onDestroy() {
        // Only delegates; unlike the list view, this view registers no broadcaster handler.
        super.onDestroy();
    }

    @Override
    public String getText(TextComponent textComponent) {
        // Need and lack labels show the same number; init2's visibility choice decides which one
        // is seen.
        if (this.nameKey.equals(textComponent.getName())) {
        	if(useHeroEquip){
        		if (this.heroEquip != null)
                    return heroEquip.getData().getName();
        	}else{
        		if (this.itemInfo != null)
                    return itemInfo.getName();
        	}
        } else if (this.maxCountKey.equals(textComponent.getName())) {
            return String.valueOf(this.maxCount);
        } else if (this.needCopperKey.equals(textComponent.getName())
                   || this.lackCopperKey.equals(textComponent.getName())) {
            return String.valueOf(this.copperNeeded);
        } else if (this.needGoldKey.equals(textComponent.getName())
                   || this.lackGoldKey.equals(textComponent.getName())) {
            return String.valueOf(this.goldNeeded);
        } else {
            return "";
        }
        
        // Reached when the name label's source object is missing, so the name shows empty.
        return "";
    }

    @Override
    public String getText(TextFieldComponent textComponent) {
        // The description comes from the same source the name uses, or is empty.
        if (textComponent.getName().equals(this.descKey)) {
        	if(useHeroEquip){
        		if (this.heroEquip != null)
        			return heroEquip.getData().getDescription();
        	}else{
        		if (this.itemInfo != null)
        			return itemInfo.getDescription();
        	}
        }
        return "";
    }
}
