/*
 * Shared contract of the four city repair choices; FixCityConfirmAction calls applyFix through it.
 */
package unnamed;

public interface FixCityOption {
    String getUnitName();
    void applyFix(int amount);
    long getCost(int amount);
    String getCostType();
    long getPoints(int amount);
    String getFixType();
    String getDescription();
    long getMaxAmount();
}
