package com.vellanex.learngujaratiwriting.market;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.vellanex.learngujaratiwriting.Global;
import com.vellanex.learngujaratiwriting.R;

import billing.BillingStandIn;

/**
 * Store screen offering the full version. Buy asks the billing service: a completed purchase
 * stores the flag Global.inappkey + Global.appid in "GLB_sharedPreferences" and finishes with
 * RESULT_OK. Cancel, back or a purchase that does not complete finish with RESULT_CANCELED and
 * leave the flag unset.
 */
public class MasterInAppClass extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store_full_version);

		findViewById(R.id.store_buy).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (BillingStandIn.purchase()) {
					getSharedPreferences("GLB_sharedPreferences", Context.MODE_PRIVATE).edit()
							.putBoolean(Global.inappkey + Global.appid, true).commit();
					setResult(RESULT_OK);
				}
				finish();
			}
		});
		findViewById(R.id.store_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
