/*
 * Shows one piece of equipment before and after advancing it, and sends the advance request when
 * the player presses the advance button. The screen covers names, level, icons, success rate and
 * up to three required materials with owned/needed counts. The constructor resolves the
 * equipment's mapping, its advance effect and, when getSessionCount() is positive, the hero
 * holding it. init2 binds every text component to this view, loads format strings and calls
 * refreshDisplay, which fills the cached strings that getText returns. An EquipAdvanceHandler is
 * registered in init2 and removed in onDestroy, and the static methods expose private fields and
 * refresh steps to code outside the class.
 */
package com.lorlevo.equip.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.AnimationComponent;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.BarracksManager;
import unnamed.TreasuryManager;
import unnamed.OwnedItem;
import unnamed.ClickBinder;
import unnamed.Graphics;
import unnamed.Effect;
import unnamed.GameState;
import unnamed.EquipAdvanceHandler;
import unnamed.EquipEntry;
import unnamed.EquipManager;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Hero;
import unnamed.HeroBattleValuePanel;
import unnamed.HeroStats;
import unnamed.ItemCategoryManager;
import unnamed.ItemData;
import unnamed.ConfigFile;
import unnamed.TextUtil;
import unnamed.TextProvider;
import unnamed.TextFieldProvider;
import unnamed.Detail;
import unnamed.ResourceLoader;
import unnamed.ComponentTree;
import unnamed.AccountSettings;

public class EquipAdvanceView extends AbstractTechView implements TextFieldProvider, TextProvider {
    private String iconBeforeKey = "图标_前";
    private String nameBeforeKey = "装备名_前";
    private String levelBeforeKey = "等级_前";
    private String iconAfterKey = "图标_后";
    private String nameAfterKey = "装备名_后";
    private String levelAfterKey = "等级_后";
    private String successRateKey = "成功率";

    private String material1SlotKey = "材料条_1";
    private String material2SlotKey = "材料条_2";
    private String material3SlotKey = "材料条_3";

    private String material1NameKey = "材料_1";
    private String material2NameKey = "材料_2";
    private String material3NameKey = "材料_3";
    private String count1Key = "数量_1";
    private String count2Key = "数量_2";
    private String count3Key = "数量_3";
    private String descComponentKey = "描述组件";

    private String descriptionKey = "描述";
    private String advanceButtonKey = "进阶";

    private String closeKey = "关闭";
    private String successKey = "成功";
    private String failKey = "失败";
    /**
     * Three slots, filled in order by loadMaterials; a null entry hides its slot and shows as
     * empty text.
     */
    private String[] materialNames = new String[3];
    private String[] materialCounts = new String[3];
    private String currentName;
    private String nextName;
    private String successMessage;
    private String failMessage;
    private String description = "";
    /**
     * Starts true and is cleared by loadMaterials when a material is unknown or short, or when
     * there is no advance effect; updateMaterialSlots copies it onto the advance button.
     */
    private boolean canAdvance = true;

    private GameListenerAdapter eventHandler = new EquipAdvanceHandler(this);
    private HeroBattleValuePanel progressBar;
    private Hero equipItem;
    /**
     * Combat power of equipItem as last shown; updateProgressBar measures changes against it.
     */
    private int lastLevel;
    public AccountSettings equip;
    private String rateFormat;
    private String descriptionFormat;
    private AnimationComponent successAnimation;
    public EquipEntry equipData;
    /**
     * Effect taken from the equipment's mapped data: its getName() is looked up as another
     * equipment mapping to find the advanced form, getCount() is the success rate, and
     * getModifiers() lists the materials.
     */
    public Effect advanceInfo;
    private String rateText;
    private String currentLevel;
    private AnimationComponent failAnimation;

