/*
 * Builds the onboarding screen and lets the user leave it only once calendar read and write
 * permission are both granted. OnboardingRoute holds the permission state and three flags, and
 * gives OnboardingContent a single callback for its Next button; the content itself keeps no
 * state. A Next press either moves on at once when access already exists, or launches the system
 * request and sets showDialog. Later compositions then either leave the screen or show an alert
 * that asks again or opens the app's system settings page. Both exit paths call runCalendarSort on
 * the view model before navigating to the calendar route with fromOnboarding=true.
 */
package onboarding

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import io.torverel.weekcal.presentation.onboarding.OnboardingViewModel
import kotlinx.coroutines.delay
import app.navigation.MainNavOptions
import app.navigation.Route
import theme.BackgroundColor
import theme.BorderColor
import theme.ButtonTextColor
import theme.TextColor

/**
 * Both permissions count together: allPermissionsGranted is false while either one is missing, so
 * granting read alone still keeps the user on this screen.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun OnboardingRoute(
    navController: NavHostController,
    viewModel: OnboardingViewModel = hiltViewModel()
) {
    // Permissions array
    val permissions = listOf(
        Manifest.permission.READ_CALENDAR,
        Manifest.permission.WRITE_CALENDAR
    )

    // State of the calendar permissions
    val permissionsResult = rememberMultiplePermissionsState(permissions)

    // Set once the permissions have been requested
    val showDialog = remember { mutableStateOf(false) }

    // Only cleared when the dialog is dismissed
    val permissionGranted = remember { mutableStateOf(false) }

    // Controls the settings dialog
    val navigate = remember { mutableStateOf(false) }

    // Back navigation does nothing during onboarding
    BackHandler(enabled = true, onBack = UnitAction)

    // Next leaves at once when access already exists; otherwise it starts the request and sets
    // showDialog, which the two conditional blocks below check on every later composition.
    OnboardingContent(
        onNextClicked = {
            if (permissionsResult.allPermissionsGranted) {
                // The sort is called before navigation here and in the effect below, and the
                // fromOnboarding=true query argument plus MainNavOptions are passed the same way
                // in both places.
                viewModel.runCalendarSort()
                navController.navigate("${Route.CalendarRoute.route}?fromOnboarding=true", MainNavOptions)
            } else {
                // The grant result arrives later, so allPermissionsGranted is still false right
                // after this call; showDialog records that a request was made so the outcome can
                // be acted on when the state changes.
                permissionsResult.launchMultiplePermissionRequest()
                showDialog.value = true
            }
        }
    )

    // Permissions granted after the request: leave onboarding
    if (showDialog.value && permissionsResult.allPermissionsGranted) {
        // Hides the alert if an earlier denial had raised it.
        navigate.value = false
        // Keyed on showDialog.value, which stays true here, so the sort and navigation run once
        // when this block enters composition rather than again on each recomposition.
        LaunchedEffect(showDialog.value) {
            viewModel.runCalendarSort()
            navController.navigate("${Route.CalendarRoute.route}?fromOnboarding=true", MainNavOptions)
        }
    }

    // Dialog when permissions were not granted
    if (navigate.value) {
        // Read inside the dialog branch because startActivity below needs an Android Context.
        val context = LocalContext.current
        AlertDialog(
            onDismissRequest = {
                permissionGranted.value = false
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        if (permissionsResult.shouldShowRationale) {
                            // When shouldShowRationale is true the system still allows asking, so
                            // the request is launched again in place; otherwise this app's details
                            // page in system settings is opened for the user to grant access
                            // there. Either way showDialog is set so the grant check above keeps
                            // running.
                            permissionsResult.launchMultiplePermissionRequest()
                        } else {
                            // Uri.fromParts builds a package URI naming this app, which
                            // ACTION_APPLICATION_DETAILS_SETTINGS uses to open the details page
                            // for this app rather than a generic list.
                            context.startActivity(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", context.packageName, null)
                                )
                            )
                        }
                        showDialog.value = true
                    }
                ) {
                    Text(text = "Open settings")
                }
            },
            title = {
                Text(text = "Permission required")
            },
            text = {
                Text(text = "Calendar access is needed to continue.")
            }
        )
    }

    // Permissions still missing after the request: show the dialog shortly after
    if (showDialog.value && !permissionsResult.allPermissionsGranted) {
        // Keyed on navigate.value: while it is false the effect waits 50 ms and then raises the
        // alert. Setting it to true restarts the effect once, and that run only sets the same
        // value again, so the alert stays shown until the grant check hides it.
        LaunchedEffect(navigate.value) {
            delay(50)
            navigate.value = true
        }
    }
}

/**
 * Lays out the screen as two stacked sections and reports only Next presses to its caller; it
 * reads no permission state itself.
 */
