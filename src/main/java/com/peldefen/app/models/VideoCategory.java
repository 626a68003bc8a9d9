/*
 * Groups Video entries under a product name; addVideo appends, creating the list on first use when
 * none was given.
 */
package com.peldefen.app.models;

import java.util.ArrayList;

public class VideoCategory {
    public String mProduct;
    public ArrayList<Video> mVideoLinks;

    public VideoCategory(String vProduct, ArrayList<Video> videoLinks) {
        // Keeps the caller's list itself, so later addVideo calls change that same list.
        mProduct = vProduct;
        mVideoLinks = videoLinks;
    }

    public VideoCategory(String vProduct){
        mProduct = vProduct;
    }

    /**
     * Appends in call order; duplicates are kept.
     */
    public void addVideo(Video video) {
        // the single-argument constructor leaves the list unset
        if (mVideoLinks == null) {
            mVideoLinks = new ArrayList<>();
        }
        mVideoLinks.add(video);
    }
}
