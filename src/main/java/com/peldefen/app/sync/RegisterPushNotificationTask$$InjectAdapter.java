/*
 * Supplies RegisterPushNotificationTask to the Dagger graph by field injection. attach resolves
 * bindings for the messaging client, the context, the register client and the database manager.
 * getDependencies reports them for members injection, and get constructs the task and then calls
 * injectMembers to assign each field. The binding fields are null until attach runs.
 */
package com.peldefen.app.sync;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.peldefen.app.azure.RegisterClient;
import com.peldefen.app.database.DbManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RegisterPushNotificationTask$$InjectAdapter extends Binding<RegisterPushNotificationTask> implements Provider<RegisterPushNotificationTask>, MembersInjector<RegisterPushNotificationTask> {
    private Binding<GoogleCloudMessaging> mGcm;
    private Binding<Context> mContext;
    private Binding<RegisterClient> mGcmRegisterClient;
    private Binding<DbManager> mDbManager;

    public RegisterPushNotificationTask$$InjectAdapter() {
        // True marks this binding as a singleton, in line with the task's @Singleton annotation,
        // so the graph reuses one task.
        super("com.peldefen.app.sync.RegisterPushNotificationTask", "members/com.peldefen.app.sync.RegisterPushNotificationTask", true, RegisterPushNotificationTask.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Each request names the field type's fully qualified name, with the task class as the
        // requester and this adapter's class loader for the lookup.
        this.mGcm = (Binding<GoogleCloudMessaging>) linker.requestBinding("com.google.android.gms.gcm.GoogleCloudMessaging", RegisterPushNotificationTask.class, getClass().getClassLoader());
        this.mContext = (Binding<Context>) linker.requestBinding("android.content.Context", RegisterPushNotificationTask.class, getClass().getClassLoader());
        this.mGcmRegisterClient = (Binding<RegisterClient>) linker.requestBinding("com.peldefen.app.azure.RegisterClient", RegisterPushNotificationTask.class, getClass().getClassLoader());
        this.mDbManager = (Binding<DbManager>) linker.requestBinding("com.peldefen.app.database.DbManager", RegisterPushNotificationTask.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four bindings are members-injection dependencies, and getBindings gets none because
        // the task's constructor takes no arguments.
        injectMembersBindings.add(this.mGcm);
        injectMembersBindings.add(this.mContext);
        injectMembersBindings.add(this.mGcmRegisterClient);
        injectMembersBindings.add(this.mDbManager);
    }

    @Override
    public RegisterPushNotificationTask get() {
        RegisterPushNotificationTask result = new RegisterPushNotificationTask();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(RegisterPushNotificationTask object) {
        // The task's fields are package-private, which lets this same-package adapter set them
        // directly.
        object.mGcm = this.mGcm.get();
        object.mContext = this.mContext.get();
        object.mGcmRegisterClient = this.mGcmRegisterClient.get();
        object.mDbManager = this.mDbManager.get();
    }
}
