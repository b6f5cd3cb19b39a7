// AndEngine stand-in
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	private final Handler mHandler = new Handler();
	private Camera mCamera;
	private Scene mScene;
	private long mLastUpdate;
	private boolean mGameCreated;

	@Override
	protected void onCreate(Bundle pState) {
		super.onCreate(pState);
		mCamera = onCreateEngineOptions().getCamera();
		onSetContentView();
		onCreateResources(() -> onCreateScene(pScene -> {
			mScene = pScene;
			onPopulateScene(pScene, () -> {
				mGameCreated = true;
				if (isResumed()) onResumeGame();
			});
		}));
	}

	protected void onSetContentView() {
		// Touches come through a plain View, not AndEngine's GL surface.
		View renderView = new View(this);
		renderView.setOnTouchListener((pView, pEvent) -> {
			if (mScene != null) mScene.onSceneTouchEvent(new TouchEvent(pEvent.getAction() == MotionEvent.ACTION_DOWN,
					pEvent.getX() * mCamera.getWidth() / pView.getWidth(), pEvent.getY() * mCamera.getHeight() / pView.getHeight()));
			return true;
		});
		setContentView(renderView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mGameCreated) onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mGameCreated) onPauseGame();
	}

	public void onResumeGame() { start(); }
	public void onPauseGame() { mHandler.removeCallbacksAndMessages(null); }

	private void start() {
		mLastUpdate = SystemClock.uptimeMillis();
		// Updates run on the main thread every 20 ms, not on AndEngine's update thread.
		mHandler.postDelayed(() -> {
			mScene.onUpdate((SystemClock.uptimeMillis() - mLastUpdate) / 1000f);
			start();
		}, 20);
	}

	/**
	 * A new manager per call; AndEngine returns the engine's one instance.
	 */
	public TextureManager getTextureManager() { return new TextureManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return new VertexBufferObjectManager(); }
}
