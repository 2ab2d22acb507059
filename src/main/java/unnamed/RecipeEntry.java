/*
 * Pairs a UnitStats object stored under the name recipe with an int count, and both are stored as
 * given.
 */
package unnamed;

public class RecipeEntry {
	private UnitStats recipe;
	private int count;
	
	public UnitStats getRecipe() {
		return this.recipe;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public void setRecipe(UnitStats recipe) {
		this.recipe = recipe;
	}
	
	public int getCount() {
		return this.count;
	}
}
