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
final class Screens {

    private Screens() {}

    /** Starts a screen as the launcher does. */
    static <T extends Activity> ActivityController<T> launch(Class<T> type) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The launcher starts MainMenu, whose Api button opens ApiMenu. */
    static ApiMenu openApiMenu() {
        MainMenu mainMenu = launch(MainMenu.class).get();
        mainMenu.findViewById(R.id.buttonApi).performClick();
        return next(mainMenu, ApiMenu.class);
    }

    /** Starts the activity that from asked for last, which must be of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
