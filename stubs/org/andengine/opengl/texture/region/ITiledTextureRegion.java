// AndEngine stand-in
package org.andengine.opengl.texture.region;

/**
 * No tile methods here; AndEngine's adds tile count and index.
 */
public interface ITiledTextureRegion extends ITextureRegion {}
