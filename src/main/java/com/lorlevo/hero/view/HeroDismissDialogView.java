/*
 * Abstract slider dialog for choosing how many troops of one type to remove from a hero. Here
 * troop's width is the troop type and its height the available count. The slider ranges up to that
 * count, and the chosen value is held in dismissCount. Pressing 遣散 passes the hero index, type and
 * count to the subclass's dismiss.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.SliderView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.SliderComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.SliderAccessor;
import unnamed.Size2;
import unnamed.TextProvider;
import unnamed.TroopRegistry;

public abstract class HeroDismissDialogView extends SliderView implements SliderAccessor, TextProvider {
    private ButtonComponent dismissButton;
    private String troopName;
    private int dismissCount;
    private String titleText;
    private String tabText;
    private final String troopLabel = "兵种";
    private final String troopCountLabel = "兵种数量";
    private final String closeLabel = "关闭";
    private final String dismissLabel = "遣散";
    private int heroIndex;
    private Size2 troop;

    public HeroDismissDialogView(int heroIndex, Size2 troop) {
        super("hero_idle_dialog.bin");
        this.heroIndex = heroIndex;
        this.troop = troop;
    }

    @Override
    public long getValue(SliderComponent slider) {
        return this.dismissCount;
    }

    @Override
    public String getText(TextComponent component) {
        // 兵种数量 shows the full available count, not the slider value.
        return component.getName().equals("兵种数量") ? String.valueOf(this.troop.getHeight()) : (component.getName().equals("兵种") ? this.troopName : null);
    }

    /**
     * Subclasses perform the dismissal here. The dialog itself is not popped after the call.
     */
    protected abstract void dismiss(int heroIndex, int troopType, int count);

    @Override
    public void setValue(long value, SliderComponent slider) {
        this.dismissCount = (int)value;
        // A zero selection disables 遣散, so dismiss cannot be triggered with no troops chosen.
        if (value == 0L) {
            this.dismissButton.setEnabled(false);
        } else {
            this.dismissButton.setEnabled(true);
        }

    }

    @Override
    protected void init2(ComponentTree tree, Hashtable resources, int width, int height) {
        try {
            ConfigFile properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
            this.titleText = properties.getValue("hero_idle_dialog.标题");
            this.tabText = properties.getValue("hero_idle_dialog.标签");
            // Appends a full-width colon to the troop name for use as the label.
            this.troopName = TroopRegistry.getInstance().getTroopInfo(this.troop.getWidth()).getName() + "：";
            ((TextComponent)tree.getComponent("兵种数量")).setTextSource(this);
            ((TextComponent)tree.getComponent("兵种")).setTextSource(this);
            this.dismissButton = (ButtonComponent)tree.getComponent("遣散");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The base SliderView initialization runs last, after this dialog's fields and text
        // sources are set.
        super.init2(tree, resources, width, height);
    }

    @Override
    protected void onSelect(Object source) {
        if (source instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent)source;
            if (button.getName() != null) {
                if (button.getName().equals("关闭")) {
                    this.getManager().pop(this);
                } else if (button.getName().equals("遣散")) {
                    this.dismiss(this.heroIndex, this.troop.getWidth(), this.dismissCount);
                }
            }
        }

        // Base handling runs for every selection, including after 关闭 has popped the dialog.
        super.onSelect(source);
    }

    @Override
    public long getMaxValue(SliderComponent slider) {
        return this.troop.getHeight();
    }
}
