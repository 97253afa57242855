/*
 * Draws an analog clock face onto a Canvas: a weekday and date disc, a weather disc with
 * temperature, a phone battery gauge, and hour, minute and second hands, all tinted with one
 * accent colour kept in shared preferences. init loads the source bitmaps, fonts, paints and
 * settings once. config must run before anything appears, because it sets the centre, the size and
 * the time to show, re-reads the settings and rescales the main bitmaps. onDraw then paints the
 * background layers, refreshes the text fields from the current time, and draws the hands from the
 * date that config was given.
 */
package com.priteren.extremefree.interactive.watchface.livewallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;

import com.priteren.extremefree.interactive.watchface.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A View whose state is mostly package-private fields shared by config, drawBg, drawClockHands and
 * Calendar_data. Each drawing method reads values that another method wrote earlier, so the order
 * in which these methods run decides what appears on screen.
 */
public class AnalogClock extends View {

    private Paint paint;
    /**
     * Calendar_data replaces this with a fresh instance holding the current time on every call, so
     * it never holds the date that config was given.
     */
    Calendar mCalendar;
    /**
     * Written by Calendar_data from the current time: seconds keeps its fraction (12 s and 345 ms
     * gives 12.345), minuteAngle is 6 degrees per minute, and hourAngle is 30 degrees per 12-hour
     * hour plus half a degree per minute.
     */
    float seconds;
    float minuteAngle;
    float hourAngle;
    int t12hours;
    int t24hours;
    int minutes;
    int month;
    int dates;
    int weekday;
    /**
     * Text forms of the current date and time, rebuilt by Calendar_data; these initial values last
     * only until its first call, which init makes.
     */
    String usedweekday = "DD", usedmonth = "MM", useddate = "";
    String used12hours;
    String am = "Am", used24hours;
    String used24hours1;
    int calories = 0;
    /**
     * miles holds the full plain-decimal distance and miles2 the shortened form for display; both
     * are rebuilt from mStepsTotal in Calendar_data.
     */
    String miles = "0", miles2 = "0";
    int milesforif;
    /**
     * Distance per step in the unit named by distanceunit. Calendar_data replaces it with a
     * kilometre or mile value when distanceswitcher is 0 or 1; any other value keeps the last one,
     * which starts as 0.762 with the unit " m".
     */
    double distanceperstep = 0.762;
    String distanceunit = " m";
    int distanceswitcher = 0;
    String usedminutes;
    /**
     * Half of the size passed to config. Drawing offsets are fractions of it, and the bitmaps
     * scaled to the full size are drawn from x - radius so that they span x - radius to x +
     * radius.
     */
    private int radius;
    private int[] colors;
    private BatteryManager mBatteryManager;
    private BroadcastReceiver receiver;
    private Paint scaledmFilterPaint, scaledmFilterPaint2;
    private boolean displayHandSec;
    /**
     * Holds the date passed to config; drawClockHands reads the hands from this, not from the live
     * clock.
     */
    private Calendar cal = Calendar.getInstance();
    private int sizeScaled = -1;

    int paidwatchfaceswitcher;
    int Top_Complication;
    int Bottom_Complication;
    int Left_Complication;
    int Right_Complication;
    int Background_setting_switcher = 0;
    int Clockhandswitcher = 0;
    int celsiusswitcher = 0;
    int digiclockswitcher = 1;
    int Minimal_clock = 1;
    int Middle_lines = 0;
    int Widget_shape = 0;
    int Transparent_widget_bg = 1;
    int Show_seconds_hand = 0;
    int Clock_Shadow = 0;

    String Steps_Goal, Distance_Goal, Calorie_Goal;

    int Red1, Green1, blue1, colrset1;
    int leadingzero;
    /**
     * Static, so every instance shares it. config writes it as at least two digits, and drawBg
     * parses it as an int, so it must stay integer text such as "07" or "100".
     */
    public static String mSmartPhoneLevel = "00";
    public static final String MyPREFERENCES = "mypref";
    public static final String ColorMyPREFERENCES = "color";
    public static final String WeatherPREFERENCES = "weather";
    SharedPreferences preferences;
    SharedPreferences Color_preferences;
    SharedPreferences weathersharedpreferences;
    /**
     * Static weather strings filled from the weather preferences in init and config; a temperature
     * of "00" is the default used when no value has been stored.
     */
    static String Temp3 = "0";
    static String fTemp3 = "0";
    static String MaxTemp3 = "0";
    static String fMaxTemp3 = "0";
    static String LowTemp3 = "0";
    static String fLowTemp3 = "0";
    static String SunSet = "?";
    static String SunRise = "?";
    static String Text3 = "0";

    Bitmap Scaled_Sec_hand_shadow, Scaled_Phone_icon, Scaled_Sec_hand_shadow4, Scaled_Sec_hand, Scaled_Sec_hand4, Scaled_Sec_hand_off, Scaled_Min_hand, Scaled_Hour_hand;
    Bitmap Scaled_broken_cloud, Scaled_cloudy_night, Scaled_partly_cloudy, Scaled_cloudy, Scaled_no_weather, Scaled_sun, Scaled_thunderstorm, Scaled_showers, Scaled_snow, Scaled_night, Scaled_wind;
    Bitmap scaledbackground_round, scaledbackground_square, Scaled_Marker_back_round, Scaled_Marker_back_square, Scaled_Bg_wall_square, Scaled_Bg_wall;
    Bitmap Scaled_marker_squareShadow, Scaled_marker_square, Scaled_marker_square_no_detail_Shadow, Scaled_marker_square_no_detail, Scaled_markerShadow, Scaled_marker, Scaled_marker_No_Detail_shadow, Scaled_marker_No_Detail;
    Bitmap Scaled_sunset_icon, Scaled_sunrise_icon;

    Bitmap Steps_icon_small, Steps_circle_indicator, Steps_circle_indicator_shadow, Steps_circle, Steps_icon, Scaled_Steps_icon, Scaled_Steps_small_icon;
    Bitmap Distance_icon, Scaled_Distance_icon;
    Bitmap Calorie_icon, Scaled_Calorie_icon;

    Bitmap batteryhand, batteryhand_shadow, Min_hand, Sec_hand, Sec_hand_shadow, Hour_hand, Bg_wall_square, Bg_wall, Marker, Marker_squareShadow, Marker_square_no_detail_Shadow, Marker_square_no_detail, Marker_No_Detail_Shadow, MarkerShadow, Marker_No_Detail, Hour_hand_upper, Hour_hand2, Hour_hand3;
    Bitmap Sec_hand4, Sec_hand_shadow4, Sec_hand_off, Min_hand_upper, Min_hand3_upper, Hour_hand3_upper, Sec_hand4_upper_center, Min_hand2, Min_hand3;
    Bitmap Sund, Mon, Tue, Wed, Thu, Fri, Sat, background_square, background_square1, background_square2, background_square3, background_square4, background_square5, background_square6, background_square7, background_square8, background_square9, background_square10, background_square11, background_square12, background_square13, background_square14;
    Bitmap battery_hand_center, background_round, background_round1, background_round2, background_round3, background_round4, background_round5, background_round6, background_round7, background_round8, background_round9, background_round10, background_round11, background_round12, background_round13, background_round14, Marker_square;
    Bitmap background_square_main, background_round_main, Marker_back_round, Marker_back_square, Center_dot, Center_dot3;

    Bitmap no_weather, sun, partly_cloudy, cloudy, cloudy_night, broken_cloud, thunderstorm, showers, snow, night, wind;
    Bitmap sunset_icon, sunrise_icon;
    Bitmap Phone_icon;

    /**
     * SRC_ATOP paints the accent colour over only the opaque pixels of a bitmap and keeps its
     * alpha, so tinted markers and hands keep their shapes; ColorFilterRGB1 is the Paint that
     * carries this filter.
     */
    ColorFilter colorfilter_rgb1;
    Paint ColorFilterRGB1, mPaint_date, mPaint_date1, mPaintDigital_time_Hour, mPaintDigital_time_Min, mPaintDigital_time_AM_PM, mPaint_complication_bg, mPaintBatteryText, mPaintWeather_Temp, mPaintWeather_Max_Low_temp, mPaintWeather_Temp_Degree, mPaintPedometer_Steps;

    /**
     * Centre of the face in canvas pixels, set by config; every drawn position is an offset from
     * this point.
     */
    private float x;
    private float y;
    float Weather_Temp_X_offset, Weather_Temp_Y_offset;
    /**
     * Steps read from the "fit_steps" preference in init and config; Calendar_data derives
     * calories and distance from it.
     */
    private int mStepsTotal = 0;

    /**
     * init runs here so the preferences, paints and source bitmaps exist before config runs,
     * because config dereferences all of them.
     */
    public AnalogClock(Context context) {
        super(context);
        init();
    }

