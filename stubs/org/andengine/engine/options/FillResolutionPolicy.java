// AndEngine stand-in: draws nothing.
package org.andengine.engine.options;

public class FillResolutionPolicy {}
