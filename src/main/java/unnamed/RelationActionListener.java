/*
 * Callbacks that a relation row fires when a button is released on it.
 */
package unnamed;

public interface RelationActionListener {
    public void onDelete(Profile2 player);

    public void onSelect(Profile2 player);
}
