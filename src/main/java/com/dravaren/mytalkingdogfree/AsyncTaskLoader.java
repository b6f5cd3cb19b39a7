package com.dravaren.mytalkingdogfree;

import android.os.AsyncTask;

// Runs a callback's work in the background, then its onComplete on the UI thread
public class AsyncTaskLoader extends AsyncTask<IAsyncCallback, Void, IAsyncCallback> {

	@Override
	protected IAsyncCallback doInBackground(IAsyncCallback... pCallbacks) {
		// Only the first callback runs; returning it hands it to onPostExecute on the UI thread.
		pCallbacks[0].workToDo();
		return pCallbacks[0];
	}

	@Override
	protected void onPostExecute(IAsyncCallback pCallback) {
		pCallback.onComplete();
	}
}
