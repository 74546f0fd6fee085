/*
 * Fragment that inflates the placeholder layout and adds no behaviour of its own.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import jaltavo.randomlivecall.videocall.livechat.live.call.databinding.FragmentChatPlaceholderBinding;

/** Chat tab body while chat is disabled (ChatConfig): an empty frame. */
public class ChatPlaceholderFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself; attaching here as well would add the view twice.
        return FragmentChatPlaceholderBinding.inflate(inflater, container, false).getRoot();
    }
}
