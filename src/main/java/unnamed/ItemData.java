/*
 * Immutable item definition: all seven values arrive through the constructor and only getters
 * follow, so nothing in this class changes an instance after construction.
 */
package unnamed;

/**
 * An item definition from the login snapshot: its icon, name, description, id, and the type,
 * sort order and gold price the server gives it.
 */
public class ItemData {
   /**
    * The constructor assigns the AnimationSequence reference it is given; getIcon returns that
    * same object.
    */
   private AnimationSequence icon;
   private String name;
   private String description;
   /**
    * id is a String, unlike the int ids of the other records, so matching on it needs equals
    * rather than ==.
    */
   private String id;
   private int type;
   private int sortOrder;
   private int price;

   public ItemData(AnimationSequence icon, String name, String description, String id, int type, int sortOrder, int price) {
      this.icon = icon;
      this.name = name;
      this.description = description;
      this.id = id;
      this.type = type;
      this.sortOrder = sortOrder;
      this.price = price;
   }

   public AnimationSequence getIcon() {
      return this.icon;
   }

   public String getName() {
      return this.name;
   }

   public String getDescription() {
      return this.description;
   }

   public String getId() {
      return this.id;
   }

   public int getType() {
      return this.type;
   }

   public int getSortOrder() {
      return this.sortOrder;
   }

   public int getPrice() {
      return this.price;
   }
}
