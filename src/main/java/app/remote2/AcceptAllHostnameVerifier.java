package app.remote2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Delegates to the platform default verifier, so the outcome is whatever that verifier
        // decides.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
