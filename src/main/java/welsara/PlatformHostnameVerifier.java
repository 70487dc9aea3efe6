/*
 * Hostname check for HTTPS connections: a null host or session is refused, and everything else
 * goes to the default verifier captured from HttpsURLConnection when the class loads.
 */
package welsara;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.jetbrains.annotations.Nullable;

public final class PlatformHostnameVerifier implements HostnameVerifier {

   /**
    * Read once at class load, so a later change to the default verifier is not seen here.
    */
   private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

   @Override
   public boolean verify(@Nullable String s, @Nullable SSLSession sslSession) {
      if(s == null || sslSession == null) {
         return false;
      }

      return PLATFORM_VERIFIER.verify(s, sslSession);
   }
}
