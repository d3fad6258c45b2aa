/*
 * Fragment that inflates the analyzer menu layout and, when the project_select view is clicked,
 * adds another ProjectMenuFragment into the activity's container.
 */
package com.bratevo.analyzer;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.bratevo.R;
import com.bratevo.api.Api;
import com.bratevo.api.Library;

public class ProjectMenuFragment extends Fragment implements View.OnClickListener {

	private Spinner projectSelector;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_analyzer_menu, container, false);
        Api api = Api.getApi();
        // The first library of Api, or null while it has none.
        Library library = api.getLibraries().isEmpty() ? null : api.getLibraries().get(0);
        // The fragment itself is the listener, and onClick picks the action by the clicked view's
        // id.
        rootView.findViewById(R.id.project_select).setOnClickListener(this);
        
        
        return rootView;
	}

	@Override
	public void onClick(View v) {
        switch(v.getId()){
        
        	case R.id.project_select: {
        		// The transaction uses add, not replace, so the new fragment stacks over this one
        		// in R.id.container and nothing goes on the back stack.
        		getFragmentManager().beginTransaction()
                .add(R.id.container, new ProjectMenuFragment())
                .commit();
        		break;}
		}

	}


}
