// AndEngine stand-in
package org.andengine.opengl.texture;

public class TextureOptions {
	/**
	 * Carries no filter settings here, unlike AndEngine's.
	 */
	public static final TextureOptions NEAREST = new TextureOptions();
}
