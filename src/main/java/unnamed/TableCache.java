package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * LRU cache of GlyphFont tables parsed by GlyphFont.read from classpath resources. The stream is
 * closed after parsing, and a close failure is only printed while the font is still returned.
 */
class TableCache extends LruCache
{
  final ResourceCache owner;

  TableCache(ResourceCache owner, int capacity)
  {
    super(capacity);
    this.owner = owner;
  }

  @Override
  protected Object load(String path)
  {
    InputStream input = getClass().getResourceAsStream(path);
    DataInputStream stream = new DataInputStream(input);
    GlyphFont font = GlyphFont.read(stream);
    try
    {
      stream.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return font;
  }
}
