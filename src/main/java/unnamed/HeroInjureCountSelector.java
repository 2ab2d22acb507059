/*
 * Adapts HeroInjureView's troop state to HeroStateSource. The name is the troop name, and both
 * getValue and getCount report the troop's height value.
 */
package unnamed;

import com.lorlevo.hero.view.HeroInjureView;

public class HeroInjureCountSelector implements HeroStateSource {
	final HeroInjureView injureView;

	public HeroInjureCountSelector(HeroInjureView injureView) {
		this.injureView = injureView;
	}

	@Override
	public String getName() {
		return HeroInjureView.getTroopName(injureView);
	}

	@Override
	public void setIndex(int index) {
		// The count is stored first, so that updateCount, which receives only the view, works from
		// the new value.
		HeroInjureView.setCount(injureView, index);
		HeroInjureView.updateCount(injureView);
	}

	@Override
	public int getValue() {
		return HeroInjureView.getTroop(injureView).getHeight();
	}

	@Override
	public int getCount() {
		return HeroInjureView.getTroop(injureView).getHeight();
	}
}
