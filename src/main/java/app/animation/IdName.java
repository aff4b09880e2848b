/*
 * Immutable pair of non-null id and name strings with value equality, plus one shared instance
 * whose two fields take the constructor defaults. equals, hashCode and toString each use both
 * fields.
 */
package app.animation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IdName {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   /**
    * Built with mask 3, which sets both bits, so id and name each take the default.
    */
   public static final IdName empty;
   public final String id;
   public final String name;

   static {
      empty = new IdName((String)null, (String)null, 3, (DefaultConstructorMarker)null);
   }

   public IdName(String id, String name) {
      // A null for either argument throws at once, so every instance holds two non-null strings
      // and hashCode cannot hit a null.
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(name, "name");
      this.id = id;
      this.name = name;
   }

   public static final IdName getEmpty() {
      return empty;
   }

   public final String getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IdName)) {
         return false;
      } else {
         IdName that = (IdName)other;
         // Compares by value, so two separately built pairs with the same id and name are equal.
         if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.name, that.name);
         }
      }
   }

   public int hashCode() {
      // Int arithmetic wraps on overflow; equal ids and names always give equal hashes, as equals
      // requires.
      return this.id.hashCode() * 31 + this.name.hashCode();
   }

   public String toString() {
      String id = this.id;
      String name = this.name;
      return "IdName(id=" + id + ", name=" + name + ")";
   }

   // Default-argument constructor: each set mask bit replaces the matching argument with "".
   public IdName(String id, String name, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? "" : name);
   }

   /**
    * getEmpty here returns the same shared instance as the static getter.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final IdName getEmpty() {
         return IdName.getEmpty();
      }
   }
}
