/*
 * Supplies the running plugin's version name from the platform and a build number held in a static
 * string that starts at "51".
 */
package welsara;

class VersionConstants {
   public VersionConstants() {
   }

   protected static String version = "51";

   public static String getVersion() {
      return Platform.INSTANCE.getPlugin().getVersionName();
   }

   public static String getBuild() {
      return version;
   }
}
