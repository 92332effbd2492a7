/*
 * Lazily builds one shared Picasso image loader. Its downloader is an OkHttp client with the
 * platform's default hostname verifier and a TLS context using the default trust managers, and its
 * listener logs each failed load. getInstance creates the loader on first use; the constructor
 * stores it in the static field, and later calls return that same instance.
 */
package com.zalderia.staff.api.tools;

import android.content.Context;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class PicassoTrustAll {
    private static Picasso mInstance;

    private PicassoTrustAll(final Context context) {
        final OkHttpClient client = new OkHttpClient();
        client.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());

        try {
            // Install the platform default trust managers
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing null key managers and trust managers makes the context fall back to the
            // platform defaults.
            sslContext.init(null, null, new SecureRandom());
            // Use an ssl socket factory that validates server certificates
            client.setSslSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            // If the TLS setup throws, the trace is printed and the loader is still built, without
            // this socket factory.
            e.printStackTrace();
        }

        Picasso.Builder builder = new Picasso.Builder(context);
        builder.downloader(new OkHttpDownloader(client));
        builder.listener((picasso, uri, exception) ->
                Log.e("PICASSO", exception.toString() + "on uri:" + uri));
        mInstance = builder.build();
    }

    public static Picasso getInstance(final Context context) {
        // Only the Context from the first call is used. Once the instance exists, later contexts
        // are ignored.
        if (mInstance == null) {
            // The constructor assigns mInstance
            new PicassoTrustAll(context);
        }
        return mInstance;
    }
}
