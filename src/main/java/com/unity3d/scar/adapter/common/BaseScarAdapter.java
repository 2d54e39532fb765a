/*
 * Shared base for ad loaders: it holds a concurrent map of loaded ads, the current load listener
 * and config, and an error factory fixed at construction.
 */
package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

import listener.AdLoadListener;
import model.AdConfig;

abstract public class BaseScarAdapter implements ScarAdLoader {
    /**
     * The map is raw-typed, so the compiler does not check its key and value types.
     */
    public final ConcurrentHashMap loadedAds = new ConcurrentHashMap<>();

    public AdLoadListener loadListener;
    public AdConfig config;

    public final ErrorFactory<DomainError> errorFactory;

    public BaseScarAdapter(ErrorFactory<DomainError> errorFactory) {
        this.errorFactory = errorFactory;
    }
}
