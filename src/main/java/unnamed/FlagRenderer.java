package unnamed;

class FlagRenderer implements RenderCallback{
	final NationPanel OWNER;

	FlagRenderer(NationPanel OWNER){
		this.OWNER = OWNER;
	}
	
	@Override
	public void render(UiNode component,boolean selected,Graphics g,int x,int y,int width,int height){
		// flagIndex must be within the powerFlags bounds and that slot must be non-null.
		UiNode sprite=OWNER.powerFlags[OWNER.flagIndex];
		sprite.paint(g, x-sprite.getX(),y-sprite.getY());
	}
}
