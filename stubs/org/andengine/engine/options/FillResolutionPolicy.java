// AndEngine stand-in
package org.andengine.engine.options;

public class FillResolutionPolicy {}
