/*
 * Lists the maps held by the hosting MainActivity in a vertical ObservableRecyclerView and opens a
 * map when its card or button is tapped. The fragment does not copy the list: it keeps a reference
 * to the activity's allList and builds an AllMapsAdapter over it. Tapping a premium map that is
 * still locked starts the activity's rewarded flow. Any other tap pushes a DetailsFragment into
 * the parent fragment's tab_container, so this fragment must be hosted as a child fragment.
 * onDataChanged rebuilds and sorts the activity's list, then refreshes the adapter.
 */
package maps.minecraft.forminecraftpe.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.multiplayerformcpe.mcpe.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import maps.minecraft.forminecraftpe.AllMapsAdapterListener;
import maps.minecraft.forminecraftpe.MainActivity;
import maps.minecraft.forminecraftpe.adapters.AllMapsAdapter;
import maps.minecraft.forminecraftpe.datamodel.Map;
import maps.minecraft.forminecraftpe.network.DataChangeListener;

public class AllMapsFragment extends Fragment implements DataChangeListener {

    private RecyclerView.Adapter mAdapter;
    private ArrayList<Map> mapsArray;

    private RecyclerView.LayoutManager mLayoutManager;
    private ObservableRecyclerView mRecyclerView;
    ProgressDialog progress;



    public static AllMapsFragment newInstance() {
        AllMapsFragment fragment = new AllMapsFragment();
        return fragment;
    }

    public AllMapsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_for_any_recycler, container, false);

        mRecyclerView = (ObservableRecyclerView) rootView.findViewById(R.id.my_recycler_view);
        mRecyclerView.setHasFixedSize(false);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);


        // Takes the list object the activity holds at view creation, and the adapter reads that
        // same object.
        mapsArray = ((MainActivity) getActivity()).allList;
        progress = new ProgressDialog(getActivity());
        progress.setMax(100);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        mAdapter = new AllMapsAdapter(mapsArray, new AllMapsAdapterListener() {
            @Override
            public void onCardClicked(View v, int position) {

                // A map that is both premium and locked cannot be opened yet, so it goes to the
                // activity's rewarded flow instead.
                if (mapsArray.get(position).isPremium() && mapsArray.get(position).isLocked()) {

                    ((MainActivity) getActivity()).showRewarded(mapsArray.get(position));


                } else {
                    // Replaces the content of tab_container through the parent's child fragment
                    // manager and adds the step to the back stack, so Back returns to this list.
                    getParentFragment()
                            .getChildFragmentManager()
                            .beginTransaction()
                            .replace(R.id.tab_container,
                                    DetailsFragment.newInstance(mapsArray.get(position)))
                            .addToBackStack("myStack")
                            .commit();

                }
            }

            @Override
            public void onButtonClicked(View v, int position) {
                if (mapsArray.get(position).isPremium() && mapsArray.get(position).isLocked()) {

                    ((MainActivity) getActivity()).showRewarded(mapsArray.get(position));


                } else {
                    getParentFragment()
                            .getChildFragmentManager()
                            .beginTransaction()
                            .replace(R.id.tab_container,
                                    DetailsFragment.newInstance(mapsArray.get(position)))
                            .addToBackStack("myStack")
                            .commit();


                }
            }

        });
        mRecyclerView.setAdapter(mAdapter);

        return rootView;
    }

    @Override
    public void onDataChanged() {
        ((MainActivity) getActivity()).prepareAllMapsArray();
        // Non-premium maps come before premium ones
        Collections.sort(((MainActivity) getActivity()).allList, new Comparator<Map>() {
            @Override
            public int compare(Map lhs, Map rhs) {
                // Returns 1 when only lhs is premium, -1 when only rhs is, and 0 otherwise. For
                // example, [premium A, free B, free C] sorts to [B, C, A]. Collections.sort is
                // stable, so maps keep their relative order within each group.
                return lhs.isPremium() ? rhs.isPremium() ? 0 : 1 : rhs.isPremium() ? -1 : 0;
            }
        });
        // Data can arrive before onCreateView has built the view, so the list is refreshed only if
        // it exists.
        if (mRecyclerView != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }


}
