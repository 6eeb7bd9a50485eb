/*
 * Plays DrawView through Robolectric as the user would. start() builds MainActivity, takes the
 * DrawView from its layout and draws a first frame. frames() draws onto a canvas that records only
 * the last drawText call, then idles the main looper so the tick each draw schedules runs. touch()
 * sends a bare ACTION_DOWN, and tap() adds the frame that shows its effect. SharedPreferences keep
 * SCORE and MUSIC across start() calls within one test, so a second start() reads what the first
 * one saved.
 */
package com.quavavo.oilclicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Plays the game view as MainActivity lays it out, on a 320 x 470 canvas. */
@RunWith(RobolectricTestRunner.class)
public class DrawViewTest {

    /**
     * The price text colours the tests expect after the price rises (GREEN) and after it falls
     * (RED).
     */
    static final int GREEN = Color.argb(255, 10, 160, 0), RED = Color.argb(200, 255, 0, 0);
    // the middles of the controls on a 320 x 470 canvas (START left of the pump's hit box)
    static final float[] SOUND = {273, 46}, START = {90, 225}, BACK = {46, 46}, PUMP = {215, 277}, NOWHERE = {10, 450};

    /**
     * Filled by the canvas below: the last string drawn and its paint colour, so after frames()
     * they hold what the latest frame drew last.
     */
    DrawView view;
    String text;
    int textColor;
    /**
     * Overriding drawText keeps text out of the bitmap; the recorded string and colour are the
     * only output the assertions read.
     */
    final Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)) {
        @Override
        public void drawText(String drawn, float x, float y, Paint paint) {
            text = drawn;
            textColor = paint.getColor();
        }
    };

    /**
     * The same default store the app reads, so values written here before start() are what the
     * view loads.
     */
    SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Starts the app as Android does and draws its first frame. */
    void start() {
        view = (DrawView) MainActivityTest.content(
                Robolectric.buildActivity(MainActivity.class).setup().get()).getChildAt(0);
        // Without this frame, text is unset and no tick has been scheduled yet.
        frames(1);
    }

    /** Draws n frames, each followed by the tick that it schedules. */
    void frames(int n) {
        for (int i = 0; i < n; i++) {
            view.draw(canvas);
            // Running the tick due within 1 ms advances the game's tick counters, such as the
            // 50-tick sound lock and the 20-tick drift, by one per frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
    }

    void touch(float[] at) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
    }

    /** A touch and the frame that shows it. */
    void tap(float[] at) {
        touch(at);
        frames(1);
    }

    @Test
    public void startScreenShowsTheSavedRecord() {
        preferences().edit().putInt("SCORE", 123).apply();
        start();
        assertEquals("RECORD: 123 $", text);
    }

    @Test
    public void soundIconTurnsMusicOffAndOnAndKeepsIt() {
        start();
        // A sound tap within 50 ticks of the start is ignored, so the test waits first.
        frames(50);
        tap(SOUND);
        assertFalse(preferences().getBoolean("MUSIC", true));
        assertSame(view.bitmap_sound_off, view.bitmap_sound);

        // This second start() reads the MUSIC=false saved above.
        start();
        assertSame(view.bitmap_sound_off, view.bitmap_sound);
        tap(START);
        tap(BACK);
        // With music off, the START and BACK taps must play no click.
        assertFalse(shadowOf(view.sp).wasResourcePlayed(R.raw.click));
        frames(50);
        tap(SOUND);
        assertTrue(preferences().getBoolean("MUSIC", false));
        assertSame(view.bitmap_sound_on, view.bitmap_sound);
        assertTrue(shadowOf(view.sp).wasResourcePlayed(R.raw.click));
    }

    @Test
    public void startOpensTheTowerScreenWithAWholePriceFrom75To98() {
        start();
        tap(START);
        assertEquals(1, view.action);
        assertTrue(text.startsWith("PRICE: "));
        assertTrue(view.price >= 75 && view.price <= 98 && view.price == Math.round(view.price));
    }

    @Test
    public void pumpRaisesThePriceAndMovesTowerAndOil() {
        start();
        tap(START);
        float before = view.price;
        tap(PUMP);
        assertTrue(shadowOf(view.sp).wasResourcePlayed(R.raw.click_game));
        assertEquals(GREEN, textColor);
        // A start price of 75 to 98 falls in the band tested at 80, where a step lies in [-0.10,
        // 0.15]; the extra 0.0001 absorbs float error.
        assertTrue(view.price - before >= -0.1001f && view.price - before <= 0.1501f);

        frames(10);
        assertTrue(view.oilY < view.oilYmax);
        assertSame(view.bitmap_oil_tower_2, view.bitmap_oil_tower);
    }

    @Test
    public void leftAloneThePriceDriftsBackEvery20Ticks() {
        start();
        tap(START);
        view.price = -5;    // in this band every step is above 0, so its sign shows the way
        tap(PUMP);
        float pumped = view.price;
        assertTrue(pumped > -5);

        // Counting the frame in tap(PUMP), 20 frames pass with the price unchanged, and the 21st
        // lowers it.
        frames(19);
        assertEquals(pumped, view.price, 0);
        frames(1);
        assertTrue(view.price < pumped);
        // The lower price is drawn in red only on the frame after the drop.
        frames(1);
        assertEquals(RED, textColor);
    }

    @Test
    public void aPriceAboveTheRecordIsSavedAndShownAtTheNextStart() {
        start();
        tap(START);
        view.price = 150.5f;
        frames(1);
        // 150.5 is stored as 150, not rounded up to 151, so the record keeps only the whole part.
        assertEquals(150, preferences().getInt("SCORE", 0));

        start();
        assertEquals("RECORD: 150 $", text);
    }

    @Test
    public void backReturnsToTheStartScreen() {
        start();
        tap(START);
        tap(BACK);
        assertEquals(0, view.action);
        assertTrue(text.startsWith("RECORD: "));
    }

    @Test
    public void everyFifthSwitchShowsAnInterstitialAndStillSwitches() {
        start();
        for (int i = 1; i <= 4; i++) {
            // Odd taps press START and even taps press BACK, so action alternates 1, 0, 1, 0 while
            // adsCount counts the switches.
            tap(i % 2 == 1 ? START : BACK);
            assertEquals(i % 2, view.action);
            assertEquals(i, view.adsCount);
        }
        assertFalse(view.isAdClosed);
        // On the fifth switch the interstitial is loaded, and its show() reports it closed at
        // once, so the counter resets and the switch still happens.
        tap(START);
        assertTrue(view.isAdClosed);
        assertEquals(0, view.adsCount);
        assertEquals(1, view.action);
    }

    @Test
    public void eachPriceBandBoundsThePumpingStep() {
        // price, a, b: a pumping tap moves the price by a step in [a - b, a]
        double[][] bands = {{-5, .35, .35}, {15, .27, .38}, {50, .22, .36}, {80, .15, .25}, {110, .10, .15},
                {130, .07, .10}, {160, .05, .10}, {200, .03, .08}, {500, .01, .02}};
        start();
        tap(START);
        for (double[] band : bands) {
            // Every step lies within [-0.35, 0.35], so the first sample replaces both starting
            // values.
            double min = 1, max = -1;
            for (int i = 0; i < 200; i++) {
                // The price is reset before each tap, so each sample is exactly one step from the
                // band's price.
                view.price = (float) band[0];
                touch(PUMP);
                min = Math.min(min, view.price - band[0]);
                max = Math.max(max, view.price - band[0]);
            }
            assertTrue(band[0] + ": " + min, min >= band[1] - band[2] - 1e-4);
            assertTrue(band[0] + ": " + max, max <= band[1] + 1e-4);
            // This requires the 200 steps to spread over more than 80% of the band's width; at 80
            // that means a spread above 0.2 in [-0.10, 0.15].
            assertTrue(band[0] + ": " + (max - min), max - min > 0.8 * band[2]);
        }
    }

    @Test
    public void aSoundTapWithin50TicksOfTheStartOrOfTheLastToggleChangesNothing() {
        start();
        // Only one tick has passed since start, so this tap is ignored.
        tap(SOUND);
        assertSame(view.bitmap_sound_on, view.bitmap_sound);
        frames(50);
        tap(SOUND);
        // The frame in the previous tap plus these 48 make 49 ticks since the toggle, under 50, so
        // the next tap leaves music off.
        frames(48);
        tap(SOUND);
        assertFalse(preferences().getBoolean("MUSIC", true));
        assertSame(view.bitmap_sound_off, view.bitmap_sound);
    }

    @Test
    public void aTapOnNoControlChangesNothing() {
        start();
        tap(NOWHERE);
        assertEquals(0, view.action);
        assertSame(view.bitmap_sound_on, view.bitmap_sound);

        tap(START);
        float price = view.price;
        tap(NOWHERE);
        assertEquals(1, view.action);
        assertEquals(price, view.price, 0);
        // A tap away from the pump on the tower screen must not start pumping.
        assertFalse(view.isMake);
    }
}
