/*
 * Shows five equipment slots for one hero and opens a replace view for whichever slot is pressed.
 * init2 builds a gear row panel for each equip returned for the hero's slot type, keyed by that
 * equip's slot number. It then attaches one painter to all five slot buttons and marks which slots
 * hold equipment. A broadcaster handler registered in init2 is removed in onDestroy. The static
 * accessors expose the slot map, hero and labels to code holding the view.
 */
package com.lorlevo.hero.view;

import com.brinefen.component.ButtonComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.AccountSettings;
import unnamed.ComponentTree;
import unnamed.EquipManager;
import unnamed.EquipEntry;
import unnamed.EventBroadcaster;
import unnamed.GameListenerAdapter;
import unnamed.Hero;
import unnamed.HeroEquipAdornHandler;
import unnamed.HeroEquipAdornPainter;
import unnamed.HeroGearRowPanel;
import unnamed.UiComponent;

public class HeroEquipAdornView extends AbstractTechView {
    private String closeLabel = "关闭";
    private String slot1Label = "装备1";
    private String slot2Label = "装备2";
    private String slot3Label = "装备3";
    private String slot4Label = "装备4";
    private String slot5Label = "装备5";
    /**
     * Maps a slot number as a string ("1" to "5") to the HeroGearRowPanel built in init2. A slot
     * with no equip has no entry.
     */
    private Hashtable slotViews = new Hashtable();
    private GameListenerAdapter eventHandler = new HeroEquipAdornHandler(this);
    private Hero hero;

    public HeroEquipAdornView(Hero hero) {
        super("hero_equip_adorn.bin");
        this.hero = hero;
    }

    public static Hashtable getSlotViews(HeroEquipAdornView view) {
        return view.slotViews;
    }

    /**
     * Replaces the hero that later slot presses pass on, and returns it.
     */
    public static Hero setHero(HeroEquipAdornView view, Hero hero) {
        view.hero = hero;
        return hero;
    }

    public static Hashtable getRenderTableOf(HeroEquipAdornView view) {
        return view.getResources();
    }

    public static AbstractTechView getBaseView(HeroEquipAdornView view) {
        return view.getSelf();
    }

    public static void refreshSlots(HeroEquipAdornView view) {
        view.refreshEquipCounts();
    }

    public static Hero getHeroOf(HeroEquipAdornView view) {
        return view.hero;
    }

    public static String getSlot1Label(HeroEquipAdornView view) {
        return view.slot1Label;
    }

    public static String getSlot2Label(HeroEquipAdornView view) {
        return view.slot2Label;
    }

    public static String getSlot3Label(HeroEquipAdornView view) {
        return view.slot3Label;
    }

    public static String getSlot4Label(HeroEquipAdornView view) {
        return view.slot4Label;
    }

    public static String getSlot5Label(HeroEquipAdornView view) {
        return view.slot5Label;
    }

    // Shows the "has equipment" or "no equipment" marker for each of the five slots.
    private void refreshEquipCounts() {
        // Counts equips of type 0 by slot number. Slots outside 1 to 5 match no case and are
        // ignored.
        AccountSettings[] equips = EquipManager.getInstance().getEquipsByType(0);
        int[] counts = new int[5];

        for(int i = 0; i < equips.length; ++i) {
            switch(EquipManager.getInstance().getEquipMapping(equips[i].getNickname()).getData().getSlot()) {
                case 1:
                    ++counts[0];
                    break;
                case 2:
                    ++counts[1];
                    break;
                case 3:
                    ++counts[2];
                    break;
                case 4:
                    ++counts[3];
                    break;
                case 5:
                    ++counts[4];
            }
        }

        // For example, two equips in slot 3 give counts[2] = 2, which shows 有装备3 and hides 无装备3.
        // An empty slot shows only its 无装备 marker.
        for(int i = 0; i < counts.length; ++i) {
            this.getPanel().getComponent("有装备" + (i + 1)).setVisible(counts[i] > 0);
            this.getPanel().getComponent("无装备" + (i + 1)).setVisible(counts[i] == 0);
        }

    }

    @Override
    protected void init2(ComponentTree tree, Hashtable resources, int width, int height) {
        EventBroadcaster.getInstance().addHandler(this.eventHandler);
        AccountSettings[] equips = EquipManager.getInstance().getEquipsByType(this.hero.getSlot());

        for(int i = 0; i < equips.length; ++i) {
            EquipEntry mapping = EquipManager.getInstance().getEquipMapping(equips[i].getNickname());
            HeroGearRowPanel panel = new HeroGearRowPanel(equips[i]);
            panel.loadPanel(resources, this);
            // Keyed by slot, so a later equip with the same slot replaces the earlier panel.
            this.slotViews.put(String.valueOf(mapping.getData().getSlot()), panel);
        }

        // A single painter instance serves all five slot buttons.
        HeroEquipAdornPainter painter = new HeroEquipAdornPainter(this);
        ((ButtonComponent)tree.getComponent(this.slot1Label)).setListener(painter);
        ((ButtonComponent)tree.getComponent(this.slot2Label)).setListener(painter);
        ((ButtonComponent)tree.getComponent(this.slot3Label)).setListener(painter);
        ((ButtonComponent)tree.getComponent(this.slot4Label)).setListener(painter);
        ((ButtonComponent)tree.getComponent(this.slot5Label)).setListener(painter);
        // Runs once at init. The static refreshSlots accessor reruns it later.
        this.refreshEquipCounts();
    }

    @Override
    protected void onSelect(Object source) {
        // Starts as null, so a slot without a panel opens the replace view with no current gear.
        AccountSettings gear = null;
        if (source instanceof UiComponent) {
            UiComponent component = (UiComponent)source;
            if (this.closeLabel.equals(component.getName())) {
                this.getManager().pop(this);
            } else {
                HeroGearRowPanel panel;
                if (this.slot1Label.equals(component.getName())) {
                    panel = (HeroGearRowPanel)this.slotViews.get(String.valueOf(1));
                    gear = panel == null ? null : panel.getEquip();
                    // The slot number passed along matches the key read from slotViews.
                    this.getManager().push(new HeroEquipReplaceView(this.hero, gear, 1));
                } else if (this.slot2Label.equals(component.getName())) {
                    panel = (HeroGearRowPanel)this.slotViews.get(String.valueOf(2));
                    gear = panel != null ? panel.getEquip() : gear;
                    this.getManager().push(new HeroEquipReplaceView(this.hero, gear, 2));
                } else if (this.slot3Label.equals(component.getName())) {
                    panel = (HeroGearRowPanel)this.slotViews.get(String.valueOf(3));
                    gear = panel != null ? panel.getEquip() : gear;
                    this.getManager().push(new HeroEquipReplaceView(this.hero, gear, 3));
                } else if (this.slot4Label.equals(component.getName())) {
                    panel = (HeroGearRowPanel)this.slotViews.get(String.valueOf(4));
                    gear = panel != null ? panel.getEquip() : gear;
                    this.getManager().push(new HeroEquipReplaceView(this.hero, gear, 4));
                } else if (this.slot5Label.equals(component.getName())) {
                    panel = (HeroGearRowPanel)this.slotViews.get(String.valueOf(5));
                    gear = panel != null ? panel.getEquip() : gear;
                    this.getManager().push(new HeroEquipReplaceView(this.hero, gear, 5));
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters the handler so the broadcaster no longer holds this view after it closes.
        EventBroadcaster.getInstance().removeHandler(this.eventHandler);
        super.onDestroy();
    }
}
