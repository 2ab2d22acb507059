/*
 * Text for a server row: the name component shows the server's title, the status component shows
 * the status string fixed at construction, and any other component gets an empty string.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class ServerNameProvider implements TextProvider {
	final ServerRowView owner;
	final String status;

	ServerNameProvider(ServerRowView view, String status) {
		owner = view;
		this.status = status;
	}

	@Override
	public String getText(TextComponent component) {
        return component.getName().equals("名称") ? owner.server.getTitle()
                : component.getName().equals("状态") ? status : "";
	}
}
