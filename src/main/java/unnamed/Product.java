/*
 * Holds a name and two ints; nothing multiplies price by quantity, so any total has to be worked
 * out by the caller.
 */
package unnamed;

/**
 * A decompose result line: item code (name), the count shown in the price column and the quantity.
 */
public class Product {
	private String name;
	private int price;
	private int quantity;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
