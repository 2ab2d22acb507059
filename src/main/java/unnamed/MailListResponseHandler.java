/*
 * Listener that MailManager registers to receive mail replies. A ProgressResponse refills the
 * Vector matching manager.currentMailType and pushes a MailView over it, using the screen manager
 * and UI properties kept on MailManager. A LengthHolder updates the unread count. It relies on
 * MailManager.open() having set currentScreen and currentMailType before the reply arrives.
 */
package unnamed;

import com.lorlevo.mail.view.MailView;
import com.lorlevo.view.InfoDialogView;

class MailListResponseHandler extends GameListenerAdapter {
	final MailManager manager;

	MailListResponseHandler(MailManager mailManager) {
		manager = mailManager;
	}

	@Override
	public void handle(ProgressResponse response) {
		// While currentMailType is not -1, the top screen is popped. For types 0 to 3, that screen
		// is the LoadingView that open() pushed; when the type is -1, nothing is popped.
		if (manager.currentMailType != -1) {
            manager.currentScreen.pop(
                    manager.currentScreen.top());
		}

		if (response.get_ok() == 1) {
		    // The screen given to open() as previousView is removed only after a successful reply.
		    // It is then cleared, so a later reply does not pop it again.
		    if (manager.previousScreen != null) {
                manager.currentScreen.pop(manager.previousScreen);
		        manager.previousScreen = null;
            }

			Match[] matches = response.getRewards();
			// Each tab has its own Vector and its own second MailView argument: type 0 uses 0,
			// type 1 uses 2, type 2 uses 3 and type 3 uses 1. These are the same values open()
			// sends with sendOp154 for each type. Any other type refills nothing and pushes no
			// view.
			switch (manager.currentMailType) {
			case 0:
			    // The Vector is emptied before refilling, so a null rewards array leaves the tab
			    // empty instead of showing the previous list.
			    manager.mailsOfType0.removeAllElements();
				if (matches != null) {
					for (int i = 0; i < matches.length; i++)
                        manager.mailsOfType0.addElement(matches[i]);
				}
                manager.currentScreen.push(
						new MailView(manager.currentMailType, 0,
								response.getKind(), response.getLevel(),
								response.getIndex(), response.getCount(),
                                manager.mailsOfType0,
								manager.uiProperties));
				break;
			case 1:
                manager.mailsOfType1.removeAllElements();
				if (matches != null) {
					for (int i = 0; i < matches.length; i++)
                        manager.mailsOfType1.addElement(matches[i]);
				}
                manager.currentScreen.push(
						new MailView(manager.currentMailType, 2,
								response.getKind(), response.getLevel(),
								response.getIndex(), response.getCount(),
                                manager.mailsOfType1,
								manager.uiProperties));
				break;
			case 2:
                manager.mailsOfType2.removeAllElements();
				if (matches != null) {
					for (int i = 0; i < matches.length; i++)
                        manager.mailsOfType2.addElement(matches[i]);
				}
                manager.currentScreen.push(
						new MailView(manager.currentMailType, 3,
								response.getKind(), response.getLevel(),
								response.getIndex(), response.getCount(),
                                manager.mailsOfType2,
								manager.uiProperties));
				break;
			case 3:
                manager.mailsOfType3.removeAllElements();
				if (matches != null) {
					for (int i = 0; i < matches.length; i++)
                        manager.mailsOfType3.addElement(matches[i]);
				}
                manager.currentScreen.push(
						new MailView(manager.currentMailType, 1,
								response.getKind(), response.getLevel(),
								response.getIndex(), response.getCount(),
                                manager.mailsOfType3,
								manager.uiProperties));
				break;
			}

            // Resetting to -1 makes a later reply skip the pop above. The reset happens only on
            // success, so after an error the type stays set.
            manager.currentMailType = -1;
		} else {
            manager.currentScreen.push(
					new InfoDialogView(response.get_errorMsg()));
		}
	}

	@Override
	public void handle(LengthHolder result) {
		// A null result leaves the previous unreadCount unchanged.
		if (result != null) {
            manager.unreadCount = result.getLength();
		}
	}
	
}
