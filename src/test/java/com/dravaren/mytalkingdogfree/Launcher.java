package com.dravaren.mytalkingdogfree;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Starts the app, runs it a few seconds and prints its log
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		MainActivityTest.start();
		MainActivityTest.idle(5000);
	}
}
