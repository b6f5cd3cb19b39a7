/*
 * A unit of work paired with a notification for when it is complete.
 */
package com.dravaren.mytalkingdogfree;

public interface IAsyncCallback {
	public void workToDo();
	public void onComplete();
}
