// AndEngine stand-in
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITextureRegion[] mTiles;

	public TiledTextureRegion(BitmapTextureAtlas pTexture, ITextureRegion... pTiles) { mTiles = pTiles; }
	/**
	 * Sizes come from the first tile only; AndEngine uses the current tile.
	 */
	public float getWidth() { return mTiles[0].getWidth(); }
	public float getHeight() { return mTiles[0].getHeight(); }
}
