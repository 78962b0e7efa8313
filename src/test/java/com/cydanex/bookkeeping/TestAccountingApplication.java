package com.cydanex.bookkeeping;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.lifecycle.ViewModelProvider;

import com.cydanex.bookkeeping.database.AccountingAppDatabase;

import org.robolectric.shadows.ShadowContentResolver;

/**
 * Robolectric uses this in place of the manifest's AccountingApplication (its "Test" name rule). A
 * device installs the manifest's content providers (androidx.startup, Firebase, FileProvider)
 * before Application.onCreate; Robolectric does not, so this does that step and then runs the
 * app's own onCreate. Retrofit takes the platform from the VM's name, which on Robolectric is not
 * Android's: it is set up as on a device, so that calls answer on the main thread. A crash in a
 * library's background thread is printed, as the JVM has no process for Crashlytics to end. Each
 * test is a new process on a device: the singletons that outlive Robolectric's application (the
 * database, the view-model factory, androidx.startup's record of what it ran, WorkManager, the
 * Dropbox clients, the process lifecycle's counts) start afresh.
 */
public class TestAccountingApplication extends AccountingApplication {
    @Override
    public void onCreate() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        reset(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        reset(AccountingAppDatabase.class, "instance");
        // androidx.startup runs its initializers (the process lifecycle among them) once per process.
        reset(androidx.startup.AppInitializer.class, "sInstance");
        reset(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance");
        reset(androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance");
        // the Dropbox clients, built with the Dropbox server's certificate of their time
        reset(com.cydanex.bookkeeping.helper.DropboxHelper.class, "sDbxClient");
        reset(app.notifications.DropboxHelper.class, "client");
        // the process lifecycle (live data bound to the application is active only while it is
        // started), which counts the screens of the last test as still started or stopped
        Object process = androidx.lifecycle.ProcessLifecycleOwner.get();
        set(process, "startedCounter", 0);
        set(process, "resumedCounter", 0);
        set(process, "pauseSent", true);
        set(process, "stopSent", true);
        // A device names the default process after the package; Robolectric leaves the name empty
        // once the manifest's application holds meta-data, and WorkManager runs work only in the
        // default process.
        if (getApplicationInfo().processName == null) {
            getApplicationInfo().processName = getPackageName();
        }
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
            for (ProviderInfo info : providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                provider.attachInfo(this, info);
                ShadowContentResolver.registerProviderInternal(info.authority, provider);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void set(Object owner, String field, Object value) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reset(Class<?> owner, String field) {
        try {
            java.lang.reflect.Field f = owner.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
