/*
 * Shows a floating change in battle value from hero_battle_value.bin. load reads the layout and
 * the text template. updateText picks the increase or decrease component and fills in the
 * template. reset starts a rise-and-hold animation, which drawValue advances once per draw.
 * HeroBattleValueTextProvider serves both text fields and reads displayedValue.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

public class HeroBattleValuePanel {
    private ComponentTree tree;
    private UiComponent rootComponent;
    private String valueTemplate;
    String displayedValue;
    private String increaseKey = "\u6218\u529b\u503c\u589e";
    private String decreaseKey = "\u6218\u529b\u503c\u51cf";
    /**
     * Rises from 0 to 150 in steps of 30; the value 151 marks the animation as finished.
     */
    private int offsetY = 0;
    private final int maxOffset = 150;
    /**
     * Counts the frames spent holding at the top, up to 50.
     */
    private int holdCounter = 0;
    private final int holdLimit = 50;
    private TextFieldProvider textProvider = new HeroBattleValueTextProvider(this);
    private boolean active = false;

    public HeroBattleValuePanel() {
    }

    public void reset() {
        this.offsetY = 0;
        this.holdCounter = 0;
        this.active = true;
    }

    /**
     * A positive value gets a plus sign, so 25 becomes "+25". Zero and negative values take the
     * decrease branch, so -7 becomes "-7". The result replaces the battle value placeholder in the
     * template.
     */
    public void updateText(int value) {
        if (value > 0) {
            // The root is chosen here, so it stays null until the first updateText; drawValue
            // draws nothing before then.
            this.rootComponent = this.tree.getComponent(this.increaseKey);
            this.displayedValue = "+" + value;
            this.displayedValue = TextUtil.replaceAll(this.valueTemplate, "${battle.value}", this.displayedValue);
        } else {
            this.rootComponent = this.tree.getComponent(this.decreaseKey);
            this.displayedValue = TextUtil.replaceAll(this.valueTemplate, "${battle.value}", String.valueOf(value));
        }
    }

    public void drawValue(Graphics gr, int x, int y) {
        if (this.rootComponent != null && this.active && this.offsetY <= 150) {
            this.animate();
            // The text is centred horizontally on x and raised by the current offsetY.
            this.rootComponent.paint(gr, x - this.rootComponent.getX() - this.rootComponent.getWidth() / 2, y - this.rootComponent.getY() - this.offsetY);
        }
    }

    /**
     * load must run before updateText, because the tree is created here. If the properties file
     * fails to load, the error is only printed and valueTemplate stays null.
     */
    public void load(Hashtable res) throws IOException {
        this.tree = new ComponentTree(GameMIDlet.getUiPath() + "hero_battle_value.bin", res, TechSourceHolder.getSource());
        ResourceLoader.loadComponents(this.tree, res);
        TextFieldComponent increaseField = (TextFieldComponent) this.tree.getComponent(this.increaseKey);
        increaseField.setTextSource(this.textProvider);
        TextFieldComponent decreaseField = (TextFieldComponent) this.tree.getComponent(this.decreaseKey);
        decreaseField.setTextSource(this.textProvider);
        try {
            ConfigFile config = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-hero.properties", "utf-8");
            this.valueTemplate = config.getValue("\u6218\u529b\u503c");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // rise in steps up to the top offset, hold there for a while, then finish
    public void animate() {
        // Trace: five draws move offsetY 0→30→…→150, the next 50 draws raise holdCounter to 50,
        // and the 56th sets offsetY to 151 and clears active. After that, drawValue stops drawing.
        // This depends on 150 being a multiple of 30: with another step size, offsetY would pass
        // 150, match neither branch and never finish.
        if (this.offsetY < 150) {
            this.offsetY += 30;
        } else if (this.offsetY == 150) {
            if (this.holdCounter < 50) {
                ++this.holdCounter;
            } else {
                ++this.offsetY;
                this.active = false;
            }
        }
    }
}
