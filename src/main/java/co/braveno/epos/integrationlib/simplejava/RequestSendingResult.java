/*
 * Outcome of dispatching a request: a shared success singleton, or a failure that is either a
 * shared handler-app-not-available singleton or an Unknown wrapping a Throwable.
 */
package co.braveno.epos.integrationlib.simplejava;

public interface RequestSendingResult {

    final class SentSuccessfully implements RequestSendingResult {
        private static final SentSuccessfully INSTANCE = new SentSuccessfully();

        private SentSuccessfully() {
        }

        public static SentSuccessfully getInstance() {
            return INSTANCE;
        }
    }

    interface FailureSendingRequest extends RequestSendingResult {

        final class HandlerAppNotAvailable implements FailureSendingRequest {
            private static final HandlerAppNotAvailable INSTANCE = new HandlerAppNotAvailable();

            private HandlerAppNotAvailable() {
            }

            public static HandlerAppNotAvailable getInstance() {
                return INSTANCE;
            }
        }

        /**
         * Unlike the two singletons, a new Unknown is built for each failure so it can keep its
         * own Throwable, so callers should test it with instanceof rather than identity.
         */
        final class Unknown implements FailureSendingRequest {
            private final Throwable throwable;

            public Unknown(Throwable throwable) {
                this.throwable = throwable;
            }

            public Throwable getThrowable() {
                return throwable;
            }
        }
    }
}
