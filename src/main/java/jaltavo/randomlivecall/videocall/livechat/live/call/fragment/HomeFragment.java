/*
 * Inflates the home body and tells MainActivity when the body is attached and when it is torn
 * down, so the activity can wire the views itself. The only state kept here is the blur switch,
 * which is filled from PrivacyBlurPrefs on creation and can be refreshed by the host through
 * syncBlurSwitchFromPrefs.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import jaltavo.randomlivecall.videocall.livechat.live.call.R;
import jaltavo.randomlivecall.videocall.livechat.live.call.activities.MainActivity;
import jaltavo.randomlivecall.videocall.livechat.live.call.util.PrivacyBlurPrefs;

/**
 * Home tab body in video mode. MainActivity owns its behaviour (call button, centerpiece, ad row,
 * loops) through onHomeBodyReady/onHomeBodyDestroyed; this fragment only keeps the blur switch.
 */
public class HomeFragment extends Fragment {
    @Nullable
    private CompoundButton blurSwitch;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        blurSwitch = view.findViewById(R.id.switch_home_blur);
        syncBlurSwitchFromPrefs();
        // The view is already in content_frame here, so the host finds the body's ids.
        if (getActivity() instanceof MainActivity && !getActivity().isFinishing()) {
            ((MainActivity) getActivity()).onHomeBodyReady();
        }
    }

    @Override
    public void onDestroyView() {
        // The host is told before blurSwitch is cleared and before super runs, while the body's
        // views still exist.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onHomeBodyDestroyed();
        }
        blurSwitch = null;
        super.onDestroyView();
    }

    /** Re-reads the privacy blur setting, which Settings may have changed meanwhile. */
    public void syncBlurSwitchFromPrefs() {
        // Does nothing between onDestroyView and the next onViewCreated, when blurSwitch is null,
        // or while the fragment is detached.
        if (blurSwitch != null && getContext() != null) {
            new PrivacyBlurPrefs(getContext()).bindSwitch(blurSwitch, null);
        }
    }
}
