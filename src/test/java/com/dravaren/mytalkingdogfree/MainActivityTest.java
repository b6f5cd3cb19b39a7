package com.dravaren.mytalkingdogfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.dravaren.mytalkingdogfree.sound.SoundManager;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	final ActivityController<MainActivity> mController = start();
	final MainActivity mActivity = mController.get();

	static ActivityController<MainActivity> start() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		for (int i = 0; controller.get().mPets == null && i < 1000; i++) {
			LockSupport.parkNanos(10000000);
			idle(0);
		}
		return controller;
	}

	static void idle(long pMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	@After
	public void destroy() {
		mController.pause().stop().destroy();
	}

	ShadowSoundPool sounds() {
		return shadowOf(ReflectionHelpers.<SoundPool>getStaticField(SoundManager.class, "mSoundPool"));
	}

	void click(int pId) {
		mActivity.findViewById(pId).performClick();
	}

	void touch(float pX, float pY) {
		View view = mActivity.findViewById(android.R.id.content);
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, pX * view.getWidth() / GameData.CAMERA_WIDTH, pY * view.getHeight() / GameData.CAMERA_HEIGHT, 0));
	}

	void play(int pState, int pMore) {
		idle(MainActivity.FRAMES[pState].length * GameData.ANIMATION_FRAME_DELAY + pMore);
	}

	void assertShows(int pState) {
		for (Pet pet : mActivity.mPets) assertEquals(pet == mActivity.mPets[pState], pet.isVisible());
	}

	@Test
	public void startShowsTheMenuTheBannerAndTheIdlePet() {
		for (int id : new int[] {R.id.eat, R.id.dance, R.id.sleep, R.id.rate, R.id.adView}) assertTrue(mActivity.findViewById(id).isShown());
		assertShows(0);
	}

	@Test
	public void eatAndDancePlayWithTheirSoundsThenTheDogStandsIdle() {
		int[][] cases = {{R.id.eat, Pet.EAT, R.raw.eat}, {R.id.dance, Pet.DANCE, R.raw.dance}};
		for (int[] c : cases) {
			click(c[0]);
			assertTrue(sounds().wasResourcePlayed(c[2]));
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
		click(R.id.sleep);
		assertShows(Pet.SLEEP);
		assertEquals(1, sounds().getResourcePlaybacks(R.raw.sleep).size());
		click(R.id.eat);
		play(Pet.WAKEUP, -50);
		assertShows(Pet.WAKEUP_EAT);
		idle(100);
		assertShows(Pet.EAT);
	}

	@Test
	public void aDogLeftAloneFallsAsleep() {
		idle(GameData.TIME_TO_SLEEP * 1000 - GameData.TIMER_INTERVAL);
		assertShows(0);
		idle(2 * GameData.TIMER_INTERVAL);
		assertShows(Pet.SLEEP);
	}

	@Test
	public void aTouchBesideTheDogDoesNothingOnItTheDogSmilesOrWakesUp() {
		touch(GameData.CAMERA_WIDTH / 2, 10);
		assertShows(0);
		touch(GameData.CAMERA_WIDTH / 2, GameData.CAMERA_HEIGHT / 2);
		assertShows(Pet.HAPPY);
		assertTrue(sounds().wasResourcePlayed(R.raw.smile));
		play(Pet.HAPPY, 50);
		click(R.id.sleep);
		touch(0, 0);
		play(Pet.WAKEUP, 50);
		assertShows(0);
	}

	@Test
	public void rateAsksForARatingAndOkOpensTheStore() {
		for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
			assertNull(shadowOf(mActivity).getNextStartedActivity());
			click(R.id.rate);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(mActivity.getString(R.string.like_dialog_title), shadowOf(dialog).getTitle());
			assertEquals(mActivity.getString(R.string.like_dialog_message), shadowOf(dialog).getMessage());
			dialog.getButton(button).performClick();
			idle(0);
		}
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.dravaren.mytalkingdogfree", intent.getDataString());
	}
}
