/*
 * Files incoming chat entries into ChatManager's lists. PanelInfo messages go to one list chosen
 * by priority 1 to 7, and also to allMessages unless the priority is 8. PlayerStat entries go to
 * the system, world or nation list by level and always to allMessages. Each insert first drops the
 * oldest entry when a list holds 50. Account record replies with get_ok 1 for a non-premium
 * account reset both channels and empty every list.
 */
package unnamed;

class ChatMessageHandler extends GameListenerAdapter {

    final ChatManager manager;

    ChatMessageHandler(ChatManager manager) {
        this.manager = manager;
    }

    @Override
    public void handle(PanelInfo message) {
        if (message != null) {
            // Messages whose title is in FriendNameCache are dropped before any list changes.
            if (!FriendNameCache.getInstance().containsName(message.getTitle())) {

                // Priorities outside 1 to 7 match no branch; priority 9, for example, lands only
                // in allMessages.
                if (message.getPriority() == 1) {
                    if (this.manager.worldMessages.size() >= 50) {
                        this.manager.worldMessages.removeElementAt(0);
                    }

                    this.manager.worldMessages.addElement(message);
                } else if (message.getPriority() == 2) {
                    if (this.manager.nationMessages.size() >= 50) {
                        this.manager.nationMessages.removeElementAt(0);
                    }

                    this.manager.nationMessages.addElement(message);
                } else if (message.getPriority() == 3) {
                    if (this.manager.corpsMessages.size() >= 50) {
                        this.manager.corpsMessages.removeElementAt(0);
                    }

                    this.manager.corpsMessages.addElement(message);
                } else if (message.getPriority() == 4) {
                    if (this.manager.privateMessages.size() >= 50) {
                        this.manager.privateMessages.removeElementAt(0);
                    }

                    this.manager.privateMessages.addElement(message);
                } else if (message.getPriority() == 5) {
                    if (this.manager.messagesType5.size() >= 50) {
                        this.manager.messagesType5.removeElementAt(0);
                    }

                    this.manager.messagesType5.addElement(message);
                } else if (message.getPriority() == 6) {
                    if (this.manager.messagesType6.size() >= 50) {
                        this.manager.messagesType6.removeElementAt(0);
                    }

                    this.manager.messagesType6.addElement(message);
                } else if (message.getPriority() == 7) {
                    if (this.manager.messagesType7.size() >= 50) {
                        this.manager.messagesType7.removeElementAt(0);
                    }

                    this.manager.messagesType7.addElement(message);
                }

                // A priority-8 message is stored nowhere, since no branch above takes 8 either.
                if (message.getPriority() != 8) {
                    if (this.manager.allMessages.size() >= 50) {
                        this.manager.allMessages.removeElementAt(0);
                    }

                    this.manager.allMessages.addElement(message);
                }
            }
        }

    }

    @Override
    public void handle(PlayerStat stat) {
        if (stat != null) {
            // The level checks are separate, but a level matches at most one; a level-3 stat goes
            // only into allMessages.
            if (stat.getLevel() == 8) {
                if (this.manager.systemMessages.size() >= 50) {
                    this.manager.systemMessages.removeElementAt(0);
                }

                this.manager.systemMessages.addElement(stat);
            }

            if (stat.getLevel() == 1) {
                if (this.manager.worldMessages.size() >= 50) {
                    this.manager.worldMessages.removeElementAt(0);
                }

                this.manager.worldMessages.addElement(stat);
            }

            if (stat.getLevel() == 2) {
                if (this.manager.nationMessages.size() >= 50) {
                    this.manager.nationMessages.removeElementAt(0);
                }

                this.manager.nationMessages.addElement(stat);
            }

            if (this.manager.allMessages.size() >= 50) {
                this.manager.allMessages.removeElementAt(0);
            }

            this.manager.allMessages.addElement(stat);
        }

    }

    @Override
    public void onC(AccountRecordResponse response) {
        // onC reuses onD, so both replies trigger the same reset.
        this.onD(response);
    }

    @Override
    public void onD(AccountRecordResponse response) {
        // The reset sets channel 0 and default 2 and clears all nine lists; a null reply, a failed
        // one or a premium account leaves everything as it is.
        if (response != null && response.get_ok() == 1 && !response.isPremium()) {
            ChatManager.channel = 0;
            ChatManager.defaultChannel = 2;
            this.manager.clearMessages();
        }

    }
}
