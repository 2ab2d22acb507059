/*
 * Finishes the activity when a command labelled with the confirm string resource arrives, unless
 * the midlet implements Condition and its check() returns true; commands with any other label are
 * ignored.
 */
package unnamed;

import com.app.lszb.LSZBActivity;
import com.app.lszb.baidu.R;

public class ExitConfirmListener implements CommandListener{

	
	public ExitConfirmListener(LSZBActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCommand(Command command, Displayable displayable) {
		String label = command.getLabel();
		if (activity.getString(R.string.confirm).equals(label)) {
			if (LSZBActivity.getMidlet(activity) instanceof Condition) {
				Condition condition = (Condition) LSZBActivity.getMidlet(activity);
				if (condition.check()) {
					return ;
				}
			}
			activity.finish();
		}
	}

	final LSZBActivity activity;
	
}
