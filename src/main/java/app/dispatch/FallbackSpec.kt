/*
 * Specs.Spec subclass with a null parent argument, constructible only from its own code.
 */
package app.dispatch

class FallbackSpec protected constructor() : Specs.Spec(null)
