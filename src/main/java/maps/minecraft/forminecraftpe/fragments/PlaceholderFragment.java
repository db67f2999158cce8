/*
 * Hosts one tab by inflating an empty layout and placing a child fragment in its tab_container,
 * chosen by the section name passed to newInstance. "allmaps", in any letter case, gives an
 * AllMapsFragment; any other name is handed to RecyclerListFragment.newInstance.
 */
package maps.minecraft.forminecraftpe.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.multiplayerformcpe.mcpe.R;

public class PlaceholderFragment extends Fragment {

    private static final String ARG_SECTION_NAME = "section_number";

    /**
     * The name is stored under ARG_SECTION_NAME and read back with the same key in onCreateView.
     */
    public static PlaceholderFragment newInstance(String name) {
        PlaceholderFragment fragment = new PlaceholderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SECTION_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    public PlaceholderFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_empty, container, false);
        String section = getArguments().getString(ARG_SECTION_NAME);
        Fragment fragment;
        // equalsIgnoreCase lets "AllMaps" or "ALLMAPS" select the all-maps list too.
        if (section.equalsIgnoreCase("allmaps")) {
            fragment = AllMapsFragment.newInstance();
        } else {
            fragment = RecyclerListFragment.newInstance(section);
        }

        // The child fragment manager makes this the parent that AllMapsFragment uses when it opens
        // details.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.tab_container, fragment)
                .commit();
        return rootView;
    }
}
