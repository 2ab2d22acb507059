/*
 * Shows a report mail with only a title and a body, plus close and delete buttons. init2 makes
 * this view the text source of both components. Unlike the other mail views it keeps no field
 * reference, so pointer events go only to the base view. Delete sets the list view's deleteMode to
 * 3 and pushes a DeleteMailView for the mail's arena.
 */
package com.lorlevo.mail.view;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.util.Hashtable;

import unnamed.AbstractTechView;
import unnamed.ComponentTree;
import unnamed.TextFieldProvider;
import unnamed.TextProvider;
import unnamed.ConfigFile;
import unnamed.Match;

public class UrgentReportMailView
  extends AbstractTechView
  implements TextFieldProvider, TextProvider
{
  private final String titleKey = "标题";
  private final String contentKey = "内容";
  private final String closeKey = "关闭";
  private final String deleteKey = "删除";
  private Match mail;
  /**
   * Source list view; only its public deleteMode is set here.
   */
  private MailView mailView;
  private ConfigFile textProvider;
  
  public UrgentReportMailView(Match mail, MailView mailView, ConfigFile textProvider)
  {
    super("mail_urgent_report.bin");
    this.mail = mail;
    this.mailView = mailView;
    this.textProvider = textProvider;
  }
  
  @Override
  public String getText(TextComponent component)
  {
    // The title comes from the mail's getMode value, as in the other mail views.
    if (component.getName().equals("标题")) {
      return this.mail.getMode();
    }
    return "";
  }
  
  @Override
  public String getText(TextFieldComponent component)
  {
    // The body is the mail's getServer value.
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
    
    TextFieldComponent textField = (TextFieldComponent)tree.getComponent("内容");
    textField.setTextSource(this);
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
        } else if (button.getName().equals("删除")) {
          // Mode 3 marks a single-mail delete, identified by the mail's arena.
          this.mailView.deleteMode = 3;
          getManager().push(new DeleteMailView(this.mailView.deleteMode, this.mail.getArena(), this.textProvider));
        }
      }
    }
  }
}
