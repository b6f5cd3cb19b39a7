// AndEngine stand-in
package org.andengine.opengl.texture.region;

/**
 * Only size is declared; AndEngine's region also gives position, UVs and texture.
 */
public interface ITextureRegion {
	float getWidth();
	float getHeight();
}
