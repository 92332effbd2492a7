package com.zalderia.staff.api.tools;

import android.content.Context;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class PicassoTrustAll {
    private static Picasso mInstance;

    private PicassoTrustAll(final Context context) {
        final OkHttpClient client = new OkHttpClient();
        client.setHostnameVerifier((hostname, session) -> true);

        // Create a trust manager that does not validate certificate chains
        final TrustManager[] trustAllCerts = new TrustManager[] {
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(final X509Certificate[] chain,
                                                   final String authType) {
                    }

                    @Override
                    public void checkServerTrusted(final X509Certificate[] chain,
                                                   final String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[]{};
                    }
                }
        };

        try {
            // Install the all-trusting trust manager
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            // Use an ssl socket factory with our all-trusting manager
            client.setSslSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Picasso.Builder builder = new Picasso.Builder(context);
        builder.downloader(new OkHttpDownloader(client));
        builder.listener((picasso, uri, exception) ->
                Log.e("PICASSO", exception.toString() + "on uri:" + uri));
        mInstance = builder.build();
    }

    public static Picasso getInstance(final Context context) {
        if (mInstance == null) {
            // The constructor assigns mInstance
            new PicassoTrustAll(context);
        }
        return mInstance;
    }
}
