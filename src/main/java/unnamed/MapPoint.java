package unnamed;

import com.lorlevo.map.view.MapView;

/**
 * 地图上的一个坐标点，用作地图内容表的键。
 */
public class MapPoint{
	/**
	 * Equality and hash cover the map view and both coordinates, so points only match on the same
	 * view; mapView must be non-null.
	 */
	final MapView mapView;
	
	//地图坐标。
	private int x;
	private int y;

	/**
	 * 设置坐标点。
	 */
	public MapPoint(MapView mapV,int x,int y){
		mapView=mapV;
		this.x=x;
		this.y=y;
	}

	/**
	 * 获取x坐标值。
	 */
	public static int getX(MapPoint p) {
		return p.x;
	}
	
	/**
	 * 在原有x坐标上加上一个增量。
	 * @param g 增量。
	 * @return 变化后的坐标值。
	 */
	public static int addToX(MapPoint p,int g) {
		// Changing x or y of a point stored as a hash key leaves it in the wrong bucket; change
		// only points not used as keys.
		return p.x+=g;
	}
	/**
	 * 设置x坐标值。
	 * @param g 新的坐标值。
	 * @return 设置后的坐标值。
	 */
	public static int setX(MapPoint p,int g) {
		return p.x=g;
	}

	/**
	 * 获取所属的地图视图。
	 */
	private MapView getMapView(){
		return this.mapView;
	}
	/**
	 * 获取y坐标值。
	 */
	public static int getY(MapPoint p) {
		return p.y;
	}
	
	/**
	 * 在原有y坐标上加上一个增量。
	 * @param y 增量。
	 * @return 变化后的坐标值。
	 */
	public static int addToY(MapPoint p,int y) {
		return p.y+=y;
	}
	/**
	 * 设置y坐标值。
	 * @param y 新的坐标值。
	 * @return 设置后的坐标值。
	 */
	public static int setY(MapPoint p,int y) {
		return p.y=y;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final MapPoint other = (MapPoint) obj;
		if (!getMapView().equals(other.getMapView()))
			return false;
		if (x != other.x)
			return false;
		if (y != other.y)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Example with view hash h, x 2, y 3: ((31+h)*31+2)*31+3.
		result = prime * result + getMapView().hashCode();
		result = prime * result + x;
		result = prime * result + y;
		return result;
	}
	
}
