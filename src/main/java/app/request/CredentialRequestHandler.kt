/*
 * Declares an abstract RequestHandler subclass whose companion offers static functions that take a
 * handler and return its callback, cancellation signal or executor, or dispatch a bundle through a
 * function. Every one of the four bodies throws NullPointerException before reading any argument,
 * so none returns a value.
 */
package app.request

import android.os.Bundle
import android.os.CancellationSignal
import app.callback.ResultCallback
import app.handler.RequestHandler
import java.util.concurrent.Executor

abstract class CredentialRequestHandler : RequestHandler() {
    companion object {
        /**
         * JvmStatic lets Java callers write CredentialRequestHandler.getCallback(handler) without
         * going through Companion.
         */
        @JvmStatic
        fun getCallback(handler: CredentialRequestHandler): ResultCallback {
            throw NullPointerException()
        }

        @JvmStatic
        fun getCancellationSignal(handler: CredentialRequestHandler): CancellationSignal {
            throw NullPointerException()
        }

        @JvmStatic
        fun getExecutor(handler: CredentialRequestHandler): Executor {
            throw NullPointerException()
        }

        /**
         * The fn parameter takes the bundle and the handler and returns a Boolean, while the
         * executor, callback and cancellation signal arrive as separate arguments.
         */
        @JvmStatic
        fun dispatchRequest(
            handler: CredentialRequestHandler,
            bundle: Bundle,
            fn: (Bundle, CredentialRequestHandler) -> Boolean,
            executor: Executor,
            callback: ResultCallback,
            cancellationSignal: CancellationSignal
        ): Boolean {
            throw NullPointerException()
        }
    }
}
