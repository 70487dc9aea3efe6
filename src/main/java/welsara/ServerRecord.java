/*
 * Value object for one server entry: a fixed numeric id plus a name and a label that can change,
 * with equality over all three.
 */
package welsara;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

final class ServerRecord {

   @Nullable
   private String name;
   @Nullable
   private String label;
   private final long id;


   @Override
   public String toString() {
      // Objects.toString gives the text null when no name is set.
      return Objects.toString(this.name);
   }

   /**
    * Valid only when name and label are both set and id is below 65535. An id of exactly 65535, or
    * a null label, makes the record invalid.
    */
   public final boolean isValid() {
      return this.name != null && this.label != null && this.id < (long)65535;
   }

   public final boolean isInvalid() {
      return !this.isValid();
   }

   public final long getId() {
      return this.id;
   }

   @Nullable
   public final String getName() {
      return this.name;
   }

   public final void setName(@Nullable String name) {
      this.name = name;
   }

   @Nullable
   public final String getLabel() {
      return this.label;
   }

   public final void setLabel(@Nullable String label) {
      this.label = label;
   }

   public ServerRecord(long id, @Nullable String name, @Nullable String label) {
      super();
      this.id = id;
      this.name = name;
      this.label = label;
   }

   @Override
   public int hashCode() {
      // The hash depends on name and label, which the setters can change, so do not change a
      // record while it is a key in a hash-based set or map.
      int result = Long.hashCode(this.id) * 31;
      String value = this.name;
      result = (result + (value != null?value.hashCode():0)) * 31;
      value = this.label;
      return result + (value != null?value.hashCode():0);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if(this != other) {
         if(other instanceof ServerRecord) {
            ServerRecord address = (ServerRecord)other;
            if(this.id == address.id && Intrinsics.areEqual((Object)this.name, (Object)address.name) && Intrinsics.areEqual((Object)this.label, (Object)address.label)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
