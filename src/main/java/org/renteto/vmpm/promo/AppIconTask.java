package org.renteto.vmpm.promo;

import android.os.AsyncTask;

import com.android.crosspromote.model.App;

/**
 * Checks an app and loads its icon off the main thread, then reports it to the listener;
 * an app that is offered but has no icon to show is reported as removed.
 */
public class AppIconTask extends AsyncTask<App, Void, App> {

    private final AppChecker loader;
    private final AppListener listener;

    public AppIconTask(AppChecker loader, AppListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    protected App doInBackground(App... apps) {
        return loader.filterApp(apps[0]);
    }

    @Override
    protected void onPostExecute(App app) {
        if (app.isOnline() && app.getBitmap() == null) {
            listener.onAppRemoved(app);
        } else {
            listener.onAppLoaded(app);
        }
    }
}
