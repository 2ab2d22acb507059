/*
 * Pairs a Ticket body with a Record header and a long timestamp; both objects are kept by
 * reference and start null.
 */
package unnamed;

/**
 * Data decoded by EnvelopeReader: body, header, timestamp.
 */
public class Envelope {
	private Ticket body;
	private Record header;
	private long timestamp;

	public Ticket getBody() {
		return body;
	}

	public void setBody(Ticket body) {
		this.body = body;
	}

	public Record getHeader() {
		return header;
	}

	public void setHeader(Record header) {
		this.header = header;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
