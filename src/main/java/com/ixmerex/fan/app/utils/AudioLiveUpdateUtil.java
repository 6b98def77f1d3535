/*
 * Polls every five seconds and moves a shared AudioResource from Today to Live and from Live to
 * Past by comparing its start and end times, in epoch seconds, with the clock. Each tick pushes
 * the resulting state into the given Subject, so listeners get a value on every tick even when
 * nothing changed. The new state is also written back to the resource, so the next tick checks the
 * next transition. startTicker begins polling and dispose stops it.
 */
package com.ixmerex.fan.app.utils;

import com.ixmerex.fan.app.model.AudioResource;
import com.ixmerex.fan.app.model.AudioState;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.Subject;

import java.util.concurrent.TimeUnit;

public class AudioLiveUpdateUtil {

    private Subject subject;
    private AudioResource audioResource;
    private Disposable disposable;

    public AudioLiveUpdateUtil(AudioResource audioResource, Subject subject) {
        this.subject = subject;
        this.audioResource = audioResource;
    }

    private DisposableObserver audioIntervalObservable() {

        DisposableObserver observable = Observable
                .interval(5, TimeUnit.SECONDS)
                .repeat()
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Upcoming and Past states get no check and no emission on a tick.
                        if (audioResource.getState() == AudioState.Live) {
                            checkToChangePast();
                        } else if (audioResource.getState() == AudioState.Today) {
                            checkToChangeLive();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return observable;
    }

    private void checkToChangeLive() {
        long now = getNow();
        // E.g. start 1000 and now 1005: emits Live and stores it, so the next tick goes to
        // checkToChangePast.
        if (now > audioResource.getAudioStartTime()) {
            subject.onNext(AudioState.Live);
            audioResource.setState(AudioState.Live);
        } else{
            subject.onNext(AudioState.Today);
        }
    }

    private void checkToChangePast() {
        long now = getNow();
        // An end time not after the start, including zero, makes every tick report Live again.
        if (audioResource.getAudioEndTime() > audioResource.getAudioStartTime() && now > (audioResource.getAudioEndTime())) {
            subject.onNext(AudioState.Past);
            audioResource.setState(AudioState.Past);
        } else{
            subject.onNext(AudioState.Live);
        }
    }

    private long getNow() {
        return System.currentTimeMillis() / 1000;
    }

    public void dispose() {
        if (disposable!=null) {
            disposable.dispose();
        }
    }

    public void startTicker() {
        // Subscribes only while the field is null; dispose leaves the field set, so this instance
        // cannot start a new ticker after disposal.
        if (disposable == null) {
            disposable  = audioIntervalObservable();
        }
    }
}
