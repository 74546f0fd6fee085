/*
 * Runs the home screen that starts random video calls filtered by gender, and gates the
 * female-only filter behind premium status or a rewarded ad. It can also show a subscription
 * dialog backed by Play Billing. onCreateView wires the call button through createRewarded and the
 * filter button through dailogFilter. The shared position field, set from the filter sheet or the
 * plan buttons, picks both the call extra and the subscription product. Premium status lives in
 * SharedPref and is rewritten by visibleCancelView and goneCancelView whenever billing reports a
 * state. subsDialog must build the billing client before getPrice, establishConnection, the
 * product launchers or handlePurchase can use it.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.cleversolutions.ads.AdCallback;
import com.cleversolutions.ads.AdLoadCallback;
import com.cleversolutions.ads.AdPaidCallback;
import com.cleversolutions.ads.AdStatusHandler;
import com.cleversolutions.ads.AdType;
import com.cleversolutions.ads.MediationManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import jaltavo.randomlivecall.videocall.livechat.live.call.App;
import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.LoadRealCallActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.AppPurchaseActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.PrivacyAndTermActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.adaptar.SliderAdapter;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.MyBackgroundService;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.Security;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.SharedPref;

/**
 * Serves as the single click listener for the filter sheet rows and the subscription dialog
 * buttons, so onClick dispatches on view id. Views from both dialogs are therefore held in fields
 * rather than locals.
 */
