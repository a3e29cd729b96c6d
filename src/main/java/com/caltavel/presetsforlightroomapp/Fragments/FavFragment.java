/*
 * Shows the user's favorites in a two-column grid built from the private "MyFavorites" preferences
 * file. In onCreateView, two string entries decide whether the empty-state text is shown. Every
 * entry whose value is Boolean true then becomes one grid item, with its key passed to the
 * adapter. onResume only asks the adapter to redraw; it does not read the preferences again.
 */
package com.caltavel.presetsforlightroomapp.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltavel.presetsforlightroomapp.Adapters.FavRecyclerViewAdapter;
import com.caltavel.presetsforlightroomapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FavFragment extends Fragment {

    private RecyclerView recyclerView;
    private FavRecyclerViewAdapter adapter;
    TextView txt;
    private List<String> favoriteImageUrls,downloadImageUrls;
    private SharedPreferences sharedPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fav , container , false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        txt =  rootView.findViewById(R.id.txt);
        favoriteImageUrls = new ArrayList<>();
        downloadImageUrls = new ArrayList<>();
        sharedPreferences = getActivity().getSharedPreferences("MyFavorites", Context.MODE_PRIVATE);
        String favo_img  = sharedPreferences.getString("favorite_image_url",null);
        String down_img  = sharedPreferences.getString("download_image_url",null);
        // The empty-state text depends only on these two string keys, not on the boolean entries
        // counted below, so it is hidden when either string is stored, even if no item is marked
        // true.
        if((down_img!=null)||(favo_img!=null)) {
            favoriteImageUrls.add(favo_img);
            downloadImageUrls.add(down_img);
            txt.setVisibility(View.GONE);
        }else{
            txt.setVisibility(View.VISIBLE);
        }


        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        List<String> favorites = new ArrayList<>();
        List<String> download_images = new ArrayList<>();
        // getAll returns every stored entry, and only Boolean true values are kept, so the string
        // entries read above fall out here. For example, {urlA: true, urlB: false,
        // favorite_image_url: "x"} yields the single item urlA.
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Boolean && (Boolean) entry.getValue()) {
                favorites.add(entry.getKey());
                // The same key goes into both lists, so they always have equal length and match
                // index by index.
                download_images.add(entry.getKey());
            }
        }

        adapter = new FavRecyclerViewAdapter(favorites, download_images);
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment lifecycle runs onCreateView before onResume, so adapter is set by now; the
        // redraw uses the lists captured at view creation.
        adapter.notifyDataSetChanged();

    }

}
