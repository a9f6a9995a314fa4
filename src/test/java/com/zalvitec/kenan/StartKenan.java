/*
 * Starts the app on Robolectric and prints what happens rather than asserting it: the Application
 * class, the launcher activity and its content view, the activity started when the splash ends,
 * and any permissions it asks for. StartTest reuses launcher and launch to check the same path.
 */
package com.zalvitec.kenan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as a launcher would, on Robolectric: the launcher activity from the manifest,
 * then the activity that it starts when the splash stops. Kept out of the test suite; run it with
 * mvn test -Dtest=StartKenan.
 */
@RunWith(RobolectricTestRunner.class)
public class StartKenan {
	@Test
	public void start() throws Exception {
		// Sends all Robolectric log lines, including the SDK and Lua bridge stubs, to standard
		// output.
		ShadowLog.stream = System.out;
		System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
		Activity activity = launch(launcher());
		// Two seconds of looper time is longer than the splash stub's one-second delay, so the
		// splash has ended.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// This is null if the splash started nothing, and the next line would then throw.
		Intent next = shadowOf(activity).getNextStartedActivity();
		System.out.println("finishing: " + activity.isFinishing() + ", started: " + next.getComponent().getClassName());
		activity = launch(next);
		// Null when the activity has requested no permissions.
		if (shadowOf(activity).getLastRequestedPermission() != null) {
			System.out.println("permissions asked for: "
					+ Arrays.toString(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
		}
	}

	static Intent launcher() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first activity that resolves for MAIN with LAUNCHER in this package; with
		// none, get(0) throws.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		return main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
	}

	@SuppressWarnings("unchecked")
	static Activity launch(Intent intent) throws ClassNotFoundException {
		// The unchecked cast relies on the component being an Activity subclass.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup takes the activity through create, start and resume, so its content view exists.
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The first child of the content frame is the view given to setContentView; with none,
		// getChildAt gives null and this line throws.
		System.out.println("activity: " + type.getName() + ", content view: " + content.getChildAt(0).getClass().getName());
		return activity;
	}
}
