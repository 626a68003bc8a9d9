package com.peldefen.app.models;

/**
 * Collection of data for the video
 */
public class Video {
    public String nName;
    public String mLink;

    /**
     * nName receives the name argument and mLink receives the link argument.
     */
    public Video(String pName, String pLink){
        nName = pName;
        mLink = pLink;
    }
}
