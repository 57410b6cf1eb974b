package org.renteto.vmpm.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class ShowCounter extends PrefsCounter {
    private Context ctx;

    public ShowCounter(Context ctx) {
        this.ctx = ctx;
    }

    public void recordSessionEvents() {
        incrementCounter(ctx, "dccc");
        incrementCounter(ctx, "tcc");
        setLong(ctx, "lct", TimeUtils.now().getTimeInMillis());
    }

    public void recordDismissEvents() {
        incrementCounter(ctx, "soc");
        incrementCounter(ctx, "dsoc");
    }

    public void recordVideoEvents() {
        incrementCounter(ctx, "tvc");
        incrementCounter(ctx, "dvc");
    }

    public void recordAdOpen() {
        incrementCounter(ctx, "aoc");
    }

    public void clearDccc() {
        resetCounter(ctx, "dccc");
    }

    public void clearDvc() {
        resetCounter(ctx, "dvc");
    }

    public boolean isSocDueForShow() {
        int fallDue = getPreferences(ctx).getInt("soc", 0);
        int showShowAfter = ctx.getResources()
                .getInteger(AppResources.Dimen.r);
        if (showShowAfter == 0) {
            showShowAfter = fallDue;
        }
        return fallDue % showShowAfter == 0;
    }

    public boolean hasReachedDccc() {
        int displayedAdCountSession = getPreferences(ctx).getInt("dccc", 0);
        int showShowAfter = ctx.getResources().getInteger(AppResources.Dimen.mc);
        return displayedAdCountSession >= showShowAfter;
    }

    public boolean hasCcc() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return prefs.contains("ccc");
    }

    public int getDvc() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return prefs.getInt("dvc", 0);
    }
}
