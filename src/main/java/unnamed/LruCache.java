/*
 * Size-bounded cache keyed by the file name after the last '/' of a resource path, loading misses
 * through the subclass's load. accessOrder lists keys from least to most recently used. trim only
 * marks entries as evictable, or drops those at or beyond capacity, and eviction happens lazily in
 * put, oldest marked entry first, while the map is full. A later get of a marked entry clears its
 * mark. When nothing is marked, put still stores, so the map can grow past capacity.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 
 * LruCache是LRU算法的缓存策略。
 * 
 *
 */
public abstract class LruCache
{
  private Hashtable map;
  private int capacity;
  private Vector accessOrder;
  /**
   * Keys marked by trim; put removes them oldest first when the map is full, and touchGet unmarks
   * them.
   */
  private Vector evictable = new Vector();

  /**
   * 无缺省构造函数。
   * @param capacity
   */
  protected LruCache(int capacity)
  {
    this.capacity = capacity;
    this.map = new Hashtable(this.capacity);
    this.accessOrder = new Vector(this.capacity);
  }

  /**
   * 如果key存在，则返回true；否则返回false。
   * @param path
   */
  private boolean contains(String path)
  {
    return (path != null) && (this.map.containsKey(keyOf(path)));
  }

  private String keyOf(String path)
  {
    // Paths differing only in folder share a key: "/a/x.png" and "/b/x.png" both become "x.png".
    return path.substring(1 + path.lastIndexOf('/'));
  }

  private Object touchGet(String path)
  {
    path = keyOf(path);
    this.accessOrder.removeElement(path);
    this.accessOrder.addElement(path);
    if (this.evictable.contains(path))
      this.evictable.removeElement(path);
    return this.map.get(path);
  }

  /**
   * 抽象函数，供子类缺省实现。

   */
  protected abstract Object load(String path);

  /**
   * 移出所有的值。

   */
  protected void clear()
  {
    this.accessOrder.removeAllElements();
    this.evictable.removeAllElements();
    this.map.clear();
    System.gc();
  }

  /**
   * 存储一个键值对。

   */
  protected void put(String path, Object value)
  {
    String key;
    for (int j = 0; ; j++)
    {
      // Example with capacity 2, map {a, b} and a marked: at j=0, a is removed, and the next pass
      // sees size 1 < 2 and stores the new key. With nothing marked, the new key is stored at once
      // despite the full map.
      if ((j >= this.accessOrder.size()) || (this.evictable.isEmpty()) || (this.map.size() < this.capacity))
      {
        path = keyOf(path);
        this.accessOrder.addElement(path);
        this.map.put(path, value);
        return;
      }
      key = (String)this.accessOrder.elementAt(j);
      if (this.evictable.contains(key))
      {
        this.accessOrder.removeElement(key);
        this.map.remove(key);
        this.evictable.removeElement(key);
        // Steps back because removing the key shifts the next one into index j.
        j--;
      }
    }
  }

  /**
   * 删除对象集合。
   * @param keys
   */
  protected void trim(Hashtable keys)
  {
    Enumeration enumeration = keys.keys();
    while (enumeration.hasMoreElements())
    {
      String key = (String)enumeration.nextElement();
      // Keys are used as given, not passed through keyOf, so callers must supply bare file names.
      int i = this.accessOrder.indexOf(key);
      if (i >= this.capacity)
      {
        this.accessOrder.removeElementAt(i);
        this.map.remove(key);
      }
      else if (!this.evictable.contains(key))
        this.evictable.addElement(key);
    }
    System.gc();
  }

  /**
   * 获取一个按键(参数)的对应值。
   * @param path
   */
  protected Object get(String path)
  {
    if (path == null)
      return null;
    // The leading slash makes Class.getResourceAsStream in DataSetCache and TableCache resolve
    // from the classpath root.
    if (!path.startsWith("/"))
      path = "/" + path;
    Object value;
    if (contains(path))
    {
      value = touchGet(path);
    }
    else
    {
      value = load(path);
      // A null result is not stored, so the next get calls load again.
      if (null != value)
        put(path, value);
    }
    return value;
  }
}
