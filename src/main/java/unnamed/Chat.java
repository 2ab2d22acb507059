/*
 * Mutable message record: an id, an author, a target, text with its format, a tag, an extra
 * string, a retry count, and muted and pinned flags. Each value is stored by its setter and
 * returned unchanged by its getter; nothing here sends, formats or checks the text.
 */
package unnamed;

public class Chat {
    private int msgId;
    private String author;
    private String target;
    /**
     * The retry count is a plain int; no method here increments it or bounds it.
     */
    private int retries;
    /**
     * Both boolean flags are false until they are set.
     */
    private boolean muted;
    private String text;
    private String format;
    private String extra;
    private String tag;
    private boolean pinned;

    public int getMsgId() {
        return this.msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return this.format;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public String getText() {
        return this.text;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTarget() {
        return this.target;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return this.tag;
    }
}
