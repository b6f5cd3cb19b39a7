// AndEngine stand-in: draws nothing.
package org.andengine.entity.sprite.vbo;

public interface ITiledSpriteVertexBufferObject {}
