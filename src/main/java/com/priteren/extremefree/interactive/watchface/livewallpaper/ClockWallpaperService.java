/*
 * Runs a live wallpaper whose engine draws an AnalogClock face on the wallpaper surface. The
 * engine stores the latest SurfaceHolder and size from the surface callbacks, then draws when the
 * size changes and when it becomes visible. Each drawFrame cancels any queued frame, paints black,
 * configures the clock at the surface centre and draws it. When visible, it then queues itself
 * again on the main-thread handler after 1000 ms. Hiding, surface destruction and engine
 * destruction cancel the queued frame.
 */
package com.priteren.extremefree.interactive.watchface.livewallpaper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Date;

/**
 * Live wallpaper that shows the AnalogClock face in the middle of the screen, redrawn once a
 * second while visible.
 */
public class ClockWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new ClockEngine();
    }

    class ClockEngine extends Engine {
        private final AnalogClock clock = new AnalogClock(ClockWallpaperService.this);
        private final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * One Runnable instance is kept because removeCallbacks matches by identity, so it must be
         * the same object that postDelayed queued.
         */
        private final Runnable drawRunner = this::drawFrame;
        private final Paint paint = new Paint();
        private final int[] colors = {};
        private SurfaceHolder holder;
        private int width;
        private int height;
        /**
         * Set only by onVisibilityChanged, and read by drawFrame to decide whether to queue the
         * next tick.
         */
        private boolean visible;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            this.holder = holder;
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.holder = holder;
            this.width = width;
            this.height = height;
            // Draws at once so the new size shows without waiting for the next tick; this also
            // starts the tick chain if already visible.
            drawFrame();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                drawFrame();
            } else {
                handler.removeCallbacks(drawRunner);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            handler.removeCallbacks(drawRunner);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(drawRunner);
        }

        private void drawFrame() {
            // Removing first keeps at most one frame queued when a callback calls drawFrame while
            // a tick is still pending.
            handler.removeCallbacks(drawRunner);
            // holder is null before onSurfaceCreated, and lockCanvas may return null; either way
            // drawing is skipped but rescheduling still happens.
            Canvas canvas = holder == null ? null : holder.lockCanvas();
            if (canvas != null) {
                try {
                    canvas.drawColor(Color.BLACK);
                    // The face is sized by the shorter side: a 1080x1920 surface gives centre
                    // (540, 960) and size 1080.
                    clock.config(width / 2f, height / 2f, Math.min(width, height), new Date(), paint, colors, true);
                    clock.draw(canvas);
                } finally {
                    // In finally so the canvas is always posted and unlocked, even if drawing
                    // throws.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            if (visible) {
                handler.postDelayed(drawRunner, 1000);
            }
        }
    }
}
