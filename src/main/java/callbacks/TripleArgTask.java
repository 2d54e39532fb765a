package callbacks;

import com.inmobi.media.C9;
import com.inmobi.media.S5;
import com.ogury.ad.internal.v8;

import org.json.JSONObject;

import kotlin.jvm.functions.Function1;

/**
 * Runnable carrying three untyped arguments; kind 0 goes to C9.a, and every other value goes to
 * v8.a.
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

                v8 oguryAdImpl = (v8) first;
                Function1 resumeAdmobRoutine = (Function1) second;
                // The third argument is passed on uncast, so any object or null reaches v8.a.
                Object data = third;
                v8.a(oguryAdImpl, resumeAdmobRoutine, data);

                break;
            }

        }

    }


}
