/*
 * Carries Message.PLAYER_NOT_FOUND as its text, handed to ArgumentException as a CharSequence.
 */
package welsara;

/** No stored player matches what the command was given. */
final class UserNotFoundException extends ArgumentException {
   public UserNotFoundException() {
      super((CharSequence)Message.PLAYER_NOT_FOUND);
   }
}
