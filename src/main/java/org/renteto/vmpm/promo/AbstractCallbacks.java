package org.renteto.vmpm.promo;

/**
 * Callbacks that hand a loaded ad on to {@link #onResumeEvent(ActivityListener)}.
 */
public abstract class AbstractCallbacks implements PromoCallbacks {

    public void onResumeEvent(ActivityListener listener) throws Exception {
    }

    @Override
    public void onLoaded(AdInstance ad) throws Exception {
        onResumeEvent(ad);
    }

    @Override
    public void onClosed(AdInstance ad) throws Exception {
    }

    @Override
    public void onFailed(AdInstance ad) throws Exception {
    }

    @Override
    public void onLeftApplication(AdInstance ad) throws Exception {
    }

    @Override
    public void onOpened(AdInstance ad) throws Exception {
    }
}
