/*
 * Runnable that, run on the UI thread, creates a TextView holding the stored text and appends it
 * to the form's container.
 */
package unnamed;

import android.widget.TextView;

class AppendTextTask implements Runnable{
	final MenuScreen form;
	final String text;
	AppendTextTask(MenuScreen form,String text){
		this.form = form;
		this.text = text;
	}
	@Override
	public void run() {
		TextView textView = new TextView(Display2.currentActivity);
		textView.setText(text);
		form.container.addView(textView);
	}
	
}
