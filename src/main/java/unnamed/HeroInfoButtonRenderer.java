/*
 * Supplies button labels and paints gear-slot buttons for a HeroInfoView. getLabel picks one of
 * two assign labels by the hero's weight and returns null for any other button. render works only
 * outside low-resolution mode: it maps a button name to slot 1 to 5 and hands drawing to the
 * HeroGearRowPanel stored under that number.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroInfoView;
import com.brinefen.component.ButtonComponent;

public class HeroInfoButtonRenderer
implements ButtonLabelProvider
{
	final HeroInfoView view;

	@Override
	public String getLabel(final ButtonComponent button) {
		String label = null;
		if ("配兵".equals(button.getName())) {
			// A weight above 0 gives the reassign label; 0 or below gives the assign label.
			label = (HeroInfoView.getHero(view).getWeight() > 0) ? HeroInfoView.getReassignLabel(view) : HeroInfoView.getAssignLabel(view);
		}
		else if ("技能".equals(button.getName())) {
			label = HeroInfoView.getSkillLabel(view);
		}
		return label;
	}
	
	public HeroInfoButtonRenderer(HeroInfoView view) {
		this.view = view;
	}
	
	@Override
	public void render(final UiComponent button, final boolean selected, final Graphics graphics, final int x, final int y, 
			final int w, final int h) {
		if (!GameMIDlet.lowResolution) {
			// Map the component name to its gear slot (1-5).
			int i = -1;
			if (HeroInfoView.getFirstSlotName(view).equals(button.getName())) {
				i = 1;
			}
			else if (HeroInfoView.getSecondSlotName(view).equals(button.getName())) {
				i = 2;
			}
			else if (HeroInfoView.getThirdSlotName(view).equals(button.getName())) {
				i = 3;
			}
			else if (HeroInfoView.getFourthSlotName(view).equals(button.getName())) {
				i = 4;
			}
			else if (HeroInfoView.getFifthSlotName(view).equals(button.getName())) {
				i = 5;
			}
			// An unmatched name leaves i at -1, so the button is drawn only if a panel was stored
			// under the key "-1".
			if (HeroInfoView.getGearPanels(view).containsKey(String.valueOf(i))) {
				final HeroGearRowPanel irp = (HeroGearRowPanel) HeroInfoView.getGearPanels(view).get(String.valueOf(i));
				irp.paint(graphics, x, y, w, h, selected);
			}
		}
	}
}
