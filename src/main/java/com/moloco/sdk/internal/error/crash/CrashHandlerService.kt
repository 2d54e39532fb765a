package com.moloco.sdk.internal.error.crash

/**
 * Handler that wraps the thread's default error handling to reports such errors to our
 * reporting services
 */
internal class CrashHandlerService(val reporter: CrashReporter, val defaultHandler: Thread.UncaughtExceptionHandler?)
