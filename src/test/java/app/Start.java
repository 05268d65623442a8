package app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.ui.LaunchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start: LaunchActivity opens the screen named by -Dscreen=<class> (the onboarding
 * screen without it), with -Dargs=key=value,... as its arguments; the texts on screen are printed
 * and a picture of it is saved as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws IOException {
        Bundle args = null;
        String argList = System.getProperty("args");
        if (argList != null && !argList.isEmpty()) {
            args = new Bundle();
            for (String pair : argList.split(",")) {
                String[] keyValue = pair.split("=", 2);
                try {
                    args.putLong(keyValue[0], Long.parseLong(keyValue[1]));
                } catch (NumberFormatException e) {
                    args.putString(keyValue[0], keyValue[1]);
                }
            }
        }
        if (args != null && args.containsKey("message")) {
            MessageSeed.seed();
        }
        LaunchActivity activity = Screens.launch(System.getProperty("screen"), args);
        View root = Screens.root(activity);
        System.out.println("Screen: " + activity.getLastFragment().getClass().getName());
        for (String text : Screens.texts(root)) {
            System.out.println("  " + text);
        }
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            System.out.println("Dialog:");
            for (String text : Screens.texts(root)) {
                System.out.println("  " + text);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }
}