    /**
     * Stores the centre and the date for the hands, re-reads every setting, and rescales the
     * bitmaps for the given size. The radius argument is the full width of the face, not its
     * radius: the field keeps half of it, while the backgrounds and markers are scaled to the
     * whole value.
     */
    public void config(float x, float y, int radius, Date date, Paint paint, int[] colors, boolean displayHandSec) {
        this.x = x;
        this.y = y;
        this.paint = paint;
        this.colors = colors;
        this.displayHandSec = displayHandSec;
        cal.setTime(date);
        // From here on, an unqualified radius means the parameter, which is the full size, while
        // this.radius is the half. For example, 400 gives 400 x 400 backgrounds drawn from x -
        // 200.
        this.radius = radius / 2;


        // Accent colour components, each used as a 0 to 255 channel by setARGB and Color.rgb. If
        // nothing has been stored, the defaults 251, 6, 1 give a red tint.
        Red1 = Color_preferences.getInt("RED1", 251);
        Green1 = Color_preferences.getInt("GREEN1", 6);
        blue1 = Color_preferences.getInt("BLUE1", 1);
        colrset1 = Color_preferences.getInt("colr1", 1310464);

        paidwatchfaceswitcher = preferences.getInt("paidwatchfaceswitch", 1);

        // The default left and right complications depend on paidwatchfaceswitcher: 2 gives a left
        // default of 5, and any other value gives 4. The defaults apply only when no value is
        // stored.
        if (paidwatchfaceswitcher == 2) {
            Left_Complication = preferences.getInt("Left_Complication_Setting_Switcher", 5);
            Right_Complication = preferences.getInt("Right_Complication_Setting_Switcher", 8);
        } else {
            Left_Complication = preferences.getInt("Left_Complication_Setting_Switcher", 4);
            Right_Complication = preferences.getInt("Right_Complication_Setting_Switcher", 8);
        }
        Top_Complication = preferences.getInt("Top_Complication_Setting_Switcher", 1);
        Bottom_Complication = preferences.getInt("Bottom_Complication_Setting_Switcher", 3);

        Background_setting_switcher = preferences.getInt("Background_setting_switcher", 0);
        Clockhandswitcher = preferences.getInt("clockhandswitchersetting", 0);

        // Reloaded on every config call so drawBg shows the latest stored weather. This also
        // undoes the leading-zero padding that drawBg writes back into Temp3.
        Temp3 = weathersharedpreferences.getString("Temp2", "00");
        fTemp3 = weathersharedpreferences.getString("fTemp2", "00");

        MaxTemp3 = weathersharedpreferences.getString("MaxTemp2", "00");
        fMaxTemp3 = weathersharedpreferences.getString("fMaxTemp2", "00");

        LowTemp3 = weathersharedpreferences.getString("LowTemp2", "00");
        fLowTemp3 = weathersharedpreferences.getString("fLowTemp2", "00");

        SunSet = weathersharedpreferences.getString("SunSet2", "6.38 pm");
        SunRise = weathersharedpreferences.getString("SunRise2", "5.28 am");

        celsiusswitcher = preferences.getInt("temp", 0);
        digiclockswitcher = preferences.getInt("digitalclockltp", 1);
        leadingzero = preferences.getInt("leadingzerosettings", 0);
        Minimal_clock = preferences.getInt("Minimal_Watch_face_Switcher", 1);
        Middle_lines = preferences.getInt("hideglowlinessettings", 0);
        Widget_shape = preferences.getInt("Widgetshapesettingswitcher", 0);

        Transparent_widget_bg = preferences.getInt("transparentbgsettings", 1);
        Show_seconds_hand = preferences.getInt("showsecondhandsettings", 0);
        Clock_Shadow = preferences.getInt("clockshadowsettings", 0);

        // Goals are stored and kept as strings, with 10000 steps, 10 and 2000 as the defaults.
        Steps_Goal = preferences.getString("Steps_Goal", "10000");// Goal steps
        Distance_Goal = preferences.getString("Distance_Goal", "10");// Goal KM
        Calorie_Goal = preferences.getString("Calorie_Goal", "2000");// Goal calorie

        // The step count is stored as text and must be integer text: the default "00" parses to 0,
        // and any other text makes parseInt throw, which nothing here catches.
        SharedPreferences pedometersteps = getContext().getSharedPreferences("steps", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = pedometersteps.edit();
        mStepsTotal = Integer.parseInt(pedometersteps.getString("fit_steps", "00"));
        editor1.apply();
        distanceswitcher = preferences.getInt("Fit_distance_Setting_Switcher", 0);

        // Values 0 to 14 each select the matching round and square background loaded in init; any
        // other value keeps whichever pair was selected before.
        if (Background_setting_switcher == 0) {
            background_round_main = background_round;
            background_square_main = background_square;
        } else if (Background_setting_switcher == 1) {
            background_round_main = background_round1;
            background_square_main = background_square1;
        } else if (Background_setting_switcher == 2) {
            background_round_main = background_round2;
            background_square_main = background_square2;
        } else if (Background_setting_switcher == 3) {
            background_round_main = background_round3;
            background_square_main = background_square3;
        } else if (Background_setting_switcher == 4) {
            background_round_main = background_round4;
            background_square_main = background_square4;
        } else if (Background_setting_switcher == 5) {
            background_round_main = background_round5;
            background_square_main = background_square5;
        } else if (Background_setting_switcher == 6) {
            background_round_main = background_round6;
            background_square_main = background_square6;
        } else if (Background_setting_switcher == 7) {
            background_round_main = background_round7;
            background_square_main = background_square7;
        } else if (Background_setting_switcher == 8) {
            background_round_main = background_round8;
            background_square_main = background_square8;
        } else if (Background_setting_switcher == 9) {
            background_round_main = background_round9;
            background_square_main = background_square9;
        } else if (Background_setting_switcher == 10) {
            background_round_main = background_round10;
            background_square_main = background_square10;
        } else if (Background_setting_switcher == 11) {
            background_round_main = background_round11;
            background_square_main = background_square11;
        } else if (Background_setting_switcher == 12) {
            background_round_main = background_round12;
            background_square_main = background_square12;
        } else if (Background_setting_switcher == 13) {
            background_round_main = background_round13;
            background_square_main = background_square13;
        } else if (Background_setting_switcher == 14) {
            background_round_main = background_round14;
            background_square_main = background_square14;
        }
        // This branch builds every size-dependent bitmap from the sources loaded in init. It is
        // also the only place in config that refreshes the battery text, the accent colour of the
        // text paints, and the tint filter, so those change only when this branch runs.
        if (radius != sizeScaled) {


            scaledbackground_round = Bitmap.createScaledBitmap(background_round_main, radius, radius, true);
            scaledbackground_square = Bitmap.createScaledBitmap(background_square_main, radius, radius, true);
            Scaled_Marker_back_round = Bitmap.createScaledBitmap(Marker_back_round, radius, radius, true);
            Scaled_Marker_back_square = Bitmap.createScaledBitmap(Marker_back_square, radius, radius, true);

            Scaled_marker = Bitmap.createScaledBitmap(Marker, radius, radius, true);
            // Shadow markers are 2.66 × this.radius, about 1.33 times the face size, and drawBg
            // centres them on (x, y) instead of placing them at x - radius. A size of 400 gives
            // 532-pixel shadows that extend 66 pixels past each edge.
            Scaled_markerShadow = Bitmap.createScaledBitmap(MarkerShadow, (int) (this.radius * 2.66), (int) (this.radius * 2.66), true);
            Scaled_marker_No_Detail = Bitmap.createScaledBitmap(Marker_No_Detail, radius, radius, true);
            Scaled_marker_No_Detail_shadow = Bitmap.createScaledBitmap(Marker_No_Detail_Shadow, (int) (this.radius * 2.66), (int) (this.radius * 2.66), true);

            Scaled_marker_square = Bitmap.createScaledBitmap(Marker_square, radius, radius, true);
            Scaled_marker_squareShadow = Bitmap.createScaledBitmap(Marker_squareShadow, (int) (this.radius * 2.66), (int) (this.radius * 2.66), true);
            Scaled_marker_square_no_detail = Bitmap.createScaledBitmap(Marker_square_no_detail, radius, radius, true);
            Scaled_marker_square_no_detail_Shadow = Bitmap.createScaledBitmap(Marker_square_no_detail_Shadow, (int) (this.radius * 2.66), (int) (this.radius * 2.66), true);

            Scaled_Bg_wall = Bitmap.createScaledBitmap(Bg_wall, radius, radius, true);
            Scaled_Bg_wall_square = Bitmap.createScaledBitmap(Bg_wall_square, radius, radius, true);

            // Hand images are this.radius / 4.61 wide and 2.1 × this.radius tall; a size of 400
            // makes them 43 × 420. They are drawn centred on the pivot, so the middle of each
            // image sits at (x, y) and the image reaches past both sides of the centre.
            Scaled_Hour_hand = Bitmap.createScaledBitmap(Hour_hand, (int) (this.radius / 4.61), (int) (this.radius * 2.1), true);
            Hour_hand_upper = Bitmap.createScaledBitmap(Hour_hand_upper, (int) (this.radius / 4.61), (int) (this.radius * 2.1), true);
            Hour_hand2 = Bitmap.createScaledBitmap(Hour_hand2, (int) (this.radius / 4.61), (int) (this.radius * 2.1), true);
            Hour_hand3 = Bitmap.createScaledBitmap(Hour_hand3, (int) (this.radius / 4.61), (int) (this.radius * 2.1), true);

            Scaled_Min_hand = Bitmap.createScaledBitmap(Min_hand, (int) (this.radius / 4.61), (int) (this.radius * 2.1), true);
            Min_hand_upper = Bitmap.createScaledBitmap(Min_hand_upper, (int) (this.radius / 4.61), (int) (this.radius * 2.1), true);
            Min_hand2 = Bitmap.createScaledBitmap(Min_hand2, (int) (this.radius / 4.61), (int) (this.radius * 2.1), true);
            Min_hand3 = Bitmap.createScaledBitmap(Min_hand3, (int) (this.radius / 4.61), (int) (this.radius * 2.1), true);

            Scaled_Sec_hand = Bitmap.createScaledBitmap(Sec_hand, (int) (this.radius / 4.61), (int) (this.radius * 2.1), true);
            Scaled_Sec_hand_shadow = Bitmap.createScaledBitmap(Sec_hand_shadow, (int) (this.radius / 4.61), (int) (this.radius * 2.1), true);

            // The battery hand and its shadow are 0.46 × this.radius square, and the centre cap is
            // 0.28 × this.radius, all drawn inside the gauge at the upper right of the face.
            batteryhand = Bitmap.createScaledBitmap(batteryhand, (int) (this.radius * 0.46), (int) (this.radius * 0.46), true);
            batteryhand_shadow = Bitmap.createScaledBitmap(batteryhand_shadow, (int) (this.radius * 0.46), (int) (this.radius * 0.46), true);
            battery_hand_center = Bitmap.createScaledBitmap(battery_hand_center, (int) (this.radius * 0.28), (int) (this.radius * 0.28), true);

            JSONObject json = new JSONObject();
            try {
                // Battery level as a percentage of the reported scale
                IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                // Registering with a null receiver returns the last sticky battery broadcast
                // without keeping a registration; its level and scale extras give the charge.
                Intent batteryStatus = getContext().registerReceiver(null, ifilter);
                int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                float scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                json.put("capacity", (int) ((level * 100) / scale));
                // Percent is level divided by scale times 100, so level 45 on scale 100 gives
                // 45.0. The "00" pattern pads and rounds it: 45.0 becomes "45", 7.0 becomes "07",
                // and 100.0 becomes "100".
                float percent = (level / scale) * 100;
                DecimalFormat decimalFormat = new DecimalFormat("00");
                mSmartPhoneLevel = decimalFormat.format(percent);
            } catch (JSONException e) {
                Log.e("ContentValues", e.getStackTrace().toString());
            }
            // Applies the accent colour to the text and disc paints. This also restores
            // mPaintWeather_Temp after drawBg has switched it to white for the missing-temperature
            // text.
            mPaint_complication_bg.setARGB(255, Red1, Green1, blue1);
            mPaintDigital_time_AM_PM.setARGB(255, Red1, Green1, blue1);
            mPaintDigital_time_Min.setARGB(255, Red1, Green1, blue1);
            mPaintWeather_Temp.setARGB(255, Red1, Green1, blue1);
            mPaint_date.setARGB(255, Red1, Green1, blue1);

            // The filter is rebuilt from the colour just read, so a new accent colour tints
            // markers and hands only after this branch runs.
            colorfilter_rgb1 = new PorterDuffColorFilter(Color.rgb(Red1, Green1, blue1),
                    PorterDuff.Mode.SRC_ATOP);
            ColorFilterRGB1 = new Paint();
            ColorFilterRGB1.setFilterBitmap(true);
            ColorFilterRGB1.setColorFilter(colorfilter_rgb1);
        }
    }

    /**
     * Draws nothing until config has run. Then it paints the background and complications,
     * refreshes the date and time fields, and draws the hands on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // paint is assigned only in config, so a non-null value means config has already scaled
        // the bitmaps that the drawing methods use.
        if (paint != null) {


            drawBg(canvas);
            // Runs after drawBg, so the weekday and date that drawBg draws come from the previous
            // call, made either in init or during the previous frame.
            Calendar_data();

            drawClockHands(canvas);

        }
    }

    /**
     * Builds the calendar, the preference handles, the paints and the source bitmaps. The first
     * Calendar_data call happens before any setting is read, so it uses the field defaults:
     * leadingzero 0, which pads hours, and digiclockswitcher 1.
     */
    public void init() {

        /*time setting*/
        mCalendar = Calendar.getInstance();
        Calendar_data();

        long now = System.currentTimeMillis();
        mCalendar.setTimeInMillis(now);
        mBatteryManager = (BatteryManager) getContext().getSystemService(Context.BATTERY_SERVICE);
        Color_preferences = getContext().getSharedPreferences(ColorMyPREFERENCES,Context.MODE_PRIVATE);
        preferences = getContext().getSharedPreferences(MyPREFERENCES,Context.MODE_PRIVATE);
        weathersharedpreferences = getContext().getSharedPreferences(WeatherPREFERENCES, Context.MODE_PRIVATE);
        // scaledmFilterPaint smooths scaled bitmaps and is the untinted paint most draws use.
        scaledmFilterPaint = new Paint();
        scaledmFilterPaint.setFilterBitmap(true);

        scaledmFilterPaint2 = new Paint();
        scaledmFilterPaint2.setFilterBitmap(true);
        scaledmFilterPaint2.setShadowLayer(3.5f, 0, 0, Color.BLACK);


        // Centre alignment makes the x given to drawText the middle of the text, so the day and
        // month sit centred over the date disc.
        mPaint_date = new TextPaint();
        mPaint_date.setARGB(255, 250, 250, 250);
        mPaint_date.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "trans2.ttf"));
        mPaint_date.setShadowLayer(1.5f, -1, 1, android.graphics.Color.BLACK);
        mPaint_date.setTextAlign(Paint.Align.CENTER);
        mPaint_date.setAntiAlias(true);

