/*
 * Lets the player pick how many of one item to use with a slider whose range runs up to maxCount.
 * init2 loads the title, label and hint texts from property files. It takes the owned amount from
 * TreasuryManager as the first maximum and may lower it by a cap derived from rateConfig. It then
 * wires the text sources and the buy button before the superclass runs. setValue and getValue keep
 * selectedCount in step with the slider, and the buy button hands that count to the
 * IndexSelectListener and closes the view.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.SliderView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.SliderComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.Detail;
import unnamed.IndexSelectListener;
import unnamed.ItemData;
import unnamed.OwnedItem;
import unnamed.SliderAccessor;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.Tint;
import unnamed.TreasuryManager;

/**
 * 数量选择视图
 */
public class UpgradeItemCountSelect extends SliderView implements SliderAccessor, TextFieldProvider, TextProvider {
    
    private String title;
    
    private String label;
    /**
     * 功能
     */
    private String funcKey = "功能";
    /**
     * 关闭
     */
    private String closeKey = "关闭";
    /**
     * 购买
     */
    private String buyKey = "购买";
    /**
     * 提示
     */
    private String hintKey = "提示";
    private ItemData item;
    /**
     * Starts at 1 from the constructor and changes only through setValue.
     */
    private long selectedCount;
    /**
     * Stays 0 when a property file fails to load, because the owned amount is read inside the same
     * try block.
     */
    private long maxCount;
    private ButtonComponent buyButton;
    private IndexSelectListener listener;
    private TextFieldComponent countField;
    private String rateText;
    private Tint rateConfig;
    
    public UpgradeItemCountSelect(ItemData item, IndexSelectListener listener, Tint rateConfig) {
        super("upgrade_item_select.bin");
        this.item = item;
        this.listener = listener;
        this.rateConfig = rateConfig;
        selectedCount = 1;
    }
    
    @Override
    public long getValue(SliderComponent slider) {
        return selectedCount;
    }
    
    @Override
    public String getText(TextComponent text) {
        // Only the hintKey component gets text from this view; every other text component gets
        // null.
        return text.getName().equals(hintKey)? rateText: null;
    }
    
    @Override
    public String getText(TextFieldComponent field) {
        return field.getName().equals(funcKey)? item.getDescription(): null;
    }
    
    @Override
    public void setValue(long value, SliderComponent slider) {
        selectedCount = value;
        // The buy button is enabled only while a nonzero count is selected. buyButton is assigned
        // in init2, so setValue needs init2 to have run first.
        if (value == 0) {
            buyButton.setEnabled(false);
        } else {
            buyButton.setEnabled(true);
        }
    }
    
    @Override
    protected void init2(ComponentTree tree, Hashtable images, int index, int type) {
        try {
            ConfigFile properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-item.properties", "utf-8");
            title = properties.getValue("item_shop_buy.标题");
            label = properties.getValue("item_shop_buy.标签");
            properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
            rateText = properties.getValue("hero_upgrade_select_rate.选择");
            // An item the player does not own is replaced by a zero-amount Detail titled with the
            // item id, so maxCount becomes 0 instead of the lookup returning null.
            OwnedItem found = TreasuryManager.getInstance().findOwnedItem(item.getId());
            if (found == null) {
                Detail detail = new Detail();
                detail.setAmount(0);
                detail.setTitle(item.getId());
                found = new OwnedItem(detail);
            }
            maxCount = found.getItem().getAmount();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The rounded-up value caps the slider maximum returned by getMaxValue. With blue 30 and
        // alpha 20 it is 70/20 = 3, and a remainder of
        // 10 makes it 4. An alpha of 0 throws ArithmeticException.
        // Without a rate config the owned amount stays the maximum.
        if (rateConfig != null) {
            int rateMax = (100 - rateConfig.getBlue()) / rateConfig.getAlpha();
            if ((100 - rateConfig.getBlue())%rateConfig.getAlpha() != 0) {
                rateMax++;
            }
            maxCount = Math.min(maxCount, rateMax);
        }
        ((TextFieldComponent)tree.getComponent(funcKey)).setTextSource(this);
        countField = (TextFieldComponent)tree.getComponent(funcKey);
        ((TextComponent)tree.getComponent(hintKey)).setTextSource(this);
        buyButton = (ButtonComponent)tree.getComponent(buyKey);
        // The superclass runs after maxCount and buyButton are set, so anything it does through
        // getMaxValue or setValue during init already sees them.
        super.init2(tree, images, index, type);
    }
    
    @Override
    protected void onSelect(Object sender) {
        if (sender instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent)sender;
            if (button.getName() != null) {
                if (button.getName().equals(closeKey)) {
                    getManager().pop(this);
                } else if (button.getName().equals(buyKey)) {
                    // The long count is cast to int for the listener, and the view pops itself
                    // after reporting.
                    listener.onIndexSelected((int)selectedCount);
                    getManager().pop(this);
                }
            }
        }
        super.onSelect(sender);
    }
    
    @Override
    public long getMaxValue(SliderComponent slider) {
        return maxCount;
    }
    
    
    @Override
    protected void pointerPressed(int x, int y) {
       // countField is null until init2 assigns it, hence the check. Each pointer event goes to
       // the field before the superclass handles it.
       if (countField != null) {
           countField.handlePress(0, 0, x, y);
       }
       super.pointerPressed(x, y);
    }
    
    @Override
    protected void pointerReleased(int x, int y) {
       if (countField != null) {
           countField.handleRelease(0, 0, x, y);
       }
       super.pointerReleased(x, y);
    }
    
    @Override
    protected void pointerDragged(int x, int y) {
       if (countField != null) {
           countField.handleDrag(0, 0, x, y);
       }
       super.pointerDragged(x, y);
    }
}
