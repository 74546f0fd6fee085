/*
 * Shows either a terms text or a web-loaded privacy policy, chosen by the "term_or_privacy" intent
 * extra. "Term", in any case, shows the local text layout; any other value, including a missing
 * extra, loads the policy page into the WebView behind a progress dialog. A fixed two-second
 * delay, not page completion, dismisses the dialog and reveals the scroll view. The
 * isActivityRunning flag, cleared in onDestroy, stops that delayed step once the activity is
 * destroyed.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;

public class PrivacyAndTermActivity extends AppCompatActivity {
    LinearLayout lolTerms;
    ScrollView scPrivacyPolicy;
    TextView lblDetail;
    TextView lblTitle;
    WebView webView;
    private boolean isActivityRunning = true;

    public void onBackPressed() {
        finish();
    }

    /**
     * Handler for the back button in the layout; closes the screen just as the system back does.
     */
    public void onBtnBackPressed(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_app_policy);
        this.scPrivacyPolicy = (ScrollView) findViewById(R.id.sc_PrivacyPolicy);
        this.lolTerms = findViewById(R.id.lol_term);
        this.lblTitle = findViewById(R.id.lbl_title);
        this.lblDetail = findViewById(R.id.lbl_detail);
        this.webView = (WebView) findViewById(R.id.webview_for_privacy);
        if ("Term".equalsIgnoreCase(getIntent().getStringExtra("term_or_privacy"))) {
            // 8 and 0 are View.GONE and View.VISIBLE: the policy scroll view is hidden and the
            // terms layout shown.
            this.scPrivacyPolicy.setVisibility(8);
            this.lolTerms.setVisibility(0);
            this.lblTitle.setText(getResources().getString(R.string.menu_term_condition));
            this.lblDetail.setText(getString(R.string.detail_term));
        } else {
            final WebView webView2 = this.webView;
            // Without this WebView in the layout, the privacy branch does nothing further and the
            // views keep their layout defaults.
            if (webView2 != null) {
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("Loading...");
                progressDialog.setMessage("Please wait...");
                // A failure to show the dialog is ignored so the page still loads.
                try {
                    progressDialog.show();
                } catch (Exception e) {
                }
                this.lolTerms.setVisibility(8);
                this.lblTitle.setText(getResources().getString(R.string.menu_privacy_policy));
                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // handing it to another app.
                webView2.setWebViewClient(new WebViewClient());
                webView2.loadUrl("https://policy-host.example/privacy-policy.html");
                // Runs on the main looper after 2000 ms whether or not the page has finished
                // loading.
                new Handler().postDelayed(new Runnable() {

                    public void run() {
                        if (PrivacyAndTermActivity.this.isActivityRunning) {
                            if (progressDialog.isShowing()) {
                                try {
                                    progressDialog.dismiss();
                                } catch (IllegalArgumentException e) {
                                }
                            }
                            PrivacyAndTermActivity.this.scPrivacyPolicy.setVisibility(0);
                        }
                    }
                }, 2000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        this.isActivityRunning = false;
        super.onDestroy();
    }
}
