/*
 * Models one preset as two image URLs and a download URL, plus a favorite flag. The fragments
 * build it with Firestore's toObject, which needs the no-argument constructor. Its imageUrl also
 * serves as the key of the favorite entry in local preferences.
 */
package com.caltavel.presetsforlightroomapp.Models;

public class ImagePair {

    private String imageUrl;
    private String imageUrl2;
    private String downloadUrl;
    /**
     * Set by the fragments after mapping, from the preference entry keyed by imageUrl; it stays
     * false until then.
     */
    private boolean isFavorite;

    // Empty constructor needed for Firestore
    public ImagePair() {}

    // Constructor
    public ImagePair(String imageUrl, String imageUrl2, String downloadUrl) {
        this.imageUrl = imageUrl;
        this.imageUrl2 = imageUrl2;
        this.downloadUrl = downloadUrl;

    }

    // Getters
    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageUrl2() {
        return imageUrl2;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * downloadUrl is the only URL with a setter; the two image URLs are set only through the
     * three-argument constructor or Firestore mapping.
     */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
}
