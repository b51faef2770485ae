/*
 * Turns the head-file check result into a deferred ThermDataDownloader observable. A true value
 * downloads the stored files and false emits the 400 result; nothing runs until the returned
 * observable is subscribed.
 */
package app.bind;

import app.common.Result;
import app.data.ThermometerReading;

import rx.Observable;
import rx.functions.Func1;

import java.util.List;

/**
 * <b>描述</b>：下载体温数据
 */
public class ThermDownloadFactory implements Func1<Boolean, Observable<Result<List<ThermometerReading>>>> {

    public final ThermStore store;

    public ThermDownloadFactory(ThermStore store) {
        this.store = store;
    }

    @Override
    public Observable<Result<List<ThermometerReading>>> call(Boolean downloadOrNot) {
        return Observable.create(new ThermDataDownloader(store, downloadOrNot));
    }
}
