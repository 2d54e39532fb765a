/*
 * Runnable whose kind is fixed by the constructor that built it. The A3 constructor sets kind 0,
 * and run then calls A3.a with the flag. The token constructor sets kind 1, and run then passes
 * the token, flag and A4 to Y1.c.
 */
package callbacks;

import com.inmobi.media.A3;
import com.inmobi.media.A4;
import com.inmobi.media.Ib;
import com.inmobi.media.Y1;

public final class ConfigurableTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public ConfigurableTask(A3 instance, boolean nsu) {
        this.kind = 0;
        this.first = instance;
        this.second = null;
        this.flag = nsu;
    }

    @Override
    public void run() {

        switch (kind) {
            case 0: {
                A3 instance = (A3) first;
                // The A3 constructor sets second to null, so for kind 0 A3.a always receives a
                // null Ib.
                Ib dcl = (Ib) second;
                A3.a(instance, dcl, flag);
                break;
            }


            default : {
                String token = (String) first;
                boolean nsu = flag;
                A4 ready = (A4) second;
                Y1.c(token, nsu, ready);
                break;
            }
        }

    }

    public ConfigurableTask(String token, boolean nsu, A4 ready) {
        this.kind = 1;
        this.first = token;
        this.flag = nsu;
        this.second = ready;
    }


}
