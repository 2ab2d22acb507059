/*
 * Gives the MapFieldPanel's nameText to the component whose name equals the panel's name key; any
 * other component gets null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class FieldTextProvider2 implements TextProvider{
	final MapFieldPanel OWNER;

	FieldTextProvider2(MapFieldPanel OWNER){
		this.OWNER = OWNER;
	}
	
	@Override
	public String getText(TextComponent component){
		if("\u540d\u5b57".equals(component.getName())){
			return OWNER.nameText;
		}
		return null;
	}
}
