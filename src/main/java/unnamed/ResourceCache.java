/*
 * Process-wide holder, created by init, of three LRU caches for images, animation data and glyph
 * tables, plus listeners waiting on images by path. getInstance returns null until init runs, and
 * each init replaces the instance. getImageOrLoad first tries a synchronous load through the image
 * cache. Only when that yields null does it register the listener, and only the first listener for
 * a path triggers loader.handleInput.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class ResourceCache
{
  private static ResourceCache instance;
  private LruCache images;
  private LruCache tables;
  private LruCache dataSets;
  private InputHandler2 loader;
  private Hashtable listeners;

  private ResourceCache(int imageCapacity, int dataSetCapacity, int tableCapacity, InputHandler2 loader)
  {
    this.images = new ImageCache(this, imageCapacity);
    this.dataSets = new DataSetCache(this, dataSetCapacity);
    this.tables = new TableCache(this, tableCapacity);
    this.listeners = new Hashtable();
    this.loader = loader;
    if (loader != null)
      loader.setHost(new ResourceCacheListener(this));
  }

  public static void init(int imageCapacity, int dataSetCapacity, int tableCapacity, InputHandler2 loader)
  {
    instance = new ResourceCache(imageCapacity, dataSetCapacity, tableCapacity, loader);
  }

  public static ResourceCache getInstance()
  {
    return instance;
  }

  public Icon getImage(String path)
  {
    return (Icon)images.get(path);
  }

  public void clear()
  {
    // Acts on the current singleton's image cache only; data sets and tables are kept.
    instance.images.clear();
  }

  /**
   * 登记等待该资源的监听者；首次请求时交给加载器处理。
   */
  public void addListener(String path, ArmyData listener)
  {
    if (this.listeners.containsKey(path))
    {
      ((Vector)this.listeners.get(path)).addElement(listener);
    }
    else
    {
      Vector pending = new Vector();
      this.listeners.put(path, pending);
      pending.addElement(listener);
      // Needs the non-null loader given to init. Later listeners for the same path join the Vector
      // without a new request, and repeated calls add the same listener again.
      this.loader.handleInput(path);
    }
  }

  public void trim(Hashtable keys)
  {
    // Image cache only; keys must be bare file names, because LruCache.trim uses them directly.
    instance.images.trim(keys);
  }

  public AnimationData getDataSet(String path)
  {
    return (AnimationData)dataSets.get(path);
  }

  /**
   * 取得图片；若图片不存在，则登记监听者并返回null。
   */
  public Icon getImageOrLoad(String path, ArmyData listener)
  {
    Icon image = getImage(path);
    if (image == null)
      addListener(path, listener);
    return image;
  }

  public GlyphFont getTable(String path)
  {
    return (GlyphFont)tables.get(path);
  }
}
