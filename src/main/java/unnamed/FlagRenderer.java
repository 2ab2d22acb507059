/*
 * Paints the NationPanel flag picked by flagIndex, shifted by the sprite's own offset so its
 * origin lands at x, y.
 */
package unnamed;

class FlagRenderer implements ElementRenderer{
	final NationPanel OWNER;

	FlagRenderer(NationPanel OWNER){
		this.OWNER = OWNER;
	}
	
	@Override
	public void render(UiComponent component,boolean selected,Graphics g,int x,int y,int width,int height){
		UiComponent sprite=OWNER.powerFlags[OWNER.flagIndex];
		sprite.paint(g, x-sprite.getX(),y-sprite.getY());
	}
}
