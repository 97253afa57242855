/*
 * Tests AnalogClock's drawing against settings stored in the "mypref", "color" and "weather"
 * preference files and a sticky battery broadcast. Each test writes settings with put, then
 * renders a fresh 400x400 bitmap with face. It then samples single pixels with at or needle,
 * searches a box with holds, or compares cropped regions with sameAs. Settings written earlier in
 * a test stay in force for every later face in the same test.
 */
package com.priteren.extremefree.interactive.watchface.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.BatteryManager;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Draws the face as the wallpaper does (new AnalogClock, config, draw) into a 400 px bitmap and
 * reads its pixels. Points are given in units of the face's half size R, from its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalogClockTest {
    /**
     * The face is configured with centre (R, R) and size 2R, so a unit coordinate u maps to pixel
     * R + u*R.
     */
    private static final int R = 200;
    // Colours of the placeholder drawables.
    private static final int BG = 0xFF1E3A5F, BG7 = 0xFF5D4037, WALL = 0xFF9E9E9E;
    private static final int MARKER = 0xFFE0E0E0, SHADOW = 0xFF212121;
    private static final int NO_WEATHER = 0xFF616161, SUN = 0xFFF9A825, WHITE = 0xFFFFFFFF;
    private static final int[] WEEKDAYS = {0xFF880E4F, 0xFF0D47A1, 0xFF1B5E20, 0xFF4A148C, 0xFF004D40, 0xFF37474F, 0xFF3E2723};
    // The accent colour written to the "color" settings.
    private static final int ACCENT = 0xFF00C800;

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Sent before any drawing so the battery level the face reads is 50, and the colour
        // components 0, 200, 0 give the ACCENT the tests expect.
        battery(50);
        put("color", "RED1", 0);
        put("color", "GREEN1", 200);
        put("color", "BLUE1", 0);
    }

    @Test
    public void handsShowTheGivenTimeInEachStyle() {
        // Each row holds the style setting value, then the expected hour-hand colour and
        // minute-hand colour.
        int[][] styles = {{0, 0xFFFFD54F, 0xFF4FC3F7}, {1, 0xFFFF8F00, 0xFF1565C0}, {2, 0xFFFFF9C4, 0xFFB3E5FC}};
        for (int[] style : styles) {
            put("mypref", "clockhandswitchersetting", style[0]);
            Bitmap face = face(15, 0, 45);
            // 15:00 points the hour hand right.
            assertEquals(style[1], at(face, 0.3, 0));
            // At zero minutes the minute hand points straight up.
            assertEquals(style[2], at(face, 0, -0.7));
            // At 45 seconds the second hand points left and is drawn in the accent colour.
            assertEquals(ACCENT, at(face, -0.6, 0));
        }
        put("mypref", "showsecondhandsettings", 1);
        // With showsecondhandsettings at 1, the same point shows plain background, so no second
        // hand is drawn.
        assertEquals(BG, at(face(15, 0, 45), -0.6, 0));
    }

    @Test
    public void faceFollowsBackgroundShapeWallAndAccent() {
        put("mypref", "Background_setting_switcher", 7);
        Bitmap round = face();
        // The round face shows the background inside, the accent ring at 0.84, the wall at 0.96,
        // and a transparent corner outside the circle.
        assertEquals(BG7, at(round, -0.4, 0.3));
        assertEquals(ACCENT, at(round, -0.84, 0));
        assertEquals(WALL, at(round, -0.96, 0));
        assertEquals(0, at(round, -0.96, 0.96));

        put("mypref", "Widgetshapesettingswitcher", 1);
        put("mypref", "transparentbgsettings", 0);
        Bitmap square = face();
        assertEquals(BG7, at(square, -0.4, 0.3));
        // On the square face without a transparent background, the accent reaches the corner
        // diagonal, while the edge point at 0.96 is transparent.
        assertEquals(ACCENT, at(square, -0.84, 0.84));
        assertEquals(0, at(square, -0.96, 0));
    }

    @Test
    public void markerRingIsFullOrMinimalWithOrWithoutShadow() {
        // The marker radius 0.66 shows SHADOW by default and MARKER once clockshadowsettings is 1.
        // The minimal face leaves 0.66 as background and moves the marker out to 0.73.
        assertEquals(SHADOW, at(face(), -0.66, 0));
        put("mypref", "clockshadowsettings", 1);
        assertEquals(MARKER, at(face(), -0.66, 0));
        put("mypref", "Minimal_Watch_face_Switcher", 0);
        Bitmap minimal = face();
        assertEquals(BG, at(minimal, -0.66, 0));
        assertEquals(MARKER, at(minimal, -0.73, 0));
    }

    @Test
    public void dateComplicationShowsTodaysWeekdayDayAndMonth() {
        Bitmap face = face();
        // DAY_OF_WEEK runs from 1 to 7, so subtracting one indexes WEEKDAYS; a value of 4 picks
        // WEEKDAYS[3]. The face keeps today's date because face only sets the time of day.
        int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        assertEquals(WEEKDAYS[weekday - 1], at(face, -0.44, -0.47));
        // Text is found by searching a box, since its glyphs do not fill any one fixed pixel.
        assertTrue(holds(face, -0.55, -0.4, -0.35, -0.3, ACCENT));
        assertTrue(holds(face, -0.56, -0.28, -0.32, -0.2, 0xFFFAFAFA));

        put("mypref", "Minimal_Watch_face_Switcher", 0);
        assertEquals(BG, at(face(), -0.44, -0.47));
    }

    @Test
    public void weatherShowsIconAndChosenTemperatureOrNoWeather() {
        Bitmap none = face();
        // With no weather stored, the icon spot is NO_WEATHER and white text appears in the
        // temperature band.
        assertEquals(NO_WEATHER, at(none, 0, 0.25));
        assertTrue(holds(none, -0.1, 0.4, 0.1, 0.48, WHITE));

        put("weather", "mainIcon", "01d");
        put("weather", "Temp2", "21");
        put("weather", "fTemp2", "70");
        Bitmap celsius = face();
        assertEquals(SUN, at(celsius, 0, 0.25));
        assertFalse(holds(celsius, -0.1, 0.4, 0.1, 0.48, WHITE));
        put("mypref", "temp", 1);
        Bitmap fahrenheit = face();
        // With temp at 1 the face reads fTemp2 instead of Temp2. After the two values are swapped,
        // the Fahrenheit face shows "21" just as the Celsius one did, so the crops match.
        assertFalse(temperature(celsius).sameAs(temperature(fahrenheit)));
        put("weather", "Temp2", "70");
        put("weather", "fTemp2", "21");
        assertTrue(temperature(celsius).sameAs(temperature(face())));

        // A one-digit temperature is padded to two.
        put("mypref", "temp", 0);
        put("weather", "Temp2", "07");
        Bitmap padded = face();
        put("weather", "Temp2", "7");
        // "07" and "7" must render identically, showing the padding.
        assertTrue(temperature(padded).sameAs(temperature(face())));
    }

    @Test
    public void batteryShowsPercentAndGaugeNeedle() {
        Bitmap half = face();
        // mSmartPhoneLevel is a static string that holds the level read during the last draw.
        assertEquals("50", AnalogClock.mSmartPhoneLevel);
        // The needle turns about (0.375, -0.27): 81 degrees at 50%, -48 degrees at 100%.
        assertEquals(ACCENT, needle(half, 81));
        battery(100);
        Bitmap full = face();
        assertEquals("100", AnalogClock.mSmartPhoneLevel);
        // At 100% the needle has left the 81 degree point.
        assertNotEquals(ACCENT, needle(full, 81));
        assertEquals(ACCENT, needle(full, -48));
        // The percent text region must change between 50 and 100.
        assertFalse(percentText(half).sameAs(percentText(full)));
    }

    private void battery(int level) {
        // The scale is 100, so the level is already the percentage.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    private void put(String file, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        // Integers go to putInt; every other value is cast to String, as the weather and colour
        // keys need.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, (String) value);
        }
        // commit writes synchronously, so the next face sees the value.
        editor.commit();
    }

    /** The face at 3:15:15, its hands pointing right, clear of the complications and the points read. */
    private Bitmap face() {
        return face(3, 15, 15);
    }

    private Bitmap face(int hour, int minute, int second) {
        // Only the time-of-day fields are set, so the date stays today, which the date test relies
        // on.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, second);
        AnalogClock clock = new AnalogClock(context);
        // This mirrors the wallpaper's config call, with an empty colour array and a size equal to
        // the bitmap.
        clock.config(R, R, 2 * R, time.getTime(), new Paint(), new int[0], true);
        Bitmap bitmap = Bitmap.createBitmap(2 * R, 2 * R, Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int at(Bitmap face, double u, double v) {
        // For example, u = -0.6, v = 0 reads pixel (80, 200).
        return face.getPixel((int) Math.round(R + u * R), (int) Math.round(R + v * R));
    }

    private static boolean holds(Bitmap face, double left, double top, double right, double bottom, int color) {
        // Steps one pixel at a time and returns on the first match, or false if no pixel in the
        // box has the colour.
        for (double u = left; u <= right; u += 1.0 / R) {
            for (double v = top; v <= bottom; v += 1.0 / R) {
                if (at(face, u, v) == color) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int needle(Bitmap face, double degrees) {
        double a = Math.toRadians(degrees);
        // Samples 0.15R from the pivot, with the angle measured clockwise from up: 0 degrees reads
        // (0.375, -0.42) and 90 degrees reads (0.525, -0.27).
        return at(face, 0.375 + 0.15 * Math.sin(a), -0.27 - 0.15 * Math.cos(a));
    }

    private static Bitmap temperature(Bitmap face) {
        // Crops 100x50 px at about (150, 254), a band from u -0.25 and v 0.27 below the weather
        // icon.
        return Bitmap.createBitmap(face, (int) (R * 0.75), (int) (R * 1.27), R / 2, R / 4);
    }

    private static Bitmap percentText(Bitmap face) {
        // Crops 66x20 px at (244, 158), the percent text near u 0.22, v -0.21.
        return Bitmap.createBitmap(face, (int) (R * 1.22), (int) (R * 0.79), R / 3, R / 10);
    }
}
