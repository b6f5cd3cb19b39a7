// AndEngine stand-in
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sBasePath = "";

	public static void setAssetBasePath(String pBasePath) { sBasePath = pBasePath; }

	/**
	 * Only the image's size is read; AndEngine also places it into pAtlas at pX, pY.
	 */
	public static ITextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pPath, int pX, int pY) {
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sBasePath + pPath)) {
			BitmapFactory.decodeStream(in, null, size);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
		return new ITextureRegion() {
			public float getWidth() { return size.outWidth; }
			public float getHeight() { return size.outHeight; }
		};
	}
}
