/*
 * Pairs an AccountSettings object stored under the name recipe with an int amount, and both are
 * stored without checks.
 */
package unnamed;

public class RecipeAmount {
	private AccountSettings recipe;
	private int amount;
	
	public AccountSettings getRecipe() {
		return this.recipe;
	}
	
	public void setAmount(int amount) {
		this.amount = amount;
	}
	
	public void setRecipe(AccountSettings recipe) {
		this.recipe = recipe;
	}
	
	public int getAmount() {
		return this.amount;
	}
}
