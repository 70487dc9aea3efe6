package welsara;

class VersionConstants {
   public VersionConstants() {
   }

   protected static String version = "51";
}
