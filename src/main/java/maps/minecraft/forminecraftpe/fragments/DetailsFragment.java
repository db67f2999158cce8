/*
 * Shows one map's name, image and description, and lets the user either download the map for the
 * game or, for a locked premium map, unlock it. newInstance stores the Map in the arguments, and
 * onCreateView reads it back, binds the views and wires the buttons. A download first fetches the
 * main URL into the cache directory; if that fails, it retries with the backup URL, and a
 * successful download opens the game when MainActivity reports that it can. The view also gives
 * the activity a share intent and requests storage permission on newer Android versions.
 */
package maps.minecraft.forminecraftpe.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selririo.transitions.fragment.ExitFragmentTransition;
import com.selririo.transitions.fragment.FragmentTransition;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.multiplayerformcpe.mcpe.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Locale;

import maps.minecraft.forminecraftpe.MainActivity;
import maps.minecraft.forminecraftpe.datamodel.Map;
import maps.minecraft.forminecraftpe.network.LoadingListener;
import maps.minecraft.forminecraftpe.network.MapDownloader;

public class DetailsFragment extends Fragment {
    public final static String TAG = "SOPA";
    /**
     * Store web page prefix; appending a package name gives a full link.
     */
    public static final String WEB_MARKET_URL = "https://play.google.com/store/apps/details?id=";
    public static final String MARKET_URL = "market://details?id=";

    public Map map;
    public boolean premium;
    TextView textviewName;
    private TextView textviewDescription;
    private Button buttonDownload;
    private ImageView imageView;
    private Button app_install;
    ObservableScrollView scrollView;
    ProgressBar progrBar;


    ProgressDialog progress;


    /**
     * The Map must be Serializable to go into the Bundle, and onCreateView reads it back under the
     * same "map" key.
     */
    public static DetailsFragment newInstance(Map map) {
        DetailsFragment fragment = new DetailsFragment();
        Bundle b = new Bundle();
        b.putSerializable("map", map);
        fragment.setArguments(b);
        return fragment;
    }

    @SuppressLint("ValidFragment")
    public DetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map = (Map) getArguments().getSerializable("map");

