/*
 * An attack action of kind 7 aimed at a map point given as a Player. Its label joins guild, mp and
 * gold, so guild A with 3 and 7 gives A(3,7). execute sends op 40 with the selected barracks id,
 * the joined hero ids and the place's hp.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

public class MapPointAction extends Attack {

    private Squad[] slots;
    private Player place;
    private String title;

    public MapPointAction(Squad[] slots, Player place, Product2[] products) {
        super(7, products);
        this.slots = slots;
        this.place = place;
        this.title = place.getGuild() + "(" + place.getMp() + "," + place.getGold() + ")";
    }

    @Override
    public String getLabel() {
        return this.title;
    }

    @Override
    public void execute(Hero[] heroes) {
        GameMIDlet.getDataStore().getClient().sendOp40(BarracksManager.getInstance().getSelectedId(), this.joinTargetIds(heroes), this.place.getHp());
    }

    @Override
    public int getCost(Hero[] heroes) {
        // heroes needs at least one entry, because the first hero's sight picks the building whose
        // draws and streak, with the place's mp and gold, go into computeDamage.
        GameState gameState = BarracksManager.getInstance().getBuildingById(heroes[0].getSight());
        return this.computeDamage(false, gameState.getStats().getDraws(), gameState.getStats().getStreak(), this.place.getMp(), this.place.getGold(), heroes);
    }

    public Squad[] getSlots() {
        return this.slots;
    }

    public Player getPlace() {
        return this.place;
    }
}
