/*
 * Writes a reply to a player mail: it shows the recipient, a generated subject, the original body
 * and the reply text, and sends the reply through the client. Selecting the reply field opens the
 * shared input handler with a ReplyInputCallback. replyContent changes only through the static
 * setReplyContent and is read back by getText and by the send action. init2 registers a
 * PlayerMailReplyHandler with the broadcaster, which onDestroy removes, and a static getter
 * exposes the success hint.
 */
package com.lorlevo.mail.view;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.PlayerMailReplyHandler;
import unnamed.ReplyInputCallback;
import unnamed.GameListenerAdapter;
import unnamed.ToolManager;
import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.ConfigFile;
import unnamed.InputHandler;
import unnamed.InputHandlerHolder;
import unnamed.TextUtil;
import unnamed.EventBroadcaster;
import unnamed.Match;

public class PlayerMailReplyView
  extends AbstractTechView
  implements TextFieldProvider, TextProvider
{
  private final String recipientKey = "收件人";
  private final String contentKey = "内容";
  private final String subjectKey = "回复主题";
  private final String replyContentKey = "回复内容";
  private final String closeKey = "关闭";
  private final String sendKey = "发送";
  /**
   * Set only on low-resolution screens, so pointer events reach the two fields only there.
   */
  private TextFieldComponent contentField;
  private TextFieldComponent replyContentField;
  private Match mail;
  /**
   * Null until setReplyContent stores a value; sending treats null and empty alike.
   */
  private String replyContent;
  private String replySubject;
  private String emptyHint;
  private String successHint;
  private GameListenerAdapter handler;
  private ConfigFile textProvider;
  
  public PlayerMailReplyView(Match mail, ConfigFile textProvider)
  {
    super("player_mail_reply.bin");
    this.handler = new PlayerMailReplyHandler(this);
    
    this.mail = mail;
    this.textProvider = textProvider;
  }
  
  @Override
  public String getText(TextComponent component)
  {
    if (component.getName().equals("收件人")) {
      return this.mail.getWinner();
    }
    if (component.getName().equals("回复主题")) {
      // Null until init2 builds the subject.
      return this.replySubject;
    }
    return "";
  }
  
  @Override
  public String getText(TextFieldComponent component)
  {
    // The content field shows the reply being written, while the reply-content field shows the
    // original mail's body.
    if (component.getName().equals("内容")) {
      return this.replyContent;
    }
    if (component.getName().equals("回复内容")) {
      return this.mail.getServer();
    }
    return "";
  }
  
  @Override
  protected void init2(ComponentTree tree, Hashtable args, int width, int height)
  {
    EventBroadcaster.getInstance().addHandler(this.handler);
    
    TextComponent text = (TextComponent)tree.getComponent("收件人");
    text.setTextSource(this);
    
    TextFieldComponent textField = (TextFieldComponent)tree.getComponent("内容");
    textField.setTextSource(this);
    
    text = (TextComponent)tree.getComponent("回复主题");
    text.setTextSource(this);
    
    textField = (TextFieldComponent)tree.getComponent("回复内容");
    textField.setTextSource(this);
    // The field references are kept only when lowResolution is set; otherwise the pointer handlers
    // skip them.
    if (GameMIDlet.lowResolution)
    {
      this.contentField = ((TextFieldComponent)tree.getComponent("内容"));
      this.replyContentField = ((TextFieldComponent)tree.getComponent("回复内容"));
    }
    this.emptyHint = this.textProvider.getValue("mail_main.内容为空提示");
    
    this.replySubject = this.textProvider.getValue("mail_main.回复主题文字");
    
    // Replaces the ${player} placeholder in the configured subject with the name from getWinner.
    this.replySubject =
      TextUtil.replaceAll(this.replySubject, "${player}", this.mail.getWinner());
    
    this.successHint = this.textProvider.getValue("mail_main.回复成功提示");
  }
  
  @Override
  protected void onSelect(Object source)
  {
    if ((source instanceof ButtonComponent))
    {
      ButtonComponent button = (ButtonComponent)source;
      if (button.getName() != null) {
        if (button.getName().equals("关闭"))
        {
          getManager().pop(this);
        }
        else if (button.getName().equals("发送"))
        {
          // Empty or null text shows emptyHint and sends nothing.
          if ((this.replyContent == null) || ("".equals(this.replyContent)))
          {
            getManager().push(new InfoDialogView(this.emptyHint));
          }
          else
          {
            getManager().push(new LoadingView());
            

            // Sent to the original mail's getWinner name, with a subject made from the current
            // tool's title plus a fixed suffix and with replyContent as the body.
            GameMIDlet.getDataStore().getClient().sendOp157(this.mail.getWinner(), ToolManager.getInstance().getCurrentTool().getTitle() + "的回复", this.replyContent);

          }
          
        }
      }
    }
    else if ((source instanceof TextFieldComponent))
    {
      TextFieldComponent textField = (TextFieldComponent)source;
      // Only the content field opens the input handler, and it passes the current reply text so
      // editing starts from it.
      if ((textField.getName() != null) && 
        (textField.getName().equals("内容")))
      {
        InputHandler inputHandler = InputHandlerHolder.getHandler();
        
        // The callback is set before onInput so the handler can report back to this view.
        inputHandler.setListener(new ReplyInputCallback(this));
        inputHandler.onInput(0, 100, this.replyContent);
      }
    }
  }
  
  @Override
  protected void pointerPressed(int x, int y)
  {
    if (this.contentField != null) {
      this.contentField.handlePress(0, 0, x, y);
    }
    if (this.replyContentField != null) {
      this.replyContentField.handlePress(0, 0, x, y);
    }
    super.pointerPressed(x, y);
  }
  
  @Override
  protected void pointerReleased(int x, int y)
  {
    if (this.contentField != null) {
      this.contentField.handleRelease(0, 0, x, y);
    }
    if (this.replyContentField != null) {
      this.replyContentField.handleRelease(0, 0, x, y);
    }
    super.pointerReleased(x, y);
  }
  
  @Override
  protected void pointerDragged(int x, int y)
  {
    if (this.contentField != null) {
      this.contentField.handleDrag(0, 0, x, y);
    }
    if (this.replyContentField != null) {
      this.replyContentField.handleDrag(0, 0, x, y);
    }
    super.pointerDragged(x, y);
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Undoes the addHandler in init2.
    EventBroadcaster.getInstance().removeHandler(this.handler);
  }
  
  /**
   * Static accessors let outside code read the success hint and store new reply text.
   */
  public static String getSuccessHint(PlayerMailReplyView view)
  {
    return view.successHint;
  }
  
  public static String setReplyContent(PlayerMailReplyView view, String value)
  {
    view.replyContent = value;return value;
  }
}
