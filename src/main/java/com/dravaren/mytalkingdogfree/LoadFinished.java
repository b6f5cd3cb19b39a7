/*
 * Callback for when scene population is done; it only logs an error-level message.
 */
package com.dravaren.mytalkingdogfree;

import android.util.Log;

import org.andengine.ui.IGameInterface;

public class LoadFinished implements IGameInterface.OnPopulateSceneCallback {

	@Override
	public void onPopulateSceneFinished() {
		Log.e("!", "Resume game!");		
	}

}
