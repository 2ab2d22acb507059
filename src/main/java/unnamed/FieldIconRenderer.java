/*
 * Paints the current icon frame of a MapFieldPanel.
 */
package unnamed;

class FieldIconRenderer implements ElementRenderer{
	final MapFieldPanel OWNER;

	FieldIconRenderer(MapFieldPanel OWNER){
		this.OWNER = OWNER;
	}
	
	@Override
	public void render(UiComponent component,boolean selected,Graphics g,int x,int y,int width,int height){
		//图标水平居中，底部对齐。
		if(OWNER.fieldRenderer!=null){
			// Example: width 40 and span width 20 put the left edge at x+10; height 30 and span
			// height 18 put the top at y+12.
			OWNER.fieldRenderer.draw(g,(width-OWNER.fieldRenderer.getSpanWidth(OWNER.selectedIndex))/2+x,height-OWNER.fieldRenderer.getSpanHeight(OWNER.selectedIndex)+y,OWNER.selectedIndex);
		}
	}
}
