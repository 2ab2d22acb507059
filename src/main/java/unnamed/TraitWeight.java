/*
 * Pairs a GameState stored under the name trait with an int weight, and any weight value is
 * accepted.
 */
package unnamed;

public class TraitWeight {
	private GameState trait;
	private int weight;
	
	public GameState getTrait() {
		return this.trait;
	}
	
	public void setWeight(int weight) {
		this.weight = weight;
	}
	
	public void setTrait(GameState trait) {
		this.trait = trait;
	}
	
	public int getWeight() {
		return this.weight;
	}
}
