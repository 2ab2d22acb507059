/*
 * One selectable row of the speedup list, built from the "speedup_row.bin" layout for a single
 * owned speedup item. The constructor copies the item's name, description, icon, amount and shop
 * price. load builds the components, wires the text sources and formats the texts. Presses and
 * releases then select the row and notify the SpeedupCallback. load must run before the other
 * methods, because the panels are only looked up there.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

public class SpeedupRowPanel {

    private ComponentTree layout;
    private UiComponent rowPanel;
    private UiComponent facePanel;
    private ConfigFile properties;
    String priceText;
    String countText;
    private Object hitComponent;
    private SpeedupCallback listener;
    private OwnedItem speedup;
    String itemName;
    String intro;
    private int price;
    int count;
    private AnimationSequence resources;

    public SpeedupRowPanel(SpeedupCallback listener, OwnedItem speedup) {
        this.listener = listener;
        this.speedup = speedup;
        this.itemName = speedup.getConfig().getName();
        this.intro = speedup.getConfig().getDescription();
        // The price is the getWidth value of the shop entry found under the item's title.
        this.price = ItemShopManager.getInstance().findItem(speedup.getItem().getTitle()).getWidth();
        this.count = speedup.getItem().getAmount();
        this.resources = speedup.getConfig().getIcon();
    }

    /**
     * Returns the row panel's width; setX sets it, and getY and setY do the same with the height.
     */
    public int getX() {
        return this.rowPanel.getWidth();
    }

    public void setX(int width) {
        this.rowPanel.setWidthScaled(width);
    }

    public void onPressed(int x, int y) {
        // Negating the panel's offset makes the hit test use row-relative coordinates; the hit is
        // kept so the release can be compared with it.
        this.hitComponent = this.rowPanel.findAt(-this.rowPanel.getX(), -this.rowPanel.getY(), x, y);
        if(this.hitComponent instanceof ButtonComponent) {
            ((ButtonComponent)this.hitComponent).select();
        }

        // The face panel is selected on every press, whether or not a button was hit.
        this.facePanel.select();
    }

    public void paint(Graphics g, int x, int y) {
        this.rowPanel.paint(g, x - this.rowPanel.getX(), y - this.rowPanel.getY());
    }

    public void load(Hashtable images, ArmyData army) {
        try {
            this.layout = new ComponentTree(GameMIDlet.getUiPath() + "speedup_row.bin", images, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.layout, images);
            this.rowPanel = this.layout.getComponent("行");
            this.facePanel = this.layout.getComponent("面");
            // One text source serves all four text components. Below, "使用道具" is visible when count
            // > 0 and "购买使用" otherwise, so exactly one of the two buttons shows.
            SpeedupRowTextSource textSource = new SpeedupRowTextSource(this);
            ((TextComponent)this.layout.getComponent("道具名称")).setTextSource(textSource);
            ((TextComponent)this.layout.getComponent("价格")).setTextSource(textSource);
            ((TextComponent)this.layout.getComponent("道具数量")).setTextSource(textSource);
            ((TextComponent)this.layout.getComponent("无道具")).setTextSource(textSource);
            ((ButtonComponent)this.layout.getComponent("使用道具")).setVisible(this.count > 0);
            ((ButtonComponent)this.layout.getComponent("购买使用")).setVisible(this.count <= 0);
            SpeedupRowFieldSource fieldSource = new SpeedupRowFieldSource(this);
            ((TextFieldComponent)this.layout.getComponent("道具介绍")).setTextSource(fieldSource);
            ResourceLoader.loadIcons(this.resources, images);
            ClickBinder.bindIcon(images, this.layout, this.resources, army);
            this.properties = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-item.properties", "utf-8");
            // For example, price 20 turns "${price}" into "20", and count 3 turns "${num}" into
            // "3".
            this.priceText = TextUtil.replaceAll(this.properties.getValue("speedup_row.价格"), "${price}", String.valueOf(this.price));
            this.countText = TextUtil.replaceAll(this.properties.getValue("speedup_row.数量"), "${num}", String.valueOf(this.count));
        } catch (IOException e) {
            // A failure skips every later step; a failed properties load leaves priceText and
            // countText null.
            e.printStackTrace();
        }

    }

    public int getY() {
        return this.rowPanel.getHeight();
    }

    public void setY(int height) {
        this.rowPanel.setHeight(height);
    }

    public void onReleased(int x, int y) {
        // The callback fires only when the release lands on the pressed component, that component
        // is one of the two action buttons, and a listener is set.
        if(this.rowPanel.findAt(-this.rowPanel.getX(), -this.rowPanel.getY(), x, y) == this.hitComponent && this.hitComponent instanceof ButtonComponent && this.listener != null && (((ButtonComponent)this.hitComponent).getName().equals("使用道具") || ((ButtonComponent)this.hitComponent).getName().equals("购买使用"))) {
            this.listener.onSpeedup(this.speedup);
        }

        // The button and the face panel are deselected on every release, whether or not the
        // callback fired.
        if(this.hitComponent instanceof ButtonComponent) {
            ((ButtonComponent)this.hitComponent).deselect();
        }

        this.facePanel.deselect();
    }
}