    public EquipAdvanceView(AccountSettings equipData) {
        super("equip_advance.bin");
        this.equip = equipData;
        // A positive session count is matched against hero slots in searchEquipItem; zero or less
        // skips the search, leaving no hero and so no combat power panel in init2.
        if (equipData.getSessionCount() > 0) {
            this.equipItem = this.searchEquipItem();
        } else {
            this.equipItem = null;
        }
        // A missing mapping leaves equipData and advanceInfo null, which refreshDisplay answers by
        // hiding the after side and the rate.
        this.equipData = EquipManager.getInstance().getEquipMapping(this.equip.getNickname());
        if (this.equipData != null)
            this.advanceInfo = this.equipData.getData().getEffect();
    }

    public static AnimationComponent getSuccessAnimation(EquipAdvanceView equipAdvanceView) {
        return equipAdvanceView.successAnimation;
    }

    /**
     * Lets outside code replace the hero whose combat power is tracked; the assigned value is
     * returned.
     */
    public static Hero setEquipItem(EquipAdvanceView equipAdvanceView, Hero hero) {
        return equipAdvanceView.equipItem = hero;
    }

    public static AnimationComponent getFailAnimation(EquipAdvanceView equipAdvanceView) {
        return equipAdvanceView.failAnimation;
    }

    public static String getSuccessMessage(EquipAdvanceView equipAdvanceView) {
        return equipAdvanceView.successMessage;
    }

    public static Hero findEquipItem(EquipAdvanceView equipAdvanceView) {
        return equipAdvanceView.searchEquipItem();
    }

    public static void tickProgress(EquipAdvanceView equipAdvanceView) {
        equipAdvanceView.updateProgressBar();
    }

    public static void refreshView(EquipAdvanceView equipAdvanceView) {
        equipAdvanceView.refreshDisplay();
    }

    public static String getFailMessage(EquipAdvanceView equipAdvanceView) {
        return equipAdvanceView.failMessage;
    }

    /**
     * 刷新数据
     */
    private void refreshDisplay() {
        if (this.equip != null) {

            // Level label, e.g. a login count of 3 gives "+3"; getText returns this same string
            // for both the before and after level components.
            this.currentLevel = "+" + this.equip.getLoginCount();
            if (this.equipData != null) {
                // Icons are loaded into the resources before being bound to the icon component.
                ResourceLoader.loadIcons(this.equipData.getIcon(), getResources());
                ClickBinder.bindComponent(getResources(), getPanel(), this.iconBeforeKey, this.equipData.getIcon(), this);
                this.currentName = this.equipData.getData().getName();
            } else {
                this.currentName = "";
            }
            if (this.advanceInfo != null) {
                String s = this.advanceInfo.getName();
                // The effect's name is itself an equipment key; its mapping supplies the after
                // icon, the after name and the name put into the description format.
                EquipEntry equipEntry = EquipManager.getInstance().getEquipMapping(s);
                if (equipEntry != null) {
                    ResourceLoader.loadIcons(equipEntry.getIcon(), getResources());
                    ClickBinder.bindComponent(getResources(), getPanel(), this.iconAfterKey, equipEntry.getIcon(), this);
                    this.nextName = equipEntry.getData().getName();
                    // Each ${equip.name} in the loaded description format becomes the advanced
                    // item's name.
                    this.description = TextUtil.replaceAll(this.descriptionFormat, "${equip.name}", this.nextName);
                } else {
                    // With no mapping for the target, the after level, after icon and description
                    // are hidden and their texts emptied.
                    getPanel().getComponent(this.levelAfterKey).setVisible(false);
                    getPanel().getComponent(this.iconAfterKey).setVisible(false);
                    getPanel().getComponent(this.descComponentKey).setVisible(false);
                    this.nextName = "";
                    this.description = "";
                }
            } else {
                getPanel().getComponent(this.levelAfterKey).setVisible(false);
                getPanel().getComponent(this.iconAfterKey).setVisible(false);
                getPanel().getComponent(this.descComponentKey).setVisible(false);
                this.nextName = "";
                this.description = "";
            }
            if (this.advanceInfo != null) {
                // Rate example: a count of 30 turns the ${rate} placeholder into "30%".
                int rate = this.advanceInfo.getCount();
                this.rateText = TextUtil.replaceAll(this.rateFormat, "${rate}", rate + "%");
            } else {
                getPanel().getComponent(this.successRateKey).setVisible(false);
            }

            // Materials are read last, since they decide whether the advance button is enabled.
            this.loadMaterials();
        } else {
            // Without equipment, every part of the screen is hidden and the advance button is
            // disabled; loadMaterials is not run in this branch.
            getPanel().getComponent(this.successRateKey).setVisible(false);
            getPanel().getComponent(this.material1SlotKey).setVisible(false);
            getPanel().getComponent(this.material2SlotKey).setVisible(false);
            getPanel().getComponent(this.material3SlotKey).setVisible(false);
            getPanel().getComponent(this.levelBeforeKey).setVisible(false);
            getPanel().getComponent(this.nameBeforeKey).setVisible(false);

            getPanel().getComponent(this.iconBeforeKey).setVisible(false);
            getPanel().getComponent(this.levelAfterKey).setVisible(false);
            getPanel().getComponent(this.nameAfterKey).setVisible(false);
            getPanel().getComponent(this.iconAfterKey).setVisible(false);
            getPanel().getComponent(this.descComponentKey).setVisible(false);
            this.currentName = "";
            this.nextName = "";
            this.description = "";
            ButtonComponent buttonComponent = (ButtonComponent) getPanel().getComponent(this.advanceButtonKey);
            buttonComponent.setEnabled(false);
        }
    }

