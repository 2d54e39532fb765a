/*
 * Selects one of eight actions by tag. These are an AndroidX started notification, a load-failure
 * delivery to interstitial listeners, and setters on Companion, InLine, JavaScriptResource,
 * StaticResource, ViewableImpression and Wrapper builders. accept casts target and argument to the
 * types the selected branch names.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.ViewableImpression;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.List;

public final class VastErrorBuilderConsumer implements Consumer {
    public final int tag;
    public final Object target;

    public VastErrorBuilderConsumer(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.tag) {
            case 0:
                AndroidXLifecycle.notifyObserverStarted((AndroidXLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            // The captured target is the error, so each listener this consumer is applied to
            // receives the same error object.
            case 1:
                ((EventListener) obj).onAdFailedToLoad((InterstitialRequestError) this.target);
                return;
            case 2:
                ((Companion.Builder) this.target).setRenderingMode((String) obj);
                return;
            case 3:
                ((InLine.Builder) this.target).setAdServingId((String) obj);
                return;
            case 4:
                ((JavaScriptResource.Builder) this.target).setUri((String) obj);
                return;
            case 5:
                ((StaticResource.Builder) this.target).setCreativeType((StaticResource.CreativeType) obj);
                return;
            case 6:
                ((ViewableImpression.Builder) this.target).setId((String) obj);
                return;
            // Tag 7 and every value outside 0 to 6 land here. The list is cast without an element
            // type, so its contents are not checked at this point.
            default:
                ((Wrapper.Builder) this.target).setAdVerifications((List) obj);
                return;
        }
    }
}
