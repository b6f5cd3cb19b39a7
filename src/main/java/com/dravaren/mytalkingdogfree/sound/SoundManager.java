package com.dravaren.mytalkingdogfree.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.dravaren.mytalkingdogfree.R;

import java.util.HashMap;

/**
 * Singleton that plays short sounds from one SoundPool of up to 6 streams; the pool and its lookup
 * map are static and shared by every caller.
 */
public class SoundManager
{
	public static final String SOUND_SMILE = "smile";
	
	/** The one and only instance of this class. (Singleton) */
	private static SoundManager _instance;
	/** AudioManager */
	private static AudioManager mAudioManager;
	/** SoundPool */
	private static SoundPool mSoundPool;
	/** Hashmap for the sound pool */
	private static HashMap<String, Integer> mSoundPoolMap;
	/** A Context of the application. */
	private static Context mContext;
	/** Streams by sound, and the last file's sample */
	private final SparseIntArray mStreamIds = new SparseIntArray();
	private int mFileId;
	
	
    /** Singleton constructor.
    */
    private SoundManager(Context pContext)
    {
    	// Kept statically, so only the first caller's context is ever used.
    	mContext = pContext;
    	
    	//*****************
    	// Sound Pool
    	//*****************
    	// Create the new SoundPool
    	mSoundPool = new SoundPool( 6 ,AudioManager.STREAM_MUSIC, 0);
    	// Create the hashmap
    	mSoundPoolMap = new HashMap<String, Integer>();
    	// Create access to the system audio service
    	mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    	// Load all sounds into the HashMap
    	mSoundPoolMap.put(SOUND_SMILE, mSoundPool.load(mContext, R.raw.smile, 1));
		
    }
    
    /**
     * Contexts passed after the first are ignored until cleanup clears the instance.
     */
    public static synchronized SoundManager getInstance(Context pContext)
    {
        if( _instance == null)
            _instance = new SoundManager(pContext);
        return _instance;
    }
    
  	
  	
  
    /** Play a sound effect from the SoundPool based on the sound identifiers
     * in the SoundPool Hashmap
     * 
     * @param index The key from SoundPool HashMap
     * @param loop Number of times to loop the sound. 
     */
    public void playSound(String index, int loop)
    {
		float volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // Must use for full range of 0- maxNumber (float) volume;
	    float maxnum = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	    // Float division keeps the fraction; for example, index 7 of maximum 15 gives about 0.47
	    // for both channels.
	    volume /= maxnum; // Change to 0 - 1 per .play request
    	
    	// Get the integer associated with the string
    	int soundID = mSoundPoolMap.get(index);
    	// Play the sound! 1 is priority, 1.0f is rate
    	mStreamIds.put(soundID, mSoundPool.play(soundID, volume, volume, 1, loop, 1.0f));
    }
    
    
    /** Play a sound file at pRate once the SoundPool has loaded it */
    public void playFile(String pPath, final float pRate)
    {
    	// Replaces any earlier listener, and it stays set, so each later load on this pool plays
    	// as soon as it finishes.
    	mSoundPool.setOnLoadCompleteListener((pSoundPool, pSampleId, pStatus) -> pSoundPool.play(pSampleId, 1, 1, 1, 0, pRate));
    	// Frees the previous file's sample before loading the next, so at most one file sample is
    	// held.
    	mSoundPool.unload(mFileId);
    	mFileId = mSoundPool.load(pPath, 1);
    }
    
    
    /** Stop a sound from playing in the SoundPool
     * 
     * @param index The key from SoundPool HashMap
     */
    public void stopSound(String index)
    {
    	// Get the integer associated with the string
    	int soundID = mSoundPoolMap.get(index);
    	// Only the latest stream per sound is tracked, because each play overwrites it; a sound
    	// never played yields 0 here.
    	mSoundPool.stop(mStreamIds.get(soundID));
    }
    
    
    /** Pause the SoundPool
     */
    public void pauseAllSounds()
    {
    	// After cleanup the pool is null, so this call then does nothing.
    	try	{ mSoundPool.autoPause(); }
    	catch (NullPointerException e) { }
    }
    
    
    /** Cleanup the sound manager. */
    public void cleanup() 
    {
    	try
    	{
	    	mSoundPool.autoPause();
	    	mSoundPool.release();
	    	mSoundPool = null;
	    	mSoundPoolMap.clear();
	    	mAudioManager.unloadSoundEffects();
	    	// Cleared last so the next getInstance builds a fresh pool; a repeated cleanup stops
	    	// at the null pool and changes nothing.
	    	_instance = null;
    	}
    	catch (NullPointerException e) { }
    }
 }
