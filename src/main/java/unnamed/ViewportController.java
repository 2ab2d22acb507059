package unnamed;

/**
 * 控制地图显示区域的接口。
 */
public interface ViewportController{
	
	/**
	 * 设置显示区域的左上角坐标。
	 */
	public void setOrigin(int x,int y);
	
	/**
	 * 重新设置可滚动区域。
	 */
	public void setExtent(int w,int h);

	/**
	 * 当前显示左上角的X坐标点。
	 */
	public int getScrollX();
	
	/**
	 * 当前显示左上角的Y坐标点。
	 */
	public int getScrollY();
	
	/**
	 * 地图显示区域的宽度。
	 */
	public int getViewWidth();
	
	/**
	 * 地图显示区域的高度。
	 */
	public int getViewHeight();
	
	/**
	 * 最大的X坐标。
	 */
	public int getMaxX();
	
	/**
	 * 最大的Y坐标。
	 */
	public int getMaxY();
	
	
}
