/*
 * Wraps a local file as a closeable connection, built from a File or from a file URI string.
 */
package unnamed;

import java.io.File;
import java.net.URI;

public class FileResource implements CloseableConnection {

	private File file;

	private boolean opened;
	
	public FileResource(File file) {
		this.file = file;
		
		opened = true;
	}

	public FileResource(String url) {
		this(toFile(url));
	}
	
	public final static File toFile(String uriText) {
		URI uri = URI.create(uriText);
		// new File(URI) rejects any URI that is not an absolute file URI.
		File file = new File(uri);
		return file ;
	}

	@Override
	public void close() {
		opened = false;
	}

}
