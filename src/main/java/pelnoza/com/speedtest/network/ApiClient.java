/*
 * Provides one shared Retrofit instance for the speedtest.net base address. It is backed by an
 * OkHttp client built once with equal connect, read and write timeouts, and uses RxJava 2 call
 * adapters so service methods can return Flowable. getRetrofit creates the client before the
 * Retrofit that wraps it, and later calls return the cached instance. logLong writes long text to
 * logcat in pieces.
 */
package pelnoza.com.speedtest.network;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {

    private static OkHttpClient okHttpClient;
    /**
     * One value in seconds, used for each of the connect, read and write timeouts in initClient.
     */
    private static int timeoutSeconds = 15;
    private static Retrofit retrofit;

    static String TAG = "ApiClient_test";
    public static Retrofit getRetrofit() {
        if (okHttpClient == null)
            initClient();

        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://www.speedtest.net/");
            builder.client(okHttpClient);
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }

    private static void initClient() {
        // Routes each logging message through logLong so long bodies are not cut off.
        HttpLoggingInterceptor.Logger logger = message -> logLong(TAG, message);

        // The logging interceptor is configured but not attached to the client.
        new HttpLoggingInterceptor(logger).setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        okHttpClient = builder.build();

    }

    // Logs the message line by line, splitting lines longer than the logcat limit.
    public static void logLong(String tag, String msg) {
        int maxLogSize = 4000;
        int length = msg.length();
        int startIdx = 0;
        while (startIdx < length) {
            int index = msg.indexOf('\n', startIdx);
            if (index == -1) {
                index = length;
            }

            while (true) {
                // Pieces are at most 4000 characters: a 9000-character line with no newline logs
                // as 4000, 4000 and 1000, then startIdx moves past the newline so it is never
                // printed.
                int endIdx = Math.min(index, startIdx + maxLogSize);
                Log.i(tag, msg.substring(startIdx, endIdx));
                if (endIdx >= index) {
                    startIdx = endIdx + 1;
                    break;
                }
                startIdx = endIdx;
            }
        }
    }
}
