/*
 * LRU cache of AnimationData parsed from classpath resources. A missing resource or an IOException
 * yields null, so LruCache.get stores nothing and the next get tries loading again.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

class DataSetCache extends LruCache
{
  final ResourceCache owner;

  DataSetCache(ResourceCache owner, int capacity)
  {
    super(capacity);
    this.owner = owner;
  }

  @Override
  protected Object load(String path)
  {
    InputStream input = getClass().getResourceAsStream(path);
    if (input != null)
      try
      {
        return new AnimationData(new DataInputStream(input));
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    return null;
  }
}
