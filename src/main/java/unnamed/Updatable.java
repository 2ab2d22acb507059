/*
 * Callback that lets the app check whether its data is ready and ask for a refresh.
 */
package unnamed;

public interface Updatable {

	/**
	 * 返回应用数据是否已经准备就绪.
	 */
	boolean isReady() ;
	
	void refresh() ;
	
}
