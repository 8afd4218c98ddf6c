// Stand-in for Google Play services' client. The services it connects to are the stand-ins in this
// folder, in this process: connect() reports onConnected later on the main looper, as the real client does.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(android.os.Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final GoogleApiClient client;

        public Builder(Context context) {
            client = new GoogleApiClient(context);
        }

        /**
         * The API is ignored, and addOnConnectionFailedListener drops its listener, so this client
         * never reports a connection failure.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.callbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected = false;
    private boolean connecting = false;

    private GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    return;
                }
                connecting = false;
                connected = true;
                for (ConnectionCallbacks c : new ArrayList<>(callbacks)) {
                    c.onConnected(null);
                }
            }
        });
    }

    /**
     * Returns SUCCESS at once without waiting, ignores the timeout and does not call onConnected,
     * unlike the real client, which can fail or time out.
     */
    public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        connecting = false;
        connected = true;
        return new ConnectionResult(ConnectionResult.SUCCESS);
    }

    public void disconnect() {
        connecting = false;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
