/*
 * Base for the function screens that share a tab bar. init2 binds the tab component, loads the tab
 * names and then hands over to the subclass's initContent. Tapping a tab other than getTabIndex
 * switches screens through ScreenLoader; every other selection goes to handleSelect.
 */
package com.lorlevo.func.view;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TabComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.ConfigFile;
import unnamed.Graphics;
import unnamed.ScreenLoader;
import unnamed.TabHandler;
import unnamed.TabItemKey;
import unnamed.TextUtil;
import unnamed.ToolManager;
import unnamed.UiComponent;

public abstract class FuncView extends AbstractTechView implements
        TabHandler {
    private String[] tabNames;
    private String tabLabel = "标签";

    public FuncView(String layoutFile) {
        super(layoutFile);
    }

    @Override
    public int getSelectedTab(TabComponent tabComponent) {
        return getTabIndex();
    }

    @Override
    public String getTabTitle(TabComponent tabComponent, int index) {
        // Indexes past the loaded names get an empty title.
        return tabNames != null && index < tabNames.length ? tabNames[index]
                : "";
    }

    @Override
    protected final void init2(ComponentTree tree, Hashtable params, int x,
            int y) {
        // Bound only when the layout's tab component is a TabComponent.
        UiComponent tab = tree.getComponent(tabLabel);
        if (tab instanceof TabComponent) {
            ((TabComponent) tab).setModel(this);
        }
        try {
            ConfigFile tooltipConfig = ConfigFile.loadResource(GameMIDlet
                    .getCnPath() + "ui_quest.properties", "UTF-8");
            // Names come from one comma-separated value in ui_quest.properties.
            tabNames = TextUtil.split(tooltipConfig
                    .getValue("ui_activity.标签"), ",");
            // 过滤标签（等级限制）
            if (tabNames != null && ToolManager.getInstance().getCurrentTool().getLevel() < 10) {
                // For the value "A,B" at tool level 5, the bar shows just "A" and getTabCount
                // returns 1.
                tabNames = new String[]{tabNames[0]};
            }
        } catch (IOException e) {
            // A load failure leaves tabNames as it was and setup carries on.
            e.printStackTrace();
        }
        // Runs even after a load failure, so subclasses always get their setup call.
        initContent(tree, params, x, y);
    }

    @Override
    public void renderTab(TabComponent tabComponent, Graphics g, int index, int x,
            int y, int width, int height) {
    }

    @Override
    protected final void onSelect(Object target) {
        if (target instanceof TabItemKey) {
            TabItemKey key = (TabItemKey) target;
            // Tapping the tab that is already current does nothing.
            if (key.getIndex() != getTabIndex()) {
                ScreenLoader.getInstance().switchScreenWithView(
                        key.getIndex(), getManager(), this);
            }
        } else {
            handleSelect(target);
        }
    }

    @Override
    public int getTabCount(TabComponent tabComponent) {
        // The number of names, or 0 when none were loaded.
        return tabNames != null ? tabNames.length : 0;
    }

    protected abstract int getTabIndex();
    protected abstract void handleSelect(Object target);
    protected abstract void initContent(ComponentTree tree, Hashtable params, int x,
            int y);

    @Override
    public boolean isEnabled() {
        return true;
    }
}
