/*
 * Copies each text reported by the input listener into the chat main view's input through the
 * view's static setter.
 */
package unnamed;

import com.lorlevo.chat.view.ChatMainView;

public class ChatMainSender implements InputListener {
   final ChatMainView view;

   public ChatMainSender(ChatMainView view) {
      this.view = view;
   }

   @Override
   public void onText(String text) {
      ChatMainView.setInputText(this.view, text);
   }
}
