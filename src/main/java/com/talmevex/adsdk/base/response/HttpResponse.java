/*
 * Wraps a status code, a body stream and its headers, with an optional Closeable that close()
 * releases. The header helpers return "" or -1 rather than null.
 */
package com.talmevex.adsdk.base.response;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmevex.adsdk.base.common.utils.Headers;
import com.talmevex.adsdk.base.common.utils.StringUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class HttpResponse implements ResponseBody<InputStream> {
  
  private final Closeable closeable;
  
  public final int statusCode;
  
  public final InputStream body;
  
  @NonNull
  public final Headers<List<String>> headers;
  
  private final int requestId;
  
  public HttpResponse(int requestId, int statusCode, @Nullable InputStream body,
                      @NonNull Headers<List<String>> headers, @Nullable Closeable closeable) {
    this.requestId = requestId;
    this.statusCode = statusCode;
    this.body = body;
    this.headers = headers;
    this.closeable = closeable;
  }
  
  /**
   * Does nothing when no closeable was given, and IOExceptions from close are ignored.
   */
  public final void close() {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ignored) {
      }
    }
  }
  
  public final long getContentLength() {
    
    // Returns -1 when the header is missing, empty or not a number; for example "512" gives 512
    // and "abc" gives -1.
    final String length = getHeader("Content-Length");
    if (StringUtils.isNotEmpty((CharSequence) length)) {
      try {
        return Long.parseLong(length);
      } catch (NumberFormatException nfe) {
        return -1;
      }
    }
    return -1;
  }
  
  @Nullable
  public final String getHeader(String name) {
    
    // The first non-empty value wins, so ["", "gzip"] yields "gzip"; an empty name, or no
    // non-empty value, yields "".
    if (TextUtils.isEmpty(name)) {
      return "";
    }
    
    final List<String> values = headers.get(name);
    if (values != null && !values.isEmpty()) {
      for (String value : values) {
        if (!TextUtils.isEmpty(value)) {
          return value;
        }
      }
    }
    return "";
  }
}
