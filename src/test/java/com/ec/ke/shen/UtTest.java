/*
 * Exercises Ut helpers with one test per area: preferences, SQLite entries through a mapper, JSON
 * and hash codecs, app and device facts, assets, reflection, time and connectivity, and the visual
 * click tracker, each against Robolectric's application context.
 */
package com.ec.ke.shen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.util.SparseArray;
import android.widget.Button;

import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.IECVisualListener;

import org.cocos2dx.javascript.TestBase;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class UtTest extends TestBase {
    /**
     * Bean for the JSON and reflection tests; n and hi are package-private, so the round trip and
     * invokeMethod must also reach non-public members.
     */
    public static class B {
        public String name;
        int n;

        String hi(String s) {
            return s + name;
        }
    }

    private static Context c() {
        return RuntimeEnvironment.getApplication();
    }

    private static ContentValues row(String name, int n) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        v.put("n", n);
        return v;
    }

    @Test
    public void params() {
        Ut.setIntParam(c(), "p", "i", 7, Context.MODE_PRIVATE);
        // 2^40 lies beyond int range, so reading it back shows the long value is not cut to an
        // int.
        Ut.setLongParam(c(), "p", "l", 1L << 40, Context.MODE_PRIVATE);
        Ut.setStringParam(c(), "p", "s", "v", Context.MODE_PRIVATE);
        assertEquals(7, Ut.getIntParam(c(), "p", "i", 0, Context.MODE_PRIVATE));
        assertEquals(1L << 40, Ut.getLongParam(c(), "p", "l", 0, Context.MODE_PRIVATE));
        // A missing key returns the supplied default, and after remove the same default comes back
        // for the removed key.
        assertEquals("d", Ut.getStringParam(c(), "p", "none", "d", Context.MODE_PRIVATE));
        Ut.remove(c(), "p", "s");
        assertEquals("d", Ut.getStringParam(c(), "p", "s", "d", Context.MODE_PRIVATE));
    }

    @Test
    public void entries() {
        // Creates the schema on first open at version 1, with an empty upgrade step.
        Ut.setSqliteOpenHandle(c(), "ut_test.db", 1, new SqliteOpenHandler() {
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE t(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, n INTEGER)");
            }

            public void onUpgrade(SQLiteDatabase db, int o, int n) {
            }
        });
        CursorMapper<BaseEntry> m = new CursorMapper<BaseEntry>() {
            // Reads only column 0, the _id, because the tests compare ids alone.
            public BaseEntry map(Cursor cur) {
                BaseEntry e = new BaseEntry();
                e.id = cur.getLong(0);
                return e;
            }
        };
        // addEntry returns the new row id, which later lookups compare against.
        long a = Ut.addEntry(c(), "t", null, null, null, row("a", 1), m);
        long b = Ut.addEntry(c(), "t", null, null, null, row("b", 2), m);
        assertEquals(b, Ut.getEntry(c(), "t", "name=?", new String[]{"b"}, m).id);
        String[] byA = {String.valueOf(a)};
        assertEquals(1, Ut.updateEntry(c(), "t", "_id=?", byA, row("a", 3)));
        QueryParams q = new QueryParams();
        q.orderBy = "n DESC";
        // After a is updated to n=3, both rows pass n>1, and n DESC puts a (3) ahead of b (2), so
        // key 0 holds a.
        SparseArray<BaseEntry> l = Ut.getEntries(c(), "t", null, "n>?", new String[]{"1"}, q, m);
        assertEquals(2, l.size());
        assertEquals(a, l.get(0).id);
        // deleteEntry reports true when a row was removed, and the deleted id is no longer found
        // afterwards.
        assertTrue(Ut.deleteEntry(c(), "t", "_id=?", byA));
        assertNull(Ut.getEntry(c(), "t", "_id=?", byA, m));
        assertTrue(Ut.deleteEntries(c(), "t"));
        assertEquals(0, Ut.getEntries(c(), "t", null, null, null, null, m).size());
    }

    @Test
    public void codecs() throws Exception {
        B b = new B();
        b.name = "x";
        b.n = 3;
        // The JSON round trip keeps both the public name and the package-private n.
        B back = Ut.toBean(Ut.toJson(b), B.class);
        assertEquals("x", back.name);
        assertEquals(3, back.n);
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Ut.getMD5String("abc"));
        File f = File.createTempFile("md5", ".txt");
        Files.write(f.toPath(), "abc".getBytes());
        // The file digest must equal the string digest for the same three bytes.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5File(f));
        for (File fd : new File("/proc/self/fd").listFiles()) { // 算完后文件已关闭
            assertNotEquals(f.getCanonicalPath(), fd.getCanonicalPath());
        }
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", Ut.getSHA("abc"));
        // RC4 round trip over non-ASCII text: the encoded form differs, and decoding restores the
        // original.
        String enc = Ut.encry_RC4_string("广告 ad");
        assertNotEquals("广告 ad", enc);
        assertEquals("广告 ad", Ut.decry_RC4_string(enc));
        assertEquals("a1b2", Ut.deCode("a1b2"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void facts() {
        assertEquals("Game", Ut.getAppName(c()));
        assertEquals("1.0", Ut.getAppVersionName(c()));
        assertEquals("1", Ut.getAppVersionCode(c()));
        assertEquals("org.cocos2dx.javascript", Ut.getCurProcessName(c()));
        assertEquals("640x940", Ut.getScreenSize(c()));
        // The xhdpi qualifier fixes density at 2, so 10 dp maps to 20 px and 20 px back to 10 dp.
        assertEquals(20, Ut.dip2px(c(), 10));
        assertEquals(10, Ut.px2dip(c(), 20));
        assertEquals("robolectric", Ut.getModel());
        assertEquals("15", Ut.getAndroidVersion());
        assertEquals("en", Ut.getLanguage());
        // Both answer Ut.UNKNOWN before any location has been cached.
        assertEquals(Ut.UNKNOWN, Ut.getImei(c()));
        assertEquals(Ut.UNKNOWN, Ut.getLatitude(c()));
        // The cached location is one "lat,lng" string; Ut splits it at the comma into 30.5 and
        // 114.3.
        Ut.setStringParam(c(), DeviceInfo.PARAMS, AdConstants.LOCATION_CACHE_KEY, "30.5,114.3", Context.MODE_PRIVATE);
        assertEquals("30.5", Ut.getLatitude(c()));
        assertEquals("114.3", Ut.getLongitude(c()));
    }

    @Test
    public void assets() throws Exception {
        assertEquals("hello asset\n", Ut.getStringFromAssets(c(), "ut_test.txt"));
        // Copies into a subdirectory of the files dir and then reads the bytes back to compare.
        File f = new File(c().getFilesDir(), "a/copy.txt");
        Ut.cpAsst(c(), "ut_test.txt", f.getPath());
        assertEquals("hello asset\n", new String(Files.readAllBytes(f.toPath()), "UTF-8"));
        // A missing asset reads as null, and copying it must not throw.
        assertNull(Ut.getStringFromAssets(c(), "missing.txt"));
        Ut.cpAsst(c(), "missing.txt", new File(c().getFilesDir(), "m").getPath());
    }

    @Test
    public void reflection() {
        ClassLoader cl = c().getClassLoader();
        String cls = B.class.getName();
        assertSame(B.class, Ut.getCls(cl, cls));
        // A missing class gives null rather than an exception, for both getCls and newInstance.
        assertNull(Ut.getCls(cl, "com.ec.Missing"));
        B b = (B) Ut.newInstance(cl, cls, new Class<?>[0], new Object[0]);
        b.name = "y";
        assertEquals("y", Ut.getFieldValue(cl, b, cls, "name"));
        // Calls the package-private hi with the argument "hi", giving "hi" followed by the name y.
        assertEquals("hiy", Ut.invokeMethod(cl, b, cls, "hi", new Class<?>[]{String.class}, "hi"));
        assertEquals("z", Ut.invokeStaticMethod(cl, StringDecoder.class.getName(), "decode", new Class<?>[]{String.class}, "z"));
        assertNull(Ut.newInstance(cl, "com.ec.Missing", new Class<?>[0], new Object[0]));
    }

    @Test
    public void timeAndNet() {
        // Two instants one minute apart fall on the same day, while instants exactly 24 hours
        // apart do not.
        assertTrue(Ut.inSameDay(1700000000000L, 1700000000000L + 60000));
        assertFalse(Ut.inSameDay(1700000000000L, 1700000000000L + 86400000L));
        assertTrue(Ut.getCurrentUtcTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Robolectric starts with an active network; clearing it makes isNetConnect false.
        assertTrue(Ut.isNetConnect(c()));
        shadowOf((ConnectivityManager) c().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(Ut.isNetConnect(c()));
    }

    @Test
    public void visual() throws Exception {
        final List<String> got = new ArrayList<String>();
        // Registers media m1 with an element map and version v1; the clicked view's id name
        // reaches the listener, not the mapped value buy.
        Ut.initVisual(c(), "m1", new JSONObject("{\"button1\":\"buy\"}"), "v1", new IECVisualListener() {
            public void onVisualClick(String mediaId, String elName, String elVer) {
                got.add(mediaId + elName + elVer);
            }
        });
        ActivityController<Activity> ac = Robolectric.buildActivity(Activity.class).create();
        Button b = new Button(ac.get());
        b.setId(android.R.id.button1);
        ac.get().setContentView(b);
        ac.start().resume();
        b.performClick();
        // Registration alone records nothing; clicks count only after startVisual.
        assertTrue(got.isEmpty());
        Ut.startVisual("m1");
        b.performClick();
        assertEquals("[m1button1v1]", got.toString());
        Ut.stopVisual("m1");
        b.performClick();
        // After stopVisual the third click adds nothing, so only the one recorded click remains.
        assertEquals(1, got.size());
    }
}
