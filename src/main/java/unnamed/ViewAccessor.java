/*
 * Operations a child view uses to reach its host: lookup by name or id, setting text, and posting
 * runnables through a handler.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

/**
 * 便于子视图访问视图的操作集合.
 */
public interface ViewAccessor {

	int findIdByName(String id) ;
	
	View findViewById2(int id);
	
	void setText(TextView view);
	
	void post(Runnable runnable);
	
	Handler getHandler() ;
	
}
