/*
 * Integer triple with value-based equals and hashCode, so equal coordinates match when used as
 * hash keys.
 */
package unnamed;

public class TileCoordinate3D {
	private int x;
	private int y;
	private int z;

	public TileCoordinate3D(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	@Override
	public boolean equals(Object object) {
		if(this == object) {
			return true;
		}
		if(object == null) {
			return false;
		}
		// Requires the exact same class, so an instance of a subclass never equals a
		// TileCoordinate3D.
		if(getClass() != object.getClass()) {
			return false;
		}
		TileCoordinate3D anotherCoord = (TileCoordinate3D)object;
		if (x != anotherCoord.x)
			return false;
		if (y != anotherCoord.y)
			return false;
		if (z != anotherCoord.z)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Computes ((31 + x) * 31 + y) * 31 + z in int arithmetic; for example, (1,2,3) gives (992
		// + 2) * 31 + 3 = 30817.
		int hashCode = 31;
		long x = (hashCode + this.x) * 31;
		long y = (x + this.y) * 31;
		x = (y + this.z);
		return (int)x;
	}
}
