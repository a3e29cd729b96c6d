/*
 * Holds a private image resource id and a title, with no constructor or accessors for either.
 */
package com.caltavel.presetsforlightroomapp.Models;

public class FavoriteImage {
    private int imageResource;
    private String title;
}
