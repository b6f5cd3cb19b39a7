/*
 * Runs the talking-dog screen: textures load on a background task, then one sprite per state goes
 * into the scene, and buttons or touches switch which sprite is shown and animating. mState
 * indexes both mPets and FRAMES and is changed only in show, which play calls before starting an
 * animation. A timer running between resume and pause polls the microphone: while the dog is idle,
 * a loud tick starts recording to a file, and a quiet one stops it, plays it back faster and runs
 * the talk animation for about as long. Finished animations chain wake-ups into eat or dance and
 * return every other state except sleep to idle.
 */
package com.dravaren.mytalkingdogfree;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.dravaren.mytalkingdogfree.sound.SoundManager;
import com.dravaren.mytalkingdogfree.texture.TextureControlManager;

import java.io.File;
import java.util.Arrays;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.FillResolutionPolicy;
import org.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class MainActivity extends BaseGameActivity implements IAsyncCallback, IOnSceneTouchListener, IAnimationFinishedListener,
		View.OnClickListener {

	// The frames of each of Pet's states; 0 is the dog standing idle
	static final int[][] FRAMES = {null, Pet.EAT_ANIMATION_FRAME_SEQUENCE, Pet.SLEEP_ANIMATION_FRAME_SEQUENCE,
			Pet.WAKEUP_ANIMATION_FRAME_SEQUENCE, Pet.DANCE_ANIMATION_FRAME_SEQUENCE, Pet.HAPPY_ANIMATION_FRAME_SEQUENCE,
			Pet.TALK_ANIMATION_FRAME_SEQUENCE, Pet.WAKEUP_ANIMATION_FRAME_SEQUENCE, Pet.WAKEUP_ANIMATION_FRAME_SEQUENCE};

	private final Handler mHandler = new Handler();
	/**
	 * One Runnable instance, so removeCallbacks in onPauseGame matches what onTimer posted; a
	 * fresh lambda per post would not match.
	 */
	private final Runnable mTimer = this::onTimer;
	/**
	 * Held until the background load ends, then called from onComplete.
	 */
	private OnCreateResourcesCallback mOnCreateResourcesCallback;
	private TiledTextureRegion mEatRegion, mDanceRegion, mSleepRegion, mTalkRegion, mHappyRegion;
	/**
	 * Indexed by state like FRAMES; some entries share one sprite object, as built in
	 * onCreateScene.
	 */
	Pet[] mPets; // the pet that shows each state
	/**
	 * 0 while idle; act and onTimer read it to decide whether the dog may react.
	 */
	private int mState;
	/**
	 * Uptime in ms of the last state change, resume or recording start; onTimer measures both the
	 * sleep timeout and the recording length from it.
	 */
	private long mLastAction;
	private final File mSoundFile = new File(Environment.getExternalStorageDirectory() + GameData.SOUND_FOLDER_NAME + GameData.SOUND_FILE_NAME);
	/**
	 * One timer interval of samples: SAMPLE_RATE per second times TIMER_INTERVAL ms / 1000, so
	 * 8000 Hz and 100 ms would give 800.
	 */
	private final short[] mSamples = new short[GameData.SAMPLE_RATE * GameData.TIMER_INTERVAL / 1000];
	private AudioRecord mAudioRecord;
	/**
	 * Non-null only while a recording runs; onTimer uses it as the recording flag.
	 */
	MediaRecorder mRecorder;

	public EngineOptions onCreateEngineOptions() {
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				new Camera(0, 0, GameData.CAMERA_WIDTH, GameData.CAMERA_HEIGHT));
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		// Inflated after super, so the menu layout is added on top of the engine's content view
		// instead of replacing it.
		getLayoutInflater().inflate(R.layout.main, findViewById(android.R.id.content));
	}

	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		mOnCreateResourcesCallback = pOnCreateResourcesCallback;
		SoundManager.getInstance(this);
		TextureControlManager.spriteScale(this);
		// Textures load off the main thread; scene creation begins only after onComplete reports
		// the resources finished.
		new AsyncTaskLoader().execute(this);
	}

	/**
	 * Runs on the background thread through AsyncTaskLoader; every region must be set before
	 * onComplete lets onCreateScene use them.
	 */
	public void workToDo() {
		mEatRegion = TextureControlManager.createPetTextureRegion(this, "eat", 22);
		mDanceRegion = TextureControlManager.createPetTextureRegion(this, "dance", 14);
		mSleepRegion = TextureControlManager.createPetTextureRegion(this, "sleep", 10);
		mTalkRegion = TextureControlManager.createPetTextureRegion(this, "talk", 6);
		mHappyRegion = TextureControlManager.createPetTextureRegion(this, "happy", 7);
	}

	public void onComplete() {
		mOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		Scene scene = new Scene();
		Pet sleep = createPet(scene, mSleepRegion);
		// The array position is the state: indices 0 and 1 get separate eat sprites, while 2, 3, 7
		// and 8 reuse the single sleep sprite, so sleep and the three wake-up sequences play on
		// one object.
		mPets = new Pet[] {createPet(scene, mEatRegion), createPet(scene, mEatRegion), sleep, sleep, createPet(scene, mDanceRegion),
				createPet(scene, mHappyRegion), createPet(scene, mTalkRegion), sleep, sleep};
		mPets[0].setVisible(true);
		scene.setOnSceneTouchListener(this);
		pOnCreateSceneCallback.onCreateSceneFinished(scene);
	}

	private Pet createPet(Scene pScene, TiledTextureRegion pRegion) {
		Pet pet = new Pet(false, TextureControlManager.getxScale(), TextureControlManager.getyScale(), 0, pRegion, getVertexBufferObjectManager());
		pScene.attachChild(pet);
		return pet;
	}

	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		for (int id : new int[] {R.id.eat, R.id.dance, R.id.sleep, R.id.rate}) {
			findViewById(id).setOnClickListener(this);
		}
		new LoadFinished().onPopulateSceneFinished();
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// Restarts the sleep countdown, so time spent paused does not count.
		mLastAction = SystemClock.uptimeMillis();
		// Buffer size is in bytes: two per 16-bit sample, enough for one interval's read.
		mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, GameData.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT, mSamples.length * 2);
		mAudioRecord.startRecording();
		// Calling onTimer directly takes the first reading and schedules every later one.
		onTimer();
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		// The polling stops before the AudioRecord is released, since onTimer reads from it.
		mHandler.removeCallbacks(mTimer);
		mAudioRecord.release();
		// Drops any recording in progress and nulls mRecorder, so a resumed timer starts fresh.
		releaseRecorder();
		SoundManager.getInstance(this).pauseAllSounds();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SoundManager.getInstance(this).cleanup();
	}

	public void onClick(View pView) {
		switch (pView.getId()) {
		case R.id.eat:
			act(Pet.EAT, Pet.WAKEUP_EAT);
			break;
		case R.id.dance:
			act(Pet.DANCE, Pet.WAKEUP_DANCE);
			break;
		case R.id.sleep:
			// Sleep has no wake-up variant, so pressing it while asleep does nothing.
			act(Pet.SLEEP, 0);
			break;
		case R.id.rate:
			new AlertDialog.Builder(this).setTitle(R.string.like_dialog_title).setMessage(R.string.like_dialog_message)
					.setPositiveButton(R.string.ok, (pDialog, pWhich) ->
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())))).setNegativeButton(R.string.cancel, null).show();
		}
	}

	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouchEvent) {
		if (pTouchEvent.isActionDown()) {
			// While idle, a touch on the idle sprite's bounds makes the dog happy and one
			// elsewhere does nothing; while asleep, any touch wakes it.
			act(mPets[0].contains(pTouchEvent.getX(), pTouchEvent.getY()) ? Pet.HAPPY : 0, Pet.WAKEUP);
		}
		return true;
	}

	// Plays pState if the dog stands idle, pWakeUpState if it sleeps; 0 for nothing
	private void act(int pState, int pWakeUpState) {
		// Any state other than idle or sleep, including the wake-ups, yields 0 and is ignored; eat
		// pressed while asleep gives WAKEUP_EAT, whose end then plays EAT.
		int state = mState == 0 ? pState : mState == Pet.SLEEP ? pWakeUpState : 0;
		if (state != 0) play(state, 0);
	}

	private void show(int pState) {
		// Hide before show: with entries sharing one sprite, the reverse order would leave a
		// sleep-to-wake-up switch hidden.
		mPets[mState].setVisible(false);
		mState = pState;
		mPets[pState].setVisible(true);
		// Every state change restarts the sleep countdown.
		mLastAction = SystemClock.uptimeMillis();
	}

	private void play(int pState, int pLoops) {
		show(pState);
		// Every frame gets the same ANIMATION_FRAME_DELAY; FRAMES[pState] must not be null, so
		// pState can't be 0.
		long[] durations = new long[FRAMES[pState].length];
		Arrays.fill(durations, GameData.ANIMATION_FRAME_DELAY);
		mPets[pState].animate(durations, FRAMES[pState], pLoops, this);
		if (pState == Pet.HAPPY) SoundManager.getInstance(this).playSound(SoundManager.SOUND_SMILE, 0);
	}

	public void onAnimationStarted(AnimatedSprite pAnimatedSprite) {}

	public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
		// Wake-ups started by eat or dance go on to that action, sleep keeps its sprite until act
		// wakes it, and every other state returns to idle.
		if (mState == Pet.WAKEUP_EAT) {
			play(Pet.EAT, 0);
		} else if (mState == Pet.WAKEUP_DANCE) {
			play(Pet.DANCE, 0);
		} else if (mState != Pet.SLEEP) {
			show(0);
		}
	}

	// The idle dog records what is loud and says it back
	private void onTimer() {
		// Rescheduled first so polling continues even when this tick returns early.
		mHandler.postDelayed(mTimer, GameData.TIMER_INTERVAL);
		// Listens only while idle; any other state skips the reading.
		if (mState != 0) return;
		int level = 0;
		// Loudness is the largest absolute sample of this read, counted down from the read count;
		// a read returning 0 or a negative error code leaves level 0.
		for (int i = mAudioRecord.read(mSamples, 0, mSamples.length); i > 0; ) level = Math.max(level, Math.abs(mSamples[--i]));
		if (mRecorder != null) {
			// Recording continues while level stays at or above STOP_RECORD_VOLUME.
			if (level < GameData.STOP_RECORD_VOLUME) {
				try {
					mRecorder.stop();
				} catch (RuntimeException e) { // no data recorded
					releaseRecorder();
					return;
				}
				releaseRecorder();
				SoundManager.getInstance(this).playFile(mSoundFile.getPath(), GameData.PLAYING_SPEED);
				// Time since record() set mLastAction, divided by the speed, is the playback
				// length: 1500 ms at speed 1.5 gives 1000.
				float time = (SystemClock.uptimeMillis() - mLastAction) / GameData.PLAYING_SPEED;
				// Extra loops let the talk animation cover the playback: with a 600 ms sequence,
				// 1000 ms gives ceil(1.67) - 1 = 1, so two passes.
				play(Pet.TALK, (int) Math.ceil(time / (FRAMES[Pet.TALK].length * GameData.ANIMATION_FRAME_DELAY)) - 1);
			}
		} else if (level > GameData.START_RECORD_VOLUME) {
			record();
		} else if (SystemClock.uptimeMillis() - mLastAction >= GameData.TIME_TO_SLEEP * 1000) {
			play(Pet.SLEEP, 0);
		}
	}

	private void record() {
		mLastAction = SystemClock.uptimeMillis();
		// Creates the output folder if missing so prepare can open the file.
		mSoundFile.getParentFile().mkdirs();
		mRecorder = new MediaRecorder();
		// MediaRecorder requires this order: source, format, encoder, output file, then prepare
		// and start.
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mRecorder.setOutputFile(mSoundFile.getPath());
		try {
			mRecorder.prepare();
			mRecorder.start();
		} catch (Exception e) {
			// On failure the recorder is released and nulled, so the next loud tick tries again.
			releaseRecorder();
		}
	}

	private void releaseRecorder() {
		// Nulling marks that no recording runs; with no recorder it only nulls.
		if (mRecorder != null) mRecorder.release();
		mRecorder = null;
	}
}
