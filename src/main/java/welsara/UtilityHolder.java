package welsara;

final class UtilityHolder {
   private UtilityHolder() {
   }

   public UtilityHolder(Utils utils) {
      this();
   }
}