    /**
     * 读取所需的材料数据
     */
    private void loadMaterials() {
        if (this.advanceInfo != null) {
            Detail[] items = this.advanceInfo.getModifiers();
            if (items != null) {
                int itemCount = 0;
                // Modifiers with a null title are skipped and do not use a slot, so the filled
                // slots stay packed from the first.
                for (int index = 0; index < items.length; ++index) {
                    if (items[index].getTitle() != null) {
                        ItemData itemData = ItemCategoryManager.getInstance().getItem(items[index].getTitle());
                        if (itemData != null)
                            this.materialNames[itemCount] = itemData.getName();
                        OwnedItem itemState = TreasuryManager.getInstance().findOwnedItem(items[index].getTitle());
                        int ownedCount;

                        if (itemState != null) {
                            ownedCount = itemState.getItem().getAmount();
                        } else {
                            ownedCount = 0;
                        }
                        // Count text is owned/needed, e.g. 2 owned of 5 needed gives "2/5" and
                        // clears canAdvance because 2 < 5.
                        this.materialCounts[itemCount] = ownedCount + "/" + items[index].getAmount();
                        if ((materialNames[itemCount] == null) || ownedCount < items[index].getAmount()) {
                            this.canAdvance = false;
                        }
                        ++itemCount;
                        // At most three materials are shown; later modifiers are ignored.
                        if (itemCount >= 3)
                            break;
                    }
                }

            }
        } else {
            // With no effect, the arrays are dropped and the button will be disabled.
            canAdvance = false;
            this.materialNames = null;
            this.materialCounts = null;
        }
        updateMaterialSlots();
    }

    private void updateMaterialSlots() {
        if (this.materialNames != null) {
            // A slot is visible only when its material name was found.
            getPanel().getComponent(this.material1SlotKey).setVisible(this.materialNames[0] != null);
            getPanel().getComponent(this.material2SlotKey).setVisible(this.materialNames[1] != null);
            getPanel().getComponent(this.material3SlotKey).setVisible(this.materialNames[2] != null);
        } else {
            getPanel().getComponent(this.material1SlotKey).setVisible(false);
            getPanel().getComponent(this.material2SlotKey).setVisible(false);
            getPanel().getComponent(this.material3SlotKey).setVisible(false);
        }
        ButtonComponent buttonComponent = (ButtonComponent) getPanel().getComponent(this.advanceButtonKey);
        buttonComponent.setEnabled(this.canAdvance);
    }

