/*
 * Builds measurement sessions around native views and WebViews once the u3.a_2 library has been
 * activated, and supplies the script that is injected into HTML. configure stores the context and
 * config that activate reads. activate then, on a pool thread, calls u3.a_2.a, sets omidEnabled
 * and loads the script from a raw resource into the shared static omidScript. Both create methods
 * return null until u3.a_2.b() is true and omidEnabled is set. On an exception they call e() on
 * any partly built session, so callers receive either a finished OmidSession or null.
 */
package com.talmevex.adsdk.base.omid;

import D3.g_2;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmevex.adsdk.R;
import com.talmevex.adsdk.base.common.thread.ThreadPool;
import com.talmevex.adsdk.inner.AdConfig2;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import v3.b_2;
import v3.c_2;
import v3.d_2;
import v3.e_2;
import v3.f_2;
import v3.h_2;
import v3.i_2;
import v3.k_2;
import v3.l_2;
import v3.m_2;
import v3.n_2;

public final class OmidManager {
  
  /**
   * Shared by every caller and read by createNativeSession and injectOmidScript; it stays empty
   * until the activate task has read the raw resource.
   */
  private static String omidScript = "";
  
  private static Context appContext;
  private static AdConfig2 adConfig;
  
  /**
   * Set only by the activate task, right after u3.a_2.a returns, and never reset, even if loading
   * the script afterwards fails.
   */
  protected boolean omidEnabled = false;
  protected String partnerName = "";
  
  @Nullable
  public final OmidSession createNativeSession(
      final List<OmidVendor> vendors,
      final boolean isVideo,
      @NonNull final View view,
      @Nullable final View... obstructions) {
    
    // When u3.a_2.b() is false this call only starts activation, so the first call after startup
    // returns null and a later call may succeed.
    if (!u3.a_2.b()) {
      activate();
      return null;
    }
    if (!omidEnabled) {
      return null;
    }
    if (vendors == null) {
      return null;
    }
    
    b_2 adSession = null;
    
    try {
      final l_2 partner = l_2.a("Acmeads", "1.6.6");
      final List<m_2> scripts = new ArrayList<>();
      // Vendors with an empty resourceUrl are skipped, but an exception from new URL or from the
      // g_2 checks aborts the whole session through the catch below.
      for (OmidVendor vendor : vendors) {
        if (!TextUtils.isEmpty(vendor.resourceUrl)) {
          final String vendorKey = vendor.vendorKey;
          final URL url = new URL(vendor.resourceUrl);
          final String parameters = vendor.verificationParameters;
          g_2.b(vendorKey, "VendorKey is null or empty");
          g_2.a(url, "ResourceURL is null");
          g_2.b(parameters, "VerificationParameters is null or empty");
          scripts.add(new m_2(vendorKey, url, parameters));
        }
      }
      // If no vendor is usable, for example when all three given vendors lack a resourceUrl, no
      // session is created.
      if (scripts.size() == 0) {
        return null;
      }
      
      final String script = omidScript;
      g_2.a(partner, "Partner is null");
      g_2.a(script, "OM SDK JS script content is null");
      g_2.a(scripts, "VerificationScriptResources is null");
      final d_2 adSessionContext = new d_2(partner, null, script, scripts, "", e_2.NATIVE);
      
      final c_2 adSessionConfig = c_2.a(
          isVideo ? f_2.VIDEO : f_2.NATIVE_DISPLAY,
          i_2.BEGIN_TO_RENDER,
          k_2.NATIVE,
          isVideo ? k_2.NATIVE : k_2.NONE);
      
      adSession = b_2.a(adSessionConfig, adSessionContext);
      adSession.c(view);
      
      // Null entries are skipped, and a null array registers no obstructions.
      if (obstructions != null) {
        for (View obstruction : obstructions) {
          if (obstruction != null) adSession.d(obstruction, h_2.OTHER);
        }
      }
      
      // media events are only created for native video sessions that have not started yet
      w3.b_2 mediaEvents = null;
      if (isVideo) {
        final n_2 internalSession = (n_2) adSession;
        g_2.a(adSession, "AdSession is null");
        final c_2 sessionConfig = internalSession.b;
        if (k_2.NATIVE != sessionConfig.b) {
          throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
        }
        if (internalSession.f) {
          throw new IllegalStateException("AdSession is started");
        }
        g_2.c(internalSession);
        if (internalSession.e.d != null) {
          throw new IllegalStateException("MediaEvents already exists for AdSession");
        }
        // Storing the object in internalSession.e.d makes a second attempt for the same session
        // fail the check above; any throw in this block ends in the catch and a null result.
        mediaEvents = new w3.b_2(internalSession);
        internalSession.e.d = mediaEvents;
      }
      
      adSession.b();
      
      return new OmidSession(adSession, mediaEvents);
      
    } catch (Exception ex) {
      
      // adSession is non-null only after b_2.a has returned, so e() runs only on a session that
      // was actually built.
      if (adSession != null) adSession.e();
    }
    return null;
  }
  
