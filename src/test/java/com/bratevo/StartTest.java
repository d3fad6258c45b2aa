/*
 * Smoke test that MainMenu's Api button opens an ApiMenu whose first tab holds the add-dictionary
 * button and whose second tab, once selected, holds the other list.
 */
package com.bratevo;

import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentTabHost;

import com.bratevo.api.visual.ApiMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void mainMenuOpensApiMenuWithBothTabs() {
        ApiMenu apiMenu = Screens.openApiMenu().get();
        assertNotNull(apiMenu.findViewById(R.id.buttonAddDictionary));
        ((FragmentTabHost) apiMenu.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // FragmentTabHost commits the tab's fragment without running it, so its views exist only
        // after the looper idles.
        ShadowLooper.idleMainLooper();
        assertNotNull(apiMenu.findViewById(R.id.other));
    }
}