    private Hero searchEquipItem() {
        GameState[] barracks = BarracksManager.getInstance().getBuildings();
        // Walks every building's heroes and returns the first one whose rating is not 5 and whose
        // slot equals the equipment's session count; returns null if none match.
        for (int index = 0; index < barracks.length; ++index) {
            Hero[] heroes = barracks[index].getHeroes();
            if (heroes != null) {
                for (int j = 0; j < heroes.length; ++j) {
                    if ((heroes[j].getRating() != 5) && (heroes[j].getSlot() == this.equip.getSessionCount())) {
                        return heroes[j];
                    }
                }

            }
        }

        return null;
    }

    /**
     * 更新战力变化的动画进度条
     */
    private void updateProgressBar() {
        if (this.equipItem != null) {
            // Example: last shown 1200, now 1350 gives 150, which the panel shows before the
            // baseline moves to 1350; a zero difference leaves the panel alone.
            int battleValueDiff = HeroStats.getCombatPower(this.equipItem) - this.lastLevel;
            if (battleValueDiff != 0) {
                progressBar.updateText(battleValueDiff);
                progressBar.reset();
                this.lastLevel = HeroStats.getCombatPower(this.equipItem);
            }
        }
    }

    @Override
    public String getText(TextComponent textComponent) {
        // Picks the text by component name. Both level components share currentLevel, material
        // names and counts fall back to "" for empty slots, and any other name gets "".
        return this.nameBeforeKey.equals(textComponent.getName()) ? this.currentName : this.levelBeforeKey.equals(textComponent.getName()) ? this.currentLevel : this.nameAfterKey.equals(textComponent.getName()) ? this.nextName :  this.levelAfterKey.equals(textComponent.getName()) ? this.currentLevel : this.successRateKey.equals(textComponent.getName()) ? this.rateText : this.material1NameKey.equals(textComponent.getName()) ? (this.materialNames[0] != null) ? this.materialNames[0] : "" : this.material2NameKey.equals(textComponent.getName()) ? (this.materialNames[1] != null) ? this.materialNames[1] : "" : this.material3NameKey.equals(textComponent.getName()) ? (this.materialNames[2] != null) ? this.materialNames[2] : "" : this.count1Key.equals(textComponent.getName()) ? (this.materialCounts[0] != null) ? this.materialCounts[0] : "" : this.count2Key.equals(textComponent.getName()) ? (this.materialCounts[1] != null) ? this.materialCounts[1] : "" : this.count3Key.equals(textComponent.getName()) ? (this.materialCounts[2] != null) ? this.materialCounts[2] : "" : "";
    }

    @Override
    public String getText(TextFieldComponent textFieldComponent) {
        // Only the description field is fed; other fields get an empty string.
        return this.descriptionKey.equals(textFieldComponent.getName()) ? this.description : "";
    }

