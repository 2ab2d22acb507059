/*
 * Plain mutable holder for an account's username, age, email, token, status and region; each field
 * is set and read through a matching setter and getter, with no validation and no derived values.
 */
package unnamed;

public class Account {
    private String username;
    private int age;
    private String email;
    /**
     * The token is stored as given, and getToken returns the same reference that setToken
     * received.
     */
    private String token;
    /**
     * Status and region are ints that read as 0 until their setters run.
     */
    private int status;
    private int region;

    public int getRegion() {
        return this.region;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return this.username;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAge() {
        return this.age;
    }

    public String getEmail() {
        return this.email;
    }

    public String getToken() {
        return this.token;
    }
}
