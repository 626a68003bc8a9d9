/*
 * Keeps download records keyed by their source and target pair, so repeated requests for the same
 * pair share one record and its progress across calls.
 */
package com.zenvelio.common.io.download;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public class DownloadTracker implements IDownloadTracker
{
    private final Map<Pair<String, String>, DownloadRecord> mContainer;

    public DownloadTracker()
    {
        mContainer = new HashMap<Pair<String, String>, DownloadRecord>();
    }

    @Override
    public void addRecord(DownloadRecord record)
    {
        // Put replaces any record already held under the same source and target.
        mContainer.put(getKey(record), record);
    }

    @Override
    public void removeRecord(DownloadRecord record)
    {
        Pair<String, String> key = getKey(record);

        if (mContainer.containsKey(key))
        {
            mContainer.remove(key);
        }
    }

    @Override
    public DownloadRecord getRecord(String source, String target)
    {
        Pair<String, String> key = getKey(source, target);

        if (! mContainer.containsKey(key))
        {
            // A missing pair gets a fresh record stored before the lookup, so this never returns
            // null for a new pair.
            addRecord(new DownloadRecord(source, target));
        }

        return mContainer.get(key);
    }

    @Override
    public void reset()
    {
        mContainer.clear();
    }

    /**
     * Pair compares both strings, so keys built separately still match.
     */
    private Pair<String, String> getKey(String source, String target)
    {
        return new Pair<String, String>(source, target);
    }

    private Pair<String, String> getKey(DownloadRecord record)
    {
        return new Pair<String, String>(record.Source, record.Target);
    }
}
