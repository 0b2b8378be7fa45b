// Stand-in for the client type of the OkHttp helper library (not served here): builds an OkHttpClient from the builder's settings.
package http;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpClient {
    final OkHttpClient client;

    public HttpClient(ClientBuilder builder) {
        OkHttpClient.Builder b = new OkHttpClient.Builder()
                .connectTimeout(builder.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.MILLISECONDS);
        if (builder.socketFactory != null) {
            b.sslSocketFactory(builder.socketFactory, builder.trustManager);
        }
        if (builder.hostnameVerifier != null) {
            b.hostnameVerifier(builder.hostnameVerifier);
        }
        client = b.build();
    }

    public static class ClientBuilder {
        public HostnameVerifier hostnameVerifier;
        public Object routeDatabase;
        public int connectTimeout = 10_000;
        public int readTimeout = 10_000;
        private SSLSocketFactory socketFactory;
        private X509TrustManager trustManager;

        public ClientBuilder sslSocketFactory(SSLSocketFactory socketFactory, X509TrustManager trustManager) {
            this.socketFactory = socketFactory;
            this.trustManager = trustManager;
            return this;
        }
    }
}
