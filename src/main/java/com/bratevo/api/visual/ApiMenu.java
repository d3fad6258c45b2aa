/*
 * Hosts two tabs, Dictionary and Library, each backed by a fragment class that FragmentTabHost
 * creates inside the realtabcontent container.
 */
package com.bratevo.api.visual;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;

import com.bratevo.R;

public class ApiMenu extends FragmentActivity {
    public static final String TAG = "ApiMenu";

    private FragmentTabHost mTabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api_menu);
        
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.addTab(mTabHost.newTabSpec("tab1").setIndicator("Dictionary"),
        	    DictionaryFragment.class, null);
        
        mTabHost.addTab(mTabHost.newTabSpec("tab2").setIndicator("Library"),
        	    LibraryFragment.class, null);
    }
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Recreating on restart rebuilds the tabs and their fragments, so DictionaryFragment reads
		// the stored dictionary list again when the user comes back.
		super.recreate();
	}

}
