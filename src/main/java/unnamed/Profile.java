/*
 * Holds five references of different types, each null until its setter runs; nothing makes them
 * exclusive, so none, one or several may be set at once and a reader has to test each for null.
 */
package unnamed;

/**
 * The target of a battle station: a city row (meta), a fief (base), a field (detail), a link or a
 * sweep target (extra).
 */
public class Profile {
	private GridLayout meta;
	private Summary base;
	private Insets detail;
	private Connection2 link;
	private SweepSelection extra;

	public GridLayout getMeta() {
		return meta;
	}

	public void setMeta(GridLayout meta) {
		this.meta = meta;
	}

	public Summary getBase() {
		return base;
	}

	public void setBase(Summary base) {
		this.base = base;
	}

	public Insets getDetail() {
		return detail;
	}

	public void setDetail(Insets detail) {
		this.detail = detail;
	}

	public Connection2 getLink() {
		return link;
	}

	public void setLink(Connection2 link) {
		this.link = link;
	}

	public SweepSelection getExtra() {
		return extra;
	}

	public void setExtra(SweepSelection extra) {
		this.extra = extra;
	}
}
