/*
 * Builds and launches a support e-mail when run. It decides whether priority applies from the flag
 * and the subscription status, then picks the recipient and subject. It builds one metadata text
 * that becomes the body and the start of a Metadata.txt file. The attachments are that file, an
 * external copy of the crash log and the caller's URIs, all sent as content URIs. The intent is a
 * mailto SENDTO, or SEND_MULTIPLE with a mailto selector when anything is attached, and it is
 * always started from the main looper.
 */
package support

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.WindowManager
import androidx.core.content.FileProvider
import app.logs.LogsHandler
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException

/**
 * Collects device, app and subscription metadata and opens a mail app with a
 * pre-filled support e-mail. A metadata file, the crash logs (when enabled) and
 * the given attachments are attached to the message.
 */
class SupportEmailSender(
    private val context: Context,
    private val subscriptionStatus: SubscriptionStatus?,
    private val metadata: SupportMetadata,
    private val priorityEmail: String?,
    private val preamble: String?,
    private val extraText: String?,
    private val attachments: List<Uri>?,
    private val includePriority: Boolean,
    private val includeCrashLogs: Boolean
) : Runnable {

    companion object {
        /**
         * Recipient whenever priority does not apply or no priority address is available.
         */
        const val SUPPORT_EMAIL = "support@help-desk.example"
    }

    /**
     * Each call rewrites Metadata.txt and the external crash-log copy, so separate runs share
     * those files.
     */
    override fun run() {
        // Check if user is logged in and has active subscription
        val hasPrioritySubscription =
            subscriptionStatus?.isLoggedIn == true && subscriptionStatus.hasActiveSubscription
        // Either source is enough; e.g. includePriority=false, isLoggedIn=true,
        // hasActiveSubscription=false gives false.
        val isPriority = includePriority || hasPrioritySubscription
        // Use the given priority email, or the default one for subscribers
        val priorityEmailAddress = if (priorityEmail.isNullOrBlank()) {
            // A blank given address falls back to the subscriber default only for subscribers,
            // otherwise to null.
            if(hasPrioritySubscription) {
                "prioritysupport@help-desk.example"
            }
            else {
                null
            }
        } else {
            priorityEmail
        }

        // Determine which email address to use
        val recipientEmail = if (isPriority && !priorityEmailAddress.isNullOrBlank()) {
            // With priority forced but no usable address, the mail goes to SUPPORT_EMAIL while the
            // subject still says Priority.
            priorityEmailAddress
        } else {
            SUPPORT_EMAIL
        }

        // Build email subject and body
        val subject = if (isPriority) {
            "${metadata.appName} Priority Support Android"
        } else {
            "${metadata.appName} Support Android"
        }

        // Gather app version information
        val packageInfo = try {
            // Flag 0 asks for no extra package data; only versionName is read below.
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // A missing package leaves packageInfo null, so the version line reads "App version:
            // null".
            null
        }

        // Build in-app purchases list
        val iapList = metadata.inAppPurchases?.let {
            // Null entries are dropped; a null, empty or all-null list yields "No", while [null,
            // "pro"] gives "pro".
            it.filterNotNull()
                .joinToString(", ")
                .takeIf { list -> list.isNotEmpty() }
        } ?: "No"

        // Build active subscriptions list
        val subscriptionsList = metadata.activeSubscriptions?.let {
            // Same rule as the purchase list above.
            it.filterNotNull()
                .joinToString(", ")
                .takeIf { list -> list.isNotEmpty() }
        } ?: "No"

        // Build metadata for the email body and the metadata file
        val metadataBuilder = StringBuilder()
        // The last line has no trailing newline, so each optional section below starts with its
        // own blank-line separator.
        metadataBuilder.apply {
            append("App ID: ${context.packageName}\n")
            append("Platform: Android ${Build.VERSION.RELEASE}, API ${Build.VERSION.SDK_INT}\n")
            append("Device: ${Build.MANUFACTURER} ${Build.MODEL}\n")
            append("App version: ${packageInfo?.versionName}\n")
            append("IAP: $iapList\n")
            append("Subscriptions: $subscriptionsList")

            // Login lines appear whenever a status object was given, even if both flags are false.
            subscriptionStatus?.let {
                append("\n\nAppBundles Logged in: ${it.isLoggedIn}\n")
                append("AppBundles Active Subscription: ${it.hasActiveSubscription}")
            }

            // Add priority support indicator if priority support applies
            if (isPriority) {
                // Written only when priority applies, so the printed value is always true.
                append("\n\nPriority Support: $isPriority")
            }
        }

        val metadataContent = metadataBuilder.toString()

        // Compose email body with preamble
        val emailBody = buildString {
            // A null preamble leaves the body starting with four newlines before the metadata.
            append(preamble ?: "")
            append("\n\n\n\n")
            append(metadataContent)
        }

        // Create metadata file
        var metadataUri: Uri? = null
        try {
            val filename = "Metadata"
            // The name is fixed, so each run overwrites the previous metadata file.
            val metadataFile = File(context.filesDir, "$filename.txt")
            val writer = FileWriter(metadataFile)

            // Build metadata content for new file
            val metadata = StringBuilder()
            // The file copy adds display size, publisher ID and extra text, which never reach the
            // e-mail body; the local name shadows the metadata property, hence this.metadata
            // below.
            metadata.append(metadataContent)

            // Add additional metadata
            val publisherId = this.metadata.publisherId
            metadata.apply {
                // Add display size
                append("\n\nDisplay: ")
                // Get display size
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = windowManager.defaultDisplay
                val displaySize = Point()
                // getRealSize gives the full display size in pixels, including areas used by
                // system bars.
                display.getRealSize(displaySize)
                append("${displaySize.x}x${displaySize.y}")
                // Null or empty publisher ID and extra text are left out entirely.
                if (!publisherId.isNullOrEmpty()) {
                    append("\nPublisher ID: $publisherId")
                }
                if (!extraText.isNullOrEmpty()) {
                    append("\n$extraText")
                }
            }

            // Write metadata to file
            writer.use {
                // use closes the writer after the flush, even if appending throws.
                writer.append(metadata.toString())
                writer.flush()
            }

            // The URI, unlike the raw path, lets the mail app read the file once read permission
            // is granted.
            metadataUri = FileProvider.getUriForFile(
                context,
                "${context.packageName}.io.torverel.commons.android.library.fileprovider",
                metadataFile
            )
        } catch(e: IOException) {
            // On an I/O failure the e-mail is still composed, just without the metadata
            // attachment.
            e.printStackTrace()
        }

        // Collect all attachments
        val allAttachments = ArrayList<Uri>()

        // Add metadata file as attachment
        metadataUri?.let {
            // When created, the metadata file is always the first attachment.
            allAttachments.add(it)
        }

        // Conditionally add logs if enabled
        if (includeCrashLogs) {
            // Logs are attached only when the caller asks and the "enabled" flag in the "logs"
            // preferences is set.
            val logsPrefs = context.getSharedPreferences("logs", Context.MODE_PRIVATE)
            if (logsPrefs.getBoolean("enabled", false)) {
                if (logsPrefs.getBoolean("enabled", false)) {
                    val handler = LogsHandler[context]
                    val msg = Message()
                    msg.what = 1
                    // sendMessage only queues the message, so its handling may happen before or
                    // after the copy below.
                    handler.sendMessage(msg)
                }
                val logsHandler = LogsHandler[context]
                // Holding the handler's lock keeps the copy from interleaving with other code that
                // synchronizes on the same lock.
                val logFile = synchronized(logsHandler.lock) {
                    val internalFile = File(logsHandler.context.filesDir, "CrashLogs.txt")
                    val externalFile = File(logsHandler.context.getExternalFilesDir(null), "CrashLogs.txt")
                    try {
                        // A missing internal log throws before the output opens, so the external
                        // file keeps any earlier copy or stays absent.
                        FileInputStream(internalFile).use { inputStream ->
                            FileOutputStream(externalFile).use { outputStream ->
                                val buffer = ByteArray(1024)
                                var length: Int
                                // read returns -1 at end of stream; e.g. a 2500-byte log is copied
                                // in reads of 1024, 1024 and 452.
                                while (inputStream.read(buffer).also { length = it } > 0) {
                                    outputStream.write(buffer, 0, length)
                                }
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // The external path is returned even when copying failed; the exists check
                    // below decides whether it is attached.
                    externalFile
                }
                if (logFile.exists()) {
                    val fileUri = FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.io.torverel.commons.android.library.fileprovider",
                        logFile
                    )
                    allAttachments.add(fileUri)
                }
            }
        }

        // Add any provided attachments
        attachments?.let {
            // Caller attachments follow the metadata and log files in their given order.
            if (it.isNotEmpty()) {
                allAttachments.addAll(it)
            }
        }

        // Create email intent
        val emailIntent = Intent(Intent.ACTION_SENDTO)
            .setData(Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(recipientEmail))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, emailBody)

        // Add attachments using EXTRA_STREAM if there are attachments
        if (allAttachments.isNotEmpty()) {
            // With attachments the action becomes SEND_MULTIPLE and data is cleared, while the
            // mailto SENDTO selector still limits resolution to e-mail apps.
            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, allAttachments)
            // Lets the receiving app open every content URI in EXTRA_STREAM.
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            emailIntent.setAction(Intent.ACTION_SEND_MULTIPLE)
            emailIntent.setData(null)
            val selector = Intent(Intent.ACTION_SENDTO)
            selector.setData(Uri.parse("mailto:"))

            emailIntent.setSelector(selector)
        }

        // Posting to the main looper lets run itself execute on any thread, including a background
        // one doing the file work.
        Handler(Looper.getMainLooper()).post {
            context.startActivity(Intent.createChooser(emailIntent, "Send Email"))
        }
    }

}
