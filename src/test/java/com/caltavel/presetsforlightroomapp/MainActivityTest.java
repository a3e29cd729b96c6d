/*
 * Robolectric tests that drive MainActivity through its buttons, with Firestore collections read
 * from JSON files by the stub client (stubs/firestore unless firestore.dir names another folder).
 * Each test starts the activity, clicks a button, idles the main looper so the queued query task
 * and fragment transaction run, then lays out the grid so its item views exist. Favourites are
 * checked through the same MyFavorites preferences the adapter writes, and downloads through the
 * requests recorded by the shadow DownloadManager.
 */
package com.caltavel.presetsforlightroomapp;

import static com.caltavel.presetsforlightroomapp.R.id.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.caltavel.presetsforlightroomapp.Activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Same application preferences the adapter opens, so values written here before start() are
     * what the grid reads.
     */
    private final SharedPreferences favorites =
            RuntimeEnvironment.getApplication().getSharedPreferences("MyFavorites", Context.MODE_PRIVATE);
    private MainActivity activity;

    @After
    public void resetDataFolder() {
        // Without this, a temporary folder set by one test would hide the default collection files
        // from later tests.
        System.clearProperty("firestore.dir");
    }

    @Test
    public void startShowsHomePresetsWithTheStoredFavouriteChecked() {
        // commit rather than apply, so the value is stored before the activity starts; the home
        // grid should then show three items with exactly this one checked.
        favorites.edit().putBoolean("https://example.com/home2-before.jpg", true).commit();
        RecyclerView grid = start();
        // getChildCount counts only attached item views, which is why click lays the grid out
        // first.
        assertEquals(3, grid.getChildCount());
        int checked = 0;
        for (int i = 0; i < 3; i++) {
            checked += ((CheckBox) grid.getChildAt(i).findViewById(favoriteCheckBox)).isChecked() ? 1 : 0;
        }
        assertEquals(1, checked);
    }

    @Test
    public void categoryButtonsFillTheGridFromTheirCollection() {
        start();
        // Portrait yields two items and progressBar4 is hidden once the query finishes; clicking
        // Home afterwards loads three again.
        assertEquals(2, click(portraitButton, recyclerView1).getChildCount());
        assertEquals(View.GONE, activity.findViewById(progressBar4).getVisibility());
        assertEquals(3, click(homeButton, recyclerView1).getChildCount());
    }

    @Test
    public void missingOrBrokenCollectionLeavesTheGridEmptyAndStopsLoading() throws Exception {
        // An empty temporary folder has no Vintage.json, so the stub returns an empty collection
        // and the grid must stay empty with the progress bar hidden.
        File folder = Files.createTempDirectory("firestore").toFile();
        System.setProperty("firestore.dir", folder.getPath());
        start();
        assertEquals(0, click(vintageButton, recyclerView1).getChildCount());
        assertEquals(View.GONE, activity.findViewById(progressBar4).getVisibility());
        // "[{" is invalid JSON, so the query task fails, and the failure path must also leave the
        // grid empty and hide the progress bar.
        Files.write(new File(folder, "Vintage.json").toPath(), "[{".getBytes());
        assertEquals(0, click(vintageButton, recyclerView1).getChildCount());
        assertEquals(View.GONE, activity.findViewById(progressBar4).getVisibility());
    }

    @Test
    public void favouriteAndDownloadOnAHomeItem() {
        View item = start().getChildAt(0);
        // Checking the first item stores its URL as favorite_image_url; its download is expected
        // at that URL with -before.jpg replaced by .dng, e.g. a name ending home1-before.jpg
        // becomes home1.dng.
        item.findViewById(favoriteCheckBox).performClick();
        item.findViewById(downloadButton).performClick();
        String image = favorites.getString("favorite_image_url", null);
        assertTrue(favorites.getBoolean(image, false));
        assertEquals(image.replace("-before.jpg", ".dng"), lastDownload());
        assertEquals(lastDownload(), favorites.getString("download_image_url", null));
        // The item view still holds its listener after the page is replaced, so clicking its check
        // box again unchecks it and writes false.
        assertEquals(1, click(favoritesButton, recyclerView).getChildCount());
        item.findViewById(favoriteCheckBox).performClick();
        // Passes only if the key holds false; a removed key would return the default true.
        assertTrue(!favorites.getBoolean(image, true));
    }

    @Test
    public void favoritesPageListsStoredFavouritesAndDownloadsThem() {
        // Two flags are set but favorite_image_url names only home3, so two items means the page
        // lists every true boolean key.
        favorites.edit().putBoolean("https://example.com/home1-before.jpg", true)
                .putBoolean("https://example.com/home3-before.jpg", true)
                .putString("favorite_image_url", "https://example.com/home3-before.jpg").commit();
        start();
        RecyclerView grid = click(favoritesButton, recyclerView);
        assertEquals(2, grid.getChildCount());
        assertEquals(View.GONE, activity.findViewById(txt).getVisibility());
        grid.getChildAt(1).findViewById(downloadButton).performClick();
        // Either URL is accepted, so the test does not depend on the order in which the page lists
        // favourites.
        assertTrue(lastDownload().matches("https://example.com/home[13]-before.jpg"));
    }

    @Test
    public void favoritesPageWithoutFavouritesShowsTheMessage() {
        start();
        assertEquals(0, click(favoritesButton, recyclerView).getChildCount());
        // The txt message appears only when there are no favourites.
        assertEquals(View.VISIBLE, activity.findViewById(txt).getVisibility());
    }

    private RecyclerView start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // NO_ID skips the click, so this only idles and lays out the home page's grid.
        return click(View.NO_ID, recyclerView);
    }

    /** Clicks the button, if any, lets the page load, and lays out its grid. */
    private RecyclerView click(int buttonId, int gridId) {
        if (buttonId != View.NO_ID) activity.findViewById(buttonId).performClick();
        // Runs the queued main-thread work: the fragment transaction and the stub's query
        // callback.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(gridId);
        // measure(0, 0) passes UNSPECIFIED specs; the fixed 1000 by 4000 layout then makes the
        // RecyclerView attach its item views.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 4000);
        return grid;
    }

    private String lastDownload() {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Reads the URI of the most recently enqueued request, at index count minus one.
        return shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getUri().toString();
    }
}
