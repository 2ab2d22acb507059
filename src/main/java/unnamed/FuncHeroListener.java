/*
 * Receives the hero of a FuncHeroPanel whose go button was tapped.
 */
package unnamed;

public interface FuncHeroListener {
    void onSelect(Item2 hero);
}
