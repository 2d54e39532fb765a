// observable() is internal to ktor-client-core.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.observe

import io.ktor.client.call.UnsupportedContentTypeException
import io.ktor.client.utils.observable
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class ObservableContent(
    private val content: OutgoingContent,
    callContext: Job,
    private val onProgress: suspend (bytesSentTotal: Long, contentLength: Long?) -> Unit,
) : OutgoingContent.ReadChannelContent() {
    private val callContext: CoroutineContext = callContext

    /**
     * Resolved once at construction, so every call to readFrom() wraps this same channel.
     */
    private val channel: ByteReadChannel = when (content) {
        is OutgoingContent.ByteArrayContent -> ByteReadChannel(content.bytes())
        is OutgoingContent.NoContent -> ByteReadChannel.Empty
        is OutgoingContent.ReadChannelContent -> content.readFrom()
        is OutgoingContent.ProtocolUpgrade -> throw UnsupportedContentTypeException(content)
        // Write-channel content is run in a writer coroutine whose channel is read instead.
        is OutgoingContent.WriteChannelContent ->
            GlobalScope.writer(callContext, /* autoFlush = */ true) {
                content.writeTo(channel)
            }.channel
    }

    /**
     * These members pass through from the wrapped content unchanged. Its contentLength is also the
     * length for progress reports.
     */
    override val contentLength: Long? get() = content.contentLength

    override val contentType: ContentType? get() = content.contentType

    override val headers: Headers get() = content.headers

    // Wraps the channel so that reading from it reports progress to the listener.
    override fun readFrom(): ByteReadChannel = channel.observable(callContext, content.contentLength, onProgress)
}
