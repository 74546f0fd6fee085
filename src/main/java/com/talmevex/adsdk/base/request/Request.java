/*
 * Holds the shared parts of an outgoing call: the id, the target endpoint, a 15 000 ms default
 * timeout, an optional executor and a header map from each name to a set of values. The
 * constructor adds Request-Id and User-Agent headers, and subclasses override the method, body,
 * media type and length.
 */
package com.talmevex.adsdk.base.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import com.talmevex.adsdk.base.common.device.UserAgent;
import com.talmevex.adsdk.base.http.Endpoint;
import com.talmevex.adsdk.base.http.MediaType;

public abstract class Request<T extends Endpoint> {
  
  public final int requestId;
  
  public final T target;
  
  public long timeoutMillis;
  
  public final Map<String, Set<String>> headers;
  
  @Nullable
  public Executor executor;
  
  public Request(int requestId, @NonNull T target, Context context) {
    this.requestId = requestId;
    this.target = target;
    this.timeoutMillis = 15_000;
    this.headers = new HashMap<>();
    
    addHeader("Request-Id", String.valueOf(requestId));
    addHeader("User-Agent", UserAgent.get(context));
  }
  
  @NonNull
  public String getMethod() {
    return "GET";
  }
  
  @Nullable
  public byte[] getBody() {
    return null;
  }
  
  @Nullable
  public MediaType getMediaType() {
    return null;
  }
  
  public int getContentLength() {
    return -1;
  }
  
  @NonNull
  private Set<String> getHeaderValues(@NonNull String name) {
    // A missing name gets an empty set, so clearHeader on an unknown name leaves an empty entry
    // behind.
    Set<String> values = headers.get(name);
    if (values == null) {
      values = new HashSet<>();
      headers.put(name, values);
    }
    return values;
  }
  
  public final void clearHeader(String name) {
    getHeaderValues(name).clear();
  }
  
  public final void addHeader(String name, String value) {
    // Empty names or values are ignored, and because values are a set, adding the same value twice
    // keeps one copy.
    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
      getHeaderValues(name).add(value);
    }
  }
  
  @NonNull
  public final String getMethodName() {
    return target.getMethodName();
  }
}
