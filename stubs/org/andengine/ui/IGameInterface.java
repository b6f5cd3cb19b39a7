// AndEngine stand-in
package org.andengine.ui;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * AndEngine's interface also declares pause, resume, destroy and game-created callbacks.
 */
public interface IGameInterface {
	EngineOptions onCreateEngineOptions();
	void onCreateResources(OnCreateResourcesCallback pCallback);
	void onCreateScene(OnCreateSceneCallback pCallback);
	void onPopulateScene(Scene pScene, OnPopulateSceneCallback pCallback);

	interface OnCreateResourcesCallback { void onCreateResourcesFinished(); }
	interface OnCreateSceneCallback { void onCreateSceneFinished(Scene pScene); }
	interface OnPopulateSceneCallback { void onPopulateSceneFinished(); }
}
