/*
 * Shows a treasure-box item with its icon and name, and chooses what the open button does from the
 * item's title. A title equal to renameItemCode opens the name-change screen. A title containing
 * giftItemCode returns to the map or field screen and then opens gift exchange. Any other title
 * shows a loading view and sends op 312 with the title. Close, cancel and discard are still
 * handled by ItemCheckView through super.onSelect.
 */
package com.lorlevo.item.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.main.view.PlayerNameChangeView;
import com.lorlevo.map.view.MapView;
import com.lorlevo.setting.view.GiftExchangeView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

import unnamed.AnimationSequence;
import unnamed.ClickBinder;
import unnamed.ComponentTree;
import unnamed.OwnedItem;
import unnamed.Screen;
import unnamed.TextProvider;

/** 宝箱查看 */
public class BoxCheckView extends ItemCheckView implements TextProvider {

    private final String nameKey = "名称";
    private final String openKey = "开启";
    private String itemName;
    private AnimationSequence itemView;
    private String iconKey = "图标";
    private String renameItemCode = "gaimingka";
    private String giftItemCode = "liuliangbao";

    protected BoxCheckView(OwnedItem item) {
        super("item_check_box.bin", item);
    }

    @Override
    public String getText(TextComponent text) {
        return text.getName().equals(nameKey)? itemName: null;
    }

    @Override
    protected void init2(ComponentTree tree, Hashtable images, int index, int type) {
        // The superclass runs first, so the description field and the discard text are set up
        // before the icon and name are bound.
        super.init2(tree, images, index, type);
        itemView = item.getConfig().getIcon();
        itemName = item.getConfig().getName();
        ClickBinder.bindIcon(images, tree, itemView, this);
        ((TextComponent)tree.getComponent(nameKey)).setTextSource(this);
    }

    @Override
    protected void onSelect(Object sender) {
        if (sender instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent)sender;
            if (button.getName() != null) {
                if (button.getName().equals(openKey)) {
                    // This view is popped before the next screen is pushed, so the next screen
                    // sits on whatever was beneath the box view.
                    getManager().pop(this);
                    if (renameItemCode.equals(item.getItem().getTitle())) {
                        getManager().push(new PlayerNameChangeView(true));
                    } else if (item.getItem().getTitle().indexOf(giftItemCode)!= -1) {
                        Screen screen = getManager().find(MapView.class);
                        // A map screen is preferred over a field screen. If neither is on the
                        // stack, gift exchange is pushed on top of the current stack.
                        if (screen != null) {getManager().backToScreen(screen);} else {
                            screen = getManager().find(FieldView.class);
                            if (screen != null) {getManager().backToScreen(screen);}
                        }
                        getManager().push(new GiftExchangeView(item));
                    } else {    
                        getManager().push(new LoadingView());
                        GameMIDlet.getDataStore().getClient().sendOp312(item.getItem().getTitle());
                    }
                }
            }
        }
        super.onSelect(sender);
    }
}
