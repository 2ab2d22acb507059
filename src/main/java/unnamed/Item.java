/*
 * Holds an item's id, label, quantity, rarity and creation time; values go in through setters and
 * come out unchanged through getters.
 */
package unnamed;

public class Item {
    private int itemId;
    private long createdAt;
    private String label;
    /**
     * quantity and rarity are ints with no range check, so zero or negative values are stored as
     * given.
     */
    private int quantity;
    private int rarity;

    public int getItemId() {
        return this.itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public void setRarity(int rarity) {
        this.rarity = rarity;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public int getRarity() {
        return this.rarity;
    }
}
