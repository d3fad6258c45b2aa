/*
 * Inflates the library tab and fills its list with the projects from Api.getApi().getLibraries(),
 * one simple text row per Library. The rows are built when the view is created, so a project made
 * beforehand in the analyzer is listed the next time this tab's view is built.
 */
package com.bratevo.api.visual;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bratevo.R;
import com.bratevo.api.Api;
import com.bratevo.api.Library;

/**
 *  Fragment con la lista de proyectos de Api
 */
public class LibraryFragment extends Fragment {

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_api_menu_library, container, false);
        ListView other = (ListView) rootView.findViewById(R.id.other);

        // Each row shows the text of the Library's toString().
        ArrayAdapter<Library> adapter = new ArrayAdapter<Library>(getActivity(),
        		android.R.layout.simple_list_item_1, Api.getApi().getLibraries());
        other.setAdapter(adapter);

        return rootView;
    }
}
