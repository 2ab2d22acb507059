/*
 * Routes tower replies back into the tower view, whose state is read and changed only through its
 * static accessors. Most handlers first pop the top screen. Then, on an ok code of 1, they update
 * the view or push a new screen; otherwise they push an error dialog with the server message.
 * Handlers that update data call setTowerData before refreshView, so the redraw uses the new
 * block.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.practise.view.PractiseItemRankView;
import com.lorlevo.practise.view.PractisePlayerRankView;
import com.lorlevo.practise.view.TowerDefenceListView;
import com.lorlevo.practise.view.TowerReportView;
import com.lorlevo.practise.view.TowerView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

public class TowerResponseListener extends GameListenerAdapter {
	final TowerView view;

	public TowerResponseListener(TowerView view) {
		this.view = view;
	}

	@Override
	public void handle(NotesResponse res) {
		this.view.getManager().pop(this.view.getManager().top());
		if(res.get_ok() == 1) {
			Option2[] notes = res.getNotes();
			// Stays null when the reply has no notes, and the rank view then gets null.
			PractisePlayerRankRow[] rankDatas = null;
			if(notes != null) {
				rankDatas = new PractisePlayerRankRow[notes.length];
				for(int i = 0; i < notes.length; i++) {
					// Each row's rank comes from the note's own code, unlike the item ranks below,
					// which are numbered by position.
					rankDatas[i] = new PractisePlayerRankRow(notes[i].getCode(), notes[i]);
				}
			}
			this.view.getManager().push(new PractisePlayerRankView(rankDatas));
		} else {
			this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}

	@Override
	public void handle(EntryListResponse2 res) {
		this.view.getManager().pop(this.view.getManager().top());
		if(res.get_ok() == 1) {
			Envelope2[] entries = res.getEntries();
			PractiseItemRankRow[] rows = null;
			if(entries != null) {
				rows = new PractiseItemRankRow[entries.length];
				for(int i = 0; i < entries.length; i++) {
					// Ranks are positional and start at one, so the third entry becomes rank 3.
					rows[i] = new PractiseItemRankRow(i + 1, entries[i]);
				}
			}
			this.view.getManager().push(new PractiseItemRankView(rows));
		} else {
			this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}

	@Override
	public void onD(StatBlockResponse res) {
		this.view.getManager().pop(this.view.getManager().top());
		if(res.get_ok() == 1) {
			if(TowerView.getBattleTimerText(this.view) != null) TowerView.getBattleTimerText(this.view).setVisible(false);
			TowerView.setAutoBattling(this.view, false);
			TowerView.setTowerData(this.view, res);
			TowerView.refreshView(this.view);
			if(TowerView.getBattleStatus(this.view) != null) {
				TowerView.getBattleStatus(this.view).delete(0, TowerView.getBattleStatus(this.view).length());
				if(TowerView.getReportView(this.view) != null) TowerView.getReportView(this.view).setReportText(TowerView.getBattleStatus(this.view));
			}
		} else {
			this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}

	@Override
	public void onAT(EmptyResponse res) {
		this.view.getManager().pop(this.view.getManager().top());
		if(res.get_ok() == 1) {
			this.view.getManager().push(new InfoDialogView(TowerView.getAdjustResult(this.view)));
		} else {
			this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}

	@Override
	public void handle(StatBlockResponse res) {
		if(res.get_ok() == 1) {
			TowerView.setTowerData(this.view, res);
			TowerView.refreshView(this.view);
		} else {
			this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}

	@Override
	public void onC(EntriesAndLinksResponse res) {
		this.view.getManager().pop(this.view.getManager().top());
		if(res.get_ok() == 1) {
			boolean start = false;
			// start is true only when a best record exists and the current record is below it, so
			// a best record of 0 always leaves it false.
			if(TowerView.getBestRecord(this.view) != 0 && TowerView.getCurrentRecord(this.view) < TowerView.getBestRecord(this.view)) start = true;
			this.view.getManager().push(new TowerDefenceListView(TowerView.getSelectedFloor(this.view), res.getEntries(), res.getLinks(), start));
		} else {
			this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}

	@Override
	public void onB(StatBlockResponse res) {
		if(TowerView.isHeroSelectPending(this.view) && this.view.getManager().top() instanceof LoadingView) {
			this.view.getManager().pop(this.view.getManager().top());
			TowerView.setHeroSelectPending(this.view, false);
		}
		if(res.get_ok() == 1) {
			// Leaving hero selection returns the stack to the tower view.
			if(this.view.getManager().top() instanceof HeroSelectListView) {
				this.view.getManager().backTo(TowerView.class);
			}
			if(TowerView.getBattleTimerText(this.view) != null) TowerView.getBattleTimerText(this.view).setVisible(true);
			// Only higher resolutions show the time image component.
			if(!GameMIDlet.lowResolution) {
				UiComponent timeImg = TowerView.getRootComponent(this.view).getComponent("时间切片");
				timeImg.setVisible(true);
			}
			TowerView.setAutoBattling(this.view, true);
			TowerView.setAutoSent(this.view, false);
			// On low resolution, a set page flag is consumed and opens a new report view, unless
			// one is already on top, in which case it is reused. Without the flag, only a report
			// view that is on top receives the reply.
			if(GameMIDlet.lowResolution) {
				Screen current = this.view.getManager().top();
				if(TowerView.isPageActive(this.view)) {
					TowerView.setPageActive(this.view, false);
					if(current instanceof TowerReportView) {
						TowerView.setReportView(this.view, (TowerReportView)current);
						TowerView.getReportView(this.view).setReport(res);
					} else {
						TowerView.setReportView(this.view, new TowerReportView(res, TowerView.getBattleStatus(this.view), TowerView.getUiProperties(this.view)));
						this.view.getManager().push(TowerView.getReportView(this.view));
					}
				} else {
					if(current instanceof TowerReportView) {
						TowerView.setReportView(this.view, (TowerReportView)current);
						TowerView.getReportView(this.view).setReport(res);
					}
				}
			}
			// Data is stored and the view redrawn in every success branch, after any report screen
			// has been set.
			TowerView.setTowerData(this.view, res);
			TowerView.refreshView(this.view);
		} else {
			this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}

	@Override
	public void onE(StatBlockResponse res) {
		this.view.getManager().pop(this.view.getManager().top());
		if(res.get_ok() == 1) {
			if(TowerView.getBattleTimerText(this.view) != null) TowerView.getBattleTimerText(this.view).setVisible(false);
			TowerView.setAutoBattling(this.view, false);
			TowerView.setPageActive(this.view, true);
			TowerView.setTowerData(this.view, res);
			TowerView.refreshView(this.view);
			if(TowerView.getBattleStatus(this.view) != null) {
				TowerView.getBattleStatus(this.view).delete(0, TowerView.getBattleStatus(this.view).length());
				if(TowerView.getReportView(this.view) != null) TowerView.getReportView(this.view).setReportText(TowerView.getBattleStatus(this.view));
			}
		} else {
			this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}

	@Override
	public void onF(StatBlockResponse res) {
		this.view.getManager().pop(this.view.getManager().top());
		if(res.get_ok() == 1) {
			TowerView.setTowerData(this.view, res);
			TowerView.refreshView(this.view);
		} else {
			this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}
}
