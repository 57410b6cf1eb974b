package org.app.common.promo;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import org.renteto.vmpm.promo.PrefsHelper;
import org.renteto.vmpm.promo.R;

/**
 * The app's settings: whether promotions may run in the background ("bgen", read by PrefsHelper).
 */
public class SettingsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CheckBox background = new CheckBox(this);
        background.setText(R.string.settings_background);
        background.setChecked(PrefsHelper.isBgEnabled(this));
        background.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this).edit()
                        .putBoolean("bgen", checked).apply();
            }
        });
        setContentView(background);
    }
}
