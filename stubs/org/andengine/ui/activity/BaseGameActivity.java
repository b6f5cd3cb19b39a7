// AndEngine stand-in: draws nothing.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mBufferManager = new VertexBufferObjectManager();
	private Engine mEngine;
	private boolean mGameCreated;

	@Override
	protected void onCreate(Bundle pState) {
		super.onCreate(pState);
		mEngine = new Engine(onCreateEngineOptions());
		onSetContentView();
		onCreateResources(() -> onCreateScene(pScene -> {
			mEngine.setScene(pScene);
			onPopulateScene(pScene, () -> {
				mGameCreated = true;
				if (isResumed()) onResumeGame();
			});
		}));
	}

	protected void onSetContentView() {
		View renderView = new View(this);
		renderView.setOnTouchListener(mEngine);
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

	public void onResumeGame() { mEngine.start(); }
	public void onPauseGame() { mEngine.stop(); }
	public TextureManager getTextureManager() { return mTextureManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mBufferManager; }
}
