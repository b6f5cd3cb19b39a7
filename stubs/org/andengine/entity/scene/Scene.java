// AndEngine stand-in
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;

public class Scene {
	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pEvent);
	}

	private final ArrayList<AnimatedSprite> mChildren = new ArrayList<>();
	private IOnSceneTouchListener mListener;

	public void attachChild(AnimatedSprite pChild) { mChildren.add(pChild); }
	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) { mListener = pListener; }

	public void onUpdate(float pSeconds) {
		for (AnimatedSprite child : mChildren) child.onUpdate(pSeconds);
	}

	/**
	 * No null check here, where AndEngine's Scene skips a missing listener.
	 */
	public void onSceneTouchEvent(TouchEvent pEvent) {
		mListener.onSceneTouchEvent(this, pEvent);
	}
}
