package app.remote2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Accepts every host name: the TV is reached by its LAN address with a self-signed
        // certificate, which the trust-all client already accepts.
        return true;
    }
}