        mPaint_date1 = new TextPaint();
        mPaint_date1.setARGB(255, 250, 250, 250);
        mPaint_date1.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "trans2.ttf"));
        mPaint_date1.setShadowLayer(1.5f, -1, 1, android.graphics.Color.BLACK);
        mPaint_date1.setTextAlign(Paint.Align.CENTER);
        mPaint_date1.setAntiAlias(true);

        mPaintWeather_Temp = new TextPaint();
        mPaintWeather_Temp.setARGB(250, 250, 250, 250);
        mPaintWeather_Temp.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "transRoboticsItalic.ttf"));
        mPaintWeather_Temp.setShadowLayer(1.5f, -1, 1, android.graphics.Color.BLACK);
        // Right alignment makes the temperature end at its x, and the centred degree paint draws
        // the degree sign at that same x, so the sign sits against the last digit.
        mPaintWeather_Temp.setTextAlign(Paint.Align.RIGHT);
        mPaintWeather_Temp.setAntiAlias(true);

        mPaintWeather_Temp_Degree = new TextPaint();
        mPaintWeather_Temp_Degree.setARGB(250, 250, 250, 250);
        mPaintWeather_Temp_Degree.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "trans2.ttf"));
        mPaintWeather_Temp_Degree.setShadowLayer(1.5f, -1, 1, android.graphics.Color.BLACK);
        mPaintWeather_Temp_Degree.setTextAlign(Paint.Align.CENTER);
        mPaintWeather_Temp_Degree.setAntiAlias(true);

        mPaintWeather_Max_Low_temp = new TextPaint();
        mPaintWeather_Max_Low_temp.setARGB(250, 250, 250, 250);
        mPaintWeather_Max_Low_temp.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "octinStencil.ttf"));
        mPaintWeather_Max_Low_temp.setTextAlign(Paint.Align.CENTER);
        mPaintWeather_Max_Low_temp.setAntiAlias(true);

        mPaintBatteryText = new TextPaint();
        mPaintBatteryText.setARGB(250, 250, 250, 250);
        mPaintBatteryText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "trans2.ttf"));
        mPaintBatteryText.setShadowLayer(1.5f, -1, 1, android.graphics.Color.BLACK);
        mPaintBatteryText.setTextAlign(Paint.Align.CENTER);
        mPaintBatteryText.setAntiAlias(true);

        mPaintDigital_time_Hour = new TextPaint();
        mPaintDigital_time_Hour.setARGB(250, 250, 250, 250);
        mPaintDigital_time_Hour.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "octinStencil.ttf"));
        mPaintDigital_time_Hour.setTextAlign(Paint.Align.CENTER);
        mPaintDigital_time_Hour.setAntiAlias(true);

        mPaintDigital_time_Min = new TextPaint();
        mPaintDigital_time_Min.setARGB(250, 250, 250, 250);
        mPaintDigital_time_Min.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf"));
        mPaintDigital_time_Min.setTextAlign(Paint.Align.CENTER);
        mPaintDigital_time_Min.setAntiAlias(true);

        mPaintDigital_time_AM_PM = new TextPaint();
        mPaintDigital_time_AM_PM.setARGB(250, 250, 250, 250);
        mPaintDigital_time_AM_PM.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "DS-DIGIB.TTF"));
        mPaintDigital_time_AM_PM.setTextAlign(Paint.Align.CENTER);
        mPaintDigital_time_AM_PM.setAntiAlias(true);

        mPaintPedometer_Steps = new TextPaint();
        mPaintPedometer_Steps.setARGB(250, 250, 250, 250);
        mPaintPedometer_Steps.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "octinStencil.ttf"));
        mPaintPedometer_Steps.setTextAlign(Paint.Align.CENTER);
        mPaintPedometer_Steps.setAntiAlias(true);

        // A Paint's default style is fill, so drawArc with this paint paints solid discs and the
        // stroke width plays no part.
        mPaint_complication_bg = new Paint();
        mPaint_complication_bg.setStrokeWidth(40);
        mPaint_complication_bg.setAntiAlias(true);

        // The same settings are read again in config, which overwrites these values before
        // anything is drawn.
        Red1 = Color_preferences.getInt("RED1", 251);
        Green1 = Color_preferences.getInt("GREEN1", 6);
        blue1 = Color_preferences.getInt("BLUE1", 1);
        colrset1 = Color_preferences.getInt("colr1", 1310464);

        paidwatchfaceswitcher = preferences.getInt("paidwatchfaceswitch", 1);

        if (paidwatchfaceswitcher == 2) {
            Left_Complication = preferences.getInt("Left_Complication_Setting_Switcher", 5);
            Right_Complication = preferences.getInt("Right_Complication_Setting_Switcher", 8);
        } else {
            Left_Complication = preferences.getInt("Left_Complication_Setting_Switcher", 4);
            Right_Complication = preferences.getInt("Right_Complication_Setting_Switcher", 9);
        }
        Top_Complication = preferences.getInt("Top_Complication_Setting_Switcher", 1);
        Bottom_Complication = preferences.getInt("Bottom_Complication_Setting_Switcher", 1);
        Background_setting_switcher = preferences.getInt("Background_setting_switcher", 0);
        Clockhandswitcher = preferences.getInt("clockhandswitchersetting", 0);

        Temp3 = weathersharedpreferences.getString("Temp2", "00");
        fTemp3 = weathersharedpreferences.getString("fTemp2", "00");

        MaxTemp3 = weathersharedpreferences.getString("MaxTemp2", "00");
        fMaxTemp3 = weathersharedpreferences.getString("fMaxTemp2", "00");

        LowTemp3 = weathersharedpreferences.getString("LowTemp2", "00");
        fLowTemp3 = weathersharedpreferences.getString("fLowTemp2", "00");

        SunSet = weathersharedpreferences.getString("SunSet2", "6.38 pm");
        SunRise = weathersharedpreferences.getString("SunRise2", "5.28 am");

        celsiusswitcher = preferences.getInt("temp", 0);
        digiclockswitcher = preferences.getInt("digitalclockltp", 1);
        leadingzero = preferences.getInt("leadingzerosettings", 0);
        Minimal_clock = preferences.getInt("Minimal_Watch_face_Switcher", 1);
        Middle_lines = preferences.getInt("hideglowlinessettings", 0);
        Widget_shape = preferences.getInt("Widgetshapesettingswitcher", 0);

        Transparent_widget_bg = preferences.getInt("transparentbgsettings", 1);
        Show_seconds_hand = preferences.getInt("showsecondhandsettings", 0);
        Clock_Shadow = preferences.getInt("clockshadowsettings", 0);

        Steps_Goal = preferences.getString("Steps_Goal", "10000");// "10000"Goal steps
        Distance_Goal = preferences.getString("Distance_Goal", "10");// "10"Goal KM
        Calorie_Goal = preferences.getString("Calorie_Goal", "2000");// "2000"Goal calorie

        SharedPreferences pedometersteps = getContext().getSharedPreferences("steps", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = pedometersteps.edit();
        mStepsTotal = Integer.parseInt(pedometersteps.getString("fit_steps", "00"));
        editor1.apply();
        distanceswitcher = preferences.getInt("Fit_distance_Setting_Switcher", 0);

        // Gives the complication discs, the time text, the temperature and the date the accent
        // colour; the later setARGB calls in config do the same after each rescale.
        mPaint_complication_bg.setARGB(255, Red1, Green1, blue1);
        mPaintDigital_time_AM_PM.setARGB(255, Red1, Green1, blue1);
        mPaintDigital_time_Min.setARGB(255, Red1, Green1, blue1);
        mPaintWeather_Temp.setARGB(255, Red1, Green1, blue1);
        mPaint_date.setARGB(255, Red1, Green1, blue1);


        colorfilter_rgb1 = new PorterDuffColorFilter(Color.rgb(Red1, Green1, blue1),
                PorterDuff.Mode.SRC_ATOP);
        ColorFilterRGB1 = new Paint();
        ColorFilterRGB1.setFilterBitmap(true);
        ColorFilterRGB1.setColorFilter(colorfilter_rgb1);

        /*backgrounds*/
        background_round = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg_round, null)).getBitmap();
        // The fifteen round backgrounds, from bg_round through bg14_round, line up with
        // Background_setting_switcher values 0 to 14 in config.
        background_round1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg1_round, null)).getBitmap();
        background_round2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg2_round, null)).getBitmap();
        background_round3 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg3_round, null)).getBitmap();
        background_round4 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg4_round, null)).getBitmap();
        background_round5 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg5_round, null)).getBitmap();
        background_round6 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg6_round, null)).getBitmap();
        background_round7 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg7_round, null)).getBitmap();
        background_round8 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg8_round, null)).getBitmap();
        background_round9 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg9_round, null)).getBitmap();
        background_round10 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg10_round, null)).getBitmap();
        background_round11 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg11_round, null)).getBitmap();
        background_round12 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg12_round, null)).getBitmap();
        background_round13 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg13_round, null)).getBitmap();
        background_round14 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg14_round, null)).getBitmap();

        // Each marker comes in four forms: detailed or no-detail, each with or without a shadow.
        // In drawBg, Minimal_clock chooses between detailed and no-detail, and Clock_Shadow
        // chooses between the shadow and plain forms.
        Marker = ((BitmapDrawable) getResources().getDrawable(R.drawable.marker_round, null)).getBitmap();
        MarkerShadow = ((BitmapDrawable) getResources().getDrawable(R.drawable.round_marker_shadow, null)).getBitmap();
        Marker_No_Detail = ((BitmapDrawable) getResources().getDrawable(R.drawable.marker_no_detail, null)).getBitmap();
        Marker_No_Detail_Shadow = ((BitmapDrawable) getResources().getDrawable(R.drawable.round_marker_no_detail_shadow, null)).getBitmap();
        Bg_wall = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg_wall_round, null)).getBitmap();


        // Square counterparts of the round set, used when Widget_shape is not 0; bg through bg14
        // again line up with values 0 to 14.
        background_square = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg, null)).getBitmap();
        background_square1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg1, null)).getBitmap();
        background_square2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg2, null)).getBitmap();
        background_square3 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg3, null)).getBitmap();
        background_square4 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg4, null)).getBitmap();
        background_square5 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg5, null)).getBitmap();
        background_square6 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg6, null)).getBitmap();
        background_square7 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg7, null)).getBitmap();
        background_square8 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg8, null)).getBitmap();
        background_square9 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg9, null)).getBitmap();
        background_square10 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg10, null)).getBitmap();
        background_square11 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg11, null)).getBitmap();
        background_square12 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg12, null)).getBitmap();
        background_square13 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg13, null)).getBitmap();
        background_square14 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg14, null)).getBitmap();

        Marker_square = ((BitmapDrawable) getResources().getDrawable(R.drawable.marker_square, null)).getBitmap();
        Marker_squareShadow = ((BitmapDrawable) getResources().getDrawable(R.drawable.marker_square_shadow, null)).getBitmap();
        Marker_square_no_detail = ((BitmapDrawable) getResources().getDrawable(R.drawable.marker_square_no_detail, null)).getBitmap();
        Marker_square_no_detail_Shadow = ((BitmapDrawable) getResources().getDrawable(R.drawable.marker_square_no_details_shadow, null)).getBitmap();
        Bg_wall_square = ((BitmapDrawable) getResources().getDrawable(R.drawable.bg_wall, null)).getBitmap();


        /*Clock hands settings*/
        /*clock hands*/
        Hour_hand_upper = ((BitmapDrawable) getResources().getDrawable(R.drawable.hour_hand_upper, null)).getBitmap();
        // Three hand styles are loaded: the plain hand, an upper layer paired with a second image,
        // and a third variant. Clockhandswitcher picks the style in drawClockHands.
        Hour_hand = ((BitmapDrawable) getResources().getDrawable(R.drawable.hour_hand, null)).getBitmap();
        Hour_hand2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hour_hand2, null)).getBitmap();
        Hour_hand3 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hour_hand3, null)).getBitmap();

        Min_hand_upper = ((BitmapDrawable) getResources().getDrawable(R.drawable.min_hand_upper, null)).getBitmap();
        Min_hand = ((BitmapDrawable) getResources().getDrawable(R.drawable.min_hand, null)).getBitmap();
        Min_hand2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.min_hand2, null)).getBitmap();
        Min_hand3 = ((BitmapDrawable) getResources().getDrawable(R.drawable.min_hand3, null)).getBitmap();


        Sec_hand = ((BitmapDrawable) getResources().getDrawable(R.drawable.sec_hand, null)).getBitmap();
        Sec_hand_shadow = ((BitmapDrawable) getResources().getDrawable(R.drawable.sec_hand_shadow, null)).getBitmap();

        /*Marker*/
        Marker_back_round = ((BitmapDrawable) getResources().getDrawable(R.drawable.red_marker, null)).getBitmap();
        // The red marker backs are drawn through the tint filter, so only their shape matters; the
        // accent colour replaces their own colour.
        Marker_back_square = ((BitmapDrawable) getResources().getDrawable(R.drawable.red_marker_square, null)).getBitmap();


        /*week days*/
        Sund = ((BitmapDrawable) getResources().getDrawable(R.drawable.sund, null)).getBitmap();
        // One image per weekday. drawBg picks one by comparing weekday with the Calendar day
        // constants.
        Mon = ((BitmapDrawable) getResources().getDrawable(R.drawable.mon, null)).getBitmap();
        Tue = ((BitmapDrawable) getResources().getDrawable(R.drawable.tue, null)).getBitmap();
        Wed = ((BitmapDrawable) getResources().getDrawable(R.drawable.wed, null)).getBitmap();
        Thu = ((BitmapDrawable) getResources().getDrawable(R.drawable.thur, null)).getBitmap();
        Fri = ((BitmapDrawable) getResources().getDrawable(R.drawable.fri, null)).getBitmap();
        Sat = ((BitmapDrawable) getResources().getDrawable(R.drawable.sat, null)).getBitmap();

        /*weather wallpaper*/

        no_weather = ((BitmapDrawable) getResources().getDrawable(R.drawable.no_weather, null)).getBitmap();
        // cloudy_night and night load the same resource, and so do broken_cloud and cloudy, so
        // those pairs look alike on the face.
        sun = ((BitmapDrawable) getResources().getDrawable(R.drawable.sun_img, null)).getBitmap();
        partly_cloudy = ((BitmapDrawable) getResources().getDrawable(R.drawable.partlycloudy_img, null)).getBitmap();
        cloudy = ((BitmapDrawable) getResources().getDrawable(R.drawable.cloudy_img, null)).getBitmap();
        cloudy_night = ((BitmapDrawable) getResources().getDrawable(R.drawable.night_img, null)).getBitmap();
        broken_cloud = ((BitmapDrawable) getResources().getDrawable(R.drawable.cloudy_img, null)).getBitmap();
        thunderstorm = ((BitmapDrawable) getResources().getDrawable(R.drawable.thunderstrom_img, null)).getBitmap();
        showers = ((BitmapDrawable) getResources().getDrawable(R.drawable.shower_img, null)).getBitmap();
        snow = ((BitmapDrawable) getResources().getDrawable(R.drawable.snow_img, null)).getBitmap();
        night = ((BitmapDrawable) getResources().getDrawable(R.drawable.night_img, null)).getBitmap();
        wind = ((BitmapDrawable) getResources().getDrawable(R.drawable.wind_img, null)).getBitmap();
        sunrise_icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.sunrise_big, null)).getBitmap();
        sunset_icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.sunset_big, null)).getBitmap();
        /*battery hands*/
        batteryhand_shadow = ((BitmapDrawable) getResources().getDrawable(R.drawable.battery_hand_shadow, null)).getBitmap();
        // Source images for the battery gauge; config scales them in place.
        batteryhand = ((BitmapDrawable) getResources().getDrawable(R.drawable.battery_hand, null)).getBitmap();
        battery_hand_center = ((BitmapDrawable) getResources().getDrawable(R.drawable.battery_hand_center, null)).getBitmap();

        /*Icons*/
        Phone_icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.smartphone_white, null)).getBitmap();
        Steps_icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.run_icon, null)).getBitmap();
        Steps_icon_small = ((BitmapDrawable) getResources().getDrawable(R.drawable.steps, null)).getBitmap();
        Distance_icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.distance_icon, null)).getBitmap();
        Calorie_icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.calorie_icon, null)).getBitmap();

    }

    /**
     * Paints, back to front: the optional wall, the background, the tinted marker back and the
     * marker. Unless Minimal_clock is 0, it then paints the weekday and date disc, the weather
     * disc and temperature, and the battery gauge.
     */
    private void drawBg(Canvas canvas) {
    /*background settings*/
        ColorFilterRGB1.setFilterBitmap(true);
        ColorFilterRGB1.setColorFilter(colorfilter_rgb1);
        // The wall layer is drawn only when Transparent_widget_bg is 1. Widget_shape 0 selects
        // round art and any other value selects square art, here and in the branch below.
        if (Transparent_widget_bg == 1) {
            if (Widget_shape == 0) {
                canvas.drawBitmap(Scaled_Bg_wall, x - radius, y - radius, null);
            } else {
                canvas.drawBitmap(Scaled_Bg_wall_square, x - radius, y - radius, null);
            }
        }
        /*Marker*/
        if (Widget_shape == 0) {
            canvas.drawBitmap(scaledbackground_round, x - radius, y - radius, null);
            canvas.drawBitmap(Scaled_Marker_back_round, x - radius, y - radius, ColorFilterRGB1);
            // Exactly one marker image is drawn. Clock_Shadow 0 uses the larger shadow form
            // centred on (x, y); any other value uses the plain form placed at x - radius. Within
            // each, Minimal_clock 0 picks the no-detail variant.
            if (Clock_Shadow == 0) {
                if (Minimal_clock == 0) {
                    canvas.drawBitmap(Scaled_marker_No_Detail_shadow, x - Scaled_marker_No_Detail_shadow.getWidth() / 2f, y - Scaled_marker_No_Detail_shadow.getHeight() / 2f, scaledmFilterPaint);
                } else {
                    canvas.drawBitmap(Scaled_markerShadow, x - Scaled_markerShadow.getWidth() / 2f, y - Scaled_markerShadow.getHeight() / 2f, scaledmFilterPaint);
                }
            } else {
                if (Minimal_clock == 0) {
                    canvas.drawBitmap(Scaled_marker_No_Detail, x - radius, y - radius, scaledmFilterPaint);
                } else {
                    canvas.drawBitmap(Scaled_marker, x - radius, y - radius, scaledmFilterPaint);
                }
            }
        } else {
            canvas.drawBitmap(scaledbackground_square, x - radius, y - radius, null);
            canvas.drawBitmap(Scaled_Marker_back_square, x - radius, y - radius, ColorFilterRGB1);
            if (Clock_Shadow == 0) {
                if (Minimal_clock == 0) {
                    canvas.drawBitmap(Scaled_marker_square_no_detail_Shadow, x - Scaled_marker_square_no_detail_Shadow.getWidth() / 2f, y - Scaled_marker_square_no_detail_Shadow.getHeight() / 2f, scaledmFilterPaint);
                } else {
                    canvas.drawBitmap(Scaled_marker_squareShadow, x - Scaled_marker_squareShadow.getWidth() / 2f, y - Scaled_marker_squareShadow.getHeight() / 2f, scaledmFilterPaint);
                }
            } else {
                if (Minimal_clock == 0) {
                    canvas.drawBitmap(Scaled_marker_square_no_detail, x - radius, y - radius, scaledmFilterPaint);
                } else {
                    canvas.drawBitmap(Scaled_marker_square, x - radius, y - radius, scaledmFilterPaint);
                }
            }
        }

        /*Date settings*/

        if (Minimal_clock != 0) {
            // Everything from here to the end of drawBg runs only when Minimal_clock is not 0; at
            // 0 the face shows just the marker and the hands.
            Mon = Bitmap.createScaledBitmap(Mon, (int) (radius * .61), (int) (radius * .61), true);
            Tue = Bitmap.createScaledBitmap(Tue, (int) (radius * .61), (int) (radius * .61), true);
            Wed = Bitmap.createScaledBitmap(Wed, (int) (radius * .61), (int) (radius * .61), true);
            Thu = Bitmap.createScaledBitmap(Thu, (int) (radius * .61), (int) (radius * .61), true);
            Fri = Bitmap.createScaledBitmap(Fri, (int) (radius * .61), (int) (radius * .61), true);
            Sat = Bitmap.createScaledBitmap(Sat, (int) (radius * .61), (int) (radius * .61), true);
            Sund = Bitmap.createScaledBitmap(Sund, (int) (radius * .61), (int) (radius * .61), true);



            RectF oval = new RectF();
            // The date disc has radius 0.295 × radius and is centred at (x - 0.44 × radius, y -
            // 0.28 × radius), in the upper left of the face.
            float discRadius = (float) (radius * .295);
            oval.set(
                    (float) (x - radius * 0.44) - discRadius, (float) (y - radius * 0.28) - discRadius,
                    (float) (x - radius * 0.44) + discRadius, (float) (y - radius * 0.28) + discRadius);
            // A 360-degree sweep with useCenter true fills the whole oval, which gives a solid
            // disc in the accent colour.
            canvas.drawArc(oval, 270, 360, true, mPaint_complication_bg);

            // The 0.61 × radius weekday image is placed at x - 0.745 × radius, which puts its
            // centre at x - 0.44 × radius and y - 0.279 × radius, the centre of the disc. If
            // weekday matches no constant, no image is drawn.
            if (weekday == Calendar.MONDAY) {
                canvas.drawBitmap(Mon, (float) (x - radius * 0.745), (float) (y - radius * 0.584), scaledmFilterPaint);
            } else if (weekday == Calendar.TUESDAY) {
                canvas.drawBitmap(Tue, (float) (x - radius * 0.745), (float) (y - radius * 0.584), scaledmFilterPaint);
            } else if (weekday == Calendar.WEDNESDAY) {
                canvas.drawBitmap(Wed, (float) (x - radius * 0.745), (float) (y - radius * 0.584), scaledmFilterPaint);
            } else if (weekday == Calendar.THURSDAY) {
                canvas.drawBitmap(Thu, (float) (x - radius * 0.745), (float) (y - radius * 0.584), scaledmFilterPaint);
            } else if (weekday == Calendar.FRIDAY) {
                canvas.drawBitmap(Fri, (float) (x - radius * 0.745), (float) (y - radius * 0.584), scaledmFilterPaint);
            } else if (weekday == Calendar.SATURDAY) {
                canvas.drawBitmap(Sat, (float) (x - radius * 0.745), (float) (y - radius * 0.584), scaledmFilterPaint);
            } else if (weekday == Calendar.SUNDAY) {
                canvas.drawBitmap(Sund, (float) (x - radius * 0.745), (float) (y - radius * 0.584), scaledmFilterPaint);
            }

            // The two-digit day is drawn at 0.14 × radius size, near the centre of the disc, with
            // the three-letter month below it at 0.105 × radius.
            mPaint_date.setTextSize((float) (radius * .14));
            mPaint_date1.setTextSize((float) (radius * .105));
            canvas.drawText(useddate, (float) (x - radius * 0.45), (float) (y - radius * 0.3), mPaint_date);
            canvas.drawText(usedmonth, (float) (x - radius * 0.44), (float) (y - radius * 0.2), mPaint_date1);

            /*Complication weather and temperature wallpaper*/

            Scaled_sun = Bitmap.createScaledBitmap(sun, (int) (this.radius * .60), (int) (this.radius * .60), true);
            Scaled_thunderstorm = Bitmap.createScaledBitmap(thunderstorm, (int) (this.radius * .60), (int) (this.radius * .60), true);
            Scaled_cloudy = Bitmap.createScaledBitmap(cloudy, (int) (this.radius * .60), (int) (this.radius * .60), true);
            Scaled_partly_cloudy = Bitmap.createScaledBitmap(partly_cloudy, (int) (this.radius * .60), (int) (this.radius * .60), true);
            Scaled_cloudy_night = Bitmap.createScaledBitmap(cloudy_night, (int) (this.radius * .60), (int) (this.radius * .60), true);
            Scaled_broken_cloud = Bitmap.createScaledBitmap(broken_cloud, (int) (this.radius * .60), (int) (this.radius * .60), true);
            Scaled_wind = Bitmap.createScaledBitmap(wind, (int) (this.radius * .60), (int) (this.radius * .60), true);
            Scaled_showers = Bitmap.createScaledBitmap(showers, (int) (this.radius * .60), (int) (this.radius * .60), true);
            Scaled_snow = Bitmap.createScaledBitmap(snow, (int) (this.radius * .60), (int) (this.radius * .60), true);
            Scaled_night = Bitmap.createScaledBitmap(night, (int) (this.radius * .60), (int) (this.radius * .60), true);
            Scaled_no_weather = Bitmap.createScaledBitmap(no_weather, (int) (this.radius * .60), (int) (this.radius * .60), true);

            RectF oval1 = new RectF();
            // The weather disc has the same 0.295 × radius size as the date disc and is centred on
            // x, 0.415 × radius below the centre.
            float discRadius1 = (float) (radius * .295);
            oval1.set(
                    x - discRadius1, (float) (y + radius * 0.415) - discRadius1,
                    x + discRadius1, (float) (y + radius * 0.415) + discRadius1);
            canvas.drawArc(oval1, 270, 360, true, mPaint_complication_bg);
            /*weather---*/
            Text3 = weathersharedpreferences.getString("mainIcon", "32");

            // A temperature of "00" or "290" shows the no-weather icon whatever the icon code is.
            // Otherwise the code stored under "mainIcon", "32" by default, is compared with each
            // list in turn, and a code found in no list draws no icon.
            if (Temp3.equals("00") || Temp3.equals("290")) {
                canvas.drawBitmap(Scaled_no_weather, (float) (x - radius * 0.3), (float) (y + radius * 0.115), scaledmFilterPaint);
            } else {
                // Each list groups numeric codes with codes ending in d or n; the first list that
                // contains the code decides the icon, and later lists are not checked.
                if (Text3.equals("32") || Text3.equals("34") || Text3.equals("36") || Text3.equals("01d")) {
                    canvas.drawBitmap(Scaled_sun, (float) (x - radius * 0.3), (float) (y + radius * 0.115), scaledmFilterPaint);

                } else if (Text3.equals("19") || Text3.equals("20") || Text3.equals("21") || Text3.equals("22") || Text3.equals("23") || Text3.equals("24") || Text3.equals("50d") || Text3.equals("50n")) {
                    canvas.drawBitmap(Scaled_wind, (float) (x - radius * 0.3), (float) (y + radius * 0.115), scaledmFilterPaint);

                } else if (Text3.equals("11") || Text3.equals("12") || Text3.equals("17") || Text3.equals("18") || Text3.equals("35") || Text3.equals("40") || Text3.equals("09d") || Text3.equals("09n") || Text3.equals("10d") || Text3.equals("10n")) {
                    canvas.drawBitmap(Scaled_showers, (float) (x - radius * 0.3), (float) (y + radius * 0.115), scaledmFilterPaint);

                } else if (Text3.equals("5") || Text3.equals("6") || Text3.equals("7") || Text3.equals("8") || Text3.equals("9") || Text3.equals("10") || Text3.equals("13") || Text3.equals("14") || Text3.equals("15") || Text3.equals("16") || Text3.equals("41") || Text3.equals("42") || Text3.equals("43") || Text3.equals("46") || Text3.equals("13d") || Text3.equals("13n")) {
                    canvas.drawBitmap(Scaled_snow, (float) (x - radius * 0.3), (float) (y + radius * 0.115), scaledmFilterPaint);
                } else if (Text3.equals("0") || Text3.equals("1") || Text3.equals("2") || Text3.equals("3") || Text3.equals("4") || Text3.equals("37") || Text3.equals("38") || Text3.equals("39") || Text3.equals("45") || Text3.equals("47") || Text3.equals("11d") || Text3.equals("11n")) {
                    canvas.drawBitmap(Scaled_thunderstorm, (float) (x - radius * 0.3), (float) (y + radius * 0.115), scaledmFilterPaint);
                } else if (Text3.equals("25") || Text3.equals("26") || Text3.equals("27") || Text3.equals("28") || Text3.equals("03d") || Text3.equals("03n")) {
                    canvas.drawBitmap(Scaled_cloudy, (float) (x - radius * 0.3), (float) (y + radius * 0.115), scaledmFilterPaint);
                } else if (Text3.equals("30") || Text3.equals("44") || Text3.equals("02d")) {
                    canvas.drawBitmap(Scaled_partly_cloudy, (float) (x - radius * 0.3), (float) (y + radius * 0.115), scaledmFilterPaint);
                } else if (Text3.equals("29") || Text3.equals("02n")) {
                    canvas.drawBitmap(Scaled_cloudy_night, (float) (x - radius * 0.3), (float) (y + radius * 0.115), scaledmFilterPaint);
                } else if (Text3.equals("31") || Text3.equals("33") || Text3.equals("01n")) {
                    canvas.drawBitmap(Scaled_night, (float) (x - radius * 0.3), (float) (y + radius * 0.115), scaledmFilterPaint);
                } else if (Text3.equals("04d") || Text3.equals("04n")) {
                    canvas.drawBitmap(Scaled_broken_cloud, (float) (x - radius * 0.3), (float) (y + radius * 0.115), scaledmFilterPaint);
                }
            }

            // Only the y offset is used for the no-temperature text; that text uses its own x of x
            // + 0.1 × radius.
            Weather_Temp_X_offset = (float) (x + radius * .084);
            Weather_Temp_Y_offset = (float) (y + radius * .47);
            mPaintWeather_Temp.setTextSize((float) (radius * .17));
            mPaintWeather_Temp_Degree.setTextSize((float) (radius * .17));

            /*Temperature setting*/
            try {
                // Pads single-digit positive temperatures, so "7" becomes "07"; 0, negative values
                // and values of 10 or more stay as they are. Non-numeric text is caught and left
                // unchanged. The padded text is written back into the static Temp3 and stays there
                // until config reloads it.
                int Temp4 = Integer.parseInt(Temp3);
                if (Temp4 < 10 && Temp4 > 0) {
                    Temp3 = "0" + Temp4;
                }
            } catch (Exception e) {
            }
            // Draws "- -" in white at a slightly smaller size. The white stays on this shared
            // paint until config's rescale branch sets the accent colour again.
            if (Temp3.equals("00") || Temp3.equals("290")) {
                mPaintWeather_Temp.setTextSize((float) (radius * .16));
                mPaintWeather_Temp.setARGB(255, 255, 255, 255);
                canvas.drawText("- -", (float) (x + radius * 0.1), Weather_Temp_Y_offset, mPaintWeather_Temp);
            } else {
                // celsiusswitcher 0 shows Temp3 and 1 shows fTemp3. Any other value draws neither,
                // yet the degree sign below is still drawn.
                if (celsiusswitcher == 0) {
                    canvas.drawText(Temp3, Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);
                } else if (celsiusswitcher == 1) {
                    canvas.drawText(fTemp3, Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);
                }
                canvas.drawText("°", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp_Degree);
            }


            /*Phone Battery level*/
            mPaintBatteryText.setTextSize((float) (radius * .08));

            // The icon is 0.1 × radius square, drawn above the percentage text at the upper right
            // of the face.
            Scaled_Phone_icon = Bitmap.createScaledBitmap(Phone_icon, (int) (this.radius * .10), (int) (this.radius * .10), true);

            canvas.drawBitmap(Scaled_Phone_icon, (float) (x + radius * 0.33), (float) (y - radius * 0.43), scaledmFilterPaint);

            String smartlevel = mSmartPhoneLevel + "%";

            canvas.drawText(smartlevel, (float) (x + radius * .39), (float) (y - radius * .137), mPaintBatteryText);

            // mSmartPhoneLevel must be integer text here, because parseInt throws otherwise. The
            // default "00" reads as 0.
            int batteryPercent = Integer.parseInt(mSmartPhoneLevel);
            // Each percent turns the hand 2.57 degrees, so 100 percent gives 257 degrees of
            // travel.
            double sweepAngle = batteryPercent * 2.57;

            canvas.save();
            // The two rotations share a pivot, so together they turn the hand by 209 - (int)
            // sweepAngle degrees. For example, 0 percent gives 209, 50 percent gives 209 - 128 =
            // 81, and 100 percent gives -48. The cast drops the fraction before the hand turns.
            canvas.rotate(-38 + 247, (float) (x + radius * 0.39), (float) (y - radius * 0.25));
            canvas.rotate(-(int) sweepAngle, (float) (x + radius * 0.39), (float) (y - radius * 0.25));
            // The shadow pivots about a point slightly right of and below the hand's pivot, so it
            // shows as an offset copy of the hand. save and restore keep the rotation from
            // reaching later draws.
            canvas.drawBitmap(batteryhand_shadow, (float) (x + radius * 0.39 - batteryhand_shadow.getWidth() / 2f), (float) (y - radius * 0.25) - batteryhand_shadow.getHeight() / 2f, scaledmFilterPaint);
            canvas.restore();

            canvas.save();
            canvas.rotate(-38 + 247, (float) (x + radius * 0.375), (float) (y - radius * 0.27));
            canvas.rotate(-(int) sweepAngle, (float) (x + radius * 0.375), (float) (y - radius * 0.27));
            // The hand is drawn after its shadow and through the tint paint, so it sits on top in
            // the accent colour.
            canvas.drawBitmap(batteryhand, (float) (x + radius * 0.375 - batteryhand.getWidth() / 2f), (float) (y - radius * 0.27) - batteryhand.getHeight() / 2f, ColorFilterRGB1);
            canvas.restore();

            // The centre cap is drawn last and without rotation, so it covers both pivots at the
            // gauge's centre.
            canvas.drawBitmap(battery_hand_center, (float) (x + radius * 0.373 - battery_hand_center.getWidth() / 2f), (float) (y - radius * 0.272) - battery_hand_center.getHeight() / 2f, scaledmFilterPaint);

        }
    }

    /**
     * Draws the hour and minute hands in one of three styles, then the second hand unless
     * Show_seconds_hand hides it. Every hand image is centred on (x, y) and rotated about it.
     */
    private void drawClockHands(Canvas canvas) {
        float sec = cal.get(Calendar.SECOND);
        float min = cal.get(Calendar.MINUTE);
        float hour = cal.get(Calendar.HOUR_OF_DAY);
        // hour, min and sec come from cal, the date given to config, and so does the
        // half-degree-per-minute part of the hour angle.
        float min2 = min / 2f;
        // HOUR_OF_DAY gives 30 degrees per hour plus half a degree per minute, with no wrap to 12
        // hours. For 15:30 the angle is 450 + 15 = 465 degrees, which is the same position as 105
        // degrees, the 3:30 position.
        float hour2 = hour * 30 + min2;
        /*clock hands drawing*/
        if (Clockhandswitcher == 0) {
            canvas.save();
            canvas.rotate(hour2, x, y);//min in hour for Hour hand
            canvas.drawBitmap(Scaled_Hour_hand, x - Scaled_Hour_hand.getWidth() / 2f, y - Scaled_Hour_hand.getHeight() / 2f, scaledmFilterPaint);
            canvas.restore();
            canvas.save();
            // Whole minutes only, so the minute hand jumps 6 degrees per minute; 45 minutes gives
            // 270 degrees.
            canvas.rotate(min / 60 * 360, x, y);
            canvas.drawBitmap(Scaled_Min_hand, x - Scaled_Min_hand.getWidth() / 2f, y - Scaled_Min_hand.getHeight() / 2f, scaledmFilterPaint);
            canvas.restore();
        } else if (Clockhandswitcher == 1) {
            canvas.save();
            canvas.rotate(hour2, x, y);
            // Within one save/restore both layers share the same rotation, so the tinted and
            // untinted parts stay aligned.
            canvas.drawBitmap(Hour_hand_upper, x - Hour_hand_upper.getWidth() / 2f, y - Hour_hand_upper.getHeight() / 2f, ColorFilterRGB1);
            canvas.drawBitmap(Hour_hand2, x - Hour_hand2.getWidth() / 2f, y - Hour_hand2.getHeight() / 2f, scaledmFilterPaint);
            canvas.restore();
            canvas.save();
            canvas.rotate(min / 60 * 360, x, y);
            canvas.drawBitmap(Min_hand_upper, x - Min_hand_upper.getWidth() / 2f, y - Min_hand_upper.getHeight() / 2f, ColorFilterRGB1);
            canvas.drawBitmap(Min_hand2, x - Min_hand2.getWidth() / 2f, y - Min_hand2.getHeight() / 2f, scaledmFilterPaint);
            canvas.restore();
        } else {
            canvas.save();
            canvas.rotate(hour2, x, y);//min in hour for Hour hand
            canvas.drawBitmap(Hour_hand3, x - Hour_hand3.getWidth() / 2f, y - Hour_hand3.getHeight() / 2f, scaledmFilterPaint);
            canvas.restore();
            canvas.save();
            canvas.rotate(min / 60 * 360, x, y);
            canvas.drawBitmap(Min_hand3, x - Min_hand3.getWidth() / 2f, y - Min_hand3.getHeight() / 2f, scaledmFilterPaint);
            canvas.restore();
        }
    /*second hand*/
        if (Show_seconds_hand == 0) {
            // Only whole seconds from cal are used, so the hand steps 6 degrees at a time.
            // The field seconds, which includes milliseconds, is not read here.
            float secAngle = sec / 60 * 360;
            /*second shadow*/
            canvas.save();
            // The shadow is rotated about a point 8 pixels right and 8 pixels down and drawn with
            // the same shift, so it is the hand moved down and right. The 8 pixels do not scale
            // with radius.
            canvas.rotate(secAngle, x + 8, y + 8);
            canvas.drawBitmap(Scaled_Sec_hand_shadow, x - Scaled_Sec_hand_shadow.getWidth() / 2f + 8, y - Scaled_Sec_hand_shadow.getHeight() / 2f + 8, scaledmFilterPaint);
            canvas.restore();
            /*second*/
            canvas.save();
            canvas.rotate(secAngle, x, y);
            // Drawn after its shadow through the tint paint, so the second hand sits on top in the
            // accent colour.
            canvas.drawBitmap(Scaled_Sec_hand, x - Scaled_Sec_hand.getWidth() / 2f, y - Scaled_Sec_hand.getHeight() / 2f, ColorFilterRGB1);
            canvas.restore();
        }

    }

    /*time settings*/
    private void Calendar_data() {
        // Reads the current time and rebuilds the angle fields, the month and weekday
        // abbreviations, the padded date and time strings and the AM or PM marker. It then derives
        // calories and distance text from mStepsTotal. The settings it uses are whatever init or
        // config last read.
        mCalendar = Calendar.getInstance();
        long now = System.currentTimeMillis();
        mCalendar.setTimeInMillis(now);

        seconds = (mCalendar.get(Calendar.SECOND) + mCalendar.get(Calendar.MILLISECOND) / 1000.0f);
        minuteAngle = (mCalendar.get(Calendar.MINUTE)) * 6.0f;
        float min2 = mCalendar.get(Calendar.MINUTE) / 2f;
        // HOUR runs from 0 to 11, so 3:20 pm gives 3 × 30 + 10 = 100 degrees.
        hourAngle = mCalendar.get(Calendar.HOUR) * 30 + min2;
        // Calendar months start at 0 for January, so the comparisons below use the Calendar
        // constants, not the numbers 1 to 12.
        month = (mCalendar.get(Calendar.MONTH));
        dates = (mCalendar.get(Calendar.DATE));
        weekday = (mCalendar.get(Calendar.DAY_OF_WEEK));
        t24hours = (mCalendar.get(Calendar.HOUR_OF_DAY));
        used24hours = t24hours + "";
        used24hours1 = t24hours + "";
        t12hours = (mCalendar.get(Calendar.HOUR));
        used12hours = t12hours + "";
        am = "Am";
        minutes = mCalendar.get(Calendar.MINUTE);
        usedminutes = minutes + "";
        // Three-letter upper-case abbreviations; drawBg draws usedmonth under the day number.
        if (month == Calendar.JANUARY)
            usedmonth = "JAN";
        else if (month == Calendar.FEBRUARY)
            usedmonth = "FEB";
        else if (month == Calendar.MARCH)
            usedmonth = "MAR";
        else if (month == Calendar.APRIL)
            usedmonth = "APR";
        else if (month == Calendar.MAY)
            usedmonth = "MAY";
        else if (month == Calendar.JUNE)
            usedmonth = "JUN";
        else if (month == Calendar.JULY)
            usedmonth = "JUL";
        else if (month == Calendar.AUGUST)
            usedmonth = "AUG";
        else if (month == Calendar.SEPTEMBER)
            usedmonth = "SEP";
        else if (month == Calendar.OCTOBER)
            usedmonth = "OCT";
        else if (month == Calendar.NOVEMBER)
            usedmonth = "NOV";
        else if (month == Calendar.DECEMBER)
            usedmonth = "DEC";

        // usedweekday is built alongside the month but is not drawn by the methods here; drawBg
        // uses weekday images instead.
        if (weekday == Calendar.MONDAY)
            usedweekday = "MON";
        else if (weekday == Calendar.TUESDAY)
            usedweekday = "TUE";
        else if (weekday == Calendar.WEDNESDAY)
            usedweekday = "WED";
        else if (weekday == Calendar.THURSDAY)
            usedweekday = "THU";
        else if (weekday == Calendar.FRIDAY)
            usedweekday = "FRI";
        else if (weekday == Calendar.SATURDAY)
            usedweekday = "SAT";
        else if (weekday == Calendar.SUNDAY)
            usedweekday = "SUN";

        // Day numbers below 10 get a leading zero, so the 7th becomes "07".
        if (dates < 10)
            useddate = "0" + dates;
        else
            useddate = dates + "";

        // With digiclockswitcher 1, HOUR reads 0 at both midnight and noon and is shown as "12",
        // and am becomes "PM" from hour 12 on. With any other value, am stays "Am".
        if (digiclockswitcher == 1) {
            if (t12hours == 0) {
                used24hours = "12";
            }
            if (t24hours == 0) {
                used24hours = "12";
            }
            if (t24hours >= 12) {
                am = "PM";
            } else {
                am = "AM";
            }
            if (t24hours == 24) {
                am = "AM";
            }
            if (t12hours == 0) {
                used12hours = "12";
            }
        }

        /*for leading zero*/
        if (leadingzero == 0) {
            // leadingzero 0 pads hours and minutes, so 9:05 gives "09" and "05". At 00:30,
            // used24hours1 stays "00", while used24hours ends as "12" because t12hours is 0.
            if (t12hours < 10) {
                used12hours = "0" + t12hours;
            }
            if (minutes < 10) {
                usedminutes = "0" + minutes;
            }
            if (t24hours < 10) {
                used24hours = "0" + t24hours;
                used24hours1 = "0" + t24hours;
            }
            if (minutes < 10) {
                usedminutes = "0" + minutes;
            }
            if (t12hours == 0) {
                used12hours = "12";
            }
            if (t12hours == 0) {
                used24hours = "12";
            }
        } else {
            // Any other leadingzero value leaves hours unpadded but still pads minutes, so 9:05
            // gives "9" and "05", and minutes are always two digits.
            if (t12hours < 10) {
                used12hours = t12hours + "";
            }
            if (minutes < 10) {
                usedminutes = "0" + minutes;
            }
            if (t24hours < 10) {
                used24hours = t24hours + "";
                used24hours1 = t24hours + "";
            }
            if (minutes < 10) {
                usedminutes = "0" + minutes;
            }
            // In both branches, an hour of 0 on the 12-hour clock shows as "12" in used12hours and
            // used24hours, at both noon and midnight.
            if (t12hours == 0) {
                used12hours = "12";
            }
            if (t12hours == 0) {
                used24hours = "12";
            }
        }






        /*Pedometer calculation*/

        int value = mStepsTotal;

        // The step count is the value read at the last init or config call, not a live count.
        // Calories come out as 0.045 per step, truncated, so 10000 steps gives 450.
        if (distanceswitcher == 0) {
            // A step of 0.762 metres is 0.000762 km. The mile factor below is 0.762 divided by
            // 1609.344 metres per mile.
            distanceperstep = 0.000762;
            distanceunit = " KM";

        } else if (distanceswitcher == 1) {
            distanceperstep = 0.0004734848484848;
            distanceunit = " Mi";
        }



 /*Pedometer calories*/
        calories = (int) (0.045d * value);
 /*Pedometer distance*/
        try {
            // The distance becomes text as a plain decimal with no exponent; 10000 steps in
            // kilometres gives about 7.62, and 1 step 0.000762. The int copy is truncated and only
            // used for the 100 threshold.
            miles = (BigDecimal.valueOf(value * distanceperstep).toPlainString());
            milesforif = (int) (value * distanceperstep);
            // miles2 starts as the full text, so if the shortening below throws, the full text
            // stays as the displayed value.
            miles2 = miles;

            if (distanceswitcher == 0) {
                // Keeps the first four characters: 7.62 km stays "7.62", 0.000762 becomes "0.00",
                // and 12.954 becomes "12.9". With 0 steps the text is "0.0", which is shorter than
                // four characters, so substring throws and miles2 stays "0.0".
                miles2 = (miles.substring(0, 4));
                // From 100 upward, the whole part before the point is shown instead, so 131.064
                // becomes "131".
                if (milesforif >= 100) {
                    StringTokenizer tokens2 = new StringTokenizer(miles, ".");
                    miles2 = tokens2.nextToken();
                }
            } else if (distanceswitcher == 1) {
                // The same shortening as the kilometre case, applied to the distance in miles.
                miles2 = (miles.substring(0, 4));
                if (milesforif >= 100) {
                    StringTokenizer tokens2 = new StringTokenizer(miles, ".");
                    miles2 = tokens2.nextToken();
                }
            }
        } catch (Exception e) {
        }
    }

}
