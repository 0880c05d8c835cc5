/*
 * Sends HTTP requests asynchronously and hands each outcome back on the Android main thread
 * through a RequestCallback. Every public method builds its own OkHttpClient with 60-second
 * connect, write and read timeouts, a logging interceptor at Level.NONE, a ServerOverride
 * interceptor and no cache, then enqueues the call through FirebasePerfOkHttpClient. OkHttp runs
 * the callback on a background thread, where the body is read, and the result is posted through
 * mHandler to the main looper. A transport failure reports code 0 with the IOException, and a
 * non-2xx response reports its HTTP status with a null exception.
 */
package com.ixlalix.jihachul.api.util;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.ixlalix.jihachul.api.callback.RequestCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpRequest {
  private final static OkHttpClient mClient = new OkHttpClient();
  private static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
  /**
   * Bound to the main looper, so every listener call posted below runs on the UI thread, whichever
   * OkHttp thread delivered the response.
   */
  private static Handler mHandler = new Handler(Looper.getMainLooper());

  /**
   * Fetches url with GET and delivers the whole body as a String. For example, a 404 reply yields
   * onException(404, null), and an unreachable host yields onException(0, e).
   */
  public static void get(String url, final RequestCallback<String> listener) {
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    logging.level(HttpLoggingInterceptor.Level.NONE);

    OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
    httpClient.connectTimeout(60, TimeUnit.SECONDS);
    httpClient.writeTimeout(60, TimeUnit.SECONDS);
    httpClient.readTimeout(60, TimeUnit.SECONDS);
    httpClient.addInterceptor(logging);
    httpClient.addInterceptor(new ServerOverride());
    httpClient.cache(null);

    OkHttpClient Hclient = httpClient.build();
    FirebasePerfOkHttpClient.enqueue(Hclient.newCall(new Request.Builder().get().url(url).build()),
      new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
          mHandler.post(()-> listener.onException(0, e));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
          // The body is read fully here on the OkHttp thread, before the status check, so no
          // network read happens inside the lambda that runs on the main thread.
          final String str = response.body().string();
          mHandler.post(()-> {
            if (response.isSuccessful()) {
              listener.onResponse(str);
            } else
              listener.onException(response.code(), null);
          });
        }
      });
  }


  /**
   * Downloads url into the file at temppath and reports that File on success. The body is streamed
   * to disk before the status is checked, so a non-2xx reply still writes its body to temppath
   * before onException(code, null) is posted.
   */
  public static void get(String url, String temppath, final RequestCallback<File> listener) {
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    logging.level(HttpLoggingInterceptor.Level.NONE);

    OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
    httpClient.connectTimeout(60, TimeUnit.SECONDS);
    httpClient.writeTimeout(60, TimeUnit.SECONDS);
    httpClient.readTimeout(60, TimeUnit.SECONDS);
    httpClient.addInterceptor(logging);
    httpClient.addInterceptor(new ServerOverride());
    httpClient.cache(null);

    OkHttpClient Hclient = httpClient.build();
    FirebasePerfOkHttpClient.enqueue(Hclient.newCall(new Request.Builder().get().url(url).build()),
      new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
          mHandler.post(()-> listener.onException(0, e));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
          final File file= new File(temppath);
          InputStream is = response.body().byteStream();
          OutputStream output = new FileOutputStream(file);

          // Copies in 1024-byte chunks. A 2500-byte body takes writes of 1024, 1024 and 452 bytes,
          // and the loop ends when read returns -1 at end of stream.
          byte[] data = new byte[1024];
          int count;

          try {
            while ((count = is.read(data)) > 0) {
              output.write(data, 0, count);
            }
          } finally {
            // The nested finally blocks close the input stream even if closing the output throws.
            // If the copy or a close throws, the IOException leaves onResponse and no listener
            // method is posted.
            try {
              output.close();
            } finally {
              is.close();
            }
          }

          mHandler.post(()-> {
            if (response.isSuccessful()) {
              listener.onResponse(file);
            } else
              listener.onException(response.code(), null);
          });
        }
      });
  }

  /**
   * Follows the same flow as the String GET, but sends the caller's prebuilt Request unchanged, so
   * its method, headers and body all come from the caller.
   */
  public static void get(Request req, final RequestCallback<String> listener) {
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    logging.level(HttpLoggingInterceptor.Level.NONE);

    OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
    httpClient.connectTimeout(60, TimeUnit.SECONDS);
    httpClient.writeTimeout(60, TimeUnit.SECONDS);
    httpClient.readTimeout(60, TimeUnit.SECONDS);
    httpClient.addInterceptor(logging);
    httpClient.addInterceptor(new ServerOverride());
    httpClient.cache(null);

    OkHttpClient Hclient = httpClient.build();
    FirebasePerfOkHttpClient.enqueue(Hclient.newCall(req),
      new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
          mHandler.post(()-> listener.onException(0, e));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
          final String str = response.body().string();
          mHandler.post(()-> {
            if (response.isSuccessful()) {
              listener.onResponse(str);
            } else
              listener.onException(response.code(), null);
          });
        }
      });
  }

  public static void postJson(String url, String json, final RequestCallback<String> listener) {
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    logging.level(HttpLoggingInterceptor.Level.NONE);

    OkHttpClient.Builder httpClient = new OkHttpClient().newBuilder();
    httpClient.connectTimeout(60, TimeUnit.SECONDS);
    httpClient.writeTimeout(60, TimeUnit.SECONDS);
    httpClient.readTimeout(60, TimeUnit.SECONDS);
    httpClient.addInterceptor(logging);
    httpClient.addInterceptor(new ServerOverride());
    httpClient.cache(null);

    // JSON declares utf-8, so the json string is encoded as UTF-8 bytes for the POST body.
    RequestBody body = RequestBody.create(json, JSON);

    Request.Builder builder = new Request.Builder()
      .post(body)
      .url(url);

    OkHttpClient Hclient = httpClient.build();
    FirebasePerfOkHttpClient.enqueue(Hclient.newCall(builder.build()),
      new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
          mHandler.post(()-> listener.onException(0, e));
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
          final String str = response.body().string();
          mHandler.post(()-> {
            if (response.isSuccessful()) {
              listener.onResponse(str);
            } else
              listener.onException(response.code(), null);
          });
        }
      });
  }

}
