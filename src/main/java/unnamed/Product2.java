/*
 * Holds five ints and a name, stored exactly as set; sequence and rank are plain values, so this
 * class neither sorts by them nor rejects duplicates across several Product2 objects.
 */
package unnamed;

/**
 * Data decoded by ZoneReader: weight, quantity, sequence, name, price, rank.
 */
public class Product2 {
	private int weight;
	private int quantity;
	private int sequence;
	private String name;
	private int price;
	private int rank;

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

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

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
}
