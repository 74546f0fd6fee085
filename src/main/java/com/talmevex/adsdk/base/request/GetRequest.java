/*
 * Sends with the base class's GET method, and the short constructor draws its request id from
 * IdGenerator.next(); the timeout and the default headers come from Request.
 */
package com.talmevex.adsdk.base.request;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talmevex.adsdk.base.common.id.IdGenerator;
import com.talmevex.adsdk.base.http.Endpoint;

public final class GetRequest<T extends Endpoint> extends Request<T> {
  
  public GetRequest(@NonNull T endpoint, Context context) {
    this(IdGenerator.next(), endpoint, context);
  }
  
  public GetRequest(int requestId, @NonNull T endpoint, Context context) {
    super(requestId, endpoint, context);
  }
  
  @Override @NonNull
  public final String getMethod() {
    return super.getMethod();
  }
}
