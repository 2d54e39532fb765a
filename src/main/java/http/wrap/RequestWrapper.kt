/*
 * An HttpClientCall built on the given client, with nothing overridden.
 */
package http.wrap

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall

class RequestWrapper(request: HttpClient) : HttpClientCall(request)
