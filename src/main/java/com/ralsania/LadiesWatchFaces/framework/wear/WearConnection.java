/*
 * Pushes key/value data items to the Wearable Data API through one GoogleApiClient, connecting on
 * demand and dropping the connection when idle. The typed sendData overloads build a data map
 * holding a rising id, a type tag and the value, then pass the request to the PutDataRequest
 * overload. If the client is not connected, that overload queues the request and starts a connect,
 * and onConnected replays the queue in order. Each completed put restarts a five-second timer
 * whose task disconnects, so a later send reconnects and queues again.
 */
package com.ralsania.LadiesWatchFaces.framework.wear;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.ralsania.LadiesWatchFaces.framework.Constants;

import java.util.ArrayList;

public class WearConnection {
    
	/**
	 * Built once in the constructor with the Wearable API and the callbacks that flush the queue.
	 */
	private final GoogleApiClient mGoogleAppiClient;
	/**
	 * Pre-incremented on each typed send, so the first id is 1, the second 2, and so on.
	 */
	private int messageIncrement = 0;
	/**
	 * Requests made while disconnected, kept in insertion order until onConnected sends them.
	 */
	private ArrayList<PutDataRequest> pendingRequests = null;
	
	
	private Handler mHandlerDisconnect = new Handler();
	/**
	 * Posted after each put result; removing its own callbacks first drops any other queued copy
	 * before disconnecting.
	 */
	private Runnable mTaskDisconnect = new Runnable() {
		@Override
		public void run() {
			mHandlerDisconnect.removeCallbacks(mTaskDisconnect);
			disconnect();
		}
	};
	
	

	public WearConnection(Context context) {
		
		pendingRequests = new ArrayList<PutDataRequest>();

		this.mGoogleAppiClient = new GoogleApiClient.Builder(context)
		.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
			@Override
			public void onConnected(Bundle connectionHint) {
				LogString("onConnected: " + connectionHint);

				if(pendingRequests.size()>0) {

					// Each queued request goes back through sendData, which now sees a connected
					// client and puts it directly.
					for(int n = 0;n<pendingRequests.size();n++) {
						sendData(pendingRequests.get(n));
					}
				}

				// Cleared only after the loop, so every request present at connect time has been
				// handed to sendData.
				pendingRequests.clear();
				
			}
			@Override
			public void onConnectionSuspended(int cause) {
				LogString("onConnectionSuspended: " + cause);
			}
		})
		.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
			@Override
			public void onConnectionFailed(ConnectionResult result) {
				LogString("onConnectionFailed: " + result);
			}
		})
		.addApi(Wearable.API)
		.build();
	}


	public void connect() {
		mGoogleAppiClient.connect();
	}
	public void disconnect() {
		mGoogleAppiClient.disconnect();
	}

	
	public void sendData(String key,String value) {
		
		PutDataMapRequest dataMap = PutDataMapRequest.create(key);
		dataMap.getDataMap().putInt("id", ++messageIncrement);
		dataMap.getDataMap().putInt("type", Constants.MESSAGE_TYPE_STRING);
		dataMap.getDataMap().putString("value", value);
		PutDataRequest request = dataMap.asPutDataRequest();

		sendData(request);
	}
	
	public void sendData(String key,int value) {
		
		PutDataMapRequest dataMap = PutDataMapRequest.create(key);
		dataMap.getDataMap().putInt("id", ++messageIncrement);
		dataMap.getDataMap().putInt("type", Constants.MESSAGE_TYPE_INT);
		dataMap.getDataMap().putInt("value", value);
		PutDataRequest request = dataMap.asPutDataRequest();

		sendData(request);
	}

	public void sendData(final PutDataRequest request) {

		// While disconnected the request is not sent here; it waits in pendingRequests for the
		// connection callback.
		if(!mGoogleAppiClient.isConnected()) {
			LogString("NOT ready to send request because connection not set");
			pendingRequests.add(request);
			mGoogleAppiClient.connect();
		} else {
			
			LogString("ready to send request " + request.getAsset("id"));
			PendingResult<DataApi.DataItemResult> pendingResult = Wearable.DataApi.putDataItem(mGoogleAppiClient, request);

			pendingResult.setResultCallback(new ResultCallback<DataApi.DataItemResult> () {

				@Override
				public void onResult(DataApi.DataItemResult dataItemResult) {
					LogString("sent : " + dataItemResult.getStatus()+"  " + dataItemResult.hashCode());
					// Cancelling the earlier timer before posting means the client disconnects 5 s
					// after the last result, not the first.
					mHandlerDisconnect.removeCallbacks(mTaskDisconnect);
					mHandlerDisconnect.postDelayed(mTaskDisconnect, 5000); // 5s
				}
			});
		}
	}

	private void LogString(String str) {
		Log.i("WEAR BRIDGE",str);
	}
}
