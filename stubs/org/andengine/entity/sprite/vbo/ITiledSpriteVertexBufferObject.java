// AndEngine stand-in
package org.andengine.entity.sprite.vbo;

/**
 * Empty here; AndEngine's interface declares buffer update methods.
 */
public interface ITiledSpriteVertexBufferObject {}
