package org.app.common.promo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.renteto.vmpm.promo.R;

/**
 * Lets the user pick personalized or non-personalized ads; the choice is kept and handed back
 * to the caller as the result.
 */
public class ConsentActivity extends Activity implements View.OnClickListener {

    private Button personalized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText(R.string.consent_message);
        layout.addView(message);
        personalized = new Button(this);
        personalized.setText(R.string.consent_personalized);
        personalized.setOnClickListener(this);
        layout.addView(personalized);
        Button nonPersonalized = new Button(this);
        nonPersonalized.setText(R.string.consent_non_personalized);
        nonPersonalized.setOnClickListener(this);
        layout.addView(nonPersonalized);
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        boolean choice = v == personalized;
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(ConsentHelper.PERSONALIZED, choice).apply();
        setResult(RESULT_OK, new Intent().putExtra(ConsentHelper.PERSONALIZED, choice));
        finish();
    }
}
