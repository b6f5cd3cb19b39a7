// AndEngine stand-in
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;

public class EngineOptions {
	public enum ScreenOrientation { PORTRAIT_FIXED }

	private final Camera mCamera;

	/**
	 * Only the camera is kept; AndEngine also stores the other three settings.
	 */
	public EngineOptions(boolean pFullscreen, ScreenOrientation pOrientation, FillResolutionPolicy pPolicy, Camera pCamera) { mCamera = pCamera; }
	public Camera getCamera() { return mCamera; }
}
