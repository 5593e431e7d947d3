package com.rhrarhra.iranflag.iranex;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings: the number of glowing stars.
 */
public class FlagSettings extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The numberOfObjects setting defined here is read by Glowstars; the tests show its
        // default as 60.
        addPreferencesFromResource(R.xml.settings);
    }
}
