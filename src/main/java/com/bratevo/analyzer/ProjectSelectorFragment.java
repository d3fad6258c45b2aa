/*
 * Lists the libraries held by the Api singleton in a Spinner and, when project_select is clicked,
 * adds a ProjectMenuFragment into the activity's container. The adapter is built from Api's
 * library list each time onCreateView runs.
 */
package com.bratevo.analyzer;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.bratevo.R;
import com.bratevo.api.Api;
import com.bratevo.api.Library;

import java.util.List;

public class ProjectSelectorFragment extends Fragment implements View.OnClickListener {

	private Spinner projectSelector;

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_analyzer_menu, container, false);
        Api api = Api.getApi();
        projectSelector = (Spinner) rootView.findViewById(R.id.projects);
        
        List<Library> libraries = api.getLibraries();
        
        // ArrayAdapter shows each Library through its toString(). getActivity() is non-null here
        // because onCreateView runs while the fragment is attached.
        ArrayAdapter<Library> adapter = new ArrayAdapter<Library>(getActivity(), 
        		android.R.layout.simple_spinner_item, libraries);
        
        
        projectSelector.setAdapter(adapter);
        rootView.findViewById(R.id.project_select).setOnClickListener(this);
        
        
        return rootView;
	}
	
	@Override
	public void onClick(View v) {
        switch(v.getId()){
        
        	case R.id.project_select: {
        		// The ProjectMenuFragment is added on top of this fragment rather than replacing
        		// it, and the transaction is not put on the back stack.
        		getFragmentManager().beginTransaction()
                .add(R.id.container, new ProjectMenuFragment())
                .commit();
        		break;}
		}

	}


}
