/*
 * Sends a POST whose body is either set directly in body or built from jsonBody on first use. The
 * media type defaults to TEXT_PLAIN unless mediaType is set.
 */
package com.talmevex.adsdk.base.request;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

import com.talmevex.adsdk.base.http.Endpoint;
import com.talmevex.adsdk.base.http.MediaType;

public final class JsonPostRequest<T extends Endpoint> extends Request<T> {
  
  public static final MediaType TEXT_PLAIN = MediaType.parse("text/plain;charset=utf-8");
  public static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
  
  public JSONObject jsonBody;
  private String jsonString;
  
  public byte[] body;
  public MediaType mediaType;
  
  public JsonPostRequest(int requestId, @NonNull T endpoint, Context context) {
    super(requestId, endpoint, context);
  }
  
  @Override @NonNull
  public final String getMethod() {
    return "POST";
  }
  
  @Override
  @Nullable
  public final MediaType getMediaType() {
    return mediaType != null ? mediaType : JsonPostRequest.TEXT_PLAIN;
  }
  
  @Override
  @Nullable
  public final byte[] getBody() {
    
    // An explicit body takes precedence over jsonBody. Once built, the bytes are cached, so later
    // changes to jsonBody are not sent.
    if (body == null) {
      
      if (jsonBody != null) {
        jsonString = jsonBody.toString();
        try {
          body = jsonString.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
          // Impossible
        }
      }
    }
    return body;
  }
  
  @Override
  public final int getContentLength() {
    final byte[] jsonBytes = getBody();
    // For example, a body of {"a":1} gives 7 bytes; with no body at all, the base class's -1 is
    // returned.
    return jsonBytes != null ? jsonBytes.length : super.getContentLength();
  }
}
