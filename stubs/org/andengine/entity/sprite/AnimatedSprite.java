// AndEngine stand-in
package org.andengine.entity.sprite;

import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite {
	/**
	 * AndEngine's listener also has start, frame-change and loop callbacks.
	 */
	public interface IAnimationListener {
		void onAnimationFinished(AnimatedSprite pSprite);
	}

	protected float mX, mY, mScaleX = 1, mScaleY = 1;
	private boolean mVisible = true;
	private final ITiledTextureRegion mRegion;
	private long[] mDurations;
	private int mFrame, mLoops;
	private long mElapsed;
	private IAnimationListener mListener;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pRegion, ITiledSpriteVertexBufferObject pBuffer) {
		setPosition(pX, pY);
		mRegion = pRegion;
	}

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pRegion, VertexBufferObjectManager pManager) {
		this(pX, pY, pRegion, (ITiledSpriteVertexBufferObject) null);
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }

	/**
	 * Both overloads do nothing here, where AndEngine starts an animation.
	 */
	public void animate(long pDuration, boolean pLoop, IAnimationListener pListener) {}
	public void animate(long[] pDurations, int pFirstTile, int pLastTile, boolean pLoop, IAnimationListener pListener) {}

	/**
	 * pTiles is ignored, so the tile never changes; AndEngine steps through those tiles.
	 */
	public void animate(long[] pDurations, int[] pTiles, int pLoops, IAnimationListener pListener) {
		mDurations = pDurations;
		mFrame = 0;
		mElapsed = 0;
		mLoops = pLoops;
		mListener = pListener;
	}

	public boolean contains(float pX, float pY) {
		float w = mRegion.getWidth(), h = mRegion.getHeight();
		return Math.abs(pX - mX - w / 2) <= w * mScaleX / 2 && Math.abs(pY - mY - h / 2) <= h * mScaleY / 2;
	}

	public void onUpdate(float pSeconds) {
		for (mElapsed += Math.round(pSeconds * 1000); mListener != null && mElapsed >= mDurations[mFrame]; ) {
			mElapsed -= mDurations[mFrame];
			if (++mFrame < mDurations.length) continue;
			mFrame = 0;
			if (mLoops-- == 0) {
				IAnimationListener listener = mListener;
				mListener = null;
				listener.onAnimationFinished(this);
			}
		}
	}
}
