/*
 * Key listener that serves two targets chosen by kind. Kind 0 hands S9, R9 and the key event to
 * R9.a and returns its answer. Any other kind treats owner as a c0 adapter and data as one of its
 * row holders, and acts only on two key codes reported by h.a. For code 25 on the first row, focus
 * moves to the filter button that matches the host's J value. The return value tells the view
 * whether the key was consumed.
 */
package callbacks;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.R9;
import com.inmobi.media.S9;
import com.lansano.otpublishers.headless.UI.Helper.h;
import com.lansano.otpublishers.headless.UI.TVUI.adapter.c0;
import com.lansano.otpublishers.headless.UI.TVUI.datautils.c;
import com.lansano.otpublishers.headless.UI.TVUI.fragments.b0;

public final class KeyDispatcher implements View.OnKeyListener {

    public final int kind;
    public final Object owner;
    public final Object data;

    public KeyDispatcher(int kind, Object owner, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (kind) {

            case 0: {
                S9 owner = (S9) this.owner;
                R9 data = (R9) this.data;
                return R9.a(owner, data, view, keyCode, event);
            }

            default : {

                c0 adapter = (c0) this.owner;
                c0.c holder = (c0.c) this.data;

                // Stays false for every other key code, so those events pass on to other handlers.
                boolean focussed = false;

                // For code 22 from h.a, store this row's position, call i() on the host, then
                // recolour the row's text and background.
                if (h.a(keyCode, event) == 22) {
                    adapter.o = holder.getAdapterPosition();
                    ((b0) adapter.i).i();

                    c dataUtils = adapter.l;

                    // Color.parseColor throws IllegalArgumentException when the stored string is
                    // not a valid colour.
                    int txtColor = Color.parseColor(dataUtils.j.B.f);
                    holder.b.setTextColor(txtColor);

                    int backgroundColor = Color.parseColor(dataUtils.j.B.e);
                    holder.d.setBackgroundColor(backgroundColor);

                    focussed = true;

                } else if (holder.getAdapterPosition() == 0 && h.a(keyCode, event) == 25) {

                    View btnFilter = null;

                    // Only these four J values pick a button; any other value leaves btnFilter
                    // null and focus unchanged.
                    if (((b0) adapter.i).J.equals("A_F")) {

                        btnFilter = ((b0) adapter.i).B;

                    } else if (((b0) adapter.i).J.equals("G_L")) {

                        btnFilter = ((b0) adapter.i).C;

                    } else if (((b0) adapter.i).J.equals("M_R")) {

                        btnFilter = ((b0) adapter.i).D;

                    } else if (((b0) adapter.i).J.equals("S_Z")) {

                        btnFilter = ((b0) adapter.i).E;
                    }

                    if (btnFilter != null) {
                        btnFilter.requestFocus();
                    }

                    // the key is consumed even when no filter button matches
                    focussed = true;
                }

                return focussed;
            }

        }

    }
}
