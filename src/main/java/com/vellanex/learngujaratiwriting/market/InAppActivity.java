package com.vellanex.learngujaratiwriting.market;

import android.app.Activity;

public class InAppActivity extends Activity {

}
