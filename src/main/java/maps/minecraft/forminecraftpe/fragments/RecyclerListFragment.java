/*
 * Shows one category of maps from the host MainActivity as a vertical card list, with native ad
 * entries placed between the maps. onCreateView reads the category from the arguments, fills and
 * sorts the maps list, adds the activity's ads if it has any, and then builds the adapter over
 * that same list, so adapter positions count the ads too. A click on a card either opens the
 * activity's rewarded flow for a locked premium map or moves to DetailsFragment with a
 * shared-image transition. onDataChanged reloads the list and adds the ads again.
 */
package maps.minecraft.forminecraftpe.fragments;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.selririo.transitions.fragment.FragmentTransitionLauncher;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.multiplayerformcpe.mcpe.R;

import java.util.ArrayList;
import java.util.Collections;

import maps.minecraft.forminecraftpe.AllMapsAdapterListener;
import maps.minecraft.forminecraftpe.MainActivity;
import maps.minecraft.forminecraftpe.adapters.CardsListAdapter;
import maps.minecraft.forminecraftpe.datamodel.Map;
import maps.minecraft.forminecraftpe.network.DataChangeListener;

public class RecyclerListFragment extends Fragment implements DataChangeListener {

    ObservableRecyclerView recyclerView;
    ArrayList<Map> maps;
    String cat;
    private ArrayList<Map> nativeAds = new ArrayList<>();
    ProgressDialog progress;

    public RecyclerListFragment() {
        // Required empty public constructor
    }

    /**
     * The category is stored under "category", the key onCreateView reads, so the fragment must be
     * created here for getArguments() to be non-null there.
     */
    public static RecyclerListFragment newInstance(String category) {
        RecyclerListFragment fragment = new RecyclerListFragment();
        Bundle args = new Bundle();
        args.putSerializable("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cat = getArguments().getString("category");

        maps = new ArrayList<>();
        // On the first creation recyclerView is still null here, so prepareMapsArray skips its
        // adapter notification.
        prepareMapsArray();
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.fragment_for_any_recycler, container, false);
        recyclerView = (ObservableRecyclerView) layout.findViewById(R.id.my_recycler_view);

        progress = new ProgressDialog(getActivity());
        progress.setMax(100);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        progress = new ProgressDialog(getActivity());
        progress.setMax(100);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);


        recyclerView.setHasFixedSize(false);
        // определение лейоут менеджера для нашего списка
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // менеджер лейоута
        recyclerView.setLayoutManager(mLayoutManager);


        // Ads are spliced into maps before the adapter is built, so positions seen by the click
        // listener already include the ad entries.
        if (((MainActivity) getActivity()).nativeAds != null && !((MainActivity) getActivity()).nativeAds.isEmpty())
            onNativeAdsReady(((MainActivity) getActivity()).nativeAds);
        recyclerView.setAdapter(new CardsListAdapter(maps, getActivity(), new AllMapsAdapterListener() {
            @Override
            public void onCardClicked(View view, int position) {
                onButtonClicked(view, position);

            }

            @Override
            public void onButtonClicked(View view, int position) {
                // The premium and locked checks read the map at the clicked position, so that map
                // goes to the activity's rewarded flow instead of opening its details.
                if (maps.get(position).isPremium() && maps.get(position).isLocked()) {
                    ((MainActivity) getActivity()).showRewarded(maps.get(position));
                } else {

                    // The card's ImageView is found through the layout manager so that its picture
                    // can be the source of the transition.
                    ImageView imageView = (ImageView) recyclerView.getLayoutManager().findViewByPosition(position).findViewById(R.id.imageView);
                    BitmapDrawable bitmapDrawable = ((BitmapDrawable) imageView.getDrawable());
                    // The transition starts only when the image holds a BitmapDrawable; otherwise
                    // the click does nothing.
                    if (bitmapDrawable != null) {
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        Fragment toFragment = DetailsFragment.newInstance(maps.get(position));


                        // Replaces the arguments set by newInstance with a bundle holding only the
                        // map under "map", then adds the transition's source to them.
                        Bundle args = new Bundle();
                        args.putSerializable("map", maps.get(position));
                        toFragment.setArguments(args);
                        FragmentTransitionLauncher.with(view.getContext()).image(bitmap).from(imageView).prepare(toFragment);
                        Handler handler = new Handler();
                        // The fragment transaction is posted to run on a later pass of the main
                        // looper, after the transition has been prepared.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The list is replaced inside the parent fragment's tab container
                                // and the change is added to the back stack, so Back returns to
                                // the list.
                                getParentFragment().getChildFragmentManager().beginTransaction()
                                        .replace(R.id.tab_container, toFragment)
                                        .addToBackStack("myStack")
                                        .commit();

                            }
                        });


                    }

                }
            }

        }));
        return layout;
    }


    /**
     * Rebuilds maps in place because the adapter holds this same list. The list is refilled from
     * the activity for the current category and then sorted in descending natural order.
     */
    private void prepareMapsArray() {
        if (this.maps != null) this.maps.clear();
        maps.addAll(((MainActivity) getActivity()).prepareMapsArray(cat));
        try {
            Collections.sort(maps, Collections.reverseOrder());

        } catch (ClassCastException cae) {
            Toast.makeText(getActivity(), "CCE", Toast.LENGTH_LONG).show();
            cae.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "", Toast.LENGTH_LONG).show();

        }
        if (recyclerView != null)
            recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * The loop reads maps.size() again after each insert, so the list grows as it goes. With 7
     * maps and 3 ads, ads go in at indexes 2, 5 and 8, and the loop ends when i reaches 11 because
     * the list size is then 10.
     */
    public void onNativeAdsReady(ArrayList<Map> natives) {
        nativeAds.addAll(natives);
        // A list of four or fewer maps gets no ads.
        if (maps.size() > 4) {
            int nativecount = 0;
            // insert a native ad at every third position, starting at index 2
            for (int i = 2; i < maps.size(); i += 3) {
                if (nativecount < natives.size() && i < maps.size()) {
                    maps.add(i, natives.get(nativecount));
                    nativecount++;
                }
            }
        }

    }

    @Override
    public void onDataChanged() {
        // The refill removes any ads that were in the list before.
        prepareMapsArray();
        // The refill drops the ad entries, so they are spliced in again.
        nativeAds.clear();
        onNativeAdsReady(((MainActivity) getActivity()).nativeAds);
        if (recyclerView != null)
            recyclerView.getAdapter().notifyDataSetChanged();
    }
}
