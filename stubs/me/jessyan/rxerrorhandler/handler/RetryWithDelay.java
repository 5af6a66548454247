// Stand-in for the RxErrorHandler library (me.jessyan.rxerrorhandler): written from this project's callers.
package me.jessyan.rxerrorhandler.handler;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For retryWhen: a network (I/O) failure is retried up to maxRetries times, retryDelaySecond
 * seconds apart; any other error, or one more failure, ends the stream with that error.
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final int retryDelaySecond;

    public RetryWithDelay(int maxRetries, int retryDelaySecond) {
        this.maxRetries = maxRetries;
        this.retryDelaySecond = retryDelaySecond;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        final int[] retries = {0};
        return errors.flatMap(t -> {
            // Only I/O failures are retried here; the library's RetryWithDelay retries any error.
            if (t instanceof IOException && retries[0]++ < maxRetries) {
                return Observable.timer(retryDelaySecond, TimeUnit.SECONDS);
            }
            return Observable.error(t);
        });
    }
}
