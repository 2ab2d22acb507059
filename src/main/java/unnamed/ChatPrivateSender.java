/*
 * Stores each entered text as the private chat target name on the view, then enables the confirm
 * button only when that name is neither null nor empty.
 */
package unnamed;

import com.lorlevo.chat.view.ChatPrivateView;

public class ChatPrivateSender implements InputListener {
   final ChatPrivateView view;

   public ChatPrivateSender(ChatPrivateView view) {
      this.view = view;
   }

   @Override
   public void onText(String text) {
      ChatPrivateView.setTargetName(this.view, text);
      if(ChatPrivateView.getTargetName(this.view) == null || "".equals(ChatPrivateView.getTargetName(this.view))) {
         ChatPrivateView.getConfirmButton(this.view).setEnabled(false);
      } else {
         ChatPrivateView.getConfirmButton(this.view).setEnabled(true);
      }

   }
}
