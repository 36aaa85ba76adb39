package com.valvarex.rentroompro.ui.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities
 */
public class BaseActivity extends AppCompatActivity {
}