    @Override
    protected void init2(ComponentTree uiDocument, Hashtable hashtable, int i, int i1) {
        // Registered before anything else so the handler is in place for the screen's whole life;
        // onDestroy removes it.
        EventBroadcaster.getInstance().addHandler(eventHandler);
        try {
            TextComponent textComponent = (TextComponent) uiDocument.getComponent(this.nameBeforeKey);
            textComponent.setTextSource(this);
            textComponent = (TextComponent) uiDocument.getComponent(this.levelBeforeKey);
            textComponent.setTextSource(this);
            textComponent = (TextComponent) uiDocument.getComponent(this.nameAfterKey);
            textComponent.setTextSource(this);
            textComponent = (TextComponent) uiDocument.getComponent(this.levelAfterKey);
            textComponent.setTextSource(this);
            textComponent = (TextComponent) uiDocument.getComponent(this.successRateKey);
            textComponent.setTextSource(this);
            textComponent = (TextComponent) uiDocument.getComponent(this.material1NameKey);
            textComponent.setTextSource(this);
            textComponent = (TextComponent) uiDocument.getComponent(this.material2NameKey);
            textComponent.setTextSource(this);
            textComponent = (TextComponent) uiDocument.getComponent(this.material3NameKey);
            textComponent.setTextSource(this);
            textComponent = (TextComponent) uiDocument.getComponent(this.count1Key);
            textComponent.setTextSource(this);
            textComponent = (TextComponent) uiDocument.getComponent(this.count2Key);
            textComponent.setTextSource(this);
            textComponent = (TextComponent) uiDocument.getComponent(this.count3Key);
            textComponent.setTextSource(this);
            TextFieldComponent textFieldComponent = (TextFieldComponent) uiDocument.getComponent(this.descriptionKey);
            textFieldComponent.setTextSource(this);

            // Both animations start hidden; onUpdate hides them again once a play finishes.
            this.successAnimation = (AnimationComponent) uiDocument.getComponent(this.successKey);
            if (this.successAnimation != null)
                this.successAnimation.setVisible(false);
            this.failAnimation = (AnimationComponent) uiDocument.getComponent(this.failKey);
            if (this.failAnimation != null)
                this.failAnimation.setVisible(false);

            // Formats must be loaded before refreshDisplay, which substitutes into rateFormat and
            // descriptionFormat.
            ConfigFile propertiesFile = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui_equip.properties", "utf-8");
            this.successMessage = propertiesFile.getValue("ui_advance.进阶成功提示");
            this.failMessage = propertiesFile.getValue("ui_advance.进阶失败提示");
            this.rateFormat = propertiesFile.getValue("ui_advance.进阶成功率");
            this.descriptionFormat = propertiesFile.getValue("ui_advance.进阶描述");

            // refreshDisplay and the panel setup sit inside the try, so an IOException while
            // loading strings skips them as well.
            this.refreshDisplay();
            if (this.equipItem != null) {
                this.progressBar = new HeroBattleValuePanel();
                this.progressBar.load(hashtable);
                // Baseline combat power is taken once at setup; later changes are measured from
                // it.
                this.lastLevel = HeroStats.getCombatPower(this.equipItem);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void render(Graphics clipGraphics) {
        super.render(clipGraphics);
        if (this.progressBar != null) {
            // The panel is drawn centred over the base rendering, and only exists when a hero was
            // found during init2.
            this.progressBar.drawValue(clipGraphics, getWidth() / 2, getHeight() / 2);
        }
    }

    @Override
    protected void onSelect(Object o) {
        if (o instanceof ButtonComponent) {
            ButtonComponent buttonComponent = (ButtonComponent) o;
            if (buttonComponent.getName() != null) {
                if (this.closeKey.equals(buttonComponent.getName())) {
                    getManager().pop(this);
                } else if (this.advanceButtonKey.equals(buttonComponent.getName())) {
                    // The loading view is pushed before the request is sent, so the screen is
                    // covered while waiting; this view stays underneath it.
                    getManager().push(new LoadingView());
                    GameMIDlet.getDataStore().getClient().sendOp281(this.equip.getAge());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBroadcaster.getInstance().removeHandler(eventHandler);
    }

    @Override
    protected void onUpdate() {
        super.onUpdate();
        // A shown animation is hidden once it has completed a full cycle, so it plays one cycle
        // and then disappears.
        if (this.successAnimation != null && this.successAnimation.isVisible() && this.successAnimation.isCycleComplete()) {
            this.successAnimation.setVisible(false);
        }
        if (this.failAnimation != null && this.failAnimation.isVisible() && this.failAnimation.isCycleComplete()) {
            this.failAnimation.setVisible(false);
        }
    }
}
