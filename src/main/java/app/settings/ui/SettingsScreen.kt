/*
 * Builds the settings screen in Jetpack Compose from a view model's state flow, with a second view
 * model that loads an ad banner. SettingsScreen collects the state, sends an SDK event on back
 * when the view model's ads engine reports enabled, and lays out a scrolling column of sections
 * inside a Scaffold with a top and bottom bar. Each section composable takes only click lambdas,
 * so navigation, URL opening and view-model calls stay in SettingsScreen. The sections share
 * SettingsSection, SettingsItem and SectionDivider, whose 62dp widths line up.
 */
package app.settings.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.LocalContext
import app.util.findActivity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.navigation.Route
import app.util.openUrl
import app.ui.back.OnBackHandler
import app.ui.bottombar.BottomBar
import theme.AppColors
import app.ui.components.AppTopBar as TopBar
import com.torverel.ivorysdk.core.Ivory_Java
import io.torverel.weekcal.BuildConfig
import io.torverel.weekcal.R
import io.torverel.weekcal.presentation.ads.AdsViewModel
import io.torverel.weekcal.presentation.settings.SettingsViewModel

@Composable
fun SettingsScreen(
    model: SettingsViewModel = hiltViewModel(),
    adsModel: AdsViewModel = hiltViewModel(),
    navController: NavHostController
) {
    // Lifecycle-aware collection stops reading the flow while the screen is below the started
    // state, and each new state value recomposes the screen.
    val state by model.state.collectAsStateWithLifecycle()
    val context = LocalContext.current

    OnBackHandler {
        // The event is sent only while the ads engine is enabled. The close button below repeats
        // this check before popping, so both exit paths behave the same.
        if (model.adsEngine.isEnabled()) {
            Ivory_Java.Instance.Events.Emit("on_back_from_settings")
        }
    }

    // This is a plain call in the composable body, not an effect, so it runs on every composition
    // in which state.loaded is false.
    if (!state.loaded) {
        adsModel.loadBanner()
    }

    // The content column applies innerPadding before its background and scrolling. Content
    // therefore stays clear of the top and bottom bars, and only the area between them scrolls.
    Scaffold(
        topBar = {
            TopBar(
                navigationIcon = {
                    IconButton(onClick = {
                        if (model.adsEngine.isEnabled()) {
                            Ivory_Java.Instance.Events.Emit("on_back_from_settings")
                        }
                        navController.popBackStack()
                    }) {
                        // A null contentDescription means screen readers get no label for this
                        // icon.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = null
                        )
                    }
                },
                title = { Text(text = stringResource(id = R.string.label_settings)) }
            )
        },
        bottomBar = {
            BottomBar(navController = navController)
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .background(AppColors.screenBackground, RectangleShape)
                    .verticalScroll(rememberScrollState())
            ) {

                Spacer(Modifier.height(30.dp))

                // Logo row
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both logo images share the app name as their description. The 36dp row
                    // centres them horizontally and vertically.
                    Image(
                        painter = painterResource(id = R.drawable.ic_logo),
                        contentDescription = stringResource(R.string.app_name)
                    )

                    Spacer(Modifier.width(14.dp))

                    Image(
                        painter = painterResource(id = R.drawable.ic_logo_text),
                        contentDescription = stringResource(R.string.app_name),
                        modifier = Modifier.padding(bottom = 5.dp)
                    )
                }

                Spacer(Modifier.height(30.dp))

                // The upgrade row is shown only once the state has loaded and the user is not
                // subscribed. Before loading, the flag is false, so the row cannot flash in and
                // then vanish for subscribers.
                PremiumSection(
                    isPremium = state.loaded && !state.subscribed,
                    appBundlesTitle = state.appBundlesTitle,
                    onUpgradeClicked = { navController.navigate(Route.SubscriptionRoute.route + "?fromOnboarding=false") },
                    onRateAppClicked = { model.rateApp(context) },
                    onPrivacyLockClicked = { },
                    onAppBundlesClicked = { (context.findActivity() as? AppCompatActivity)?.let { ProductFlow(it) { }.start() } }
                )

                Spacer(Modifier.height(20.dp))

                AppearanceSection(
                    onGeneralClicked = { },
                    onFenbeTorClicked = { navController.navigate(Route.SettingsRoute.FenbeTorRoute.route) },
                    onTemplatesClicked = { navController.navigate(Route.SettingsRoute.TemplatesRoute.route) }
                )

                Spacer(Modifier.height(20.dp))

                SectionHeader(R.string.label_support)

                LegalAndSupportSection(
                    onContactSupportClicked = { model.contactSupport(context) },
                    onFaqClicked = { context.openUrl(SettingsViewModel.FAQ_URL) },
                    onPrivacyPolicyClicked = { context.openUrl(Ivory_Java.ConsentHelper.GetPrivacyPolicyURL()) },
                    onTermsOfServiceClicked = { context.openUrl(SettingsViewModel.TERMS_OF_SERVICE_URL) },
                    onPrivacyCenterClicked = { model.openPrivacyCenter(context) },
                    onEmailSignupClicked = { }
                )

                Spacer(Modifier.height(20.dp))

                ActionButton(
                    onClick = { model.cancelSubscription(context) }
                )

                // The version footer sits below the cancel link and before the final 36dp bottom
                // spacer.
                VersionFooter()

                Spacer(Modifier.height(36.dp))
            }
        }
    )
}


