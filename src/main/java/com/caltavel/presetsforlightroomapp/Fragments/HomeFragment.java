/*
 * Fills a two-column grid with every document of the Firestore collection "HomePresets", in
 * shuffled order. The adapter is attached to an empty list at once. The asynchronous query
 * callback later adds the mapped items to that same list and notifies the adapter. Each item's
 * favorite flag comes from a Boolean entry in "MyFavorites" keyed by its imageUrl, the same
 * entries FavFragment lists.
 */
package com.caltavel.presetsforlightroomapp.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.caltavel.presetsforlightroomapp.Adapters.PresetsRecyclerViewAdapter;
import com.caltavel.presetsforlightroomapp.Models.ImagePair;
import com.caltavel.presetsforlightroomapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFragment extends Fragment {

    private RecyclerView recyclerView;
    private PresetsRecyclerViewAdapter adapter;
    private List<ImagePair> imageList;
    private SharedPreferences sharedPreferences;
    private FirebaseFirestore db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent leaves the root's layout parameters unresolved against the
        // container.
        View rootView = inflater.inflate(
                R.layout.fragment_home, null);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // The grid starts empty and stays blank until the Firestore query completes.
        imageList = new ArrayList<>();
        adapter = new PresetsRecyclerViewAdapter(getContext(),imageList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        sharedPreferences = getActivity().getSharedPreferences("MyFavorites", Context.MODE_PRIVATE);
        // Initialize Firestore
        db = FirebaseFirestore.getInstance();

        db.collection("HomePresets").get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        // On a failed query nothing is added and no error is shown, so the grid
                        // stays empty.
                        if (task.isSuccessful()) {
                            for (DocumentSnapshot document : task.getResult()) {
                                ImagePair imagePair = document.toObject(ImagePair.class);
                                // A missing key defaults to false; an item whose imageUrl has a
                                // stored true is marked as a favorite.
                                boolean isFavorite = sharedPreferences.getBoolean(imagePair.getImageUrl(), false);
                                imagePair.setFavorite(isFavorite);
                                imageList.add(imagePair);
                                // The whole list is reshuffled after each add, so three documents
                                // cause three shuffles; only the final random order is seen.
                                Collections.shuffle(imageList);
                            }
                            // A single notification after the loop redraws all the items added.
                            adapter.notifyDataSetChanged();

                        }
                    }
                });
        return rootView;
    }


}
