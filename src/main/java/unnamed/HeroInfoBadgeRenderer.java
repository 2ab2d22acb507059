/*
 * Element renderer for a HeroInfoView that draws sprites into named cells. The icon cell uses the
 * two animation sequences given to the constructor. Each of the four groups of five marker cells
 * (dark and light variants of two kinds) draws one sprite fetched from the view, centred in the
 * cell. A missing sprite leaves its cell blank, and cells with any other name draw nothing.
 */
package unnamed;

import com.lorlevo.hero.view.HeroInfoView;

public class HeroInfoBadgeRenderer
implements ElementRenderer
{	
	final HeroInfoView view;
	final AnimationSequence badgeImage;
	final AnimationSequence glowImage;

	public HeroInfoBadgeRenderer(final HeroInfoView view, final AnimationSequence badgeImage, final AnimationSequence glowImage) {
		this.view = view;
		this.badgeImage = badgeImage;
		this.glowImage = glowImage;
	}
	
	// Draws the icon, or centres the matching rebirth / drink marker in its cell.
	@Override
	public void render(final UiComponent id, final boolean selected, final Graphics graphics, 
			final int x, final int y, final int w, final int h) {
		final String s = id.getName();
		if ("图标".equals(s)) {
			HeroStats.drawCenteredSprites(graphics, badgeImage, glowImage, x, y, w, h);
		}
		else if ("转生_1_暗".equals(s) || "转生_2_暗".equals(s) || "转生_3_暗".equals(s) || "转生_4_暗".equals(s) || "转生_5_暗".equals(s)) {
			if (HeroInfoView.getRebirthDarkSprite(view) != null) {
				// Centring uses integer division: a cell 40 wide with a frame 25 wide puts the
				// sprite at x + 7, leaving the odd pixel on the right.
				HeroInfoView.getRebirthDarkSprite(view).draw(graphics, (w - HeroInfoView.getRebirthDarkSprite(view).getFrameSize(0)) / 2 + x, (h - HeroInfoView.getRebirthDarkSprite(view).getAltFrameSize(0)) / 2 + y, 0);
			}
		}
		else if ("转生_1_亮".equals(s) || "转生_2_亮".equals(s) || "转生_3_亮".equals(s) || "转生_4_亮".equals(s) || "转生_5_亮".equals(s)) {
			if (HeroInfoView.getRebirthLightSprite(view) != null) {
				HeroInfoView.getRebirthLightSprite(view).draw(graphics, (w - HeroInfoView.getRebirthLightSprite(view).getFrameSize(0)) / 2 + x, (h - HeroInfoView.getRebirthLightSprite(view).getAltFrameSize(0)) / 2 + y, 0);
			}
		}
		else if ("对酒_1_暗".equals(s) || "对酒_2_暗".equals(s) || "对酒_3_暗".equals(s) || "对酒_4_暗".equals(s) || "对酒_5_暗".equals(s)) {
			if (HeroInfoView.getDrinkDarkSprite(view) != null) {
				HeroInfoView.getDrinkDarkSprite(view).draw(graphics, (w - HeroInfoView.getDrinkDarkSprite(view).getFrameSize(0)) / 2 + x, (h - HeroInfoView.getDrinkDarkSprite(view).getAltFrameSize(0)) / 2 + y, 0);
			}
		}
		else if (("对酒_1_亮".equals(s) || "对酒_2_亮".equals(s) || "对酒_3_亮".equals(s) || "对酒_4_亮".equals(s) || "对酒_5_亮".equals(s)) && HeroInfoView.getDrinkLightSprite(view) != null) {
			HeroInfoView.getDrinkLightSprite(view).draw(graphics, (w - HeroInfoView.getDrinkLightSprite(view).getFrameSize(0)) / 2 + x, (h - HeroInfoView.getDrinkLightSprite(view).getAltFrameSize(0)) / 2 + y, 0);
		}
	}
}
