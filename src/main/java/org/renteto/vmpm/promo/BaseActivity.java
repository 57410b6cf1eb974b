package org.renteto.vmpm.promo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the app's screens: each gets a {@link LifecycleHost} that keeps its ads
 * and follows its lifecycle.
 */
public abstract class BaseActivity extends Activity implements AdSourceProvider {

    private LifecycleHost host;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = new AdHost(this);
        initDelegate(savedInstanceState, host);
    }

    public abstract void initDelegate(Bundle savedInstanceState, LifecycleHost host);

    @Override
    public LifecycleHost getSource() {
        return host;
    }

    @Override
    protected void onResume() {
        super.onResume();
        host.resume();
    }

    @Override
    protected void onPause() {
        host.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        host.destroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        host.handleIntent(intent);
    }

    /**
     * Preloads an interstitial for its activity and shows it when asked, once the
     * activity is in front.
     */
    private static final class AdHost implements LifecycleHost {
        private final Activity activity;
        private final ModuleFactory factory = new ModuleFactory();
        private ViewBase.ContextBase ad;
        private boolean paused = true;
        private boolean showPending;

        AdHost(Activity activity) {
            this.activity = activity;
        }

        @Override
        public ModuleFactory getAd() {
            return factory;
        }

        @Override
        public void load() {
            ViewBase.BaseViewBase view = factory.create(activity, ModuleFactory.INTERSTITIAL);
            view.setCallbacks(new AbstractCallbacks() {
            });
            ad = (ViewBase.ContextBase) view.create();
            ad.load();
        }

        @Override
        public void show() {
            if (ad == null || !ad.isReady()) {
                return;
            }
            if (paused) {
                showPending = true;
            } else {
                showPending = false;
                ad.show(activity);
            }
        }

        @Override
        public void dismiss() {
            showPending = false;
        }

        @Override
        public void resume() {
            paused = false;
            if (showPending) {
                show();
            }
        }

        @Override
        public void pause() {
            paused = true;
        }

        @Override
        public void destroy() {
            ad = null;
            showPending = false;
        }

        @Override
        public void handleIntent(Intent intent) {
        }

        @Override
        public void handleEvent(AdEventListener listener) {
        }
    }
}
