/*
 * Pet calls these two methods with itself when one of its animations starts and when it finishes.
 */
package com.dravaren.mytalkingdogfree;

import org.andengine.entity.sprite.AnimatedSprite;

public interface IAnimationFinishedListener {
	
	public void onAnimationStarted(AnimatedSprite pAnimatedSprite);
	 
	public void onAnimationFinished(AnimatedSprite pAnimatedSprite);

}
