/*
 * Slider dialog for choosing how many wounded units to cure. The slider runs from 0 to
 * source.getCount(), and the text fields show source.getName() and source.getValue(). Pressing
 * confirm hands the chosen amount to source.setIndex, and the confirm button stays disabled while
 * the amount is 0.
 */
package com.lorlevo.hero.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.SliderView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.SliderComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.ConfigFile;
import unnamed.HeroStateSource;
import unnamed.TextProvider;
import unnamed.ComponentTree;

/**
 * 伤兵治疗数量调整界面
 * 以滑动条选择要治疗的数量
 * 点确定后，所选数量交给 source 处理
 */
public class HeroInjureCureDetailView extends SliderView implements TextProvider {

    private String typeKey = "兵种";
    private String countKey = "伤兵数量";
    private String closeKey = "关闭";
    private String confirmKey = "确定";

    private ButtonComponent confirmButton;

    private HeroStateSource source;
    /**
     * The current slider position, which is also the amount sent on confirm; it starts at 0.
     */
    private int selectedValue;
    private String title;
    private String tagText;

    public HeroInjureCureDetailView(HeroStateSource source) {
        super("hero_injure_adjust.bin");
        this.source = source;
    }

    @Override
    public long getValue(SliderComponent slider) {
        return selectedValue;
    }

    @Override
    public String getText(TextComponent text) {
        String textStr = null;
        if (text.getName().equals(typeKey)) {
            textStr = source.getName();
        } else if (text.getName().equals(countKey)) {
            textStr = String.valueOf(source.getValue());
        }
        return textStr;
    }

    @Override
    public void setValue(long value, SliderComponent slider) {
        selectedValue = (int) value;
        // An amount of zero would cure nothing, so confirm is enabled only for a positive amount.
        if (value == 0) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
    }

    @Override
    protected void init2(ComponentTree doc, Hashtable res, int width, int height) {
        try {
            ConfigFile config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
            title = config.getValue("hero_injure_cure.\u6807\u9898");
            tagText = config.getValue("hero_injure_cure.\u6807\u7b7e");
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((TextComponent) doc.getComponent(typeKey)).setTextSource(this);
        ((TextComponent) doc.getComponent(countKey)).setTextSource(this);

        // setValue uses confirmButton, so the button is looked up here, before the inherited setup
        // runs.
        confirmButton = (ButtonComponent) doc.getComponent(confirmKey);
        super.init2(doc, res, width, height);
    }

    @Override
    protected void onSelect(Object obj) {
        if (obj instanceof ButtonComponent) {
            ButtonComponent c = (ButtonComponent) obj;
            if (c.getName() != null) {
                if (c.getName().equals(closeKey)) {
                    getManager().pop(this);
                } else if (c.getName().equals(confirmKey)) {
                    // The dialog is not popped here; only the close button pops it, and source
                    // decides what the amount leads to.
                    source.setIndex(selectedValue);
                }
            }
        }
        super.onSelect(obj);
    }

    @Override
    public long getMaxValue(SliderComponent slider) {
        return source.getCount();
    }
}
