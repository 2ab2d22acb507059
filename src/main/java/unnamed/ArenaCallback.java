package unnamed;

public interface ArenaCallback {

	/**
	 * 竞技场主面板加载成功后的回调.
	 * 
	 * @param screen
	 *            加载成功后显示的面板.
	 */
	void onLoaded(Screen screen);

}
