/*
 * Output stream that collects bytes and writes each completed line to the Android verbose log
 * under the given tag.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public class LogOutputStream extends OutputStream {

    private ByteArrayOutputStream buffer = new ByteArrayOutputStream(); //输出字节缓存
    private String tag;

    public LogOutputStream(String tag) {
        this.tag = tag;
    }

    @Override
    public void write(int aByte) {
        // The newline itself is not stored, and bytes after the last newline stay buffered until
        // another newline arrives.
        if ('\n' == aByte) {
            byte[] bStr = buffer.toByteArray();
            String aString = new String(bStr);
            Log.v(tag, aString);
            buffer = new ByteArrayOutputStream(); // 打印后清空缓存。
        } else {
            buffer.write(aByte);
        }
    }

}
