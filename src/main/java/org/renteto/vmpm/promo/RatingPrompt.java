package org.renteto.vmpm.promo;

import android.app.Activity;

public class RatingPrompt {

    /** A rating prompt set up with its own rule of when to ask. */
    public static abstract class ConfiguredBase {

        public abstract boolean shouldPrompt();

        public abstract void prompt(Activity activity);
    }
}
