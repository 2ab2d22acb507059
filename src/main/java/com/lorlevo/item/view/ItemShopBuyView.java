/*
 * Purchase screen for one shop entry, where a slider picks the quantity up to the number of units
 * the player's gold or silver can pay for. init2 loads the texts, computes maxCount from the
 * player's balance and the entry's per-unit cost, and wires the text sources and the buy button
 * before the superclass runs. Pressing buy fills the confirmation template with the total cost,
 * currency name, quantity and item name, and stores the result in message. It then pushes a
 * ConfirmDialogView holding an ItemShopBuyConfirm on this view. The static getters expose message,
 * the entry, the count and the owner view to other classes.
 */
package com.lorlevo.item.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.SliderView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.SliderComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.ItemEntry;
import unnamed.ItemShopBuyConfirm;
import unnamed.PositionTracker;
import unnamed.SliderAccessor;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.TextUtil;

/**
 * 道具购买
 */
public class ItemShopBuyView extends SliderView implements SliderAccessor, TextFieldProvider, TextProvider {
    
    private String title;
    private String label;
    /**
     * 功能
     */
    private String funcKey = "功能";
    /**
     * 金币
     */
    private String coinKey = "金币";
    /**
     * 最大数
     */
    private String maxKey = "最大数";
    /**
     * 关闭
     */
    private String closeKey = "关闭";
    /**
     * 购买
     */
    private String buyKey = "购买";
    private ItemEntry shopItem;
    /**
     * Defaults to 0 and is set only through setValue.
     */
    private long selectedCount;
    private long maxCount;
    private String message;
    private ButtonComponent buyButton;
    private String confirmText;
    private String goldText;
    private String silverText;
    private TextFieldComponent countField;
    
    public ItemShopBuyView(ItemEntry shopItem) {
        super("item_shop_buy.bin");
        this.shopItem = shopItem;
    }
    
    public static String getMessage(ItemShopBuyView view) {
        return view.message;
    }
    
    public static ItemEntry getShopItem(ItemShopBuyView view) {
        return view.shopItem;
    }
    
    public static long getSelectedCount(ItemShopBuyView view) {
        return view.selectedCount;
    }
    
    public static AbstractTechView getOwnerView(ItemShopBuyView view) {
        return view.getSelf();
    }
    
    @Override
    public long getValue(SliderComponent slider) {
        return selectedCount;
    }
    
    @Override
    public String getText(TextComponent text) {
        // maxKey shows the computed maximum and coinKey the per-unit cost taken from getWidth;
        // other text components get null.
        return text.getName().equals(maxKey)? String.valueOf(maxCount):
            text.getName().equals(coinKey)? String.valueOf(shopItem.getItem().getWidth()): null;
    }
    
    @Override
    public String getText(TextFieldComponent field) {
        // An entry with a config takes its description from the config, otherwise from its general
        // data. With neither, the field gets null.
        if (field.getName().equals(funcKey)) {
            if (shopItem.getConfig() != null) {
                return shopItem.getConfig().getDescription();
            } else if (shopItem.getGeneral() != null) {
                return shopItem.getGeneral().getData().getDescription();
            }
        }
        return null;
    }
    
    @Override
    public void setValue(long value, SliderComponent slider) {
        selectedCount = value;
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
            confirmText = properties.getValue("item_shop_buy.确认");
            goldText = properties.getValue("黄金");
            silverText = properties.getValue("白银");
            title = properties.getValue("item_shop_buy.标题");
            label = properties.getValue("item_shop_buy.标签");
            long money;
            // isSilver chooses which balance pays. The same flag chooses the currency name in the
            // confirmation message.
            if (shopItem.getItem().isSilver()) {
                money = PositionTracker.getInstance().getTarget().getSilver();
            } else {
                money = PositionTracker.getInstance().getTarget().getGold();
            }
            // Integer division rounds down to whole affordable units: a balance of 250 at a cost
            // of 60 gives 4. maxCount stays 0 if the property file fails to load before this line.
            maxCount = money/(shopItem.getItem().getWidth());
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((TextFieldComponent)tree.getComponent(funcKey)).setTextSource(this);
        // countField is set only on low-resolution devices. The pointer overrides below forward
        // events to the text field only in that case.
        if (GameMIDlet.lowResolution) {
        countField = (TextFieldComponent)tree.getComponent(funcKey);
        }
        ((TextComponent)tree.getComponent(coinKey)).setTextSource(this);
        ((TextComponent)tree.getComponent(maxKey)).setTextSource(this);
        buyButton = (ButtonComponent)tree.getComponent(buyKey);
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
                    // The total is selectedCount times the per-unit cost, so 3 units at 60 puts
                    // 180 in place of ${money}.
                    message = TextUtil.replaceAll(confirmText, "${money}" ,"" + selectedCount*shopItem.getItem().getWidth());
                    message = TextUtil.replaceAll(message, "${type}", shopItem.getItem().isSilver()? silverText: goldText);
                    message = TextUtil.replaceAll(message, "${num}", String.valueOf(selectedCount));
                    // An entry with neither a config nor a general leaves the ${item} placeholder
                    // in the message unchanged.
                    if (shopItem.getConfig() != null) {
                        message = TextUtil.replaceAll(message, "${item}", shopItem.getConfig().getName());
                    } else if (shopItem.getGeneral() != null) {
                        message = TextUtil.replaceAll(message, "${item}", shopItem.getGeneral().getData().getName());
                    }
                    // message is fully built before the dialog is created, so getMessage returns
                    // the filled text from then on.
                    getManager().push(new ConfirmDialogView(new ItemShopBuyConfirm(this)));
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
