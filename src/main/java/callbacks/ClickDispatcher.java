package callbacks;

import android.view.View;

import com.inmobi.media.b2;

import net.pubnative.lite.sdk.views.cta.HyBidCTAView;

/**
 * One click listener class for two targets: kind 0 casts data to b2, any other value casts it to
 * HyBidCTAView.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object data;

    public ClickDispatcher(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                b2 instance = (b2) data;
                b2.a(instance, view);
                break;
            }


            default : {
                HyBidCTAView dialogFrame = (HyBidCTAView) data;
                HyBidCTAView.b(dialogFrame, view);
                break;
            }

        }
    }
}
