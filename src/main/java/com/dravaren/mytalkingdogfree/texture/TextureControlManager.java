package com.dravaren.mytalkingdogfree.texture;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.dravaren.mytalkingdogfree.GameData;
import com.dravaren.mytalkingdogfree.Pet;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Builds texture regions for the pet sprites and keeps the ratio between camera size and screen
 * size.
 */
public class TextureControlManager {

	/**
	 * Method for creating a texture region from assets. The pictures are laid out row by row on a square grid
	 * of 200x200 frames.
	 * @param pTextureManager The current TextureManager
	 * @param pContext The current Context
	 * @param pictures The Array of strings that represent the file names for the pictures which will be used to create a TiledTextureRegion
	 * @return TiledTextureRegion
	 */
	protected static TiledTextureRegion createTiledTextureRegionFromAsset(final TextureManager pTextureManager, final Context pContext, final String ... pictures) {
		
			// Must set the basepath of where the images live.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
			
			// Create the TextureArray from the passed in pictures array
			final ITextureRegion[] textureRegions = new ITextureRegion[pictures.length];
			
			// Get the square root of the number of pictures, rounded up.
			final int size = (int) Math.round(Math.sqrt(pictures.length) + 0.5);
           	
			// Build the BitmapTextureAtlas based upon estimated sq size and multiplied by the size of the frames.
			final BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(pTextureManager, Pet.X_SPRITE_SIZE*size, Pet.Y_SPRITE_SIZE*size, TextureOptions.NEAREST);
			
			// Set a tracking variable for the pictures array.
			int counter = 0;
			
			// Two for loops here to map to a grid of size x size
			for (int ii = 0; ii < size; ii++){
				for(int i=0; i < size; i++) {
					
					// Frames fill each row left to right; for 5 pictures the grid is 3x3, so frame
					// 3 sits at column 0, row 1.
					textureRegions[counter] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bitmapTextureAtlas, pContext, pictures[counter], Pet.X_SPRITE_SIZE*i, Pet.Y_SPRITE_SIZE*ii);
					counter++;
					// The grid usually has spare cells, so both loops stop once every picture is
					// placed, before indexing past the array.
					if (counter > pictures.length-1) break;
				}
				if (counter > pictures.length-1) break;
			}
			
			// Tile index i is pictures[i].
			TiledTextureRegion tiledTextureRegion = new TiledTextureRegion(bitmapTextureAtlas, textureRegions);
			
			bitmapTextureAtlas.load();
		
			return tiledTextureRegion;
    }
	
	// The frames of one of the pet's animations: <name>0.png and on
	public static TiledTextureRegion createPetTextureRegion(final BaseGameActivity pActivity, final String pName, final int pFrameCount) {
		final String[] pictures = new String[pFrameCount];
		for (int i = 0; i < pFrameCount; i++) {
			// For example, "walk" with 3 frames gives walk0.png, walk1.png and walk2.png.
			pictures[i] = pName + i + ".png";
		}
		return createTiledTextureRegionFromAsset(pActivity.getTextureManager(), pActivity, pictures);
	}
	
	// Set up variables for scaling
	private static float xScale;
	private static float yScale;
	
	// Get x and y comparison of actual screen size vs. phones that camera was set up for
	public static void spriteScale(Context pContext){
		 WindowManager wm = (WindowManager) pContext.getSystemService(Context.WINDOW_SERVICE);

		 Display display = wm.getDefaultDisplay();
		 
		 @SuppressWarnings("deprecation")
		int deviceWidth = display.getWidth(); // This gets the pixel width of device

		 @SuppressWarnings("deprecation")
		int deviceHeight = display.getHeight(); // This gets the pixel height of device
		 
		 // set the ratio to the set size.
		xScale = GameData.CAMERA_WIDTH/(float)deviceWidth;
		// The float cast avoids integer division; for example, a camera width of 800 on a
		// 1600-pixel screen gives 0.5.
		yScale = GameData.CAMERA_HEIGHT/(float)deviceHeight;
	}
	
	// Return the scale for the x and y
	public static float getxScale() {
		// Stays 0 until spriteScale has run.
		return xScale;
	}
	
	public static float getyScale() {
		return yScale;
	}
}
