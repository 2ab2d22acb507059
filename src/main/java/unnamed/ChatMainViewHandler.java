/*
 * Reacts to game events for an open ChatMainView. A position reply opens player info or an error
 * dialog. Incoming chat and stat messages are added to the view when they match the current
 * channel. Two empty replies either return the view to the default channel or show the error.
 */
package unnamed;

import com.lorlevo.chat.view.ChatMainView;
import com.lorlevo.relation.view.PlayerInfoView;
import com.lorlevo.view.InfoDialogView;

public class ChatMainViewHandler extends GameListenerAdapter {
   final ChatMainView mainView;

   public ChatMainViewHandler(ChatMainView view) {
      this.mainView = view;
   }

   @Override
   public void handle(PositionResponse response) {
      // The loading view is closed before any dialog is pushed.
      this.mainView.getManager().pop(this.mainView.getManager().top());
      // Only get_ok 1 counts as success; a success with no position shows nothing once the loading
      // view is closed.
      if(response.get_ok() == 1) {
         if(response.getPosition() != null) {
            this.mainView.getManager().push(new PlayerInfoView(response.getPosition(), false));
         }
      } else {
         this.mainView.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   @Override
   public void handle(PanelInfo message) {
      // Messages whose title is in FriendNameCache are never shown, matching how
      // ChatMessageHandler skips storing them.
      if(FriendNameCache.getInstance().containsName(message.getTitle())) {
         return;
      }

      int channelType = ChatMainView.channelTypeOf(this.mainView, ChatManager.getChannel());
      // Channel 0 shows every type; otherwise the message priority must equal channelTypeOf for
      // the current channel.
      if(message.getPriority() == channelType || ChatManager.getChannel() == 0) {
         ChatMainView.addMessageTo(this.mainView, message);
      }

   }

   @Override
   public void handle(PlayerStat stat) {
      int channelType = ChatMainView.channelTypeOf(this.mainView, ChatManager.getChannel());
      if(stat.getLevel() == channelType || ChatManager.getChannel() == 0) {
         ChatMainView.addMessageTo(this.mainView, stat);
      }

   }

   @Override
   public void onM(EmptyResponse response) {
      if(response.get_ok() == 1) {
         // onM and onN share this logic: on success the view reloads the default channel unless it
         // already shows it or shows channel 0.
         if(ChatManager.getChannel() != ChatManager.getDefaultChannel() && ChatManager.getChannel() != 0) {
            this.mainView.loadChannel(ChatManager.getDefaultChannel());
         }
      } else {
         this.mainView.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   @Override
   public void onN(EmptyResponse response) {
      if(response.get_ok() == 1) {
         if(ChatManager.getChannel() != ChatManager.getDefaultChannel() && ChatManager.getChannel() != 0) {
            this.mainView.loadChannel(ChatManager.getDefaultChannel());
         }
      } else {
         this.mainView.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }
}
