package com.dradenor.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dradenor.R;
import com.dradenor.testing.App;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the server stand-in starts on a loopback port, the app is pointed at it through its
 * custom-URL setting, and Android, played by Robolectric, launches the launcher activity (the sign-in screen); the
 * visible screen's text is printed and its picture written to target/screen.png. With -Dstart.user=E-MAIL (and
 * -Dstart.password=PASSWORD, -Dstart.tab=0..4) the stand-in's user is that one, the app signs in and the main
 * screen shows that tab. Run only on request: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String user = System.getProperty("start.user");
        String password = System.getProperty("start.password", App.PASSWORD);
        try (App app = user == null ? App.start() : App.start(user, password, false)) {
            System.out.println("Server stand-in at " + app.server().url() + " with the user "
                    + (user == null ? App.EMAIL : user) + " / " + password);
            Activity login = app.launch();
            if (user == null) {
                show(login, new File("target/screen.png"));
                return;
            }
            printText(login.getWindow().getDecorView());
            Activity main = app.signIn(login, user, password);
            ViewPager tabs = main.findViewById(R.id.main_view_pager);
            tabs.setCurrentItem(Integer.getInteger("start.tab", 0));
            app.idle();
            show(main, new File("target/screen.png"));
        } catch (AssertionError e) {
            if (!String.valueOf(e.getMessage()).endsWith("is not in the build yet")) {
                throw e;
            }
            System.out.println("No start yet: " + e.getMessage());
        }
    }

    /** Prints the text of the screen's visible views and writes its picture. */
    static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getName() + " ===");
        printText(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : 1080,
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : 1920,
                        View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    static void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) System.out.println(text);
            else if (hint != null && hint.length() > 0) System.out.println("[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printText(group.getChildAt(i));
        }
    }
}
