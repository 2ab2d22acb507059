/*
 * Click handler for a form's command buttons that passes the command to the form's command
 * listener. It holds back one specifically labelled command on one specifically titled form while
 * that form's first item, a text field, is empty.
 */
package unnamed;

import android.view.View;

class CommandClickListener implements View.OnClickListener {
	final Command command;
	final MenuScreen form;
	final MenuScreen outer;

	CommandClickListener(MenuScreen outer, MenuScreen form, Command command) {
		this.outer = outer;
		this.form = form;
		this.command = command;
	}

	@Override
	public void onClick(View v) {
		boolean fire = true;
		if("\u9359\u6226".equals(outer.title) && ("\u9359".equals(command.getLabel()))){
			TextField field = (TextField) outer.items.get(0);
			if(field.getText()==null||field.getText().length()==0){
				fire = false;
			}
		}
		if (fire)
			outer.commandListener.onCommand(command, outer);
	}
}
