/*
 * Shows the 升阶 details of one equipment entry on top of the strengthen screen it extends, and
 * sends the upgrade request. The constructor looks up upgradeData once. init2 binds eight named
 * text components to getText and swaps in the upgrade button. getText answers each component by
 * name and falls back to the parent for any other name. Pressing the upgrade button either shows
 * maxLevelMessage or shows a loading view and sends op 183 for the entry.
 */
package com.lorlevo.equip.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;

import unnamed.AccountSettings;
import unnamed.EquipManager;
import unnamed.TextUtil;
import unnamed.TextProvider;
import unnamed.ComponentTree;

//装备升阶详细
public class EquipUpgradeDetailView extends EquipStrengthenView implements TextProvider {
    /**
     * Each key is the name of a component in equip_upgrade_detail.bin; getText and init2 match
     * components by these exact strings.
     */
    private String equipNameKey = "升阶装备";
    private String levelKey = "升阶等级";
    private String attrKey1 = "升阶属性1";
    private String attrKey2 = "升阶属性2";
    private String attrKey3 = "升阶属性3";
    private String valueKey1 = "升阶数值1";
    private String valueKey2 = "升阶数值2";
    private String valueKey3 = "升阶数值3";
    private String upgradeButtonKey = "升阶";

    /**
     * Kept for onSelect, which reads getEnabled and getAge from it when the upgrade button is
     * pressed.
     */
    private AccountSettings equip;

    public EquipUpgradeDetailView(AccountSettings equip, String title) {
        super("equip_upgrade_detail.bin", equip,title);
        this.equip = equip;
        // upgradeData is assigned only when getEmail returns a non-empty string; otherwise it
        // keeps the parent's value, and getText guards against it being null.
        if (equip.getEmail() != null && !"".equals(equip.getEmail())) {
            upgradeData = EquipManager.getInstance().getEquipMapping(equip.getEmail());
        }
    }

    @Override
    public String getText(TextComponent component) {
        if (component.getName().equals(equipNameKey)) {
            // When upgradeData is null this branch returns nothing itself, so control drops to
            // super.getText at the end.
            if(upgradeData != null){
                return upgradeData.getData().getName();
            }

        } else if (component.getName().equals(levelKey)) {
            if(levelTitle != null && upgradeData != null){
                // With a levelTitle of "Lv ${equip.level}" and a level of 3, the text becomes "Lv
                // 3"; a null levelTitle also falls through to the parent.
                return TextUtil.replaceAll(levelTitle, "${equip.level}", String.valueOf(upgradeData.getData().getLevel()));
            }
        } else if (component.getName().equals(attrKey1)) {
            // Labels and values come straight from inherited fields; nothing here formats them.
            return attr1Label;
        } else if (component.getName().equals(attrKey2)) {
            return attr2Label;
        } else if (component.getName().equals(attrKey3)) {
            return attr3Label;
        } else if (component.getName().equals(valueKey1)) {
            return upgradeAttr1Value;
        } else if (component.getName().equals(valueKey2)) {
            return upgradeAttr2Value;
        } else if (component.getName().equals(valueKey3)) {
            return upgradeAttr3Value;
        }
        return super.getText(component);
    }

    @Override
    protected void init2(ComponentTree doc, Hashtable properties, int width, int height) {
        // The parent setup runs first, and the assignment further down then replaces confirmButton
        // with this layout's 升阶 button.
        super.init2(doc,properties,width,height);
        ((TextComponent) doc.getComponent(this.equipNameKey)).setTextSource(this);
        ((TextComponent) doc.getComponent(this.levelKey)).setTextSource(this);
        ((TextComponent) doc.getComponent(this.attrKey1)).setTextSource(this);
        ((TextComponent) doc.getComponent(this.attrKey2)).setTextSource(this);
        ((TextComponent) doc.getComponent(this.attrKey3)).setTextSource(this);
        ((TextComponent) doc.getComponent(this.valueKey1)).setTextSource(this);
        ((TextComponent) doc.getComponent(this.valueKey2)).setTextSource(this);
        ((TextComponent) doc.getComponent(this.valueKey3)).setTextSource(this);

        this.confirmButton = (ButtonComponent) doc.getComponent(upgradeButtonKey);

        // Both refreshes run only after every text source and confirmButton are set.
        updateUpgradeValues();
        updateButtonState();
    }

    @Override
    protected void onSelect(Object arg0) {
        // The parent still handles every selection first; the upgrade handling below only adds to
        // it.
        super.onSelect(arg0);
        if (arg0 instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent) arg0;
            if(button.getName()!=null&&button.getName().equals(upgradeButtonKey)){
                // When getEnabled is true, only an info dialog with maxLevelMessage appears and no
                // request is sent.
                if (equip.getEnabled()) {
                    InfoDialogView infoView = new InfoDialogView(maxLevelMessage);
                    getManager().push(infoView);
                } else {
                    getManager().push(new LoadingView());
                    pendingMessage = upgradeSuccessMessage;
                    GameMIDlet.getDataStore().getClient().sendOp183(equip.getAge());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
