package com.peldefen.app.utils;

public class FileUtil {

    /**
     * The extension of the url's last path segment, without the dot and without any query,
     * e.g. "docs/a.pdf?x=1" gives "pdf". Empty when there is none.
     */
    public static String fileExt(String url) {
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "";
        }
        return path.substring(dot + 1);
    }
}
