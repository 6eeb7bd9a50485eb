/*
 * Checks what MainActivity sets up: the layout, the orientation, the music volume, the exit
 * dialog, the banner's visibility and the ad requests. content() returns the first child of the
 * activity's content frame. In it, index 0 is the DrawView and index 1 is the banner, and
 * DrawViewTest relies on the same helper. AdView and InterstitialAd keep their last loadAd()
 * request in lastRequest, which lets the tests read the extras sent with it.
 */
package com.quavavo.oilclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static ViewGroup content(MainActivity activity) {
        // The casts throw if the content root is not a ViewGroup, so a change to the layout shows
        // up here first.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startsWithTheGameViewAHiddenBannerAtTheBottomAndSound() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
        // Muting the stream before setup() makes the check below prove that startup raises it to
        // the maximum.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        MainActivity activity = controller.setup().get();

        DrawView view = (DrawView) content(activity).getChildAt(0);
        View banner = content(activity).getChildAt(1);
        assertTrue(banner instanceof AdView);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams())
                .getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        view.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        // The first draw must set fl0.
        assertTrue(view.fl0);
    }

    @Test
    public void backKeyAsksBeforeExitAndYesFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit the game?", shadowOf(dialog).getTitle().toString());
        assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs whatever the button click posts before isFinishing() is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerShowsOnRequestAndEachFrameHidesIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View banner = content(activity).getChildAt(1);

        DrawView view = (DrawView) content(activity).getChildAt(0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // On both the start screen (0) and the tower screen (1), the next drawn frame hides the
        // banner again.
        for (int action = 0; action <= 1; action++) {
            view.action = action;
            activity.showBannerAd();
            assertEquals(View.VISIBLE, banner.getVisibility());
            view.draw(canvas);
            assertEquals(View.INVISIBLE, banner.getVisibility());
        }
    }

    @Test
    public void adsAreRequestedAsTheConsentFormClosesAndNonPersonalizedWhenSoChosen() {
        // ConsentInformation keeps the status in the "consent" preferences, so a fresh instance
        // made at launch reads NON_PERSONALIZED. The update and the consent form report that
        // status at once, and the ads are then requested.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication())
                .setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        DrawView view = (DrawView) content(activity).getChildAt(0);
        // Both the banner and the interstitial request must carry npa set to "1" in the
        // AdMobAdapter extras.
        assertEquals("1", activity.adView.lastRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        assertEquals("1", view.mInterstitialAd.lastRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }
}
