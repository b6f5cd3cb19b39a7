/*
 * An AndEngine animated sprite for the pet. It is placed at a fixed position and scaled to the
 * screen's aspect, and it carries action codes and tile sequences for each action. Each animate
 * overload forwards to AndEngine's animate. Each one wraps the engine's four-method listener so
 * that only start and finish events reach an IAnimationFinishedListener. The Pet itself is passed
 * to that listener in place of the sprite the engine supplies.
 */
package com.dravaren.mytalkingdogfree;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.vbo.ITiledSpriteVertexBufferObject;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Pet extends AnimatedSprite{
	
	// meanwhile we hardcoded X, Y position and scale of the Sprite.
	private final int X_POSITION = 160;
	/**
	 * The second constructor adds backgroundYOffset to this before placing the sprite.
	 */
	private final int Y_POSITION = 360;
	/**
	 * Base scale, multiplied by the aspect factor in the second constructor.
	 */
	private final float SCALE = 2.0f;
	
	/**
	 * Distinct action codes, numbered 1 to 8.
	 */
	public static final int EAT = 1;
	public static final int SLEEP = 2;
	public static final int WAKEUP = 3;
	public static final int DANCE = 4;
	public static final int HAPPY = 5;
	public static final int TALK = 6;
	public static final int WAKEUP_EAT = 7;
	public static final int WAKEUP_DANCE = 8;
	
	public static final int X_SPRITE_SIZE = 200;
	public static final int Y_SPRITE_SIZE = 200;
	
	/**
	 * Entries are tile indices into the constructor's texture region, so each must be below its
	 * tile count; EAT reaches tile 21, so it needs at least 22 tiles.
	 */
	public static final int[] EAT_ANIMATION_FRAME_SEQUENCE = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 16, 17, 18, 19, 20, 21, 3, 2, 1, 0};
	/**
	 * After the dance it holds tile 0 for 23 consecutive frames before the animation finishes.
	 */
	public static final int[] DANCE_ANIMATION_FRAME_SEQUENCE = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 8, 10, 9, 10, 11, 12, 13, 8, 10, 9, 10, 11, 12, 13, 8, 10, 8, 7, 6, 5, 4, 3, 2, 1,
			0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	public static final int[] SLEEP_ANIMATION_FRAME_SEQUENCE = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
	/**
	 * SLEEP in reverse, running from tile 9 back to tile 0.
	 */
	public static final int[] WAKEUP_ANIMATION_FRAME_SEQUENCE = {9, 8, 7, 6, 5, 4, 3, 2, 1, 0};
	public static final int[] TALK_ANIMATION_FRAME_SEQUENCE = {0,1,2,3,4,5,4,3,1,0};
	public static final int[] HAPPY_ANIMATION_FRAME_SEQUENCE = {0,1,2,3,4,5,6,4,3,1,0};

	
	/**
	 * Pass-through constructor that leaves the position as given and the scale at its default.
	 */
	public Pet(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, ITiledSpriteVertexBufferObject pTiledSpriteVertexBufferObject) {
		super(pX, pY, pTiledTextureRegion, pTiledSpriteVertexBufferObject);
	}
	
	/**
	 * AndEngine builds the sprite at the origin, and it is then moved to the fixed position,
	 * shifted down by backgroundYOffset.
	 */
	public Pet (boolean visible, float widthRatio, float heightRatio, int backgroundYOffset, TiledTextureRegion tiledTextureRegion, 
			VertexBufferObjectManager vertexBufferObjectManager) {

		super (0.0f, 0.0f, tiledTextureRegion, vertexBufferObjectManager);

		this.setPosition(X_POSITION, Y_POSITION + backgroundYOffset);
		this.setVisible(visible);
		
		// Rescale the sprite in order to fit all the screen resolutions
		float s = 1;
		// The factor is the larger ratio over the smaller, so it is at least 1 for positive
		// ratios, and equal ratios keep 1. For example, widthRatio 1.5 and heightRatio 1.2 give s
		// = 1.25 and a final scale of 2.5.
		if (widthRatio > heightRatio) {
			s = widthRatio / heightRatio;
		} else if (widthRatio < heightRatio){
			s = heightRatio / widthRatio;
		}
		// Both axes get the same factor, so the sprite keeps its proportions.
		this.mScaleX = s * SCALE;
		this.mScaleY = s * SCALE;
	}
	
	    /**
	     * Steps through every tile at one duration each. pAnimationListener must be non-null,
	     * since each forwarded event calls it.
	     */
	    public void animate(long pFrameDurationEach, boolean pLoop, final IAnimationFinishedListener pAnimationListener) {
		super.animate(pFrameDurationEach, pLoop, new AnimatedSprite.IAnimationListener() {
	    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount){ pAnimationListener.onAnimationStarted(Pet.this); }
	    public void onAnimationFinished(AnimatedSprite pAnimatedSprite){ pAnimationListener.onAnimationFinished(Pet.this); }
	    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex){}
	    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount){}
	});
	}
	
	/**
	 * Plays an explicit tile sequence, such as one of the arrays above, with one duration per
	 * entry. pLoop is AndEngine's loop count, not a flag.
	 */
	public void animate(long[] pFrameDurationEach, int[] pFrames, int pLoop, final IAnimationFinishedListener pAnimationListener) {
        super.animate(pFrameDurationEach, pFrames, pLoop, new AnimatedSprite.IAnimationListener() {
	    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount){ pAnimationListener.onAnimationStarted(Pet.this); }
	    public void onAnimationFinished(AnimatedSprite pAnimatedSprite){ pAnimationListener.onAnimationFinished(Pet.this); }
	    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex){}
	    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount){}
	});
	}
	
	/**
	 * Plays the contiguous tile range between the two indices. pFrameDurations needs one entry per
	 * tile, so tiles 0 to 9 need 10 entries.
	 */
	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop, final IAnimationFinishedListener pAnimationListener) {
		             super.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop, new AnimatedSprite.IAnimationListener() {
			 	    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount){ pAnimationListener.onAnimationStarted(Pet.this); }
			 	    public void onAnimationFinished(AnimatedSprite pAnimatedSprite){ pAnimationListener.onAnimationFinished(Pet.this); }
			 	    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex){}
			 	    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount){}
			 	});
			 	}
	
}
