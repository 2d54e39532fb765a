// Stand-in for the app-bundles service (the maker's sign-in service, which is not rebuilt here): an HTTP server on
// this machine answering what the app calls and no more. Its login page signs in at once and sends the browser back
// to the app with a new token; the bundles call answers that the account holds no bundle (it never answers paid).
package bundleshost

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.Collections
import java.util.UUID

class AppBundlesServiceStandIn private constructor(private val server: HttpServer) : AutoCloseable {

    /** The tokens the login page has handed out. */
    private val tokens: MutableSet<String> = Collections.synchronizedSet(HashSet())

    init {
        // GET /login?redirect_uri=URI: signed in at once, the browser is sent to URI?auth_token=TOKEN.
        server.createContext("/login") { exchange ->
            val redirect = exchange.requestURI.rawQuery.orEmpty().split('&')
                .firstOrNull { it.startsWith("redirect_uri=") }?.substringAfter('=')?.let { URLDecoder.decode(it, "UTF-8") }
            if (redirect == null) {
                exchange.sendResponseHeaders(400, -1)
            } else {
                val token = UUID.randomUUID().toString()
                tokens += token
                exchange.responseHeaders.add("Location", "$redirect?auth_token=$token")
                exchange.sendResponseHeaders(302, -1)
            }
            exchange.close()
        }
        // POST /api/v1/bundles/get?apiKey=KEY, "Authorization: Bearer TOKEN": the account's bundles, none.
        server.createContext("/api/v1/bundles/get") { exchange ->
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            if (token !in tokens) {
                exchange.sendResponseHeaders(401, -1)
            } else {
                val body = "[]".toByteArray()
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
        server.start()
    }

    override fun close() = server.stop(0)

    companion object {
        /** Serves at [baseUrl], the app's `appbundles.baseUrl` setting (such as http://127.0.0.1:8080). */
        @JvmStatic
        fun start(baseUrl: String): AppBundlesServiceStandIn {
            val address = URI(baseUrl)
            return AppBundlesServiceStandIn(HttpServer.create(InetSocketAddress(address.host, address.port.takeIf { it > 0 } ?: 80), 0))
        }
    }
}
