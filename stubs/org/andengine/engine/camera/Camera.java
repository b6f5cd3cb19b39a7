// AndEngine stand-in
package org.andengine.engine.camera;

public class Camera {
	private final float mWidth, mHeight;

	/**
	 * pX and pY are ignored here; AndEngine's Camera keeps them as its left and top bounds.
	 */
	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
}
