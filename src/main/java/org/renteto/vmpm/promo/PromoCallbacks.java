package org.renteto.vmpm.promo;

public interface PromoCallbacks extends Listener {
    void onClosed(AdInstance ad) throws Exception;

    void onFailed(AdInstance ad) throws Exception;

    void onLeftApplication(AdInstance ad) throws Exception;

    void onLoaded(AdInstance ad) throws Exception;

    void onOpened(AdInstance ad) throws Exception;
}
