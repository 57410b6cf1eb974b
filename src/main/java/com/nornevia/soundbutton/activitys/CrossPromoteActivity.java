/*
 * Shows a cross-promotion screen with a preloaded interstitial ad, a banner, an optional grid of
 * promoted apps and a next button that leads to the main screen. The lifecycle host calls
 * initDelegate to build the screen; afterwards this activity serves as the grid's listener and the
 * button's click handler. The crossPromoteActive resource decides whether the grid is attached
 * and, on every resume, whether the screen closes at once. The use_consent resource gates the
 * consent request and the consent menu item.
 */
package com.nornevia.soundbutton.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.crosspromote.model.App;
import com.android.crosspromote.view.grid.CrosspromoteGridView;
import com.nornevia.soundbutton.R;
import com.google.ads.consent.ConsentInformation;

import org.renteto.vmpm.promo.AdListener3;
import org.renteto.vmpm.promo.AdHelper;
import org.renteto.vmpm.promo.BaseActivity;
import org.app.common.promo.ConsentHelper;
import org.app.common.promo.ConsentActivity;
import org.renteto.vmpm.promo.MainActivity;
import org.renteto.vmpm.promo.LifecycleHost;
import org.app.common.promo.SettingsActivity;

public class CrossPromoteActivity extends BaseActivity implements AdListener3, View.OnClickListener {
	private Button nextButton;

	@Override
	public void initDelegate(Bundle savedInstanceState, LifecycleHost lifecycleHost) {
		AdHelper.loadInterstitial(this);
		setContentView(R.layout.crosspromote_activity);
		// The banner goes into a view from crosspromote_activity, so this call must come after
		// setContentView. The same holds for the grid setup and the button lookup below.
		AdHelper.showBanner(this, R.id.crosspromote_adview);
		lifecycleHost.load();
		setupCrossPromoteGrid();
		
		if (getResources().getBoolean(R.bool.use_consent)) {
			ConsentHelper consentHelper = new ConsentHelper(this);
			consentHelper.requestConsent(this);
		}
		nextButton = (Button)findViewById(R.id.crosspromote_btn);
		nextButton.setOnClickListener(this);
	}

	@Override
	public void onAppSelected(App app) {
		
	}

	@Override
	public void onFinished() {
		
	}
	@Override 
	public void onClick(View v) {
		if (v.getId() == nextButton.getId()) {
			// Calling finish takes this screen off the back stack, so pressing Back on the main
			// screen does not return here.
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Closes the screen on each resume while cross promotion is switched off.
		if (!getResources().getBoolean(R.bool.crossPromoteActive))  {
			finish();
		}
	}
	
	private void setupCrossPromoteGrid() {
		RelativeLayout crossPromoteLayout = (RelativeLayout) findViewById(R.id.crosspromote_layout);
		CrosspromoteGridView crosspromoteGridView = new CrosspromoteGridView(this);
		crosspromoteGridView.setCrossPromoteListener(this);
		// When cross promotion is active, the grid is stretched to full height and added to
		// fragment_content. Otherwise the whole crosspromote_layout is hidden and the grid is
		// created but never attached.
		if(getResources().getBoolean(R.bool.crossPromoteActive)) { 
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) crosspromoteGridView.getLayoutParams();
			layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
			RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.fragment_content);
			contentLayout.addView(crosspromoteGridView);
		}else{
			crossPromoteLayout.setVisibility(View.GONE);
		} 
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.cross_promote, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

        if (id == R.id.menu_item_cross_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.menu_item_cross_consent) {
			startActivityForResult(new Intent(this, ConsentActivity.class), ConsentHelper.REQUEST_CONSENT);
        }
        // Both handled items still fall through to the superclass, and its return value is passed
        // back.
        return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		ConsentInformation consentInfo = ConsentInformation.getInstance(this);
		// The consent item is shown only when the request location is in the EEA or unknown and
		// consent is enabled for the app.
		boolean setVisible = consentInfo.isRequestLocationInEeaOrUnknown() && getResources().getBoolean(R.bool.use_consent);
		menu.findItem(R.id.menu_item_cross_consent).setVisible(setVisible);
		
		return super.onPrepareOptionsMenu(menu);
	}
}