  @Nullable
  public final OmidSession createHtmlSession(@NonNull final WebView view) {
    
    if (!u3.a_2.b()) {
      activate();
      return null;
    }
    if (!omidEnabled) {
      return null;
    }
    
    b_2 adSession = null;
    
    try {
      final c_2 adSessionConfig = c_2.a(
          f_2.HTML_DISPLAY,
          i_2.VIEWABLE,
          k_2.NATIVE,
          k_2.NONE);
      
      final l_2 partner = l_2.a("Acmeads", "1.6.6");
      g_2.a(partner, "Partner is null");
      g_2.a(view, "WebView is null");
      
      // Unlike the native path, the context gets the WebView, with nulls for the script and vendor
      // list; the same WebView is then passed to c.
      adSession = b_2.a(adSessionConfig, new d_2(partner, view, null, null, null, e_2.HTML));
      adSession.c(view);
      
      adSession.b();
      
      return new OmidSession(adSession, null);
      
    } catch (Exception ex) {
      
      if (adSession != null) adSession.e();
    }
    return null;
  }
  
  public static OmidManager getInstance() {
    return OmidManager.SingletonHolder.INSTANCE;
  }
  
  private OmidManager() {}
  
  public final void activate() {
    
    try {
      // If configure has not run, adConfig is null and the outer catch swallows the exception, so
      // nothing is activated.
      if (adConfig.settings.isOmidEnabled()) {
        
        ThreadPool.execute(1, new Runnable() {
          @Override
          public final void run() {
            try {
              u3.a_2.a(appContext);
              omidEnabled = true;
              // The script is loaded only while it is empty, so repeated activate calls read the
              // resource once after a successful load.
              if (TextUtils.isEmpty(getOmidScript())) {
                omidScript = loadOmidScript(appContext);
              }
            } catch (Throwable ignore) {
            }
          }
        });
      }
    } catch (Throwable ignore) {
    }
  }
  
  static String loadOmidScript(Context context) {
    return readOmidScript(context);
  }
  
  private static String readOmidScript(Context context) {
    
    final Resources resources = context.getResources();
    
    try (InputStream stream = resources.openRawResource(R.raw.omsdk_v1)) {
      
      // The buffer is sized from available() and filled by one read, and the string is decoded as
      // UTF-8 from only the bytes actually read.
      final byte[] result = new byte[stream.available()];
      final int read = stream.read(result);
      return new String(result, 0, read, "UTF-8");
      
    } catch (IOException ioe) {
      // Inside activate this exception is caught, leaving omidScript empty.
      throw new UnsupportedOperationException("Yikes, the omid resource is missing", ioe);
    }
  }
  
  public static String injectOmidScript(String html) {
    
    try {
      // If the call throws, the input HTML is returned unchanged.
      html = u3.d_2.a(omidScript, html);
    } catch (Exception ignore) {
    }
    return html;
  }
  
  /**
   * Call this before activate or either create method; a later call replaces both values for the
   * whole singleton.
   */
  public static void configure(Context context, AdConfig2 config) {
    appContext = context;
    adConfig = config;
  }
  
  static String getOmidScript() {
    return omidScript;
  }
  
  /**
   * Class initialization runs once, on the first getInstance call, so every call returns this one
   * instance.
   */
  static final class SingletonHolder {
    private static final OmidManager INSTANCE = new OmidManager();
  }
}
