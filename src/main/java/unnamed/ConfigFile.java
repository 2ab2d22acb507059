/*
 * Loads key=value settings. loadFrom reads the whole stream into memory, decodes it with the given
 * charset, trims it, and splits it into lines separated by CRLF. readResource returns a class-path
 * resource as trimmed text. getValue returns an empty string for keys that are absent.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class ConfigFile {

    private Hashtable props;

    /**
     * Creates a new instance of ConfigFile
     */
    private ConfigFile() {
        props = new Hashtable();
    }

    /**
     * Reads a config file made of "key=value" lines separated by CRLF.
     */
    public static ConfigFile loadFrom(InputStream in, String encoding) throws IOException {
        // The stream is read to EOF but is not closed here.
        ConfigFile file = new ConfigFile();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int c;
        while ((c = in.read(buf)) != -1) {
            baos.write(buf, 0, c);
        }
        baos.flush();
        byte[] ba = baos.toByteArray();
        baos.close();
        String str = new String(ba, encoding);
                // Trimming removes any trailing CRLF, so the last line has no terminator and is
                // parsed by the tail block below.
                str = str.trim();
        int start = 0;
        int end = -1;
        String s = null;
        int p = -1;
        // Only CRLF splits lines. With LF-only text, "a=1\nb=2" becomes one line, with key "a" and
        // value "1\nb=2".
        while ((end = str.indexOf("\r\n", start)) != -1) {
            s = str.substring(start, end);
            start = end + "\r\n".length();
            // parse key=value
            if ((p = s.indexOf("=")) != -1) {
                // The line is split at the first '=', so values may contain '='. The key is not
                // trimmed but the value is. Lines without '=' are skipped, and a repeated key
                // overwrites the earlier value.
                String key = s.substring(0, p);
                String val = s.substring(p + 1, s.length()).trim();
                file.props.put(key, val);
            }
        }
        // After the trim, the text cannot end with CRLF, so this block always parses whatever
        // follows the last CRLF.
        if (!str.endsWith("\r\n")) {
            s = str.substring(start, str.length());
            // parse key=value
            if ((p = s.indexOf("=")) != -1) {
                String key = s.substring(0, p);
                String val = s.substring(p + 1, s.length()).trim();
                file.props.put(key, val);
            }
        }

        return file;
    }

    public static ConfigFile loadResource(String resource, String encoding) throws IOException {
        return loadFrom(ConfigFile.class.getResourceAsStream(resource), encoding);
    }

    public static String readResource(String resource, String encoding) throws IOException {
        // If the resource is missing, getResourceAsStream returns null and the read below throws a
        // NullPointerException.
        InputStream in = ConfigFile.class.getResourceAsStream(resource);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int c;
        while ((c = in.read(buf)) != -1) {
            baos.write(buf, 0, c);
        }
        baos.flush();
        byte[] ba = baos.toByteArray();
        baos.close();
        in.close();
        String str = new String(ba, encoding);
        return str.trim();
    }

    public String getValue(String key) {
        return props.containsKey(key) ? (String) props.get(key) : "";
    }
}
