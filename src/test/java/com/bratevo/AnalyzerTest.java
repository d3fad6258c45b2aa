/*
 * Robolectric tests of the analyzer screen: creating projects from the menu, how Select stacks
 * fragments, and the Api library tab listing a project made here. Each test starts from an empty
 * shared library list and a newly launched AnalyzerMenu. After each click the main looper is idled
 * so posted fragment transactions run before the assertions.
 */
package com.bratevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import com.bratevo.analyzer.ProjectMenuFragment;
import com.bratevo.analyzer.ProjectSelectorFragment;
import com.bratevo.api.Api;
import com.bratevo.api.visual.ApiMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AnalyzerTest {

    private ActivityController<AnalyzerMenu> controller;

    @Before
    public void startAnalyzer() {
        // The libraries live in the Api singleton and outlast a single test, so without this
        // clear, projects from earlier tests would change the counts.
        Api.getApi().getLibraries().clear();
        controller = Screens.launch(AnalyzerMenu.class);
    }

    /**
     * Whatever fragment currently occupies R.id.container, i.e. the screen on top.
     */
    private Fragment top() {
        return controller.get().getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void newProjectIsListedBySelector() {
        shadowOf(controller.get()).clickMenuItem(R.id.new_project);
        ShadowLooper.idleMainLooper();
        shadowOf(controller.get()).clickMenuItem(R.id.new_project);
        ShadowLooper.idleMainLooper();
        Spinner projects = (Spinner) top().getView().findViewById(R.id.projects);
        // Two new-project clicks give two spinner entries; the one at position 1 reads "test".
        assertEquals(2, projects.getCount());
        assertEquals("test", projects.getItemAtPosition(1).toString());
    }

    @Test
    public void selectWithNoProjectOpensProjectMenuOverSelector() {
        top().getView().findViewById(R.id.project_select).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(top() instanceof ProjectMenuFragment);
        // The project menu answers its own Select too
        top().getView().findViewById(R.id.project_select).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup container = (ViewGroup) controller.get().findViewById(R.id.container);
        // Three children, with the selector still first in getFragments, show that each Select
        // adds a fragment over the earlier ones rather than replacing them.
        assertEquals(3, container.getChildCount());
        assertTrue(controller.get().getFragmentManager().getFragments().get(0) instanceof ProjectSelectorFragment);
    }

    @Test
    public void libraryTabListsProjects() {
        shadowOf(controller.get()).clickMenuItem(R.id.new_project);
        ApiMenu apiMenu = Screens.openApiMenu().get();
        ((FragmentTabHost) apiMenu.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        ShadowLooper.idleMainLooper();
        ListView other = (ListView) apiMenu.findViewById(R.id.other);
        // Exactly one row because setUp cleared the list before this test's single new project.
        assertEquals(1, other.getCount());
        assertEquals("test", other.getItemAtPosition(0).toString());
    }
}
