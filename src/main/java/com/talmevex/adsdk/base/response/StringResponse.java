package com.talmevex.adsdk.base.response;

import androidx.annotation.NonNull;

import com.talmevex.adsdk.base.common.utils.StreamUtils;

public final class StringResponse implements ResponseBody<String> {
  
  private final HttpResponse response;
  
  protected final String body;
  
  public StringResponse(@NonNull HttpResponse response) {
    this.response = response;
    // The whole stream is read here, so building this consumes response.body and then closes
    // the connection.
    try {
      this.body = StreamUtils.readString(response.body);
    } finally {
      response.close();
    }
  }
  
  @NonNull
  public final String getBody() {
    return body;
  }
}
