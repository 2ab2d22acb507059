/*
 * Returns the fief component's name text, the tech-type component's status text and the
 * research-time component's time left. Any other component gets null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class TechQueueTextProvider implements TextProvider {
	
	final TechQueuePanel queue;
	
	TechQueueTextProvider(TechQueuePanel queue) {
		this.queue = queue;
	}
	
	@Override
	public String getText(TextComponent component) {
		return component.getName().equals("封地") ? this.queue.nameText
				: (component.getName().equals("科技类型") ? this.queue.statusText : (component.getName()
						.equals("研究时间") ? this.queue.timeLeftText : null));
	}
	
}
