// Stand-in for Google Play services' Wear data layer and the paired watch. An item put on the data
// layer is handed, as a data event with its path and data map, to the WearableListenerService of this
// process (the app's DataLayerListenerService, created by the host as a watch would), on the main
// looper, the way the watch receives it. setPeerConnected tells the same services of the phone link.
package com.google.android.gms.wearable;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;

public class Wearable {
    public static final Api API = new Api();

    /** The node the items come from: the phone. */
    static final Node PHONE = new Node("phone", "Phone");

    public static final DataApi DataApi = new DataApi() {
        @Override
        public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
            final DataItem item = new DataItem(
                    Uri.parse("wear://" + PHONE.getId() + request.getUri().getPath()), request.getDataMap());
            // Every put is delivered, even one with unchanged data; the real layer sends only
            // changes.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    DataEvent event = new DataEvent(item);
                    for (WearableListenerService service : WearableListenerService.running()) {
                        service.onDataChanged(new DataEventBuffer(Collections.singletonList(event)));
                    }
                }
            });
            return new PendingResult<DataItemResult>(new DataItemResult() {
                @Override
                public Status getStatus() {
                    return Status.SUCCESS;
                }

                @Override
                public DataItem getDataItem() {
                    return item;
                }
            });
        }
    };

    /** The paired device connects (true) or disconnects (false). */
    public static void setPeerConnected(boolean connected) {
        for (WearableListenerService service : new ArrayList<>(WearableListenerService.running())) {
            if (connected) {
                service.onPeerConnected(PHONE);
            } else {
                service.onPeerDisconnected(PHONE);
            }
        }
    }
}
