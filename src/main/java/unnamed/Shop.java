/*
 * Mutable shop entry with a name, description, price, discount, quantity, stock, maxStock, a
 * limit, and expiry and update times. Each field is set and read directly; no method applies
 * discount to price or checks stock against maxStock.
 */
package unnamed;

public class Shop {
    private int quantity;
    private int price;
    /**
     * discount is stored as given and is never subtracted from price here.
     */
    private int discount;
    /**
     * stock may exceed maxStock or go negative, because setStock accepts any int.
     */
    private int stock;
    private int maxStock;
    private String name;
    private String description;
    private int limit;
    /**
     * expiresAt and updatedAt are longs; nothing here compares them with the current time.
     */
    private long expiresAt;
    private long updatedAt;

    public String getDescription() {
        return this.description;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getExpiresAt() {
        return this.expiresAt;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getPrice() {
        return this.price;
    }

    public void setMaxStock(int maxStock) {
        this.maxStock = maxStock;
    }

    public int getDiscount() {
        return this.discount;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getStock() {
        return this.stock;
    }

    public int getMaxStock() {
        return this.maxStock;
    }

    public int getLimit() {
        return this.limit;
    }
}
