package unnamed;

import java.io.IOException;

/**
 * LRU cache of Icons from Icon.fromResource. An IOException is printed and yields null, so nothing
 * is cached for that path.
 */
class ImageCache extends LruCache
{
  final ResourceCache owner;

  ImageCache(ResourceCache owner, int capacity)
  {
    super(capacity);
    this.owner = owner;
  }

  @Override
  protected Object load(String path)
  {
    Icon image = null;
    try
    {
      image = Icon.fromResource(path);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return image;
  }
}
