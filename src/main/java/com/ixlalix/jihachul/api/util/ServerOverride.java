package com.ixlalix.jihachul.api.util;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When the Java system property jihachul.server holds a base such as http://127.0.0.1:PORT, each
 * request goes to that scheme, host and port instead, keeping its path and query. Unset, the
 * request is sent unchanged.
 */
public class ServerOverride implements Interceptor {
  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    HttpUrl base = HttpUrl.parse(System.getProperty("jihachul.server", ""));
    if (base == null) {
      return chain.proceed(request);
    }
    HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    return chain.proceed(request.newBuilder().url(url).build());
  }
}
