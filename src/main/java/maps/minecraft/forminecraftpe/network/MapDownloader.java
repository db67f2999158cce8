/*
 * Runs the whole install on one AsyncTask. It streams the zip from url into the file at path, then
 * reads that file back and writes each entry under the worlds folder of external storage, keeping
 * the entry's relative path. Progress comes only from the download half, and only when the server
 * reports a length, so unpacking sends no updates. Any exception in either half is logged and
 * becomes a false result. onPostExecute then dismisses the dialog and calls loadingFinished or
 * onFailure.
 */
package maps.minecraft.forminecraftpe.network;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a map's zip to a file while the progress dialog shows the percentage, then unpacks it
 * into Minecraft PE's worlds folder. The listener hears the outcome on the main thread.
 */
public class MapDownloader {
    /**
     * Path relative to the root of external storage.
     */
    private static final String WORLDS = "games/com.mojang/minecraftWorlds";

    public void downloadMap(String url, ProgressDialog progress, LoadingListener listener, String path) {
        // Reset so that a reused dialog does not start at the previous percentage.
        progress.setProgress(0);
        progress.show();
        new DownloadTask(url, progress, listener, path).execute();
    }

    private static class DownloadTask extends AsyncTask<Void, Integer, Boolean> {
        private final String url;
        private final ProgressDialog progress;
        private final LoadingListener listener;
        private final String path;

        DownloadTask(String url, ProgressDialog progress, LoadingListener listener, String path) {
            this.url = url;
            this.progress = progress;
            this.listener = listener;
            this.path = path;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                URLConnection connection = new URL(url).openConnection();
                // Both streams are closed before unpacking, so the zip is read from a finished
                // file.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(path)) {
                    // getContentLength returns -1 when the length is unknown, which turns off the
                    // percentage.
                    copy(in, out, connection.getContentLength());
                }
                File worlds = new File(Environment.getExternalStorageDirectory(), WORLDS);
                try (ZipInputStream zip = new ZipInputStream(new FileInputStream(path))) {
                    for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                        File file = new File(worlds, entry.getName());
                        if (entry.isDirectory()) {
                            file.mkdirs();
                        } else {
                            // A file's parent folders are created even when the zip has no
                            // directory entries for them.
                            file.getParentFile().mkdirs();
                            try (OutputStream out = new FileOutputStream(file)) {
                                // -1 turns off progress; reads from ZipInputStream return -1 at
                                // the end of the current entry, so only this entry is copied.
                                copy(zip, out, -1);
                            }
                        }
                    }
                }
                return true;
            } catch (Exception e) {
                Log.e("MapDownloader", "download of " + url + " failed", e);
                return false;
            }
        }

        /**
         * Copies in to out; with a known length it publishes the percentage done.
         */
        private void copy(InputStream in, OutputStream out, long length) throws IOException {
            byte[] buffer = new byte[8192];
            long done = 0;
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                done += read;
                if (length > 0) {
                    // Multiplying before dividing keeps whole percents in long arithmetic: 4,096
                    // of 8,192 bytes gives 409,600 / 8,192 = 50.
                    publishProgress((int) (done * 100 / length));
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Runs on the main thread, where the dialog may be touched.
            progress.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(Boolean installed) {
            // The dialog is dismissed whatever the outcome, before the listener runs.
            progress.dismiss();
            if (installed) {
                listener.loadingFinished();
            } else {
                listener.onFailure();
            }
        }
    }
}