@Composable
fun VersionFooter() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp)
    ) {

        Text(
            text = stringResource(R.string.subscription_desc),
            color = AppColors.secondaryText,
            fontSize = 12.sp,
            letterSpacing = 0.5.sp
        )

        // Version name and code are joined with the code in parentheses after a fixed prefix, so
        // name 1.4 and code 27 render as "1.4(27)".
        Text(
            text = "WeekCal ${BuildConfig.VERSION_NAME}(${BuildConfig.VERSION_CODE})",
            color = AppColors.secondaryText,
            fontSize = 12.sp,
            letterSpacing = 0.5.sp
        )
    }
}


@Composable
fun LegalAndSupportSection(
    onContactSupportClicked: () -> Unit,
    onFaqClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    onTermsOfServiceClicked: () -> Unit,
    onPrivacyCenterClicked: () -> Unit,
    onEmailSignupClicked: () -> Unit,
) {

    // Dividers go only between items, so four dividers separate the five rows and none trails the
    // last one.
    SettingsSection {


        // 联系支持
        SettingsItem(
            icon = R.drawable.ic_help,
            title = R.string.contact_support,
            onClick = onContactSupportClicked
        )

        SectionDivider()

        SettingsItem(
            icon = R.drawable.three_dots,
            title = R.string.label_faq,
            onClick = onFaqClicked
        )

        SectionDivider()

        SettingsItem(
            icon = R.drawable.ic_privacy_policy,
            title = R.string.label_privacy_policy,
            onClick = onPrivacyPolicyClicked
        )

        SectionDivider()

        SettingsItem(
            icon = R.drawable.ic_terms_of_service,
            title = R.string.label_terms_of_service,
            onClick = onTermsOfServiceClicked
        )


        SectionDivider()

        // Label text is supplied by the consent helper instead of a string resource
        SettingsItem(
            icon = R.drawable.ic_privacy_you,
            title = 0,
            subtitle = Ivory_Java.ConsentHelper.GetPrivacyCenterText(),
            onClick = onPrivacyCenterClicked
        )
    }
}

@Composable
fun SectionDivider() {
    // Inset so the line starts where the item labels start
    Divider(
        modifier = Modifier.padding(start = 62.dp),
        thickness = 0.2.dp
    )
}

/**
 * Each row is a 56dp full-width clickable strip: a fixed 62dp icon column (16dp padding on each
 * side) followed by the label. When subtitle is non-null it replaces the title resource for both
 * the text and the icon description, so title must be a valid string id only when subtitle is
 * null.
 */
@Composable
fun SettingsItem(
    icon: Int,
    title: Int,
    subtitle: String? = null,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = subtitle ?: stringResource(title),
            modifier = Modifier
                .width(62.dp)
                .padding(start = 16.dp, end = 16.dp)
        )

        Text(
            text = subtitle ?: stringResource(title),
            color = AppColors.primaryText,
            fontSize = 16.sp
        )
    }
}

/**
 * Wraps section rows in a full-width column with the section background. The slot is a ColumnScope
 * lambda, so callers stack SettingsItem and SectionDivider calls directly inside it.
 */
@Composable
fun SettingsSection(content: @Composable ColumnScope.() -> Unit) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.sectionBackground, RectangleShape),
        content = content
    )
}

@Composable
fun AppearanceSection(
    onGeneralClicked: () -> Unit,
    onFenbeTorClicked: () -> Unit,
    onTemplatesClicked: () -> Unit,
) {

    // The general click lambda is accepted but not used by any row here, so only the colour-scheme
    // and template rows respond.
    SettingsSection {


        // 自动配色
        SettingsItem(
            icon = R.drawable.ic_color_lens,
            title = R.string.title_color_schemes_manager,
            onClick = onFenbeTorClicked
        )

        SectionDivider()

        // 模板
        SettingsItem(
            icon = R.drawable.ic_templates,
            title = R.string.title_templates,
            onClick = onTemplatesClicked
        )

    }

}

@Composable
fun SectionHeader(title: Int) {
    // Kotlin's uppercase() uses the invariant locale, so the header casing does not change with
    // the device language.
    Text(
        text = stringResource(title).uppercase(),
        modifier = Modifier.padding(start = 16.dp, bottom = 4.dp),
        color = AppColors.secondaryText,
        fontSize = 12.sp,
        fontWeight = FontWeight(600),
        letterSpacing = 0.5.sp
    )
}

/**
 * isPremium only decides whether the upgrade row and its divider appear, as a pair. The divider
 * sits inside the same branch so that, when the row is hidden, the section starts with the rate
 * row and has no leading line. appBundlesTitle is a string resource id taken from state, so the
 * label of the last row can change with the state.
 */
@Composable
fun PremiumSection(
    isPremium: Boolean,
    appBundlesTitle: Int,
    onUpgradeClicked: () -> Unit,
    onRateAppClicked: () -> Unit,
    onPrivacyLockClicked: () -> Unit,
    onAppBundlesClicked: () -> Unit
) {

    SettingsSection {
        if (isPremium) {
            SettingsItem(
                icon = R.drawable.ic_star,
                title = R.string.action_upgrade_to_pro,
                onClick = onUpgradeClicked
            )
            SectionDivider()
        }

        // 点赞一下
        SettingsItem(
            icon = R.drawable.ic_review_app,
            title = R.string.rate_apps_title,
            onClick = onRateAppClicked
        )

        SectionDivider()

        // 应用集合
        SettingsItem(
            icon = R.drawable.ic_bundles,
            title = appBundlesTitle,
            onClick = onAppBundlesClicked
        )

    }
}

@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {

    // Padding comes before clickable, so the 16dp start inset is outside the tappable area and
    // only the text itself responds to taps.
    Text(
        text = stringResource(R.string.cancel_subscription_bttn),
        modifier = modifier
            .padding(start = 16.dp)
            .clickable { onClick() },
        color = AppColors.secondaryText,
        fontSize = 12.sp,
        letterSpacing = 0.5.sp
    )
}
