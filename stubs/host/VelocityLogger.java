// Stand-in for a Velocity plug-in's SLF4J logger (slf4j-api has no binding here): prints INFO and above to the
// console as "[LEVEL] [name] message", with the stack trace of a logged Throwable.
package host;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.LegacyAbstractLogger;
import org.slf4j.helpers.MessageFormatter;

public class VelocityLogger extends LegacyAbstractLogger {
   public VelocityLogger(String name) {
      this.name = name;
   }

   /**
    * Trace and debug are always off and markers are ignored, unlike Velocity's Log4j-backed
    * logger, which follows its configuration.
    */
   @Override
   public boolean isTraceEnabled() {
      return false;
   }

   @Override
   public boolean isDebugEnabled() {
      return false;
   }

   @Override
   public boolean isInfoEnabled() {
      return true;
   }

   @Override
   public boolean isWarnEnabled() {
      return true;
   }

   @Override
   public boolean isErrorEnabled() {
      return true;
   }

   @Override
   protected String getFullyQualifiedCallerName() {
      return null;
   }

   @Override
   protected void handleNormalizedLoggingCall(Level level, Marker marker, String message, Object[] arguments,
         Throwable throwable) {
      synchronized (System.out) {
         System.out.println("[" + level + "] [" + name + "] " + MessageFormatter.basicArrayFormat(message, arguments));
         if (throwable != null) {
            throwable.printStackTrace(System.out);
         }
      }
   }
}
