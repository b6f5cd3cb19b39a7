/*
 * Static constants shared by the game: the camera size, animation timing, a sleep delay and timer
 * interval, the sound file's folder and name, and the audio sample rate and volume thresholds.
 */
package com.dravaren.mytalkingdogfree;

public class GameData {
	
	public final static int CAMERA_WIDTH = 480;
	public final static int CAMERA_HEIGHT = 800;
	public static final int ANIMATION_FRAME_DELAY = 100;
	public static final float PLAYING_SPEED = 1.5f;
	public static final int TIME_TO_SLEEP = 10;
	
	public static final int TIMER_INTERVAL = 300;
	
	public static final String SOUND_FOLDER_NAME = "/Android/data/com.dravaren.mytalkingdogfree/";
	public static final String SOUND_FILE_NAME = "sound.3gp";

    public final static int SAMPLE_RATE = 44100;
    public final static int START_RECORD_VOLUME = 4500;
    public final static int STOP_RECORD_VOLUME = 800;

}
