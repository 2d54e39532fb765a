package io.torverel.weekcal.presentation.calendar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.torverel.weekcal.R
import app.semantics.eb_2
import app.semantics.z5_2
import theme.IconTint

/**
 * Title row for the calendar. It shows either the title or a loading text, followed by an info
 * icon. Tapping anywhere in the row starts the date unlock routine, which is handed a way to open
 * the sheet.
 */
class CalendarStatusContent(
    private val viewModel: CalendarViewModel,
    private val sheetVisible: MutableState<Boolean>,
    private val uiState: State<CalendarLoadState>,
    private val titleText: MutableState<String>,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if (changed and 11 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val verticalAlignment = e1.c_2.a_2.k
            val modifier = androidx.compose.ui.e_2.a_2.b
            // The row's click action is a new RequestSheetAction on each composition, built from
            // the current viewModel and sheetVisible.
            val rowModifier = androidx.compose.foundation.f_2.c(
                modifier,
                null,
                null,
                RequestSheetAction(viewModel, sheetVisible),
                7,
            )
            // Row layout: the whole row opens the info sheet
            composer.startReplaceableGroup(693286680)
            val measurePolicy = a0.a2_2.a(a0.d_2.a, verticalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val nodeFactory = z1.e_2.a_2.b_4
            val rowContent = x1.w_2.b(rowModifier)
            if (composer.applier !is s0.e_2<*>) {
                s0.i_2.b()
            }
            composer.startReusableNode()
            // A new node is created only while inserting. On recomposition the existing node is
            // reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            s0.t3_2.a(composer, measurePolicy, z1.e_2.a_2.f_4)
            s0.t3_2.a(composer, localMap, z1.e_2.a_2.e_4)
            val setCompositeKeyHash = z1.e_2.a_2.i
            // The composite key hash is written on first insertion, or whenever it differs from
            // the remembered value.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                u.k0_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            com.amazon.aps.ads.util.adview.h_2.b(0, rowContent, s0.s2_2(composer), composer, 2058660585)
            val loadState = uiState.value
            composer.startReplaceableGroup(-1887343522)
            // This when covers both load states. A loaded state shows titleText and a loading
            // state shows the loading string, so titleText is never shown while loading.
            val title = when (loadState) {
                is CalendarLoadState.LoadedState -> {
                    titleText.value
                }

                is CalendarLoadState.LoadingState -> {
                    e2.c_2.a(R.string.loading_calendar, composer)
                }
            }
            composer.endReplaceableGroup()
            eb_2.b(
                title,
                null,
                0L,
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.nativead.d_2.c(20),
                null,
                m2.a0_2.k,
                null,
                0L,
                null,
                s2.h_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                199680,
                0,
                130518,
            )
            val vectorPainter = e2.b_2.a(R.drawable.ic_info, composer)
            // The info icon uses the info_about_calendar string as its label and is tinted with
            // IconTint.
            val label = e2.c_2.a(R.string.info_about_calendar, composer)
            val tint = IconTint
            z5_2.a(
                vectorPainter,
                label,
                androidx.compose.foundation.layout.e_2.h(modifier, 8f, 0f, 2),
                tint,
                composer,
                3464,
                0,
            )
            a3.e_2.h(composer)
        }
    }
}
