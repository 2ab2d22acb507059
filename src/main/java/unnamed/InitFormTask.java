/*
 * Runnable that builds a form's command button area when run.
 */
package unnamed;

class InitFormTask implements Runnable{
	final MenuScreen form;
	InitFormTask(MenuScreen form){
		this.form = form;
	}
	@Override
	public void run() {
		form.layoutCommands();
	}
	
}
