package welsara;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

final class ServerAddress {

   @Nullable
   private String host;
   @Nullable
   private String label;
   private final long port;


   @Override
   public String toString() {
      return Objects.toString(this.host);
   }

   public final boolean isValid() {
      return this.host != null && this.label != null && this.port < (long)65535;
   }

   public final boolean isInvalid() {
      return !this.isValid();
   }

   public final long getId() {
      return this.port;
   }

   @Nullable
   public final String getHost() {
      return this.host;
   }

   public final void setHost(@Nullable String host) {
      this.host = host;
   }

   @Nullable
   public final String getLabel() {
      return this.label;
   }

   public final void setLabel(@Nullable String label) {
      this.label = label;
   }

   public ServerAddress(long port, @Nullable String host, @Nullable String label) {
      super();
      this.port = port;
      this.host = host;
      this.label = label;
   }

   @Override
   public int hashCode() {
      int result = Long.hashCode(this.port) * 31;
      String value = this.host;
      result = (result + (value != null?value.hashCode():0)) * 31;
      value = this.label;
      return result + (value != null?value.hashCode():0);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if(this != other) {
         if(other instanceof ServerAddress) {
            ServerAddress address = (ServerAddress)other;
            if(this.port == address.port && Intrinsics.areEqual((Object)this.host, (Object)address.host) && Intrinsics.areEqual((Object)this.label, (Object)address.label)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
