// AndEngine stand-in: draws nothing.
package org.andengine.engine;

import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine implements Runnable, View.OnTouchListener {
	private final Handler mHandler = new Handler();
	private final Camera mCamera;
	private Scene mScene;
	private long mLastUpdate;

	public Engine(EngineOptions pOptions) { mCamera = pOptions.getCamera(); }
	public void setScene(Scene pScene) { mScene = pScene; }
	public void stop() { mHandler.removeCallbacks(this); }

	public void start() {
		mLastUpdate = SystemClock.uptimeMillis();
		mHandler.postDelayed(this, 20);
	}

	public void run() {
		mScene.onUpdate((SystemClock.uptimeMillis() - mLastUpdate) / 1000f);
		start();
	}

	public boolean onTouch(View pView, MotionEvent pEvent) {
		if (mScene != null) mScene.onSceneTouchEvent(new TouchEvent(pEvent.getAction() == MotionEvent.ACTION_DOWN, pEvent.getX() * mCamera.getWidth() / pView.getWidth(), pEvent.getY() * mCamera.getHeight() / pView.getHeight()));
		return true;
	}
}
