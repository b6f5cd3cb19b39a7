/*
 * Drives MainActivity under Robolectric: JUnit makes a new instance per test, so each test builds
 * and resumes a fresh activity and waits until its scene exists. Tests then advance the main
 * looper's clock so the engine's sprite updates and the microphone timer fire. Helpers click
 * buttons, touch in camera coordinates, feed a fixed microphone level and wait out an animation,
 * and assertShows checks which sprite is visible. Timing checks wait 50 ms short of an animation's
 * end and then past it, pinning the moment a state ends.
 */
package com.dravaren.mytalkingdogfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.dravaren.mytalkingdogfree.sound.SoundManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	final ActivityController<MainActivity> mController = start();
	final MainActivity mActivity = mController.get();

	static ActivityController<MainActivity> start() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Resources load on an AsyncTask, so the scene appears only after its background work ends
		// and onPostExecute runs on the main looper; this polls up to 1000 times, 10 ms apart,
		// idling the looper each time.
		for (int i = 0; controller.get().mPets == null && i < 1000; i++) {
			LockSupport.parkNanos(10000000);
			idle(0);
		}
		return controller;
	}

	static void idle(long pMillis) {
		// Advances the main looper's clock, running every posted task that falls due, such as
		// engine updates and the microphone timer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	@After
	public void destroy() {
		// Pausing removes the timer and releases the AudioRecord before the activity is destroyed.
		mController.pause().stop().destroy();
	}

	ShadowSoundPool sounds() {
		// Reads SoundManager's static mSoundPool field by reflection to inspect what was played.
		return shadowOf(ReflectionHelpers.<SoundPool>getStaticField(SoundManager.class, "mSoundPool"));
	}

	void click(int pId) {
		mActivity.findViewById(pId).performClick();
	}

	void touch(float pX, float pY) {
		View view = mActivity.findViewById(android.R.id.content);
		// Action 0 is ACTION_DOWN; camera coordinates are scaled to view pixels, which the render
		// view scales back.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, pX * view.getWidth() / GameData.CAMERA_WIDTH, pY * view.getHeight() / GameData.CAMERA_HEIGHT, 0));
	}

	void play(int pState, int pMore) {
		// pMore shifts the wait past the sequence's end: -50 stops just before it, +50 just after;
		// 10 frames of 100 ms with -50 would idle 950 ms.
		idle(MainActivity.FRAMES[pState].length * GameData.ANIMATION_FRAME_DELAY + pMore);
	}

	void hear(int pLevel, int pTicks) {
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			public int readInShortArray(short[] pData, int pOffset, int pSize, boolean pBlocking) {
				// Filled with -pLevel, so the largest absolute sample equals pLevel.
				Arrays.fill(pData, pOffset, pOffset + pSize, (short) -pLevel);
				return pSize;
			}
		});
		idle(pTicks * GameData.TIMER_INTERVAL);
	}

	void assertShows(int pState) {
		// Compares by identity, so entries sharing one sprite with mPets[pState] must be visible
		// too.
		for (Pet pet : mActivity.mPets) assertEquals(pet == mActivity.mPets[pState], pet.isVisible());
	}

	@Test
	public void startShowsTheMenuTheBannerAndTheIdlePet() {
		for (int id : new int[] {R.id.eat, R.id.dance, R.id.sleep, R.id.rate, R.id.adView}) assertTrue(mActivity.findViewById(id).isShown());
		assertShows(0);
	}

	@Test
	public void eatAndDancePlayThenTheDogStandsIdle() {
		int[][] cases = {{R.id.eat, Pet.EAT}, {R.id.dance, Pet.DANCE}};
		for (int[] c : cases) {
			click(c[0]);
			// 50 ms before the end the action still shows; 100 ms later it has ended and the dog
			// is idle.
			play(c[1], -50);
			assertShows(c[1]);
			idle(100);
			assertShows(0);
		}
	}

	@Test
	public void sleepLastsUntilEatWakesTheDogFirst() {
		click(R.id.sleep);
		idle(5000);
		// A second sleep press while asleep does nothing, as sleep has no wake-up variant.
		click(R.id.sleep);
		assertShows(Pet.SLEEP);
		click(R.id.eat);
		// Waits out the wake-up frames only; WAKEUP_EAT still shows, and EAT follows.
		play(Pet.WAKEUP, -50);
		assertShows(Pet.WAKEUP_EAT);
		idle(100);
		assertShows(Pet.EAT);
	}

	@Test
	public void aDogLeftAloneFallsAsleep() {
		// One interval short of the timeout, then two more intervals cross it.
		idle(GameData.TIME_TO_SLEEP * 1000 - GameData.TIMER_INTERVAL);
		assertShows(0);
		idle(2 * GameData.TIMER_INTERVAL);
		assertShows(Pet.SLEEP);
	}

	@Test
	public void aTouchBesideTheDogDoesNothingOnItTheDogSmilesOrWakesUp() {
		// Near the top edge, outside the dog's bounds, so the idle dog ignores it.
		touch(GameData.CAMERA_WIDTH / 2, 10);
		assertShows(0);
		touch(GameData.CAMERA_WIDTH / 2, GameData.CAMERA_HEIGHT / 2);
		assertShows(Pet.HAPPY);
		assertTrue(sounds().wasResourcePlayed(R.raw.smile));
		// Lets the happy animation end so the dog is idle before sleep is pressed.
		play(Pet.HAPPY, 50);
		click(R.id.sleep);
		// Outside the dog, yet a sleeping dog wakes on any touch.
		touch(0, 0);
		play(Pet.WAKEUP, 50);
		assertShows(0);
	}

	@Test
	public void rateAsksForARatingAndOkOpensTheStore() {
		// Cancel first: the next pass asserts it started nothing, then OK is pressed.
		for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
			assertNull(shadowOf(mActivity).getNextStartedActivity());
			click(R.id.rate);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(mActivity.getString(R.string.like_dialog_title), shadowOf(dialog).getTitle());
			dialog.getButton(button).performClick();
			idle(0);
		}
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.dravaren.mytalkingdogfree", intent.getDataString());
	}

	@Test
	public void aLoudStretchIsSaidBackFasterForItsLengthThenTheDogListensAgain() {
		String path = Environment.getExternalStorageDirectory() + GameData.SOUND_FOLDER_NAME + GameData.SOUND_FILE_NAME;
		// A level equal to START_RECORD_VOLUME must not start recording.
		hear(GameData.START_RECORD_VOLUME, 1);
		assertNull(mActivity.mRecorder);
		hear(GameData.START_RECORD_VOLUME + 1, 1);
		assertEquals(path, shadowOf(mActivity.mRecorder).getOutputPath());
		// A level at STOP_RECORD_VOLUME keeps recording; only the quieter tick after it stops.
		hear(GameData.STOP_RECORD_VOLUME, 4);
		hear(0, 1);
		assertNull(mActivity.mRecorder);
		// Reports the recorded file as loaded to the SoundPool shadow before its playback rate is
		// read.
		sounds().notifyPathLoaded(path, true);
		assertEquals(GameData.PLAYING_SPEED, sounds().getPathPlaybacks(path).get(0).rate, 0);
		play(Pet.TALK, -50); // 1500 ms recorded, played in 1000 ms: one talk sequence
		assertShows(Pet.TALK);
		idle(100);
		assertShows(0);
		hear(GameData.START_RECORD_VOLUME + 1, 1);
		assertNotNull(mActivity.mRecorder);
		// Replaces the recorder with one whose stop throws, so the next quiet tick must release
		// and null it.
		mActivity.mRecorder = new MediaRecorder() { // a device's that got no data
			public void stop() { throw new RuntimeException(); }
		};
		hear(0, 1);
		assertNull(mActivity.mRecorder);
	}
}
