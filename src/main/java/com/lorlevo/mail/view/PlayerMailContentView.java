/*
 * Shows one player mail, with title, sender, time line and a scrollable body, and buttons to
 * close, reply, delete or interact. init2 makes this view the text source of each label and of the
 * body field, and keeps the body field so pointer events can scroll it. Reply opens a
 * PlayerMailReplyView for the same mail, and delete sets the list view's deleteMode before pushing
 * a DeleteMailView.
 */
package com.lorlevo.mail.view;

import com.lorlevo.view.InfoDialogView;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.MailManager;
import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.ConfigFile;
import unnamed.Match;

public class PlayerMailContentView
  extends AbstractTechView
  implements TextFieldProvider, TextProvider
{
  private final String titleKey = "标题";
  private final String senderKey = "发件人";
  private final String timeKey = "时间";
  private final String contentKey = "内容";
  private final String closeKey = "关闭";
  private final String replyKey = "回复";
  private final String deleteKey = "删除";
  private final String interactKey = "交互";
  private TextFieldComponent contentField;
  private Match mail;
  /**
   * The list view this mail came from; only its public deleteMode is changed here.
   */
  private MailView mailView;
  private ConfigFile textProvider;
  
  public PlayerMailContentView(Match mail, MailView mailView, ConfigFile textProvider)
  {
    super("player_mail_detail.bin");
    this.mail = mail;
    this.mailView = mailView;
    this.textProvider = textProvider;
  }
  
  @Override
  public String getText(TextComponent component)
  {
    if (component.getName().equals("标题")) {
      return this.mail.getMode();
    }
    if (component.getName().equals("发件人")) {
      return this.mail.getWinner();
    }
    if (component.getName().equals("时间")) {
      // The time label shows text that MailManager builds from the whole mail.
      return 
        MailManager.getInstance().getMailContent(this.mail);
    }
    return "";
  }
  
  @Override
  public String getText(TextFieldComponent component)
  {
    if (component.getName().equals("内容")) {
      // The body text is the mail's getServer value.
      return this.mail.getServer();
    }
    return "";
  }
  
  @Override
  protected void init2(ComponentTree tree, Hashtable args, int width, int height)
  {
    TextComponent text = (TextComponent)tree.getComponent("标题");
    text.setTextSource(this);
    
    text = (TextComponent)tree.getComponent("发件人");
    text.setTextSource(this);
    
    text = (TextComponent)tree.getComponent("时间");
    text.setTextSource(this);
    
    TextFieldComponent textField = (TextFieldComponent)tree.getComponent("内容");
    textField.setTextSource(this);
    

    // Kept so the pointer handlers can forward to the body field; it is null before init2, which
    // they check.
    this.contentField = ((TextFieldComponent)tree.getComponent("内容"));
  }
  
  @Override
  protected void onSelect(Object source)
  {
    if ((source instanceof ButtonComponent))
    {
      ButtonComponent button = (ButtonComponent)source;
      if (button.getName() != null) {
        if (button.getName().equals("关闭")) {
          getManager().pop(this);
        } else if (button.getName().equals("回复")) {
          getManager().push(new PlayerMailReplyView(this.mail, this.textProvider));
        } else if (button.getName().equals("删除")) {
          // Mode 3 is a single-mail delete, identified by the mail's arena.
          this.mailView.deleteMode = 3;
          this.mailView.deleteMode = 3;
          
          getManager().push(new DeleteMailView(this.mailView.deleteMode, this.mail.getArena(), this.textProvider));
        } else if (button.getName().equals("交互")) {
          // Interaction only opens a notice dialog with fixed text.
          getManager().push(new InfoDialogView("功能尚未开放，敬请期待。"));
        }
      }
    }
  }
  
  @Override
  protected void pointerPressed(int x, int y)
  {
    if (this.contentField != null) {
      // The field gets the raw coordinates with a zero origin before the base view handles the
      // event.
      this.contentField.handlePress(0, 0, x, y);
    }
    super.pointerPressed(x, y);
  }
  
  @Override
  protected void pointerReleased(int x, int y)
  {
    if (this.contentField != null) {
      this.contentField.handleRelease(0, 0, x, y);
    }
    super.pointerReleased(x, y);
  }
  
  @Override
  protected void pointerDragged(int x, int y)
  {
    if (this.contentField != null) {
      this.contentField.handleDrag(0, 0, x, y);
    }
    super.pointerDragged(x, y);
  }
}
