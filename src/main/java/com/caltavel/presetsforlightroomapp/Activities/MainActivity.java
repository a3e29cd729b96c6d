/*
 * Category buttons save their label in buttonText before a new PresetsFragment replaces the
 * current page, so getButtonText returns the most recently clicked category label. Every switch
 * builds a fresh fragment instead of reusing one.
 */
package com.caltavel.presetsforlightroomapp.Activities;

import android.os.Bundle;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.caltavel.presetsforlightroomapp.Fragments.FavFragment;
import com.caltavel.presetsforlightroomapp.Fragments.HomeFragment;
import com.caltavel.presetsforlightroomapp.Fragments.PresetsFragment;
import com.caltavel.presetsforlightroomapp.R;

/**
 * Hosts the pages: HomeFragment on start, a PresetsFragment for each category button and
 * FavFragment for the Favorites button.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Null until a category button is clicked; the Favorites button leaves it unchanged.
     */
    private String buttonText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        show(new HomeFragment());
        // homeButton also opens a PresetsFragment, so only the first page shown is a HomeFragment.
        for (int id : new int[]{R.id.homeButton, R.id.portraitButton, R.id.vintageButton}) {
            findViewById(id).setOnClickListener(v -> {
                // Set before show, so the label is already stored when the new fragment's
                // transaction runs.
                buttonText = ((Button) v).getText().toString();
                show(new PresetsFragment());
            });
        }
        findViewById(R.id.favoritesButton).setOnClickListener(v -> show(new FavFragment()));
    }

    public String getButtonText() {
        return buttonText;
    }

    private void show(Fragment fragment) {
        // commit() only schedules the replace; it runs later on the main thread.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