        // If the arguments hold no map, a fallback Map is built so the views below still have data
        // to show.
        if (map != null) {
            Log.e("oncreateview", map.toString());
        } else {
            map = new Map("testmap", "http://images.example/testmap.jpg", "s", "error map", "error");

        }
        // The permission result is not waited for, so the view is built whether or not it is
        // granted.
        isStoragePermissionGranted();
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.details_fragment, container, false);
        textviewName = (TextView) rootView.findViewById(R.id.details_textview_category);
        textviewDescription = (TextView) rootView.findViewById(R.id.details_textview_description);
        buttonDownload = (Button) rootView.findViewById(R.id.details_button_download);
        app_install = (Button) rootView.findViewById(R.id.app_install);

        imageView = (ImageView) rootView.findViewById(R.id.details_imageview);
        scrollView = (ObservableScrollView) rootView.findViewById(R.id.scroll_view);
        scrollView.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {

            @Override
            public void onScrollChanged(int i, boolean b, boolean b1) {
                int scrollY = scrollView.getCurrentScrollY();
                imageView.setTranslationY(scrollY / 2);
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {

            }
        });


        Locale loc = getResources().getConfiguration().locale;
        String desc = map.getDescription_Ru();
        String tem = loc.getLanguage();

        // A Russian description equal to "0" means none is available, so the default description
        // is used whatever the locale.
        if (desc.equals("0")) {
            textviewDescription.setText(map.getDescription());
        } else if (loc.equals("русский") || loc.equals("ru") || loc.equals("ru_RU") || loc.equals(new Locale("ru")) || loc.equals(new Locale("ru_RU")) || tem.equals("русский") || loc.getLanguage().equals("ru_RU") || tem.equals("ru")) {
            textviewDescription.setText(map.getDescription_Ru());
        } else {
            textviewDescription.setText(map.getDescription());
        }

        textviewName.setText(map.getName());
        Picasso.with(getActivity()).load(map.getImg()).into(imageView);


        // One dialog, with a maximum of 100, is shared by the main download and the backup
        // download below.
        progress = new ProgressDialog(getActivity());
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMax(100);
        final String zipURL = map.getMapUrl();
        final String zipBackupURL = map.getMapUrlBackup();
        // guessFileName takes the URL's last path segment, so .../castle.zip gives castle.zip, and
        // it uses the zip MIME type to supply an extension when there is none. Both downloads
        // below name their cache files this way.
        String fileName = URLUtil.guessFileName(zipURL, null, "application/zip");

        ExitFragmentTransition exitFragmentTransition = FragmentTransition
                .with(this)
                .to(rootView.findViewById(R.id.details_imageview))
                .start(savedInstanceState);
        exitFragmentTransition.startExitListening();
        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/games/com.mojang/minecraftWorlds/" + fileName);
        // For a locked premium map, the download button only asks the activity to unlock the map
        // by name. It keeps its layout text, and the install button gets no listener here.
        if (map.isPremium() && map.isLocked()) {
            buttonDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) getActivity()).unlock(map.getName());
                }
            });
        } else {
            // Opens the store web page of a fixed package through an ACTION_VIEW intent.
            app_install.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse(WEB_MARKET_URL + "minecraftmaps.mapsforminecraft.forminecraftpe");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                }
            });

            // Only unlocked or free maps turn the download button into an install action.
            buttonDownload.setText(getString(R.string.btn_install));
            buttonDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Handles the backup download. On success it rebuilds the map list before
                    // opening the game, and on failure it shows an error toast; neither once the
                    // user has left this screen and getActivity() is null.
                    final LoadingListener listenerBackupLink = new LoadingListener() {
                        @Override
                        public void loadingFinished() {
                            if (getActivity() != null) {
                                ((MainActivity) getActivity()).prepareAllMapsArray();

                                if (((MainActivity) getActivity()).canAccessMCPE()) {
                                    ((MainActivity) getActivity()).openApp();
                                }
                            }
                        }

                        @Override
                        public void onFailure() {
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), getString(R.string.toast_error_map_download), Toast.LENGTH_LONG).show();
                        }
                    };


                    // On success, this main-download listener opens the game if the activity says
                    // it can; unlike the backup listener, it does not rebuild the map list first.
                    LoadingListener listener = new LoadingListener() {
                        @Override
                        public void loadingFinished() {
                            if (getActivity() != null) {

                                if (((MainActivity) getActivity()).canAccessMCPE()) {
                                    ((MainActivity) getActivity()).openApp();
                                }
                            }
                        }

                        @Override
                        public void onFailure() {
                            // Falls back to the backup URL when the main download fails. Without
                            // a backup URL, null or empty, a toast is shown. Nothing is done once
                            // the user has left this screen.
                            if (getActivity() != null) {
                                // The retry reuses the same progress dialog with the backup
                                // listener, so a second failure ends in a toast rather than
                                // another retry.
                                if (zipBackupURL != null && !zipBackupURL.isEmpty()) {
                                    new MapDownloader().downloadMap(zipBackupURL, progress, listenerBackupLink, getActivity().getCacheDir().getAbsolutePath() + "/" + URLUtil.guessFileName(zipBackupURL, null, "application/zip"));
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.toast_error_map_download), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    };
                    // Each file is saved in the cache directory under a name guessed from its URL.
                    new MapDownloader().downloadMap(zipURL, progress, listener, getActivity().getCacheDir().getAbsolutePath() + "/" + URLUtil.guessFileName(zipURL, null, "application/zip"));
                }
            });
        }


        // The share text names the map and links to this app's own store page. The activity
        // receives a fresh intent each time the view is built.
        Intent sendIntent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "Try the " + " " + map.getName() + " Minecraft PE map from " + WEB_MARKET_URL + getActivity().getPackageName()).setType("text/plain");
        ((MainActivity) getActivity()).setShareIntent(sendIntent);

        return rootView;

    }

    /**
     * Returns whether writing to external storage is allowed right now. From API 23 the permission
     * is checked at run time, and if it is missing it is requested with code 1 and false is
     * returned. Older versions grant it at install, so they return true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                return true;
            } else {
                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            Log.v(TAG, "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is inspected, and it is only logged. The request code is not
        // checked, and an empty result array, as when the request is cancelled, is skipped.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
        }
    }

}
