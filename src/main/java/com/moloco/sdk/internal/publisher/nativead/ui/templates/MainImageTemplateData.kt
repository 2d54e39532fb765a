package com.moloco.sdk.internal.publisher.nativead.ui.templates

/**
 * Template data for Native Ad layouts with a main image.
 */
internal class MainImageTemplateData(
    // Component Data
    val mainImage: NativeTemplateBase.ButtonAsset,
    title: NativeTemplateBase.TextAsset,
    body: NativeTemplateBase.TextAsset?,
    icon: NativeTemplateBase.ButtonAsset,
    optionalText: NativeTemplateBase.OptionalTextAsset?,
    cta: NativeTemplateBase.ActionAsset,
    onClick: (() -> Unit)?,
    onPrivacyClick: (() -> Unit)?,
) : NativeTemplateBase(title, body, icon, optionalText, cta, onClick, onPrivacyClick)
