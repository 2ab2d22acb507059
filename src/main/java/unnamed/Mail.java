/*
 * Holds a mail message's subject, body, footer, priority and count as plain fields that are set
 * and read one at a time.
 */
package unnamed;

public class Mail {
    /**
     * priority reads as 0 until it is set.
     */
    private int priority;
    /**
     * count is stored as given and is not derived from the text fields.
     */
    private int count;
    private String subject;
    private String body;
    private String footer;

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return this.subject;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return this.body;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getFooter() {
        return this.footer;
    }
}
