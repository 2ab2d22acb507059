/*
 * Handles the upgrade result. The top screen is popped first, then the upgrade view itself. On
 * success it builds a three-part reward message and shows it on a MapView if one is in the stack,
 * otherwise on the FieldView. On failure it pushes the server's error in an InfoDialogView.
 */
package unnamed;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.hero.view.HeroUpgradeView;
import com.lorlevo.map.view.MapView;
import com.lorlevo.view.InfoDialogView;

public class HeroUpgradeResponseHandler extends GameListenerAdapter {
	final HeroUpgradeView view;

	public HeroUpgradeResponseHandler(HeroUpgradeView view) {
		this.view = view;
	}

	@Override
	public void onAg(EmptyResponse p) {
		view.getManager().pop(view.getManager().top());

		if (p.get_ok() == 1) {
			// Each of the three parts is nickname, success text, "+", brightness and "$"; with
			// brightness 2, every part ends in "+2$". getSuccessText must return at least three
			// entries.
			StringBuffer cont = new StringBuffer();
			cont.append(HeroUpgradeView.getHero(view).getNickname());
			cont.append(HeroUpgradeView.getSuccessText(view)[0]);
			cont.append("+");
			cont.append(view.upgradeConfig.getBrightness());
			cont.append("$");
			cont.append(HeroUpgradeView.getHero(view).getNickname());
			cont.append(HeroUpgradeView.getSuccessText(view)[1]);
			cont.append("+");
			cont.append(view.upgradeConfig.getBrightness());
			cont.append("$");
			cont.append(HeroUpgradeView.getHero(view).getNickname());
			cont.append(HeroUpgradeView.getSuccessText(view)[2]);
			cont.append("+");
			cont.append(view.upgradeConfig.getBrightness());
			cont.append("$");

			Screen find = view.getManager().find(MapView.class);
			
			if (find != null) {
				((MapView) find).showRewardMessage(cont.toString());
			} else {
				((FieldView) view.getManager().find(FieldView.class))
						.showRewardMessage(cont.toString());
			}
			view.getManager().pop(view);

		} else {
			view.getManager().pop(view);
			view.getManager().push(new InfoDialogView(p.get_errorMsg()));
		}
	}
}
