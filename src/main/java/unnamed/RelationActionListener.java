package unnamed;

/**
 * Lets a relation row report a delete or a select tap to its owner.
 */
public interface RelationActionListener {
    public void onDelete(Hero player);

    public void onSelect(Hero player);
}
