/*
 * Supplies NationPanel's nation, power and corps names to the three text components wired in
 * NationPanel.load, matched by component name; any other name gets null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class NationTextProvider3 implements TextProvider{
	final NationPanel OWNER;

	NationTextProvider3(NationPanel OWNER){
		this.OWNER = OWNER;
	}
	@Override
	public String getText(TextComponent component){
		//当前国家。
		return  component.getName().equals("\u56fd\u5bb6\u540d") ? OWNER.nationName
				//当前的势力名字。
				: component.getName().equals("\u52bf\u529b\u540d") ? OWNER.powerName
				//军团名。
				: "\u519b\u56e2\u540d".equals(component.getName()) ? OWNER.corpsName : null ; 
	}
}
