/*
 * Checks the app's expansion files for the installed version code against digests listed in a
 * bundled settings.xml. getObbPaths finds the main and patch .obb files on external storage, and
 * computeMd5 hashes the tail of each. loadSettingsBundle turns the XML's typed entries into a
 * Bundle keyed by their name attributes. verifyObbFiles then requires each file's hex digest to be
 * a key whose bool value is true.
 */
package com.syvitia.cof.androidlib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 校验obb文件
 */
public class ObbChecker {
    private static final String TAG = "ObbChecker";

    /**
     * Every file found must pass; if none are found, 0 equals 0 and the check passes.
     */
    public static boolean verifyObbFiles(Context context) {
        String[] obbPaths = getObbPaths(context);
        HashMap<String,String> mapPathToMd5 = new HashMap<>();
        for(String path : obbPaths) {
            String md5 = computeMd5(path);
            mapPathToMd5.put(path, md5);
        }
        Bundle bundle = loadSettingsBundle(context);
        // Counts passing files instead of stopping at the first failure; the result matches
        // requiring all.
        int valid = 0;
        for(String path : obbPaths) {
            String md5 = mapPathToMd5.get(path);
            boolean success = bundle.getBoolean(md5, false);
            if(success) {
                valid += 1;
            }
        }
        return valid == obbPaths.length;
    }

    private static String[] getObbPaths(Context context) {
        String packageName = context.getPackageName();
        Vector<String> ret = new Vector<String>();
        try {
            // The version code is part of each expected name, as in
            // main.<versionCode>.<package>.obb.
            int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            // Yields an empty array when storage is not mounted, the obb folder is absent or the
            // version code is not positive; a main file comes before a patch file.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File root = Environment.getExternalStorageDirectory();
                File expPath = new File(root.toString() + "/Android/obb/" + packageName);
                if(expPath.exists()) {
                    if (versionCode > 0) {
                        String mainPath = expPath + File.separator + "main." + versionCode + "." + packageName + ".obb";
                        if (new File(mainPath).isFile()) {
                            ret.add(mainPath);
                            Log.d(TAG, "getObbPath mainPath = " + mainPath);
                        }
                    }
                    if (versionCode > 0) {
                        String patchPath = expPath + File.separator + "patch." + versionCode + "." + packageName + ".obb";
                        if (new File(patchPath).isFile()) {
                            ret.add(patchPath);
                            Log.d(TAG, "getObbPath patchPath = " + patchPath);
                        }
                    }
                }
            }
            String[] paths = new String[ret.size()];
            ret.toArray(paths);
            return paths;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup also yields an empty array.
            e.printStackTrace();
        }
        return new String[0];
    }

    private static String computeMd5(String path)
    {
        Log.d(TAG, "getMd5 path = " + path);
        try (FileInputStream fis = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");

            // 只对文件尾部最多65558字节计算md5
            File file = new File(path);
            long length = file.length();
            // Hashes at most the last 65558 bytes: a 100000-byte file skips 34442 bytes, while a
            // 40000-byte file skips none and is hashed whole.
            long skip = length - Math.min(length, 65558L);
            fis.skip(skip);

            byte[] dataBytes = new byte[1024];
            int nread = 0;
            while ((nread = fis.read(dataBytes)) != -1) {
                md.update(dataBytes, 0, nread);
            }
            byte[] mdbytes = md.digest();
            // Signum 1 keeps the value positive; toString(16) drops leading zeros, so a digest
            // starting with byte 0x0a gives 31 hex characters, and keys in settings.xml must use
            // that same form.
            BigInteger bigInt = new BigInteger(1,mdbytes);
            Log.d(TAG, "getMd5 md5 = " + bigInt.toString(16));
            return bigInt.toString(16);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Any failure above leaves the result null.
        return null;
    }

    private static Bundle loadSettingsBundle(Context context) {
        Bundle ret = new Bundle();
        InputStream xmlStream = null;
        try {
            // A file at this relative path beneath getPackageCodePath() is preferred; otherwise
            // the same path is opened from the app's assets.
            File settingsFile = new File(context.getPackageCodePath(), "assets/bin/Data/settings.xml");
            if(settingsFile.exists()) {
                xmlStream = new FileInputStream(settingsFile);
                Log.d(TAG, "getXml settings File Path = " + settingsFile.getPath());
            } else { // 从assets读取
                xmlStream = context.getAssets().open("bin/Data/settings.xml");
                Log.d(TAG, "getXml settings Assets Path = bin/Data/settings.xml");
            }
            XmlPullParserFactory pullParserFactory= XmlPullParserFactory.newInstance();
            pullParserFactory.setNamespaceAware(true);
            XmlPullParser xpp = pullParserFactory.newPullParser();
            xpp.setInput(xmlStream, null);
            int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType)
                {
                    // Only elements whose first attribute is "name" are read; its value becomes
                    // the key and the tag name picks the type, e.g. <bool name="k">true</bool>
                    // stores true under "k". Other tag names are skipped.
                    case XmlPullParser.START_TAG: {
                        if(xpp.getAttributeCount() == 0)
                            break;
                        final String name = xpp.getName();
                        final String attributeName = xpp.getAttributeName(0);
                        if(attributeName.equals("name") == false) {
                            break;
                        }
                        final String key = xpp.getAttributeValue(0);
                        if(name.equalsIgnoreCase("integer")) {
                            // nextText leaves the parser on the element's end tag, so the next()
                            // below moves past it.
                            int value = Integer.parseInt(xpp.nextText());
                            ret.putInt(key, value);
                            Log.d(TAG, "getXml attributeName = " + key + ", value = " + value);
                        } else if (name.equalsIgnoreCase("string")) {
                            String value = xpp.nextText();
                            ret.putString(key, value);
                            Log.d(TAG, "getXml attributeName = " + key + ", value = " + value);
                        } else if (name.equalsIgnoreCase("bool")) {
                            boolean value = Boolean.parseBoolean(xpp.nextText());
                            ret.putBoolean(key, value);
                            Log.d(TAG, "getXml attributeName = " + key + ", value = " + value);
                        } else if (name.equalsIgnoreCase("float")) {
                            float value = Float.parseFloat(xpp.nextText());
                            ret.putFloat(key, value);
                            Log.d(TAG, "getXml attributeName = " + key + ", value = " + value);
                        }
                    } break;
                    default:
                        break;
                }
                eventType = xpp.next();
            }
        }
        catch (Exception e) {
            // A malformed number or XML error stops parsing, but the entries read so far are still
            // returned.
            e.printStackTrace();
        } finally {
            // Closes whichever stream was opened, whether parsing succeeded or not.
            try {
                if(xmlStream != null) {
                    xmlStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
}
