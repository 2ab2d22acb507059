/*
 * Builds and draws one mail row from a component layout file that has a read and an unread
 * variant. The mail's isRanked flag picks which panel and list are drawn and hit-tested, while
 * both variants share the same text providers. loadMailRows must run before paint, getListHeight
 * or the pointer methods, because the current list is null until then. A press and release on the
 * same delete button call the listener's onOpen; on any other shared component they call onClose.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

public class MailRowView {
	private UiComponent readPanel;
	private UiComponent unreadPanel;
	private UiComponent currentPanel;
	private UiComponent readList;
	private UiComponent unreadList;
	private UiComponent currentList;
	private Object pressedComponent;
	/**
	 * These component names must match the layout file and the literal names the text providers
	 * check.
	 */
	private final String readMailKey = "已读邮件";
	private final String unreadMailKey = "未读邮件";
	private final String readTypeKey = "已读类型";
	private final String readTitleKey = "已读标题";
	private final String readTimeKey = "已读时间";
	private final String deleteReadKey = "删除已读";
	private final String unreadTypeKey = "未读类型";
	private final String unreadTitleKey = "未读标题";
	private final String unreadTimeKey = "未读时间";
	private final String deleteUnreadKey = "删除未读";
	private final String readPanelKey = "已读面";
	private final String unreadPanelKey = "未读面";
	Match mail;
	private RowLifecycle listener;
	private ConfigFile resourceBundle;
	String titleText;
	private ComponentTree tree;

	public MailRowView(Match mail, RowLifecycle listener, ConfigFile resourceBundle) {
		this.mail = mail;
		this.listener = listener;
		this.resourceBundle = resourceBundle;
		this.titleText = buildTitleText();
	}

	private String buildTitleText() {
		// The key is the prefix plus the mail's player count, so a count of 3 looks up the key
		// ending in ".3". A missing key yields an empty string.
		String titleText = resourceBundle.getValue("邮件标题类型." + mail.getMaxPlayers());
		return titleText == null ? "" : titleText;
	}

	public int getListHeight() {
		return currentList.getHeight();
	}

	public void onPointerPressed(int x, int y) {
		// The list's own position is negated so that the hit test works in row-relative
		// coordinates.
		pressedComponent = currentList.findAt(-currentList.getX(), -currentList.getY(), x, y);
		if (pressedComponent instanceof ButtonComponent) {
			((ButtonComponent) pressedComponent).select();
		} else {
			currentList.select();
		}
	}

	public void paint(Graphics g, int x, int y, boolean selected) {
		if (selected) {
			currentPanel.select();
		} else {
			currentPanel.deselect();
		}
		// Subtracting the list's offset places its origin at the given x and y.
		currentList.paint(g, x - currentList.getX(), y - currentList.getY());
	}

	public void loadMailRows(Hashtable images,int width) {
		try {
			tree = new ComponentTree(GameMIDlet.getUiPath() + "mail_row.bin", images, TechSourceHolder.getSource());
			ResourceLoader.loadComponents(tree, images);
			readPanel = tree.getComponent(readPanelKey);
			unreadPanel = tree.getComponent(unreadPanelKey);
			readList =  tree.getComponent(readMailKey);
			unreadList =  tree.getComponent(unreadMailKey);
			readList.setWidthScaled(width);
			unreadList.setWidthScaled(width);
			// Ranked mails use the read variant; all other mails use the unread one.
			if(mail.isRanked()){
				currentList = readList;
				currentPanel = readPanel;
			}else{
				currentList = unreadList;
				currentPanel = unreadPanel;
			}

			TextProvider titleProvider = new MailTextProvider(this);
			
			TextFieldProvider contentProvider = new MailTitleProvider(this);
			
			TextComponent type = (TextComponent) tree.getComponent(readTypeKey);
			type.setTextSource(titleProvider);
			
			TextComponent time = (TextComponent) tree.getComponent(readTimeKey);
			time.setTextSource(titleProvider);
			
			TextFieldComponent title = (TextFieldComponent) tree.getComponent(readTitleKey);
			title.setTextSource(contentProvider);

			type = (TextComponent) tree.getComponent(unreadTypeKey);
			type.setTextSource(titleProvider);
			
			time = (TextComponent) tree.getComponent(unreadTimeKey);
			time.setTextSource(titleProvider);
			
			title = (TextFieldComponent) tree.getComponent(unreadTitleKey);
			title.setTextSource(contentProvider);
			
			
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void onPointerReleased(int x, int y) {
		// The else belongs to the inner if, so nothing fires when the release lands on a different
		// component from the press. When both are null they still count as a match, and onClose is
		// called.
		if (currentList.findAt(-currentList.getX(), -currentList.getY(),  x, y)== pressedComponent)
			if (pressedComponent instanceof ButtonComponent
					&& ((ButtonComponent) pressedComponent).getName() != null
					&& (((ButtonComponent) pressedComponent).getName().equals(deleteUnreadKey) || ((ButtonComponent) pressedComponent)
							.getName().equals(deleteReadKey))) {
				this.listener.onOpen();
			} else {
				this.listener.onClose();
			}
		// The pressed highlight is always cleared, whether or not a callback fired.
		if (pressedComponent instanceof ButtonComponent) {
			((ButtonComponent) pressedComponent).deselect();
		} else {
			currentList.deselect();
		}
		
	}

}
