/*
 * Passes each touch to R9.a, whose return value tells Android whether the touch is consumed.
 */
package callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.R9;

public final class TouchDispatcher implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return R9.a(view, motionEvent);
    }
}
