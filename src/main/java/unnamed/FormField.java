/*
 * Holds the texts, size, flag and menu items of one form entry as its reader fills them. Setters
 * store values as given with no checks, and getters return them unchanged.
 */
package unnamed;

/**
 * Data decoded by TeamReader: partner, seller, hint, label, subject, placeholder, body, amount, subline, size, enabled, errorText, slots.
 */
public class FormField {
	/**
	 * All String fields start null, so callers must handle null before the reader has set them.
	 */
	private String partner;
	private String seller;
	private String hint;
	private String label;
	private String subject;
	private String placeholder;
	private String body;
	/**
	 * Amount is text; nothing here parses it into a number.
	 */
	private String amount;
	private String subline;
	/**
	 * Size starts at 0 and accepts negative values.
	 */
	private int size;
	private boolean enabled;
	private String errorText;
	/**
	 * The MenuItem array is stored and returned by reference, not copied, so changes made through
	 * either side are shared.
	 */
	private MenuItem[] slots;

	public String getPartner() {
		return partner;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public String getSeller() {
		return seller;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setSubline(String subline) {
		this.subline = subline;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getErrorText() {
		return errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	public MenuItem[] getSlots() {
		return slots;
	}

	public void setSlots(MenuItem[] slots) {
		this.slots = slots;
	}
}
