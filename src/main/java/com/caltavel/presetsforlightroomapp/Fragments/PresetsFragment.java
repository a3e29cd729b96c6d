/*
 * Loads a Firestore collection chosen by the host activity into a shuffled two-column grid,
 * marking favorites from the "MyFavorites" preferences. The collection name comes from
 * MainActivity's getButtonText, read once when the view is created. "Home" maps to "HomePresets",
 * and any other value is used directly as the collection name. The list is attached to the adapter
 * while empty and filled in the query callback, which then notifies the adapter. The progress bar
 * is hidden when the query completes, whether it succeeded or not.
 */
package com.caltavel.presetsforlightroomapp.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.caltavel.presetsforlightroomapp.Activities.MainActivity;
import com.caltavel.presetsforlightroomapp.Adapters.PresetsRecyclerViewAdapter;
import com.caltavel.presetsforlightroomapp.Models.ImagePair;
import com.caltavel.presetsforlightroomapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PresetsFragment extends Fragment {

    private RecyclerView recyclerView;
    private PresetsRecyclerViewAdapter adapter;
    private List<ImagePair> imageList;
    private SharedPreferences sharedPreferences;
    private FirebaseFirestore db;
    /**
     * Read from the host activity once per onCreateView; a later change in the activity does not
     * reload this fragment.
     */
    String buttonText;
    /**
     * The bar is visible while the query runs and is hidden in the completion callbacks.
     */
    ProgressBar progressBar4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.fragment_presets, null);
        progressBar4 = rootView.findViewById(R.id.progressBar4);
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        buttonText = ((MainActivity) getActivity()).getButtonText();
        recyclerView = rootView.findViewById(R.id.recyclerView1);
        imageList = new ArrayList<>();
        adapter = new PresetsRecyclerViewAdapter(getContext(),imageList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        sharedPreferences = getActivity().getSharedPreferences("MyFavorites", Context.MODE_PRIVATE);
        // Initialize Firestore
        db = FirebaseFirestore.getInstance();
        // Checking null first keeps equals from being called on null. The match is exact and
        // case-sensitive, so "home" goes to the else branch.
        if (buttonText != null&&buttonText.equals("Home")) {
            db.collection("HomePresets").get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            // Hiding the bar before the success check clears it even when the
                            // query fails.
                            progressBar4.setVisibility(View.GONE);
                            if (task.isSuccessful()) {
                                for (DocumentSnapshot document : task.getResult()) {
                                    ImagePair imagePair = document.toObject(ImagePair.class);
                                    // The favorite flag is looked up by imageUrl and defaults to
                                    // false when no entry exists.
                                    boolean isFavorite = sharedPreferences.getBoolean(imagePair.getImageUrl(), false);
                                    imagePair.setFavorite(isFavorite);
                                    imageList.add(imagePair);
                                    // The list is reshuffled after every add, so n documents mean
                                    // n shuffles; the final order is random.
                                    Collections.shuffle(imageList);
                                    progressBar4.setVisibility(View.GONE);
                                }
                                // The adapter is notified once, after all documents are added; on
                                // failure it is never notified and the grid stays empty.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        } else {
            // Any value other than "Home" becomes the collection path as given; for example, a
            // button text "Portrait" reads the collection "Portrait".
            db.collection(buttonText).get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            progressBar4.setVisibility(View.GONE);
                            if (task.isSuccessful()) {
                                for (DocumentSnapshot document : task.getResult()) {
                                    ImagePair imagePair = document.toObject(ImagePair.class);
                                    // The favorite lookup works the same way as in the Home
                                    // branch, keyed by imageUrl with a default of false.
                                    boolean isFavorite = sharedPreferences.getBoolean(imagePair.getImageUrl(), false);
                                    imagePair.setFavorite(isFavorite);
                                    imageList.add(imagePair);
                                    Collections.shuffle(imageList);
                                    progressBar4.setVisibility(View.GONE);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
        return rootView;
    }


}