@Composable
fun OnboardingContent(
    modifier: Modifier = Modifier,
    onNextClicked: () -> Unit
) {
    // The two inner columns share this column's height by weight: 0.6 and 0.9 sum to 1.5, so the
    // header gets 0.6/1.5 = 40 percent and the permission section 60 percent, for example 400 and
    // 600 of 1000 px.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {
        // Scrollable header
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.6f)
                .verticalScroll(rememberScrollState())
        ) {
            // The header's height is fixed by its weight, so the verticalScroll on it lets its
            // content scroll when it is taller than that share.
            Spacer(modifier = Modifier.height(30.dp))

            // The same image is drawn again at the bottom of the header, there aligned to the end
            // edge with end padding instead of start padding.
            Image(
                painter = painterResource(2131231183),
                contentDescription = stringResource(2131951715),
                modifier = Modifier
                    .height(60.dp)
                    .padding(start = 10.dp)
            )

            Text(
                text = stringResource(2131952492),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(6.dp),
                color = TextColor,
                fontSize = 28.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Center
            )

            // The two images sit centered side by side with a 14dp gap; the 5dp bottom padding on
            // the second makes its box 5dp taller, so under vertical centering its picture sits
            // 2.5dp higher than it would without it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(6.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(2131231238),
                    contentDescription = stringResource(2131951715)
                )
                Spacer(modifier = Modifier.width(14.dp))
                Image(
                    painter = painterResource(2131231239),
                    contentDescription = stringResource(2131951715),
                    modifier = Modifier.padding(bottom = 5.dp)
                )
            }

            Text(
                text = stringResource(2131952400),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(6.dp),
                color = TextColor,
                fontSize = 20.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center
            )

            Image(
                painter = painterResource(2131231183),
                contentDescription = stringResource(2131951715),
                modifier = Modifier
                    .padding(end = 10.dp)
                    .height(60.dp)
                    .align(Alignment.End)
            )
        }

        // Permission section over the background image
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .paint(painterResource(2131230993), contentScale = ContentScale.Inside)
                .padding(horizontal = 16.dp)
                .weight(0.9f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // ContentScale.Inside on the section's paint draws the background image at its own
            // size when it fits and only scales it down when it does not.
            Spacer(modifier = Modifier.height(50.dp))

            Text(
                text = stringResource(2131951997),
                color = TextColor,
                fontSize = 20.sp,
                fontWeight = FontWeight(700),
                textAlign = TextAlign.Center,
                lineHeight = 28.sp
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The first string is bold and the second plain; the separating space sits in the
            // plain span, so the bold style ends with the first string.
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(stringResource(2131951712))
                    }
                    withStyle(SpanStyle()) {
                        append(" ")
                        append(stringResource(2131951713))
                    }
                },
                color = TextColor,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Calendar row with an always checked box
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .border(0.5.dp, BorderColor),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.padding(start = 12.dp)
                ) {
                    Icon(
                        painter = painterResource(2131231167),
                        contentDescription = stringResource(2131951750)
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = "Calendar",
                        color = TextColor,
                        fontSize = 18.sp
                    )
                }
                // Checked is fixed to true and IgnoreBoolean drops every change, so tapping never
                // unticks the box; the row is display only and adds nothing to the permission
                // flow.
                Checkbox(
                    checked = true,
                    onCheckedChange = IgnoreBoolean,
                    colors = CheckboxDefaults.colors(checkedColor = Color(0xFFA9A8AA))
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Next button
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(
                        brush = Brush.horizontalGradient(listOf(Color(0xFFF7080A), Color(0xFFD8202C))),
                        shape = RoundedCornerShape(52)
                    )
                    .clickable { onNextClicked() },
                contentAlignment = Alignment.Center
            ) {
                // The whole 60dp box is clickable, not just this label. The Int given to
                // RoundedCornerShape is a percent of the box's shorter side, so 52 percent of 60dp
                // asks for 31.2dp corners.
                Text(
                    text = stringResource(2131952260),
                    color = ButtonTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Center
                )
            }

            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
