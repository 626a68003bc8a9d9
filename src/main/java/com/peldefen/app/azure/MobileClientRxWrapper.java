/*
 * Wraps the mobile service's callback-based Certifications GET in an RxJava Observable that emits
 * one profile parsed from the JSON result. The work runs inside the OnSubscribe, so each
 * subscription does its own connectivity check and request, and calling getCertifications alone
 * sends nothing. Injection must fill the fields before anyone subscribes.
 */
package com.peldefen.app.azure;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.microsoft.windowsazure.mobileservices.ApiJsonOperationCallback;
import com.microsoft.windowsazure.mobileservices.ServiceFilterResponse;
import com.peldefen.app.models.SabaProfile;
import com.peldefen.app.utils.NetworkUtil;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class MobileClientRxWrapper {

    @Inject
    NetworkUtil networkUtil;

    @Inject
    Gson gson;

    @Inject
    SamsungMobileServicesClient mClient;

    public MobileClientRxWrapper() {

    }

    public Observable<SabaProfile> getCertifications() {
        return Observable.create(new Observable.OnSubscribe<SabaProfile>() {
            @Override
            public void call(final Subscriber<? super SabaProfile> subscriber) {
                // Without a connection the subscriber gets NoInternetConnectionException at once
                // and no request is made.
                if (!networkUtil.hasInternetConnection()) {
                    subscriber.onError(new NetworkUtil.NoInternetConnectionException());
                    return;
                }

                // No query parameters are sent with this request.
                mClient.getClient().invokeApi("Certifications", "get", null, new ApiJsonOperationCallback() {
                                    @Override
                                    public void onCompleted(JsonElement jsonElement, Exception e, ServiceFilterResponse serviceFilterResponse) {
                                        // A subscriber that unsubscribed while the request was in
                                        // flight receives nothing, neither error nor value.
                                        if (!subscriber.isUnsubscribed()) {
                                            if (e != null) {
                                                subscriber.onError(e);
                                            } else {
                                                // Gson decodes the result element directly, not the
                                                // raw response body, and exactly one onNext precedes
                                                // onCompleted.
                                                SabaProfile profile = gson.fromJson(jsonElement, SabaProfile.class);
                                                subscriber.onNext(profile);
                                                subscriber.onCompleted();
                                            }
                                        }
                                    }
                                }
                );
            }
        });
    }
}
