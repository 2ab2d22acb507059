/*
 * Builds and paints one row that describes a player's city in a list. loadView must run first. It
 * loads the row layout and formats four strings into package fields: name, coordinate line, bonus
 * and fief count. A CityInfoTextProvider reads those fields back for the text components, and a
 * CityIconDrawer is attached to the icon clip. paintAt and getRowIndex use the face and row
 * components that loadView fetched, which are null until then. An IOException during loading is
 * printed, and the panel is left partly set up.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class CityInfoPanel {
    private ComponentTree uiView;
    private UiComponent rowView;
    private UiComponent faceView;
    // 城池名称
    String nameText;
    // 城池座标
    String coordText;
    // 加成
    String bonusText;
    // 领地数
    String fiefText;
    /**
     * These keys must match component names inside player_city_row.bin.
     */
    private final String rowKey = "城市行";
    // 城池名称
    private final String nameKey = "城市名称";
    // 城池座标
    private final String coordKey = "城市坐标";
    // 天赋
    String bonusKey = "天赋";
    // 领地数
    private final String fiefKey = "封地数";
    // 图标
    private final String iconKey = "图标";
    // 面
    private final String faceKey = "面";
    private Player city;

    public CityInfoPanel(Player city) {
        super();
        this.city = city;
    }

    /**
     * Returns the row component's height, not an index.
     */
    public int getRowIndex() {
        return this.rowView.getHeight();
    }

    public void paintAt(Graphics graphics, int x, int y, boolean bool) {
        // 绘制面
        if (bool) {
            this.faceView.select();
        } else {
            this.faceView.deselect();
        }
        // Subtracting the row's own offset inside the component tree puts the row's top-left
        // corner at (x, y).
        this.rowView.paint(graphics, x - this.rowView.getX(), y - this.rowView.getY());
    }

    public void loadView(Hashtable map, ConfigFile ui, int width, ArmyData resources) {
        try {
            // 初始化行
            this.uiView = new ComponentTree(GameMIDlet.getUiPath() + "player_city_row.bin", map, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.uiView, map);
            // 城池名称
            nameText = CityConfigManager.getInstance().getCityName(city.getHp());
            // 城池坐标
            coordText = ui.getValue("ui_fight.城池坐标属性");
            // The config template holds four placeholders, each filled from the city: ${city.type}
            // with the scale from getDeaths, ${posX} with getMp, ${posY} with getGold and ${flag}
            // with getCountry.
            coordText = TextUtil.replaceAll(coordText, "${city.type}",
                    CityConfigManager.getInstance().getCityScale(city.getDeaths()));
            coordText = TextUtil.replaceAll(coordText, "${posX}", String.valueOf(city.getMp()));
            coordText = TextUtil.replaceAll(coordText, "${posY}", String.valueOf(city.getGold()));
            coordText = TextUtil.replaceAll(coordText, "${flag}", city.getCountry());
            HeroInfo ci = ChatItemRegistry.getInstance().getItem(city.getHp());
            // The bonus reads as the type name, a plus sign and the capacity percentage, for
            // example a type name followed by +15 and %.
            bonusText = CityConfigManager.getInstance().getCityType(ci.getType()) + "+"
                    + GarrisonCapacityCalc.calcCapacity(city.getLevel(), city.getDeaths()) + "%";
            // 城池领地
            if (city.getGems() == 0) {
                // 无上限
                fiefText = String.valueOf(city.getXp());
            } else {
                // Zero gems counts as no cap, so only the fief count shows. Otherwise it shows as
                // count/cap, for example 3/5.
                fiefText = city.getXp() + "/" + city.getGems();
            }
            // 文本赋值
            TextProvider provider = new CityInfoTextProvider(this);
            ((TextComponent) this.uiView.getComponent(nameKey)).setTextSource(provider);
            ((TextComponent) this.uiView.getComponent(coordKey)).setTextSource(provider);
            ((TextComponent) this.uiView.getComponent(bonusKey)).setTextSource(provider);
            ((TextComponent) this.uiView.getComponent(fiefKey)).setTextSource(provider);
            // 取得面和行
            this.faceView = this.uiView.getComponent(faceKey);
            // rowView must be set here before setWidthScaled and before any paintAt or getRowIndex
            // call.
            this.rowView = this.uiView.getComponent(rowKey);
            // 设置宽度
            this.rowView.setWidthScaled(width);
            // 取得城市图标
            AnimationSequence sp = CityConfigManager.getInstance().createCityIcon(city.getDeaths(), map);
            // 图标加载
            for (int i = 0; i < sp.getNames().length; i++) {
                // Each image named by the icon sequence is fetched through the cache. It is stored
                // in the same map the sequence was created with, under the same name.
                Object img = ResourceCache.getInstance().getImageOrLoad(GameMIDlet.getPngPath() + sp.getNames()[i],
                        resources);
                map.put(sp.getNames()[i], img);
            }
            // The drawer keeps the sequence so that each paint of the icon clip draws its first
            // frame.
            ElementRenderer cp = new CityIconDrawer(this, sp);
            ((ClipComponent) this.uiView.getComponent(iconKey)).setListener(cp);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public Player getCity() {
        return city;
    }
}
