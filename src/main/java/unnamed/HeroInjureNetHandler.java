/*
 * Applies server replies to a HeroInjureView. onAT, onAj and handleH each pop the top view, then
 * either show the server's error message or reset the view and show a result message. onAj and
 * handleH also refresh the view and return to it first. handleP refreshes on success and changes
 * no views.
 */
package unnamed;

import com.lorlevo.hero.view.HeroInjureView;
import com.lorlevo.view.InfoDialogView;

public class HeroInjureNetHandler extends GameListenerAdapter {
	final HeroInjureView injureView;

	public HeroInjureNetHandler(HeroInjureView injureView) {
		this.injureView = injureView;
	}

	@Override
	public void handle(ItemBatch batch) {
		// Batches for other heroes are ignored, because the batch count must equal this hero's
		// rank.
		if (injureView.hero.getStats().getRank() == batch.getCount()) {
			injureView.setHeroes(batch.getItems());
		}
	}

	@Override
	public void onAT(EmptyResponse response) {
		injureView.getManager().pop(injureView.getManager().top());
		if (response.get_ok() != 1) {
			injureView.getManager().push(new InfoDialogView(response.get_errorMsg()));
			return;
		}
		injureView.reset();
		injureView.getManager().push(
				new InfoDialogView(
						HeroInjureView.getInjureMessage(injureView)));
	}

	@Override
	public void onAj(EmptyResponse response) {
		injureView.getManager().pop(injureView.getManager().top());
		if (response.get_ok() != 1) {
			injureView.getManager().push(new InfoDialogView(response.get_errorMsg()));
			return;
		}
		injureView.refresh();
		injureView.reset();
		// backTo removes the views above the HeroInjureView, so the message dialog is pushed
		// directly on top of it.
		injureView.getManager().backTo(HeroInjureView.class);
		injureView.getManager().push(
				new InfoDialogView(
						HeroInjureView.getCureMessage(injureView)));
	}

	@Override
	public void handleH(EmptyResponse response) {
		injureView.getManager().pop(injureView.getManager().top());
		if (response.get_ok() != 1) {
			injureView.getManager().push(new InfoDialogView(response.get_errorMsg()));
			return;
		}
		injureView.refresh();
		injureView.reset();
		injureView.getManager().backTo(HeroInjureView.class);
		// For example, a count of 5 and a troop name T turn "${count} ${troop}" into "5 T".
		String s = TextUtil.replaceAll(HeroInjureView.getCountMessage(injureView),
				"${count}", String.valueOf(HeroInjureView.getCount(injureView)));
		s = TextUtil.replaceAll(s, "${troop}", HeroInjureView.getTroopName(injureView));
		injureView.getManager().push(new InfoDialogView(s));
	}

	@Override
	public void handleP(EmptyResponse response) {
		if (response.get_ok() == 1)
			injureView.refresh();
	}
}
