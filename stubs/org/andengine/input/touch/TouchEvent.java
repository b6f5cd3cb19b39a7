// AndEngine stand-in
package org.andengine.input.touch;

public class TouchEvent {
	/**
	 * Keeps only whether the action was down; AndEngine's event keeps the action code.
	 */
	private final boolean mDown;
	private final float mX, mY;

	public TouchEvent(boolean pDown, float pX, float pY) {
		mDown = pDown;
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public boolean isActionDown() { return mDown; }
}
