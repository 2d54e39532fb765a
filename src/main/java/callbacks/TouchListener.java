package callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.y6;

/**
 * Forwards touches to y6.a; its result decides whether the event is consumed.
 */
public final class TouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return y6.a(view, motionEvent);
    }
}
