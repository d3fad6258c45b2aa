/*
 * Test helpers that walk the app's activities as a user would. An activity is launched from a
 * launcher Intent, a button is clicked, and the next activity is built from the Intent the first
 * one actually asked to start. Before reading that Intent the main looper is idled so posted click
 * work has run. The Intent's target class is checked first, so a wrong navigation fails at once.
 */
package com.bratevo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bratevo.api.visual.ApiMenu;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Moves through the app's screens as a user does: each screen starts from the Intent that the
 * one before it started.
 */
public final class Screens {

    /**
     * Only static helpers; no instances.
     */
    private Screens() {}

    /** Starts a screen as the launcher does. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> type) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), type);
        // setup() takes the activity through create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The launcher starts MainMenu, whose Api button opens ApiMenu. */
    public static ActivityController<ApiMenu> openApiMenu() {
        MainMenu mainMenu = launch(MainMenu.class).get();
        mainMenu.findViewById(R.id.buttonApi).performClick();
        // Building from MainMenu's own Intent means any extras it set reach ApiMenu.
        return Robolectric.buildActivity(ApiMenu.class, startedBy(mainMenu, ApiMenu.class)).setup();
    }

    /** The Intent that from started last, which must be for the given class. */
    public static Intent startedBy(Activity from, Class<? extends Activity> type) {
        // Runs posted work so a start triggered through the looper is recorded before it is read.
        ShadowLooper.idleMainLooper();
        // Null when nothing was started, in which case the next line fails with a
        // NullPointerException; Robolectric also removes the Intent it returns.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the activity that from started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, startedBy(from, type)).setup().get();
    }
}
