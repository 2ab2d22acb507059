/*
 * Response pairing an array of Product2 entries with an array of Memo links; the two are set and
 * read independently and either may stay null.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class EntriesAndLinksResponse extends ControllerResponse {
    private Product2[] entries;
    private Memo[] links;

    public void setLinks(Memo[] links) {
        this.links = links;
    }

    public void setEntries(Product2[] entries) {
        this.entries = entries;
    }

    public Product2[] getEntries() {
        return entries;
    }

    public Memo[] getLinks() {
        return links;
    }
}
