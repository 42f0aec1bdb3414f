package com.dalvavan.gguide.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import jp.co.miletro.ggm.android.activity.RoutingActivity;

/**
 * Starts the app as the launcher does (MAIN to RoutingActivity) against the stand-in server, follows
 * the screens the app opens until one stays, prints what it shows and draws it to
 * target/start-screen.png. Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class AppStart extends GgmTest {

    @Test
    public void start() throws Exception {
        Activity screen = launch(new Intent(Intent.ACTION_MAIN).setClass(app(), RoutingActivity.class));
        while (true) {
            System.out.println("started " + screen.getClass().getName());
            // A screen that finishes hands over to the next one; one that stays is what the user sees.
            long end = System.currentTimeMillis() + (screen.isFinishing() ? 15000 : 2000);
            Intent[] next = new Intent[1];
            try {
                waitFor(() -> (next[0] = nextStarted()) != null || System.currentTimeMillis() > end);
            } catch (AssertionError timeout) {
                // nothing more was started
            }
            if (next[0] == null || next[0].getComponent() == null) {
                break;
            }
            screen = launch(next[0]);
        }
        System.out.println("screen " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        print(screen.getWindow().getDecorView());

        View root = screen.getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("drawn " + png.getAbsolutePath() + " " + root.getWidth() + "x" + root.getHeight());
    }

    /** The texts of the shown views in screen order; a list also tells its row count. */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            System.out.println("  list (" + ((RecyclerView) view).getAdapter().getItemCount() + " rows):");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  | " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
