/*
 * Status tip panel. Its train-idle tip comes from canUpgradeArmy and its troop-full tip from
 * hasResourceSurplus, both static checks over barracks state.
 */
package unnamed;

public class MilitaryCapacityPanel extends StatusTipPanel {
    public MilitaryCapacityPanel(CityFunctionNode node) {
        super(node);
    }

    /**
     * Counts special-type heroes across all buildings and notes whether any other hero, rated
     * neither 1 nor 5, has fewer wins than the current tool's level. Returns true only if the
     * tool's rank points exceed the special count and such a hero exists. For example, 3 rank
     * points, two special heroes, and a rating-2 hero with 4 wins under level 6 gives true.
     */
    public static boolean canUpgradeArmy(CityFunctionNode node) {
        boolean result = true;
        GameState[] buildings = BarracksManager.getInstance().getBuildings();
        boolean allBelowLevel = true;
        int specialCount = 0;

        // 循环判断所有建筑
        for(int buildingIdx = 0; buildingIdx < buildings.length; ++buildingIdx) {  // 建筑遍历
            for(int heroIdx = 0; heroIdx < buildings[buildingIdx].getHeroes().length; ++heroIdx) {  // 建筑内英雄遍历
                if (HeroText.getInstance().isSpecialType(buildings[buildingIdx].getHeroes()[heroIdx])) {
                    ++specialCount;
                } else if (allBelowLevel && buildings[buildingIdx].getHeroes()[heroIdx].getRating() != 1 && buildings[buildingIdx].getHeroes()[heroIdx].getRating() != 5 && buildings[buildingIdx].getHeroes()[heroIdx].getWins() < ToolManager.getInstance().getCurrentTool().getLevel()) {
                    allBelowLevel = false;
                }
            }
        }

        return ToolManager.getInstance().getCurrentTool().getRankPoints() <= specialCount || allBelowLevel ? false : result;
    }

    /**
     * Sums the heights of the slot's events and returns true only if the sum exceeds five times
     * the current tool's level. For example, a sum of 26 against level 5 (limit 25) gives true.
     */
    public static boolean hasResourceSurplus(CityFunctionNode node) {
        boolean result = false;
        GameState state = BarracksManager.getInstance().getBuildingById(node.getSlot());  // 根据建筑槽位获取建筑状态
        int total = 0;

        for(int index = 0; index < state.getEvents().length; ++index) {
            total += state.getEvents()[index].getHeight();
        }

        return total > ToolManager.getInstance().getCurrentTool().getLevel() * 5 ? true : result;
    }

    @Override
    protected boolean isTrainIdle() {
        return canUpgradeArmy(super.node);
    }

    @Override
    protected boolean isTroopFull() {
        return hasResourceSurplus(super.node);
    }
}
