/*
 * Loads the group configuration. DbManager names the content module, the content reader opens that
 * module's JSON manifest from internal storage, and the text is deserialized into a Groupconfig.
 * Any failure is printed and yields null, so callers must handle a null result.
 */
package com.peldefen.app.config;

import com.zenvelio.common.resourceManager.IContentReader;
import com.zenvelio.common.resourceManager.ReadOptions;
import com.zenvelio.common.transport.util.JsonSerializer;
import com.peldefen.app.database.ContentModule;
import com.peldefen.app.database.DbManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GroupConfigManager {

    @Inject
    IContentReader mContentReader;

    @Inject
    DbManager mDbManager;

    @Inject
    public GroupConfigManager() {
    }

    public Groupconfig getGroupConfig() {
        BufferedReader reader = null;
        StringBuilder ret = new StringBuilder();
        ContentModule mod = mDbManager.getGroupConfigModule();
        Groupconfig cfg = null;
        JsonSerializer js;


        try {
            InputStream is = null;
            // The directory is the module Type then its identifier, and the file is the identifier
            // plus ".json"; for example, Type "config" and identifier "g1" read "g1.json" under
            // "config/g1".
            String mDirPath = mod.Type + "/" + mod.contentIdentifier;
            is = mContentReader.readManifest(ReadOptions.createInternal(mDirPath), mod.contentIdentifier + ".json");

            InputStreamReader ir = new InputStreamReader(is);
            reader = new BufferedReader(ir);
            String line;
            // Lines are joined with no separators, which leaves the JSON valid because line breaks
            // are only whitespace between tokens.
            for (line = reader.readLine(); line != null; line = reader
                    .readLine()) {
                ret.append(line);
            }

            js = new JsonSerializer();
            cfg = js.deserialize(ret.toString(), Groupconfig.class);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return cfg;
    }

}
