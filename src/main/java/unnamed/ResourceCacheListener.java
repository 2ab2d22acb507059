package unnamed;

/**
 * 用于适配AssetCatalog接口。
 */
class ResourceCacheListener
  implements AssetCatalog
{
  final ResourceCache owner;

  ResourceCacheListener(ResourceCache owner)
  {
    this.owner = owner;
  }

}
