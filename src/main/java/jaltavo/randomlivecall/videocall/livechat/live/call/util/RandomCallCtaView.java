/*
 * A button that opens ReadyCallActivity when tapped and shrinks slightly while pressed. All of its
 * behaviour is wired in the constructor, so it needs no setup from the screen that holds it.
 */
package jaltavo.randomlivecall.videocall.livechat.live.call.util;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import jaltavo.randomlivecall.videocall.livechat.live.call.WEBrtc.ReadyCallActivity;

/** "Start a random call" button of the empty history and call lists; a tap opens the random call. */
public class RandomCallCtaView extends AppCompatButton {

    /**
     * This two-argument constructor is the one layout inflation calls. No other constructor is
     * declared.
     */
    public RandomCallCtaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> getContext().startActivity(new Intent(getContext(), ReadyCallActivity.class)));
        // The press-scale touch listener returns false, so the click listener above still fires.
        MotionUtils.attachPressScale(this);
    }
}
