/*
 * Holds a string value with a long expiresAt; nothing here checks expiry against the current time.
 */
package unnamed;

public class Token {
    private long expiresAt;
    private String value;

    public long getExpiresAt() {
        return this.expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
