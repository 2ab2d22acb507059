/*
 * Holds one record of plain fields filled by setters, with no logic of its own: every setter
 * stores its argument unchanged and every getter returns the field as it is. Nothing here checks
 * ranges, so zero, negative values and null strings are all accepted alike. A field that is never
 * set keeps Java's default of 0, false or null, so a fresh instance cannot be told apart from one
 * whose fields were set to those values.
 */
package unnamed;

/**
 * One owned piece of equipment: id (age), code (nickname), the hero slot wearing it (sessionCount,
 * 0 = none), strengthen level (loginCount), base values and bonuses, strengthening costs, the
 * advance code (email) and the decompose result (config).
 */
public class AccountSettings {
	private int lastLoginDay;
	private int volume;
	private int theme;
	private int failCount;
	private int brightness;
	/**
	 * config holds the caller's EntryList itself, not a copy, and getConfig hands back that same
	 * object, so an edit made through either side is seen by both; it is null until setConfig
	 * runs.
	 */
	private EntryList config;
	/**
	 * nickname and email are the only string fields and stay null on a fresh instance, so readers
	 * must allow for null before using them.
	 */
	private String nickname;
	/**
	 * Starts at 0 in a new instance, which is the same value the class comment gives for no slot,
	 * so an unset record reads as unworn.
	 */
	private int sessionCount;
	private int language;
	private int rotation;
	private int age;
	private int timeout;
	private int fontSize;
	private int sound;
	private int loginCount;
	private int region;
	private int sensitivity;
	private String email;
	private int retries;
	private int zoom;
	private boolean enabled;
	private int pollInterval;
	private int cacheSize;
	private int scrollSpeed;

	public int getLastLoginDay() {
		return lastLoginDay;
	}

	public void setLastLoginDay(int lastLoginDay) {
		this.lastLoginDay = lastLoginDay;
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public int getTheme() {
		return theme;
	}

	public void setTheme(int theme) {
		this.theme = theme;
	}

	public int getFailCount() {
		return failCount;
	}

	public void setFailCount(int failCount) {
		this.failCount = failCount;
	}

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public EntryList getConfig() {
		return config;
	}

	public void setConfig(EntryList config) {
		this.config = config;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getSessionCount() {
		return sessionCount;
	}

	public void setSessionCount(int sessionCount) {
		this.sessionCount = sessionCount;
	}

	public int getLanguage() {
		return language;
	}

	public void setLanguage(int language) {
		this.language = language;
	}

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public int getSound() {
		return sound;
	}

	public void setSound(int sound) {
		this.sound = sound;
	}

	public int getLoginCount() {
		return loginCount;
	}

	public void setLoginCount(int loginCount) {
		this.loginCount = loginCount;
	}

	public int getRegion() {
		return region;
	}

	public void setRegion(int region) {
		this.region = region;
	}

	public int getSensitivity() {
		return sensitivity;
	}

	public void setSensitivity(int sensitivity) {
		this.sensitivity = sensitivity;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getRetries() {
		return retries;
	}

	public void setRetries(int retries) {
		this.retries = retries;
	}

	public int getZoom() {
		return zoom;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	/**
	 * Returns false for any instance whose setEnabled was never called, since that is the boolean
	 * default.
	 */
	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setPollInterval(int pollInterval) {
		this.pollInterval = pollInterval;
	}

	public void setCacheSize(int cacheSize) {
		this.cacheSize = cacheSize;
	}

	public void setScrollSpeed(int scrollSpeed) {
		this.scrollSpeed = scrollSpeed;
	}
}