public class MainHomeFragment extends Fragment implements View.OnClickListener {
    /**
     * vieww is the inflated root returned to the framework; weekly and monthly are the plan rows
     * of the subscription dialog and stay null until subsDialog binds them.
     */
    View monthly,vieww,weekly;
    AppCompatButton  activate,unsub;
    ImageView vip,select1,select2,select3;
    TextView status,subType,subDesc,subPrice,subPrices,sub_price_monthly,sub_price_three,termUse ,policyUse;
    /**
     * Runs after a new purchase is acknowledged. On OK it repeats the Subscribed state that
     * handlePurchase already set optimistically, writing premium true through visibleCancelView.
     * It touches status, unsub and activate, so it needs subsDialog to have bound those views
     * first.
     */
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = billingResult -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
            status.setText("Subscribed");
            isSuccess = true;
            visibleCancelView();
        }
    };
    SliderView sliderView;
    /**
     * Parallel arrays handed to SliderAdapter: index i of sampleImages, primaryTexts and
     * secondaryTexts describes one slide, so all three must keep the same length, currently eight.
     */
    int[] sampleImages = {R.drawable.onee, R.drawable.two, R.drawable.three,R.drawable.four, R.drawable.five ,R.drawable.six, R.drawable.seven, R.drawable.eight};
    /**
     * Filled asynchronously by the getPrice listeners: response holds the formatted price and sku
     * the product name. No suffix is one_week_sub, 1 is monthlysub and 2 is three_months. They
     * stay null until the matching query answers.
     */
    String sku,response,desc,sku1,response1,desc1,sku2,response2,desc2,paymentInfoText;
    String[] primaryTexts = {
            "Femme Filter",
            "Time Capsule",
            "Exclusive Camera Pause",
            "Unlock Hidden Charms",
            "Front Row Access",
            "VIP Connection Lounge",
            "VIP Silence Suite",
            "Ad-Free VIP Zone"
    };

    String[] secondaryTexts = {
            "For VIP eyes only: Refine your connections with the exclusive power to filter for females.",
            "VIP Members have access to a time capsule, extending their video call duration.",
            "VIP Members have the exclusive ability to turn the camera off during video calls",
            "Delve into a world of exclusive secrets with our Unlock Hidden Charms feature",
            "Secure your front-row seat to witness the debut of our captivating new profiles",
            "Video calls from interested females become an exclusive experience for VIP Members",
            "Elevate your experience by turning off notifications – your app, your rules",
            "VIP Members enjoy an ad-free sanctuary, unlocking a seamless app experience."
    };
    /**
     * Set true once a purchase is acknowledged, either directly in handlePurchase or in the
     * acknowledge listener.
     */
    boolean  isSuccess = false;
    /**
     * Created anew in every subsDialog call. Every billing method below uses whichever client was
     * built most recently.
     */
    private BillingClient billingClient;
    SharedPref sharedPref;
    MediationManager adManager;
    /**
     * Built in createRewarded and passed to showRewardedAd, so its onClosed is what turns a
     * watched ad into a female call.
     */
    AdCallback contentCallback;
    FirebaseAnalytics firebaseAnalytics;
    LottieAnimationView  lottieAnimationView;
    AppCompatButton selectGender;
    /**
     * Starts at 0 and is shared by two screens. In the filter it means 0 both, 1 male, 2 female;
     * in the subscription dialog it means 0 weekly, 1 monthly, 2 three months. Changing one choice
     * therefore changes the other.
     */
    int position;
    Animation zoom;

    public MainHomeFragment() {
        // Required empty public constructor
    }
    /**
     * Returns a fragment carrying an empty arguments bundle, so onCreateView depends on nothing
     * passed in here.
     */
    public static MainHomeFragment newInstance(String param1, String param2) {

        MainHomeFragment fragment = new MainHomeFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        vieww = inflater.inflate(R.layout.fragment_main_home, container, false);
        // The order below matters: createRewarded reads lottieAnimationView, firebaseAnalytics,
        // sharedPref and the preloaded ad manager, so all four are assigned before it runs.
        selectGender = vieww.findViewById(R.id.selectGender);
        lottieAnimationView = vieww.findViewById(R.id.animationView);
        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        sharedPref = new SharedPref(getActivity());
        // Fails fast with a NullPointerException if the application has not created its ad manager
        // yet, rather than failing later inside createRewarded.
        adManager = Objects.requireNonNull(App.adManager);
        createRewarded(adManager);
        zoom = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
        vip  = vieww.findViewById(R.id.vip);
        vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The VIP icon always opens the purchase screen, whatever the current premium flag
                // says.
                startActivity(new Intent(getActivity() , AppPurchaseActivity.class));

            }
        });

        selectGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Opens the gender filter sheet, whose row clicks update position through this
               // fragment's onClick.
               dailogFilter();
            }
        });
        return vieww;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Used for both the Both and Male filters, so either one sends the extra male. After starting
     * the call screen it finishes the host activity and stops MyBackgroundService.
     */
    private void realVidCallData() {

        Intent intent = new Intent(getActivity(), LoadRealCallActivity.class);
        intent.putExtra("male_or_female" , "male");
        startActivity(intent);
        // finish only schedules the activity's destruction, so the requireActivity calls right
        // after still find the fragment attached and can stop the service.
        getActivity().finish();
        Intent serviceIntent = new Intent(requireActivity(), MyBackgroundService.class);
        requireActivity().stopService(serviceIntent);

    }
    /**
     * Same sequence as realVidCallData but with the extra female. It is reached from the premium
     * path, from the rewarded ad closing, or when no ad is ready.
     */
    private void femalePremuimCall() {
        Intent intent = new Intent(getActivity(), LoadRealCallActivity.class);
        intent.putExtra("male_or_female" , "female");
        startActivity(intent);
        getActivity().finish();
        Intent serviceIntent = new Intent(requireActivity(), MyBackgroundService.class);
        requireActivity().stopService(serviceIntent);

    }
    /**
     * Sets up the rewarded ad path in three stages. It builds the callback and preloads an ad,
     * then binds the call button to the position-based dispatch. For non-premium users only, it
     * also subscribes to load events for logging.
     */
    private void createRewarded(MediationManager manager) {
        // Rewarded ad shown before a female-only call for non-premium users
        contentCallback = new AdPaidCallback() {
            @Override
            public void onShown(AdStatusHandler ad) {
                Log.d("CAS Sample", "Rewarded Ad shown from " + ad.getNetwork());

            }

            @Override
            public void onAdRevenuePaid(AdStatusHandler ad) {
                Log.d("CAS Sample", "Rewarded Ad revenue paid from " + ad.getNetwork());

            }

            @Override
            public void onShowFailed(String message) {
                Log.e("CAS Sample", "Rewarded Ad show failed: " + message);

            }

            @Override
            public void onClicked() {
                Log.d("CAS Sample", "Rewarded Ad received Click");

            }

            /**
             * Callback triggered when the ad scene closed; starts the female call.
             */
            @Override
            public void onClosed() {
                Log.d("CAS Sample", "Rewarded Ad received Close");
                // The call starts on close whether or not the reward was earned, because
                // onComplete below does nothing. Any ad shown with this callback always ends in a
                // female call.
                femalePremuimCall();
            }

            @Override
            public void onComplete() {

            }
        };
        // Load a new Ad in cache
        manager.loadRewardedAd();

        lottieAnimationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trace: position 0 logs VideoCall_Both and position 1 logs VideoCall_Man, and
                // both start realVidCallData. Position 2 goes to premium or the ad dialog. Any
                // other value makes the tap do nothing.
                if (position == 0){
                    Bundle b = new Bundle();
                    b.putString("message", "message button");
                    firebaseAnalytics.logEvent("VideoCall_Both", b);
                    realVidCallData();
                } else if (position == 1) {
                    Bundle b = new Bundle();
                    b.putString("message", "message button");
                    firebaseAnalytics.logEvent("VideoCall_Man", b);
                    realVidCallData();
                } else if (position == 2) {
                    // Premium is read at tap time, so a purchase made after the view was created
                    // is honoured without rebinding the listener.
                    if (sharedPref.getPremium()) {
                       femalePremuimCall();
                    }else{
                        rewardVideoDialog();
                    }
                }

            }
        });
        // Premium users return before the load-event listener is added, so only free users get the
        // ad load logging.
        sharedPref = new SharedPref(getActivity());
        if (sharedPref.getPremium()){

            return;
        }
        // Only rewarded events are logged; load results for other ad types pass through untouched.
        manager.getOnAdLoadEvent().add(new AdLoadCallback() {
            /**
             * Callback Event that ad Loaded and ready to show
             */
            @Override
            public void onAdLoaded(AdType adType) {
                if (adType == AdType.Rewarded) {
                    Log.d("CAS Sample", "Interstitial Ad loaded and ready to show");
                }
            }

            @Override
            public void onAdFailedToLoad(AdType adType, String error) {
                if (adType == AdType.Rewarded) {
                    Log.d("CAS Sample", "Interstitial Ad received error: " + error);
                }
            }
        });
    }
    /**
     * Offers three exits from the female filter: buy premium through the card, dismiss with the
     * close icon, or watch a rewarded ad to reach the call.
     */
    private void rewardVideoDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reward_video_ad);
        dialog.setCancelable(true);

        // A transparent window background lets the rounded shape of the dialog layout show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        LinearLayout update = dialog.findViewById(R.id.btnWatchVideo);

        // The view named close is the purchase card btnPrime, while cancel is the dismiss icon;
        // the names are kept as they are used below.
        CardView close = dialog.findViewById(R.id.btnPrime);
        ImageView cancel = dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putString("message", "message button");
                firebaseAnalytics.logEvent("Purchase", b);

                Intent intent = new Intent(getActivity(), AppPurchaseActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
      update.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // Premium is checked again here because it may have changed while the dialog was
              // open. Premium users skip the ad entirely.
              if (sharedPref.getPremium()){
                  femalePremuimCall();
              }else{
                  // Check if ad is ready
                  if (adManager.isRewardedAdReady()) {
                      // The call is not started here; it starts later from the callback's onClosed
                      // once the ad scene ends.
                      adManager.showRewardedAd(getActivity(), contentCallback);
                  } else {
                      Log.e("CAS Sample", "Rewarded Ad not ready to show");
                      // When no ad is cached, the user still gets the female call, so a failed
                      // load never blocks the feature.
                      femalePremuimCall();
                  }
              }

              // Dismissed after every branch, including when an ad is about to show over it.
              dialog.dismiss();
          }
      });
        dialog.show();

    }
    /**
     * Binds the subscription dialog's views into fields that onClick, visibleCancelView,
     * goneCancelView and handlePurchase rely on. It then builds a fresh billing client, shows the
     * stored premium state, starts the price fetch and fills the payment text for the current
     * position.
     */
    private void subsDialog(){

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.subs_dialog);
        dialog.setCancelable(true);

        // A new SharedPref replaces the field, so the premium read below uses a fresh instance.
        sharedPref = new SharedPref(getActivity());
        status = dialog.findViewById(R.id.status);
        subType = dialog.findViewById(R.id.sub_type);
        subDesc = dialog.findViewById(R.id.sub_desc);
        subPrice = dialog.findViewById(R.id.sub_price);
        subPrices = dialog.findViewById(R.id.texts);
        sub_price_monthly = dialog.findViewById(R.id.sub_price_monthly);
        sub_price_three = dialog.findViewById(R.id.sub_price_three);
        activate = dialog.findViewById(R.id.activate);
        unsub = dialog.findViewById(R.id.unsub);
        weekly = dialog.findViewById(R.id.weekly);
        monthly = dialog.findViewById(R.id.monthly);
        termUse = dialog.findViewById(R.id.terms);
        policyUse = dialog.findViewById(R.id.policy);
        // see and tp are locals because only the expand toggle below uses them.
        TextView see = dialog.findViewById(R.id.see);
        View tp = dialog.findViewById(R.id.tp);
        sliderView = dialog.findViewById(R.id.image_slider);
        SliderAdapter adapter = new SliderAdapter(sampleImages , primaryTexts , secondaryTexts);
        sliderView.setSliderAdapter(adapter);
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM); //set indicator animation
        sliderView.setSliderTransformAnimation(SliderAnimations.DEPTHTRANSFORMATION);
        sliderView.startAutoCycle();
        // Toggles the payment details and the tp view together and flips the label. Worked case:
        // starting GONE, a tap shows both and reads See less; a second tap reverts. If the view is
        // INVISIBLE, neither branch matches and nothing changes.
        see.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (subPrices.getVisibility() == View.GONE) {
                    subPrices.setVisibility(View.VISIBLE);
                    tp.setVisibility(View.VISIBLE);
                    see.setText("See less");
                } else if (subPrices.getVisibility() == View.VISIBLE) {
                    subPrices.setVisibility(View.GONE);
                    tp.setVisibility(View.GONE);
                    see.setText("See more");
                }

            }
        });
        // These four buttons go to this fragment's onClick, which tells them apart by id.
        unsub.setOnClickListener(this);
        activate.setOnClickListener(this);
        weekly.setOnClickListener(this);
        monthly.setOnClickListener(this);

        termUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),PrivacyAndTermActivity.class);
                intent.putExtra("term_or_privacy", "term");
                startActivity(intent);
            }
        });
        policyUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),PrivacyAndTermActivity.class);
                intent.putExtra("term_or_privacy", "policy");
                startActivity(intent);
            }
        });
        // Receives every purchase update from the billing flow launched by the product methods.
        // Each branch rewrites the status text and the stored premium flag.
        billingClient = BillingClient.newBuilder(getActivity())
                .enablePendingPurchases()
                .setListener((billingResult, list) -> {
                    // Both parts must hold: an OK result with a null list skips the other named
                    // codes and lands in the last branch, which shows an error toast and clears
                    // premium.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                            && list != null) {

                        for (Purchase purchase : list) {
                            handlePurchase(purchase);
                        }
                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                        status.setText("Already Subscribed");
                        visibleCancelView();
                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                        status.setText("Feature Not Supported");
                        goneCancelView();
                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                        status.setText("Subscription Canceled");
                        goneCancelView();
                    } else {
                        Toast.makeText(getActivity(), "Error" + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                        goneCancelView();
                    }
                }).build();

        // The first status comes from the stored flag, before billing has answered anything.
        if (sharedPref.getPremium()){
            status.setText("Already Subscribed");
            visibleCancelView();

        }else{
            status.setText("Not Subscribed");
            goneCancelView();
        }
        // getPrice answers asynchronously, so the payment text built just below uses whatever
        // earlier queries left in the price fields, and those are still null on a first open.
        getPrice();
        // Position chooses both the plan text and the highlight. For position 2 neither weekly nor
        // monthly gets the red border.
        if (position == 0) {

            paymentInfoText = "Payment will be charged to your Google Play Store Account at confirmations of purchase. Subscription automatically renews unless auto-renew is turned off at least 24 hours before the end of the current period. Your account will be charged " + response + "/" + sku + " for renewal within 24 hours prior to the end of the current period. Subscriptions may be managed and auto-renewal may be turned off by going to your settings in the Google Play Store after purchase. For more information, visit our.";
            subPrices.setText(paymentInfoText);

            weekly.setBackground(getResources().getDrawable(R.drawable.border_red));
            monthly.setBackground(getResources().getDrawable(R.drawable.border_text));
        } else if (position == 1) {
            paymentInfoText = "Payment will be charged to your Google Play Store Account at confirmations of purchase. Subscription automatically renews unless auto-renew is turned off at least 24 hours before the end of the current period. Your account will be charged " + response1 + "/" + sku1 + " for renewal within 24 hours prior to the end of the current period. Subscriptions may be managed and auto-renewal may be turned off by going to your settings in the Google Play Store after purchase. For more information, visit our.";
            subPrices.setText(paymentInfoText);

            weekly.setBackground(getResources().getDrawable(R.drawable.border_text));
            monthly.setBackground(getResources().getDrawable(R.drawable.border_red));
        } else if (position == 2) {
            paymentInfoText = "Payment will be charged to your Google Play Store Account at confirmations of purchase. Subscription automatically renews unless auto-renew is turned off at least 24 hours before the end of the current period. Your account will be charged " + response2 + "/" + sku2 + " for renewal within 24 hours prior to the end of the current period. Subscriptions may be managed and auto-renewal may be turned off by going to your settings in the Google Play Store after purchase. For more information, visit our.";
            subPrices.setText(paymentInfoText);

            weekly.setBackground(getResources().getDrawable(R.drawable.border_text));
            monthly.setBackground(getResources().getDrawable(R.drawable.border_text));
        }
        dialog.show();

    }
    /**
     * Marks the user premium and swaps Activate for Unsubscribe. It needs subsDialog to have bound
     * unsub and activate first.
     */
    private void visibleCancelView(){
        sharedPref.setPremium(true);
        unsub.setVisibility(View.VISIBLE);
        activate.setVisibility(View.GONE);

    }
    /**
     * Mirror of visibleCancelView: it clears premium and shows Activate again.
     */
    private void goneCancelView(){
        sharedPref.setPremium(false);
        unsub.setVisibility(View.GONE);
        activate.setVisibility(View.VISIBLE);

    }
    /**
     * Connects the billing client on a newly created single-thread executor and, on a good setup,
     * fires three separate detail queries, one product each. Results only land in the fields; no
     * view is refreshed here. On disconnect it calls establishConnection, which launches a
     * purchase flow rather than fetching prices again.
     */
    void getPrice() {
        Executors.newSingleThreadExecutor().execute(()->{
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        List<QueryProductDetailsParams.Product> productList = List.of(
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId("one_week_sub")
                                        .setProductType(BillingClient.ProductType.SUBS)
                                        .build());
                        QueryProductDetailsParams queryProductDetailsParams =
                                QueryProductDetailsParams.newBuilder()
                                        .setProductList(productList)
                                        .build();
                        List<QueryProductDetailsParams.Product> productList1 = List.of(
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId("monthlysub")
                                        .setProductType(BillingClient.ProductType.SUBS)
                                        .build());
                        QueryProductDetailsParams queryProductDetailsParams1 =
                                QueryProductDetailsParams.newBuilder()
                                        .setProductList(productList1)
                                        .build();
                        List<QueryProductDetailsParams.Product> productList2 = List.of(
                                QueryProductDetailsParams.Product.newBuilder()
                                        .setProductId("three_months")
                                        .setProductType(BillingClient.ProductType.SUBS)
                                        .build());
                        QueryProductDetailsParams queryProductDetailsParams2 =
                                QueryProductDetailsParams.newBuilder()
                                        .setProductList(productList2)
                                        .build();

                        ProductDetailsResponseListener listener = new ProductDetailsResponseListener() {
                            @Override
                            public void onProductDetailsResponse(BillingResult billingResult,  List<ProductDetails> list) {
                                // Each list holds at most the one requested product, so the loop
                                // leaves that product's values. It reads the first pricing phase
                                // of the first offer as the displayed price.
                                for (ProductDetails products : list) {
                                    response = products.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    sku = products.getName();
                                    desc = products.getDescription();
                                }
                            }
                        };
                        ProductDetailsResponseListener listener1 = new ProductDetailsResponseListener() {
                            @Override
                            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                                for (ProductDetails products : list) {
                                    response1 = products.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    sku1 = products.getName();
                                    desc1 = products.getDescription();
                                }
                            }
                        };
                        ProductDetailsResponseListener listener2 = new ProductDetailsResponseListener() {
                            @Override
                            public void onProductDetailsResponse(BillingResult billingResult,  List<ProductDetails> list) {
                                for (ProductDetails products : list) {
                                    response2 = products.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    sku2 = products.getName();
                                    desc2 = products.getDescription();

                                }
                            }
                        };
                        // The three queries run concurrently and may answer in any order. Each
                        // listener writes only its own suffix's fields, so order does not matter.
                        billingClient.queryProductDetailsAsync(queryProductDetailsParams, listener);
                        billingClient.queryProductDetailsAsync(queryProductDetailsParams1, listener1);
                        billingClient.queryProductDetailsAsync(queryProductDetailsParams2, listener2);


                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                    establishConnection();
                }
            });
        });
    }
    /**
     * Consumption is requested for every purchase passed in, before its state is checked. Then,
     * for purchased items, it verifies the signature, acknowledges if needed and updates the
     * status and premium flag.
     */
    void handlePurchase(Purchase purchase) {
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse( BillingResult billingResult,
                                          String s) {
                // The consume result code is read and discarded, so a failed consume changes
                // nothing on screen.
                billingResult.getResponseCode();
            }
        };
        billingClient.consumeAsync(consumeParams, listener);

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // On a failed signature check the method stops after the toast, leaving the status
            // text and premium flag as they were.
            if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                // Invalid purchase
                // show error to user
                Toast.makeText(getActivity(), "Invalid Purchase", Toast.LENGTH_SHORT).show();
                return;
            }
            // For a new purchase the UI switches to Subscribed immediately without waiting for the
            // acknowledgement. The acknowledge listener sets the same state again when it answers
            // OK.
            if (!purchase.isAcknowledged()){
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                status.setText("Subscribed");
                isSuccess = true;
                visibleCancelView();
            }else{
                visibleCancelView();
                status.setText("Already Subscribed");
            }

        }
        else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            status.setText("Subscription Pending");
        }
        else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE)
            status.setText("UNSPECIFIED_STATE");

    }
    /**
     * Connects the billing client and, once setup is OK, launches the purchase flow for the plan
     * in position. On disconnect it retries immediately by calling itself again, with no limit or
     * delay.
     */
    void establishConnection() {

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Mapping: 0 launches one_week_sub, 1 monthlysub and 2 three_months. Any other
                    // position connects but launches nothing.
                    if (position == 0) {
                        showProducts();
                    } else if (position == 1) {
                        showProductsMonthly();
                    }else if (position == 2) {
                        showProductsThree();
                    }
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                establishConnection();
            }
        });
    }

    /**
     * Queries the weekly product and launches the billing flow with the first offer's token. Since
     * one product is requested, at most one flow opens; the result comes back through the client's
     * purchase listener.
     */
    void showProducts() {
        List<QueryProductDetailsParams.Product> productList = List.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("one_week_sub")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    for (ProductDetails productDetails : productDetailsList) {
                        // Get the offer token of the first offer:
                        String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                List.of(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(productDetails)
                                                .setOfferToken(offerToken)
                                                .build()
                                );
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build();
                        // Launch the billing flow
                        billingClient.launchBillingFlow(getActivity(), billingFlowParams);
                    }
                }
        );
    }void showProductsMonthly() {
        // Same query-then-launch path as showProducts, but for monthlysub.
        List<QueryProductDetailsParams.Product> productList = List.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("monthlysub")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    for (ProductDetails productDetails : productDetailsList) {
                        // Get the offer token of the first offer:
                        String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                List.of(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(productDetails)
                                                .setOfferToken(offerToken)
                                                .build()
                                );
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build();
                        // Launch the billing flow
                        billingClient.launchBillingFlow(getActivity(), billingFlowParams);
                    }
                }
        );
    }
    void showProductsThree() {
        // Same query-then-launch path as showProducts, but for three_months.
        List<QueryProductDetailsParams.Product> productList = List.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("three_months")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                (billingResult, productDetailsList) -> {
                    for (ProductDetails productDetails : productDetailsList) {
                        // Get the offer token of the first offer:
                        String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                List.of(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(productDetails)
                                                .setOfferToken(offerToken)
                                                .build()
                                );
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build();
                        // Launch the billing flow
                        billingClient.launchBillingFlow(getActivity(), billingFlowParams);
                    }
                }
        );
    }
    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            // Base64-encoded public key of the app
            String base64Key = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
            // Delegates the check to Security.verifyPurchase with the app's public key, the signed
            // JSON and the signature.
            return Security.verifyPurchase(base64Key, signedData, signature);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only when verifyPurchase throws IOException, so handlePurchase treats that case
        // as an invalid purchase.
        return false;
    }
    @Override
    public void onClick(View view) {
        // select ids come from the filter sheet and update position, the row colours and the
        // filter button. activate, unsub, weekly, threeMonth and monthly come from the
        // subscription dialog.
        switch (view.getId()){
            case R.id.select1:

                // Choosing a filter row also changes the subscription plan, since both read this
                // same field.
                position = 0;
                // Set colors based on the selected id

                select1.setBackgroundColor(Color.parseColor("#FF698C"));
                select2.setBackgroundColor(Color.parseColor("#979797"));
                select3.setBackgroundColor(Color.parseColor("#979797"));
                // The icon local is declared in this case but its scope is the whole switch block,
                // so the later cases assign it again without redeclaring it.
                Drawable icon = getContext().getResources().getDrawable( R.drawable.both_36 );
                selectGender.setCompoundDrawablesWithIntrinsicBounds(icon,null,null,null);
                selectGender.setText("Both (Free)");
                break;
            case R.id.select2:

                    position = 1;
                    // Set colors based on the selected id

                    select1.setBackgroundColor(Color.parseColor("#979797"));
                    select2.setBackgroundColor(Color.parseColor("#FF698C"));
                    select3.setBackgroundColor(Color.parseColor("#979797"));
                icon = getContext().getResources().getDrawable( R.drawable.male_36 );
                selectGender.setCompoundDrawablesWithIntrinsicBounds(icon,null,null,null);
                selectGender.setText("Male");
                break;
            case R.id.select3:

                    position = 2;
                    // Set colors based on the selected id

                    select1.setBackgroundColor(Color.parseColor("#979797"));
                    select2.setBackgroundColor(Color.parseColor("#979797"));
                    select3.setBackgroundColor(Color.parseColor("#FF698C"));
                icon = getContext().getResources().getDrawable( R.drawable.female_36 );
                selectGender.setCompoundDrawablesWithIntrinsicBounds(icon,null,null,null);
                selectGender.setText("Female");
                break;

            case R.id.activate:
                // Activation goes through a fresh connection, so the flow launched matches the
                // position chosen at the moment of the tap.
                establishConnection();
                break;
            case R.id.unsub:
                // Opens the Play Store subscription management page for this app's package in
                // whatever app handles the view intent.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/account/subscriptions?sku=weekly_offer&package="+ getActivity().getPackageName()));
                startActivity(intent);
                break;
            case R.id.weekly:

                // Selecting weekly sets position 0, rebuilds the payment text from the weekly
                // price fields and moves the red border to the weekly row.
                position = 0;
                paymentInfoText = "Payment will be charged to your Google Play Store Account at confirmations of purchase. Subscription automatically renews unless auto-renew is turned off at least 24 hours before the end of the current period. Your account will be charged " + response + "/" + sku +" for renewal within 24 hours prior to the end of the current period. Subscriptions may be managed and auto-renewal may be turned off by going to your settings in the Google Play Store after purchase. For more information, visit our.";
                subPrices.setText(paymentInfoText);

                weekly.setBackground(getResources().getDrawable(R.drawable.border_red));
                monthly.setBackground(getResources().getDrawable(R.drawable.border_text));
                break;
            case R.id.threeMonth:

                // Position 2 clears the red border from both weekly and monthly, as no third row
                // is highlighted here. The text uses the three-months price fields.
                position = 2;
                paymentInfoText = "Payment will be charged to your Google Play Store Account at confirmations of purchase. Subscription automatically renews unless auto-renew is turned off at least 24 hours before the end of the current period. Your account will be charged " + response2 + "/" + sku2 +" for renewal within 24 hours prior to the end of the current period. Subscriptions may be managed and auto-renewal may be turned off by going to your settings in the Google Play Store after purchase. For more information, visit our";
                subPrices.setText(paymentInfoText);

                weekly.setBackground(getResources().getDrawable(R.drawable.border_text));
                monthly.setBackground(getResources().getDrawable(R.drawable.border_text));
                break;
            case R.id.monthly:

                // Selecting monthly sets position 1, uses the monthly price fields and moves the
                // red border to the monthly row.
                position = 1;
                paymentInfoText = "Payment will be charged to your Google Play Store Account at confirmations of purchase. Subscription automatically renews unless auto-renew is turned off at least 24 hours before the end of the current period. Your account will be charged " + response1 + "/" + sku1 +" for renewal within 24 hours prior to the end of the current period. Subscriptions may be managed and auto-renewal may be turned off by going to your settings in the Google Play Store after purchase. For more information, visit our.";
                subPrices.setText(paymentInfoText);

                weekly.setBackground(getResources().getDrawable(R.drawable.border_text));
                monthly.setBackground(getResources().getDrawable(R.drawable.border_red));
                break;
        }
    }
    /**
     * Shows the gender filter sheet. It binds select1 to select3 into fields so onClick can
     * recolour them, highlights the current position, and wires the card and close handlers.
     */
    public void dailogFilter() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), R.style.CustomBottomSheetDialogTheme);

        bottomSheetDialog.setContentView(R.layout.bottom_filter);

         select1  = bottomSheetDialog.findViewById(R.id.select1);
         select2  = bottomSheetDialog.findViewById(R.id.select2);
         select3  = bottomSheetDialog.findViewById(R.id.select3);
        select1.setOnClickListener(this);
        select2.setOnClickListener(this);
        select3.setOnClickListener(this);


        // The final else covers every value other than 0 and 1, so any unexpected position
        // highlights the female row.
        if (position == 0) {
            select1.setBackgroundColor(Color.parseColor("#FF698C"));
            select2.setBackgroundColor(Color.parseColor("#979797"));
            select3.setBackgroundColor(Color.parseColor("#979797"));
        } else if (position == 1) {
            select1.setBackgroundColor(Color.parseColor("#979797"));
            select2.setBackgroundColor(Color.parseColor("#FF698C"));
            select3.setBackgroundColor(Color.parseColor("#979797"));
        } else {
            select1.setBackgroundColor(Color.parseColor("#979797"));
            select2.setBackgroundColor(Color.parseColor("#979797"));
            select3.setBackgroundColor(Color.parseColor("#FF698C"));
        }

        CardView womans = bottomSheetDialog.findViewById(R.id.womans);
        CardView mans = bottomSheetDialog.findViewById(R.id.mans);
        CardView boths = bottomSheetDialog.findViewById(R.id.boths);

        LinearLayout getCoin = bottomSheetDialog.findViewById(R.id.getCoin);

        // The card clicks only apply a light translucent tint to the matching row. They do not
        // change position; only the select views do that, through onClick.
        boths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select1.setBackgroundColor(Color.parseColor("#33F45B4F"));
                select2.setBackgroundColor(Color.parseColor("#00F45B4F"));
                select3.setBackgroundColor(Color.parseColor("#00F45B4F"));
            }
        });
        mans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select1.setBackgroundColor(Color.parseColor("#00F45B4F"));
                select2.setBackgroundColor(Color.parseColor("#33F45B4F"));
                select3.setBackgroundColor(Color.parseColor("#00F45B4F"));
            }
        });

        womans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select1.setBackgroundColor(Color.parseColor("#00F45B4F"));
                select2.setBackgroundColor(Color.parseColor("#00F45B4F"));
                select3.setBackgroundColor(Color.parseColor("#33F45B4F"));
            }
        });

        // getCoin only closes the sheet; the choice was already stored when a select row was
        // tapped.
        getCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close the bottom sheet
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.show();
    }

}
