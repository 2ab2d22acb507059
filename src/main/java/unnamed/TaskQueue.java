/*
 * Singleton queue of runnables; CleanupTask drains it once per frame.
 */
package unnamed;

import java.util.Vector;

/**
 * 运行加入到任务队列中的进程.
 */
public class TaskQueue {
	
	private static TaskQueue instance;

	public static TaskQueue getInstance() {
		if (instance == null) {
			instance = new TaskQueue();
		}
		return instance;
	}
	
	private Vector tasks = new Vector();
	
	private TaskQueue() {
	}

	public void addTask(Runnable runnable) {
		tasks.addElement(runnable) ;
	}
	
	void runAll() {
		// Size is re-read on each pass, so tasks added while running also run in this pass before
		// everything is cleared.
		for (int i = 0; i < tasks.size(); i++) {
			Runnable task = (Runnable) tasks.elementAt(i);
			task.run();
		}
		tasks.removeAllElements();
	}

	
}
