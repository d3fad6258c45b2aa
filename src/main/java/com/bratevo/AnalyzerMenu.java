package com.bratevo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bratevo.analyzer.ProjectSelectorFragment;
import com.bratevo.api.Api;

public class AnalyzerMenu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_analyzer_menu);
		// On recreation the framework restores the existing fragment, so adding it again would
		// stack a second copy in the container.
		if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.container, new ProjectSelectorFragment())
                    .commit();
        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.analyzer_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection

        boolean retVal;
        // Returning true marks the item as handled. Every new_project tap adds another library
        // named "test".
        if (item.getItemId() == R.id.new_project) {
        	retVal = true;
            Api.getApi().createLibrary("test");
            // Rebuilt so that the project selector lists the new library
            recreate();
        } else {
            retVal = super.onOptionsItemSelected(item);
        }
        return retVal;
	}

}
