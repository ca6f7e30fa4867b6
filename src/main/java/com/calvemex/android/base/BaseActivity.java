package com.calvemex.android.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's screens: a FragmentActivity, so a screen can host pages through
 * getSupportFragmentManager().
 */
public class BaseActivity extends FragmentActivity {
}
