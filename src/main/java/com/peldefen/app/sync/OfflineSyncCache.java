/*
 * Keeps a per-instance map from content ID to upload task on a Sugar ORM record. Adding a mapping
 * for an ID already present replaces the earlier task.
 */
package com.peldefen.app.sync;

import com.orm.SugarRecord;
import com.peldefen.app.download.OfflineContentSyncManager;

import java.util.HashMap;

// Offline cache storage for items pending sync
public class OfflineSyncCache extends SugarRecord<OfflineContentSyncManager> {

    private HashMap<String, IUploadTask> mTasks = new HashMap<>();

    public void addTaskMapping(String contentId, IUploadTask task) {
        mTasks.put(contentId, task);
    }

    public void upload() {

    }

}
