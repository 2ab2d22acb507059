/*
 * Lists the cities a fief can move to and asks for confirmation of the chosen move. init2
 * registers an event handler, filters the given GridLayout array into listedCities, and builds one
 * CityRowView per kept city in the same order. The list component then reads its counts, heights
 * and drawing from those rows. Picking a row fills migrateMessage and confirmMessage from two
 * templates and pushes a ConfirmDialogView with a CityListConfirmHandler for that city. The static
 * accessors expose those messages and fiefId to other classes, and subclasses supply only the
 * title text.
 */
package com.lorlevo.fief.view;

import com.lorlevo.view.ConfirmDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.ListComponent;
import com.brinefen.component.TextComponent;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.AbstractTechView;
import unnamed.BarracksManager;
import unnamed.CityListConfirmHandler;
import unnamed.CityListViewListener;
import unnamed.CityRowView;
import unnamed.Graphics;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.GridLayout;
import unnamed.ListItemKey;
import unnamed.ListMetrics;
import unnamed.ConfigFile;
import unnamed.TextUtil;
import unnamed.TextProvider;
import unnamed.ComponentTree;

public abstract class CityListView extends AbstractTechView implements ListMetrics, TextProvider {

    private ListComponent cityList;

    private String titleLabel = "标题";

    private String closeLabel = "关闭";

    private String listLabel = "列表";

    /**
     * Parallel to listedCities: the same index names the same city in both, which onSelect relies
     * on.
     */
    private CityRowView[] cityItems;

    private Vector listedCities;

    private GameListenerAdapter eventHandler = new CityListViewListener(this);

    private int fiefId;

    /**
     * The full input array; only the entries kept by the filter in init2 are shown.
     */
    private GridLayout[] cities;

    /**
     * Both templates carry ${fief} and ${city} placeholders; they are loaded in init2 and filled
     * in onSelect.
     */
    private String migrateHintTemplate;

    private String migrateSuccessTemplate;

    private String migrateMessage;

    private String confirmMessage;

    private ConfigFile textProvider;

    public static String getConfirmMessage(CityListView v) {
        return v.confirmMessage;
    }

    public static String getMigrateMessage(CityListView v) {
        return v.migrateMessage;
    }

    public static int getFiefId(CityListView v) {
        return v.fiefId;
    }

    public CityListView(int fiefId, GridLayout[] cities, ConfigFile textProvider) {
        super("item_list.bin");
        this.fiefId = fiefId;
        this.cities = cities;
        this.textProvider = textProvider;
    }

    @Override
    public String getText(TextComponent cmp) {
        // Ignores which component asks, since only the title is bound to this provider.
        return getTitleText();
    }

    @Override
    public int getItemCount(ListComponent list) {
        // cityItems is created in init2, so list queries are only valid after it runs.
        return cityItems.length;//返回列出城市的数量
    }

    @Override
    public int getItemHeight(ListComponent list, int itemIndex) {
        return cityItems[itemIndex].getRowHeight();
    }

    @Override
    protected void init2(ComponentTree doc, Hashtable properties, int width, int height) {
        EventBroadcaster.getInstance().addHandler(eventHandler);
        ((TextComponent) doc.getComponent(titleLabel)).setTextSource(this);
        ((ListComponent) doc.getComponent(listLabel)).setLayout(this);

        this.migrateHintTemplate = textProvider.getValue("fief_lobby.高级迁移城池提示");
        this.migrateSuccessTemplate = textProvider.getValue("fief_lobby.高级迁移成功提示");

        cityList = (ListComponent) doc.getComponent(listLabel);
        Vector vCities = new Vector();

        for (int i = 0; i < cities.length; i++) {
            // A city is kept only if its getColIndex is not 0 and BarracksManager has no building
            // of the type given by its getRowIndex; an entry with column index 0 is always
            // dropped.
            if (cities[i].getColIndex() != 0 && BarracksManager.getInstance().getBuildingByType(cities[i].getRowIndex()) == null) {
                vCities.addElement(cities[i]);
            }
        }

        listedCities = vCities;
        cityItems = new CityRowView[vCities.size()];
        for (int i = 0; i < cityItems.length; i++) {
            cityItems[i] = new CityRowView((GridLayout) vCities.elementAt(i));
            // Each row is laid out to the list's content width using the page properties.
            cityItems[i].load(properties, cityList.getContentWidth(), this);
        }

    }

