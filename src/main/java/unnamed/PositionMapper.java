/*
 * Maps an animator's x and y to the coordinates that TechSequence draws at.
 */
package unnamed;

public interface PositionMapper {

	public abstract int mapX(int i);

	public abstract int mapY(int i);
}
