/*
 * Packs six one-argument actions into one Consumer class. The int tag fixed at construction picks
 * the action that accept runs. The target is the object captured for that action, either a
 * lifecycle adapter, a content-view callback or one of several VAST model builders. accept casts
 * both the target and its argument to the types that tag expects, so a mismatched pair only fails
 * with ClassCastException when the consumer is invoked.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Delivery;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class CompanionBuilderConsumer implements Consumer {
    /**
     * Picks the branch in accept: values 0 to 4 have their own case, and any other value, negative
     * ones included, falls to the MediaFile setter.
     */
    public final int tag;
    public final Object target;

    /**
     * The captured object comes first and the tag second, the reverse of the field order.
     */
    public CompanionBuilderConsumer(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        int i = this.tag;
        Object target = this.target;
        switch (i) {
            case 0:
                LifecycleAdapter.notifyObserverPaused((LifecycleAdapter) target, (Lifecycle.Observer) obj);
                return;
            case 1:
                ((RichMediaAdContentView.Callback) target).onUseCustomClose((Boolean) obj);
                return;
            case 2:
                ((Ad.Builder) target).setId((String) obj);
                return;
            case 3:
                ((Category.Builder) target).setCategoryCode((String) obj);
                return;
            case 4:
                ((Companion.Builder) target).setExpandedWidth((Float) obj);
                return;
            // Reached for tag 5 and for every value outside 0 to 4.
            default:
                ((MediaFile.Builder) target).setDelivery((Delivery) obj);
                return;
        }
    }
}
