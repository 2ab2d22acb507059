/*
 * Holds process-wide static settings shared across the app: a tracker, two paths, a readiness
 * callback, a connectivity handle and the camera folder path.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.os.Environment;

public class AppConfig {

	public static AppTracker tracker = null; 
	public static String primaryPath = null ; 
	public static String secondaryPath = null ; 
	
	public static Updatable callback = null ;
	
	static ConnectivityManager connectivity = null;
	public static String cameraDir = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
	
	
}
