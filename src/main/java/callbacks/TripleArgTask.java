package callbacks;

import com.inmobi.media.C9;
import com.inmobi.media.S5;
import com.ogury.ad.internal.v8_2;

import org.json.JSONObject;

import qn.l_2;

/**
 * Runnable carrying three untyped arguments; kind 0 goes to C9.a, and every other value goes to
 * v8_2.a.
 */
public final class TripleArgTask implements Runnable {

    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public TripleArgTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {

        switch (kind) {
            case 0: {
                C9 placementTypeManager = (C9) first;
                S5 request = (S5) second;
                JSONObject configData = (JSONObject) third;
                C9.a(placementTypeManager, request, configData);
                break;
            }



            default : {

                v8_2 oguryAdImpl = (v8_2) first;
                l_2 resumeAdmobRoutine = (l_2) second;
                // The third argument is passed on uncast, so any object or null reaches v8_2.a.
                Object data = third;
                v8_2.a(oguryAdImpl, resumeAdmobRoutine, data);

                break;
            }

        }

    }


}
