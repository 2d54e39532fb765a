package http.wrap

import dk.a_2
import ek.b_2

/**
 * Wraps the request as the b_2 type the delegating request and response take.
 */
class RequestWrapper(request: a_2) : b_2(request)
