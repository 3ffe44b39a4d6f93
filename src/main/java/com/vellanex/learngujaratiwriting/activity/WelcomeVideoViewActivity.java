package com.vellanex.learngujaratiwriting.activity;

import android.app.Activity;

public class WelcomeVideoViewActivity extends Activity {

}
