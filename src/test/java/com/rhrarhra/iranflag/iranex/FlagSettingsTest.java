/*
 * Follows the settings path end to end: it finds the wallpaper service, reads its settings
 * activity from the wallpaper metadata, types a star count there and checks that Glowstars then
 * draws that many.
 */
package com.rhrarhra.iranflag.iranex;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.service.wallpaper.WallpaperService;

import com.bravizo.myclasses.Glowstars;
import com.bravizo.myclasses.GlowstarsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import javax.microedition.khronos.opengles.StandInGL;

@RunWith(RobolectricTestRunner.class)
public class FlagSettingsTest {

    @Test
    public void theSettingsLinkOpensTheScreenWhereTheStarCountIsTyped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ResolveInfo service = context.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
        // WallpaperInfo reads the settings activity's class name from the service's wallpaper
        // metadata.
        String settings = new WallpaperInfo(context, service).getSettingsActivity();
        PreferenceActivity activity = (PreferenceActivity) Robolectric.setupActivity(
                Class.forName(settings).asSubclass(PreferenceActivity.class));
        EditTextPreference count = (EditTextPreference) activity.findPreference("numberOfObjects");
        // The preference's stored default is 60, the count Glowstars uses when no setting is
        // stored.
        assertEquals("60", count.getText());

        // Clicking the first list item opens the preference's dialog.
        activity.getListView().performItemClick(null, 0, 0);
        count.getEditText().setText("7");
        ((AlertDialog) count.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work queued by the click before the setting is read.
        ShadowLooper.idleMainLooper();

        StandInGL gl = new StandInGL();
        Glowstars glowstars = new Glowstars(context);
        glowstars.setTDModel(GlowstarsTest.model());
        glowstars.init();
        for (int frame = 0; frame < 50; frame++) {
            // glClear is called before each draw; after 50 frames the test expects 7 entries, the
            // typed count.
            gl.gl.glClear(0);
            glowstars.draw(gl.gl);
        }
        assertEquals(7, gl.frame().size());
    }
}
