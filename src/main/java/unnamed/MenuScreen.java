/*
 * Form screen built from Android views. init loads a scroll view and a linear container through
 * the layout accessor, adds the title and each item's view, and flushes text queued by appendText.
 * It then posts InitFormTask so that layoutCommands adds the command buttons in three-column rows.
 * Button clicks go through CommandClickListener, and the back key fires the first command whose
 * type is 2 or 3. A second init only requests focus, so the views are built once per form.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class MenuScreen extends Screen2 implements View.OnKeyListener,
		Runnable {

	private Display2 midlet;
	private ScrollView scrollView;
	LinearLayout container;
	private TextView titleView;
	String title;
	/**
	 * Item3 elements in display order. init casts each one, and CommandClickListener reads element
	 * 0 as a TextField on one titled form.
	 */
	List items;
	private TableLayout commandArea;
	/**
	 * Text appended before the view exists, which init replays once the container is set up.
	 */
	private ArrayList<String> pendingText;

	final void layoutCommands() {
		String tag = "layout.commandarea";
		ViewAccessor loader = midlet.getLayoutLoader();
		int id = loader.findIdByName(tag);
		commandArea = (TableLayout) loader.findViewById2(id);

		UiFactory font = UiFactory.getDefault();
		font.getHeight();
		commandArea.setStretchAllColumns(true);
		container.addView(commandArea);
		int rows;
		int columns = 3;
		int cmdCount = commands.size();
		// The row count rounds up: 7 commands in 3 columns give 2 full rows plus 1, so 3 rows.
		int rc = cmdCount / columns;
		rows = cmdCount % columns > 0 ? rc + 1 : rc;

		TableRow[] commandRows = new TableRow[rows];
		TableRow currentRow = null;

		for (int i = 0; i < cmdCount; i++) {

			Command command = (Command) commands.elementAt(i);
			Button button = new Button(midlet.getActivity());
			button.setText(command.getLabel());
			Display2.layoutLoader.setText(button);
			button.setOnClickListener(new CommandClickListener(this, this,
					command));
			// A new row starts at every third command, at indices 0, 3, 6 and so on.
			if (i % columns == 0) {
				commandRows[0] = new TableRow(midlet.getActivity());
				currentRow = commandRows[0];
				commandArea.addView(currentRow, new TableLayout.LayoutParams(
						TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.FILL_PARENT));
			}
			if ("\u9359\u6226".equals(title)) {
				if (!"\u6769".equals(command.getLabel())) {
					currentRow.addView(button);
				} else {
					// two empty cells push this button to the last column
					TextView t1 = new TextView(midlet.getActivity());
					TextView t2 = new TextView(midlet.getActivity());

					currentRow.addView(t1);
					currentRow.addView(t2);

					currentRow.addView(button);
				}
			} else
				currentRow.addView(button);
		}
	}

	public int appendText(String s) {
		// Before init the view does not exist, so text is queued. After init, a task posted to the
		// display's handler adds the text on the UI thread.
		if (midlet != null && container != null) {
			midlet.getHandler().post(new AppendTextTask(this, s));
		}else{
			pendingText.add(s);
		}
		return 0;
	}

	@Override
	public void init(Display2 midlet) {
		if (scrollView != null) {
			System.out
					.println("Form.initDisplayable() view != null,only requestFocus()");
			scrollView.requestFocus();
		} else {
			System.out
					.println("Form.initDisplayable() New Form View!!!!!!!!!!!!!!!!!!!");
			String tag = "layout.scrollview";
			ViewAccessor loader = midlet.getLayoutLoader();
			int id = loader.findIdByName(tag);
			scrollView = (ScrollView) loader.findViewById2(id);
			tag = "layout.linearlayout";
			id = loader.findIdByName(tag);
			container = (LinearLayout) loader.findViewById2(id);
			scrollView.setFocusable(true);
			scrollView.setFocusableInTouchMode(true);
			scrollView.requestFocus();
			scrollView.setOnKeyListener(this);
			this.midlet = midlet;
			titleView = new TextView(midlet.getActivity());
			titleView.setText(title);
			scrollView.addView(container);
			container.addView(titleView);
			for (int i = 0; i < items.size(); i++) {
				Item3 item = (Item3) items.get(i);
				item.init(midlet, container);
				View view = item.getView();
				container.addView(view);
			}
			
			// midlet and container are set by this point, so each queued string is posted as an
			// AppendTextTask rather than queued again.
			for(String s : pendingText){
				appendText(s);
			}
			pendingText.clear();
			this.midlet.getHandler().post(new InitFormTask(this));
		}
	}

	@Override
	public View getView() {
		return scrollView;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean consume = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Vector commands = this.getCommands();
			if (commands == null)
				return consume;
			for (int i = 0; i < commands.size(); i++) {
				Command c = (Command) commands.elementAt(i);
				int type = c.getType();
				// Only the first command of type 2 or 3 fires, and the key is then consumed. If
				// there is no such command, the back key passes on to default handling.
				if (type == 2 || type == 3) {
					CommandListener l = this.getCommandListener();
					c = (Command) commands.elementAt(i);
					l.onCommand(c, this);
					consume = true;
					break;
				}
			}
		}
		return consume;
	}

	@Override
	public void run() {
		titleView.setText(title);
	}

	public MenuScreen() {
		this.pendingText = new ArrayList<String>();
	}

}
