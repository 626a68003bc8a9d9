/*
 * Provides DbManager to the Dagger object graph: the constructor registers the provider and
 * members keys and marks the binding singleton, and get() calls the no-argument constructor.
 */
package com.peldefen.app.database;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class DbManager$$InjectAdapter extends Binding<DbManager> implements Provider<DbManager> {

    public DbManager$$InjectAdapter() {
        super("com.peldefen.app.database.DbManager", "members/com.peldefen.app.database.DbManager", true, com.peldefen.app.database.DbManager.class);
    }

    @Override public DbManager get() {
        com.peldefen.app.database.DbManager result = new com.peldefen.app.database.DbManager();
        return result;
    }

}
