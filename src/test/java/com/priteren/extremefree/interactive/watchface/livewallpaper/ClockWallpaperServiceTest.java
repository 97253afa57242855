/*
 * Drives ClockWallpaperService through Robolectric as the system would. It creates the service,
 * sends a sticky 80% battery broadcast, takes an engine from onCreateEngine and feeds it a
 * BitmapHolder through the create, change and visibility callbacks. Idling the paused main looper
 * for three seconds lets the 1000 ms ticks fire, and after hiding, idling must add no frames.
 */
package com.priteren.extremefree.interactive.watchface.livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Plays the system's part: binds the wallpaper, hands its engine a surface over a phone-sized
 * bitmap, shows it for a few seconds, hides it, and writes the last frame to target/wallpaper.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockWallpaperServiceTest {

    /** A surface whose canvas draws into a bitmap and that counts the frames posted. */
    static class BitmapHolder implements SurfaceHolder {
        /**
         * 360x640 matches the size passed to onSurfaceChanged, so the engine's centre and face
         * size fit this bitmap.
         */
        final Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        int frames;

        /**
         * Each lock returns a new Canvas over the same bitmap, so frames overwrite one another and
         * the bitmap keeps the last frame.
         */
        @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        /**
         * Counts every frame the engine posts.
         */
        @Override public void unlockCanvasAndPost(Canvas canvas) { frames++; }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public Surface getSurface() { return null; }
    }

    @Test
    public void engineDrawsTheFaceEverySecondWhileVisible() throws Exception {
        WallpaperService service = Robolectric.setupService(ClockWallpaperService.class);
        service.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Called directly, so the engine has no system window and its callbacks are driven by
        // hand.
        WallpaperService.Engine engine = service.onCreateEngine();
        BitmapHolder holder = new BitmapHolder();

        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 360, 640);
        engine.onVisibilityChanged(true);
        // This baseline covers the immediate draws from onSurfaceChanged and onVisibilityChanged,
        // so the assertion counts only ticks.
        int first = holder.frames;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Idling advances the looper clock, so the 1000 ms posts fire at one, two and three
        // seconds.
        assertEquals(first + 3, holder.frames);

        // The face's default background fills much of the surface; the plain fill is outside it.
        int[] pixels = new int[360 * 640];
        holder.bitmap.getPixels(pixels, 0, 360, 0, 0, 360, 640);
        assertTrue(Arrays.stream(pixels).filter(p -> p == 0xFF1E3A5F).count() > 10000);
        // The face is 360 px square centred at y 320, spanning y 140 to 500, so (10, 10) shows
        // only the black fill.
        assertEquals(Color.BLACK, holder.bitmap.getPixel(10, 10));
        // The path is relative to the working directory, and the target directory must exist.
        try (FileOutputStream out = new FileOutputStream("target/wallpaper.png")) {
            holder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        engine.onVisibilityChanged(false);
        int hidden = holder.frames;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Hiding removed the queued frame, so three idle seconds post nothing.
        assertEquals(hidden, holder.frames);
    }
}
