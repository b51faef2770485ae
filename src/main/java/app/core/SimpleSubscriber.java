package app.core;

import rx.Subscriber;

/**
 * Takes a vendor cloud reply: a 200 hands its data to onSuccess, any other code goes to onFailure.
 */
public abstract class SimpleSubscriber<T> extends Subscriber<ApiResult<T>> {

    @Override
    public void onNext(ApiResult<T> result) {
        if (result.code == 200) {
            onSuccess((T) result.data);
        } else {
            onFailure(result.code);
        }
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(int code);
}
