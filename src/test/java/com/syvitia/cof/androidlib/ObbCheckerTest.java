/*
 * Marks external storage as mounted, sets the package's version code to 12 and writes OBB files
 * under Android/obb/<package>, where ObbChecker.verifyObbFiles looks. A main OBB whose tail hash
 * is listed passes. Adding a patch file whose hash is not listed makes the whole check false.
 */
package com.syvitia.cof.androidlib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The game's settings.xml in src/test/assets lists the tail MD5 of these OBB files. */
@RunWith(RobolectricTestRunner.class)
public class ObbCheckerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyObbTailMd5MustBeListedTrue() throws Exception {
        String pkg = context.getPackageName();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The 12 must match the version in the file names main.12 and patch.12.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(pkg).versionCode = 12;
        File obbDir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkg);
        obbDir.mkdirs();
        // Longer than the 65558 bytes hashed: only the tail's MD5 is listed.
        byte[] main = new byte[70000];
        for (int i = 0; i < main.length; i++) {
            main[i] = (byte) i;
        }
        Files.write(new File(obbDir, "main.12." + pkg + ".obb").toPath(), main);
        assertTrue(ObbChecker.verifyObbFiles(context));

        // Five bytes whose hash is not in the list, so a single unlisted file fails the whole
        // check.
        Files.write(new File(obbDir, "patch.12." + pkg + ".obb").toPath(), "patch".getBytes("UTF-8"));
        assertFalse(ObbChecker.verifyObbFiles(context));
    }
}
