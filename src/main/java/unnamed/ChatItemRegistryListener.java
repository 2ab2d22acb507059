/*
 * Receives each loaded entry from TileLinkLoader, wraps it in a HeroInfo and stores it in the
 * registry under its id as a string; a repeated id replaces the earlier entry.
 */
package unnamed;

class ChatItemRegistryListener extends EmptyGameRuleHelper {
   final ChatItemRegistry registry;

   ChatItemRegistryListener(ChatItemRegistry registry) {
      this.registry = registry;
   }

   @Override
   public void drawCenteredText(int rank, int amount, int insure, String summary) {
      HeroInfo info = new HeroInfo(rank, amount, insure, summary);
      this.registry.items.put(String.valueOf(info.getId()), info);
   }
}
