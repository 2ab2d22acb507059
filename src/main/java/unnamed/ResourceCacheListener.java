/*
 * Holds the ResourceCache that creates it and is passed to the loader as its host.
 */
package unnamed;

/**
 * 用于适配ArmyData接口。
 */
class ResourceCacheListener
  implements ArmyData
{
  final ResourceCache owner;

  ResourceCacheListener(ResourceCache owner)
  {
    this.owner = owner;
  }

}