    @Override
    public void renderItem(ListComponent list, Graphics cg, int index, boolean isSelected, int x, int y, int width, int height) {
        cityItems[index].onPointerEvent(cg, x, y, isSelected);
    }

    @Override
    protected void onSelect(Object arg0) {
        if (arg0 instanceof ButtonComponent) {
            ButtonComponent button = (ButtonComponent) arg0;
            if (button.getName() != null && button.getName().equals(closeLabel)) {
                getManager().pop(this);
            }
        } else if (arg0 instanceof ListItemKey) {
            ListItemKey itemKey = (ListItemKey) arg0;

            // Negative indices are ignored; a non-negative one indexes both listedCities and
            // cityItems.
            if (itemKey.getIndex() >= 0) {
                GridLayout cityGrid = (GridLayout) listedCities.elementAt(itemKey.getIndex());
                if (cityGrid != null) {
                    // With a hint template of "Move ${fief} to ${city}?", a fief nicknamed A and a
                    // row named B, migrateMessage becomes "Move A to B?"; confirmMessage is built
                    // the same way from the success template.
                    migrateMessage = TextUtil.replaceAll(migrateHintTemplate, "${fief}", BarracksManager.getInstance().getBuildingById(fiefId).getStats().getNickname());
                    migrateMessage = TextUtil.replaceAll(migrateMessage, "${city}", cityItems[itemKey.getIndex()].cityName);

                    confirmMessage = TextUtil.replaceAll(migrateSuccessTemplate, "${fief}", BarracksManager.getInstance().getBuildingById(fiefId).getStats().getNickname());
                    confirmMessage = TextUtil.replaceAll(confirmMessage, "${city}", cityItems[itemKey.getIndex()].cityName);
                    // Only the dialog is pushed here, so this list stays underneath it.
                    getManager().push(new ConfirmDialogView(new CityListConfirmHandler(this, cityGrid)));
                }
            }
        }
    }

    @Override
    protected void pointerPressed(int x, int y) {
        cityList.onPress(0, 0, x, y);
        super.pointerPressed(x, y);
    }

    @Override
    protected void showHighlight(Object arg0) {
        if (arg0 instanceof ListItemKey) {
            ListItemKey itemKey = (ListItemKey) arg0;

            // Only the upper bound is checked before the row receives the key's offset and count;
            // the base highlight runs either way.
            if (itemKey.getIndex() < cityItems.length) {
                cityItems[itemKey.getIndex()].onPress(itemKey.getOffset(), itemKey.getCount());
            }
        }

        super.showHighlight(arg0);
    }

    @Override
    protected void pointerReleased(int x, int y) {
        cityList.onRelease(0, 0, x, y);
        super.pointerReleased(x, y);
    }

    @Override
    protected void hideHighlight(Object arg0) {
        if (arg0 instanceof ListItemKey) {
            ListItemKey itemKey = (ListItemKey) arg0;

            if (itemKey.getIndex() < cityItems.length) {
                cityItems[itemKey.getIndex()].onRelease(itemKey.getOffset(), itemKey.getCount());
            }
        }
        super.hideHighlight(arg0);
    }

    @Override
    protected void pointerDragged(int x, int y) {
        cityList.onDrag(0, 0, x, y);
        super.pointerDragged(x, y);
    }

    @Override
    protected void onDestroy() {
        // The handler is removed before the base teardown, the reverse of its registration at the
        // start of init2.
        EventBroadcaster.getInstance().removeHandler(eventHandler);
        super.onDestroy();
    }

    /**
     * Supplies the text shown in the title component.
     */
    protected abstract String getTitleText();//抽象方法，获取标题文本
}
