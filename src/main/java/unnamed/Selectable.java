/*
 * Exposes an index, which may throw ServiceException, and whether selection is allowed.
 */
package unnamed;

public interface Selectable{
	public int getIndex() throws ServiceException;
	public boolean isSelectable();
}
