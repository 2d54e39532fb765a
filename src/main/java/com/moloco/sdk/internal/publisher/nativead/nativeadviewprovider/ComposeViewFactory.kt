package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

/**
 * Factory for creating ComposeView instances that host native ad templates.
 */
internal object ComposeViewFactory {

    /**
     * Creates a ComposeView that shows the provided content inside a MaterialTheme,
     * handing it a modifier that fills the available space.
     *
     * @param context The Android context used to create the ComposeView
     * @param content The Composable content to display
     * @return Configured ComposeView instance
     */
    fun createComposeView(context: Context, content: @Composable (Modifier) -> Unit): ComposeView {
        // The view is returned with its content already set, so the caller only needs to attach it
        // to a window for the content to render.
        return ComposeView(context).apply {
            setContent {
                MaterialTheme {
                    // The template always receives a fill-max-size modifier and so takes up
                    // whatever space the host gives the ComposeView.
                    content(Modifier.fillMaxSize())
                }
            }
        }
    }
}
