// AndEngine stand-in: draws nothing.
package org.andengine.opengl.texture;

public class TextureManager {}
