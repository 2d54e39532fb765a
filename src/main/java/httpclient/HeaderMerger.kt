/*
 * Passes each header to action, drops Content-Length and Content-Type, and emits names in
 * MultiValueHeaders.names once per value.
 */
package httpclient

internal class HeaderMerger(private val action: (key: String, value: String) -> Unit) : Function2<String, List<String>, Unit> {
    override fun invoke(key: String, values: List<String>) {
        if (key == "Content-Length" || key == "Content-Type") {
            return
        }

        if (key in MultiValueHeaders.names) {
            values.forEach { action(key, it) }
        } else {
            // Cookie values join with "; ", so [a=1, b=2] gives "a=1; b=2"; other names join with
            // commas, so [x, y] gives "x,y".
            val separator = if (key == "Cookie") "; " else ","
            action(key, values.joinToString(separator = separator))
        }
    }
}
