// AndEngine stand-in
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	public BitmapTextureAtlas(TextureManager pManager, int pWidth, int pHeight, TextureOptions pOptions) {}

	/**
	 * Does nothing here; AndEngine loads the atlas into the texture manager.
	 */
	public void load() {}
}
