/*
 * Shows one system mail with title, time line and scrollable body; close or back leaves the view,
 * and delete asks to confirm removal of the mail. init2 makes this view the text source, except
 * for the time label on low-resolution screens, and keeps the body field so pointer events can
 * scroll it.
 */
package com.lorlevo.mail.view;

import com.lorlevo.GameMIDlet;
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

public class SystemMailContentView
  extends AbstractTechView
  implements TextFieldProvider, TextProvider
{
  private final String titleKey = "标题";
  private final String timeKey = "时间";
  private final String contentKey = "内容";
  private final String closeKey = "关闭";
  private final String backKey = "返回";
  private final String deleteKey = "删除";
  private TextFieldComponent contentField;
  private Match mail;
  /**
   * Source list view; only its public deleteMode is set here.
   */
  private MailView mailView;
  private ConfigFile textProvider;
  
  public SystemMailContentView(Match mail, MailView mailView, ConfigFile textProvider)
  {
    super("system_mail_detail.bin");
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
    if (component.getName().equals("时间")) {
      return 
        MailManager.getInstance().getMailContent(this.mail);
    }
    return "";
  }
  
  @Override
  public String getText(TextFieldComponent component)
  {
    if (component.getName().equals("内容")) {
      return this.mail.getServer();
    }
    return "";
  }
  
  @Override
  protected void init2(ComponentTree tree, Hashtable args, int width, int height)
  {
    TextComponent text = (TextComponent)tree.getComponent("标题");
    text.setTextSource(this);
    // The time label takes this view as its text source only when lowResolution is false.
    if (!GameMIDlet.lowResolution)
    {
      text = (TextComponent)tree.getComponent("时间");
      text.setTextSource(this);
    }
    TextFieldComponent textField = (TextFieldComponent)tree.getComponent("内容");
    textField.setTextSource(this);
    

    // Kept for pointer forwarding; null before init2, which the handlers check.
    this.contentField = ((TextFieldComponent)tree.getComponent("内容"));
  }
  
  @Override
  protected void onSelect(Object source)
  {
    if ((source instanceof ButtonComponent))
    {
      ButtonComponent button = (ButtonComponent)source;
      if (button.getName() != null) {
        // Close and back do the same thing: both pop this view.
        if ((button.getName().equals("关闭")) || 
          (button.getName().equals("返回"))) {
          getManager().pop(this);
        } else if (button.getName().equals("删除")) {
          this.mailView.deleteMode = 3;
          // Single-mail delete in mode 3, identified by the mail's arena.
          getManager().push(new DeleteMailView(this.mailView.deleteMode, this.mail.getArena(), this.textProvider));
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
