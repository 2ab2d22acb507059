/*
 * Applies server responses to the mail screen. The two progress handlers load mail pages: when the
 * view's flag is set they append a page without touching the screen stack, otherwise they pop the
 * top screen and rebuild the list. onAq and onAr act on the view's deleteMode and may request a
 * reload behind a pushed loading view, while onAs marks the current mail ranked. A response whose
 * ok value is not 1 is reported in an info dialog, except when handle drops it early.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.mail.view.MailView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

import java.util.Vector;

public class MailViewHandler extends GameListenerAdapter {
    final MailView view;

    public MailViewHandler(MailView mailView) {
        super();
        this.view = mailView;
    }

    @Override
    public void handle(ProgressResponse response) {
        // A set flag means an appended page: existing entries stay and no screen is popped.
        if (MailView.isFlagged(this.view)) {
            MailView.setFlagged(this.view, false);
            if (response.get_ok() == 1) {
                // The counters map as follows: kind to offset, level to total, index to mail
                // count, count to capacity.
                MailView.setOffset(this.view, response.getKind());
                MailView.setTotal(this.view, response.getLevel());
                MailView.setMailCount(this.view, response.getIndex());
                MailView.setMailCapacity(this.view, response.getCount());
                MailView.refreshButtons(this.view);
                Match[] newMails = response.getRewards();
                if (newMails != null) {
                    for (int i = 0; i < newMails.length; i++) {
                        MailView.getMails(this.view).addElement(newMails[i]);
                    }
                }
                MailView.refreshItems(this.view);
            } else {
                this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
            }
            return;
        }
        // Outside delete modes 2 and 3 and outside unread mode, the response is ignored and the
        // top screen stays.
        if (!(this.view.deleteMode == 2 || this.view.deleteMode == 3 || MailView.isUnreadMode(this.view))) {
            return;
        }
        // The pop happens before the ok check, so the top screen is removed on failure too.
        this.view.getManager().pop(this.view.getManager().top());
        if (response.get_ok() == 1) {
            MailView.setOffset(this.view, response.getKind());
            MailView.setTotal(this.view, response.getLevel());
            MailView.setMailCount(this.view, response.getIndex());
            MailView.setMailCapacity(this.view, response.getCount());
            MailView.refreshButtons(this.view);
            // In delete mode 3 the old entries are kept and merged with the new page; every other
            // mode starts from an empty list.
            if (this.view.deleteMode != 3) {
                MailView.getMails(this.view).removeAllElements();
            }
            // The current mail is removed from the list if it is still there.
            if (MailView.getCurrentMail(this.view) != null
                    && MailView.getMails(this.view).contains(MailView.getCurrentMail(this.view))) {
                MailView.getMails(this.view).removeElement(MailView.getCurrentMail(this.view));
            }
            Match[] newMails = response.getRewards();
            if (newMails != null) {
                for (int i = 0; i < newMails.length; i++) {
                    // Entries whose arena equals the incoming mail's arena are removed before that
                    // mail is appended.
                    for (int j = 0; j < MailView.getMails(this.view).size(); j++) {
                        if (((Match) MailView.getMails(this.view).elementAt(j)).getArena()
                                .equals(newMails[i].getArena())) {
                            MailView.getMails(this.view).removeElementAt(j);
                        }
                    }
                    MailView.getMails(this.view).addElement(newMails[i]);
                }
            }
            MailView.refreshItems(this.view);
            MailView.getMailList(this.view).resetScroll();
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }

    @Override
    public void onAq(EmptyResponse response) {
        this.view.getManager().pop(this.view.getManager().top());
        if (response.get_ok() == 1) {
            // Mode 1 resets the view to an empty unread list with all counters at zero. Mode 2
            // switches to unread mode and requests a fresh list, passing 1 where onAr passes the
            // stored offset.
            if (this.view.deleteMode == 1) {
                MailView.setMails(this.view, ((Vector) null));
                MailView.setCurrentMail(this.view, ((Match) null));
                MailView.setUnreadMode(this.view, true);
                MailView.setToggleText(this.view, MailView.getShowUnreadText(this.view));
                MailView.setOffset(this.view, 0);
                MailView.setTotal(this.view, 0);
                MailView.setMailCount(this.view, 0);
                MailView.setMailCapacity(this.view, 0);
                MailView.refreshButtons(this.view);
                MailView.refreshItems(this.view);
            } else if (this.view.deleteMode == 2) {
                MailView.setUnreadMode(this.view, true);
                MailView.setToggleText(this.view, MailView.getShowUnreadText(this.view));
                this.view.getManager().push(new LoadingView());
                GameMIDlet.getDataStore().getClient().sendOp154(MailView.getMailGroup(this.view), 1);
            }
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }

    @Override
    public void onAr(EmptyResponse response) {
        this.view.getManager().pop(this.view.getManager().top());
        if (response.get_ok() == 1) {
            // Returns to the mail screen if another screen is still above it after the pop.
            if (!(this.view.getManager().top() instanceof MailView)) {
                this.view.getManager().backTo(MailView.class);
            }
            // In mode 3 the current page is reloaded from the stored offset: op154 while the
            // toggle shows the unread text, op155 otherwise.
            if (MailView.getMails(this.view) != null && this.view.deleteMode == 3) {
                if (MailView.getToggleText(this.view).equals(MailView.getShowUnreadText(this.view))) {
                    this.view.getManager().push(new LoadingView());
                    GameMIDlet.getDataStore().getClient().sendOp154(MailView.getMailGroup(this.view),
                            MailView.getOffset(this.view));
                } else {
                    this.view.getManager().push(new LoadingView());
                    GameMIDlet.getDataStore().getClient().sendOp155(MailView.getMailGroup(this.view),
                            MailView.getOffset(this.view));
                }
            }
            MailView.refreshItems(this.view);
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }

    @Override
    public void onAs(EmptyResponse response) {
        if (response.get_ok() == 1) {
            if (MailView.getMails(this.view) != null) {
                for (int i = 0; i < MailView.getMails(this.view).size(); i++) {
                    // The matching entry is marked ranked and becomes the current mail, so a
                    // current mail must be set whenever the list is non-empty.
                    if (((Match) MailView.getMails(this.view).elementAt(i)).getArena().equals(
                            MailView.getCurrentMail(this.view).getArena())) {
                        ((Match) MailView.getMails(this.view).elementAt(i)).setRanked(true);
                        MailView.setCurrentMail(this.view, (Match) MailView.getMails(this.view).elementAt(i));
                    }
                }
                // The mail count never drops below zero.
                if (MailView.getMailCount(this.view) > 0) {
                    MailView.decrementMailCount(this.view);
                }
            }
            // Buttons are refreshed only while the toggle shows the unread text.
            if (MailView.getToggleText(this.view).equals(MailView.getShowUnreadText(this.view))) {
                MailView.refreshButtons(this.view);
            }
            MailView.refreshItems(this.view);
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }

    @Override
    public void onB(ProgressResponse response) {
        // Both paths share i, but each uses it only once, because the flagged path returns.
        int i = 0;
        if (MailView.isFlagged(this.view)) {
            MailView.setFlagged(this.view, false);
            if (response.get_ok() == 1) {
                MailView.setOffset(this.view, response.getKind());
                MailView.setTotal(this.view, response.getLevel());
                MailView.setMailCount(this.view, response.getIndex());
                MailView.setMailCapacity(this.view, response.getCount());
                Match[] newMails = response.getRewards();
                if (newMails != null) {
                    while (i < newMails.length) {
                        MailView.getMails(this.view).addElement(newMails[i]);
                        i++;
                    }
                }
                MailView.refreshItems(this.view);
            } else {
                this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
            }
            return;
        }
        // Unlike handle, this path runs in every delete mode, does not refresh buttons, and always
        // clears the list before refilling it.
        this.view.getManager().pop(this.view.getManager().top());
        if (response.get_ok() == 1) {
            MailView.setOffset(this.view, response.getKind());
            MailView.setTotal(this.view, response.getLevel());
            MailView.setMailCount(this.view, response.getIndex());
            MailView.setMailCapacity(this.view, response.getCount());
            MailView.getMails(this.view).removeAllElements();
            Match[] newMails = response.getRewards();
            if (newMails != null) {
                while (i < newMails.length) {
                    MailView.getMails(this.view).addElement(newMails[i]);
                    i++;
                }
            }
            MailView.refreshItems(this.view);
            MailView.getMailList(this.view).resetScroll();
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }
}
