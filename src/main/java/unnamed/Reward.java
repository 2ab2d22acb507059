/*
 * Pairs a label with an integer amount; both are set and read directly, and amount reads as 0
 * until it is set.
 */
package unnamed;

public class Reward {
    private String label;
    private int amount;

    public String getLabel() {
        return this.label;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getAmount() {
        return this.amount;
    }
}
