/*
 * Single-method callback that receives an id and name.
 */
package com.peldefen.app.fragments;

public interface IDownloadStartedListener {
    void downloadStarted(String id, String name);
}
