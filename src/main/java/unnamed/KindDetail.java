/*
 * Pairs an int kind with an Animation stored under the name detail, and nothing here links one to
 * the other.
 */
package unnamed;

public class KindDetail {
	private int kind;
	private Animation detail;
	
	public int getKind() {
		return this.kind;
	}
	
	public void setKind(int kind) {
		this.kind = kind;
	}
	
	public void setDetail(Animation detail) {
		this.detail = detail;
	}
	
	public Animation getDetail() {
		return this.detail;
	}
}
