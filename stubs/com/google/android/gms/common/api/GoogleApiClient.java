/*
 * Stand-in for Play services' GoogleApiClient: Play Games sign-in is not rebuilt here, so connect
 * always succeeds, ending in onConnected on the main looper.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private ConnectionCallbacks callbacks;
    private boolean connecting;
    private boolean connected;

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (connecting) {
                connecting = false;
                connected = true;
                callbacks.onConnected(null);
            }
        });
    }

    public void disconnect() {
        connecting = false;
        connected = false;
    }

    public static class Builder {
        private final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context) {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            client.callbacks = callbacks;
            return this;
        }

        /**
         * The listener is dropped, so a failed connection is never reported, unlike Play services.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        /**
         * Takes a string and ignores it, where Play services takes an Api object.
         */
        public Builder addApi(String api) {
            return this;
        }

        public Builder addScope(String scope) {
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }
}
