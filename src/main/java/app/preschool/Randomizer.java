package app.preschool;

import android.os.Environment;

import java.io.File;
import java.util.Random;

public class Randomizer {

    private static final Random random = new Random();

    public static int nextInt(int n) {
        return random.nextInt(n);
    }

    /** True when the external music folder exists; without it the bundled track plays. */
    public static boolean useExternalMusic() {
        return new File(Environment.getExternalStorageDirectory(), "ExampleStudio/Common/Music").exists();
    }
}
