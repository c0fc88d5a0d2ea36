/*
 * Checks how NotificationSettings turns a saved JSON list of entries into titles, formatted info
 * text and per-id flags, using texts stored through LanguageTextPreferences. Every test starts
 * from four entries: merged 2003 with icon 3 and pic 4, and unmerged 2007, 2010 and 1001, whose
 * info texts take two, three and no params.
 */
package com.syvitia.cof.androidlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void saveSettingsAndTexts() {
        // The last test clears both the NotificationSettings preferences and the static settings
        // field to undo what this saves.
        NotificationSettings.saveSettings(context, "{\"list\":["
                + "{\"notificationId\":2003,\"title\":\"T_BUILD\",\"info\":\"I_BUILD\",\"merge\":1,\"icon\":3,\"pic\":4},"
                + "{\"notificationId\":2007,\"title\":\"T_MARCH\",\"info\":\"I_MARCH\",\"merge\":0,\"icon\":0,\"pic\":0},"
                + "{\"notificationId\":2010,\"title\":\"T_ATTACK\",\"info\":\"I_ATTACK\",\"merge\":0,\"icon\":0,\"pic\":0},"
                + "{\"notificationId\":1001,\"title\":\"T_DAILY\",\"info\":\"I_DAILY\",\"merge\":0,\"icon\":0,\"pic\":0}]}");
        LanguageTextPreferences.setLanguageText(context, "T_BUILD", "Building done");
        LanguageTextPreferences.setLanguageText(context, "I_BUILD", "%s is ready");
        // No text is saved for T_MARCH, so getTitle for 2007 falls back to the key.
        LanguageTextPreferences.setLanguageText(context, "I_MARCH", "%s arrived at %s");
        LanguageTextPreferences.setLanguageText(context, "I_ATTACK", "%s attacked %s with %s");
        // For id 2010, the third param UNIT_TANK comes out as this text.
        LanguageTextPreferences.setLanguageText(context, "UNIT_TANK", "tanks");
        LanguageTextPreferences.setLanguageText(context, "I_DAILY", "Daily reward");
    }

    /**
     * Wraps the params in a JSONArray, the form getInfo takes.
     */
    private String info(int id, String... params) {
        return NotificationSettings.getInfo(context, id, new JSONArray(Arrays.asList(params)));
    }

    @Test
    public void titleAndInfoAreLocalizedAndFormattedByIdGroup() {
        assertEquals("Building done", NotificationSettings.getTitle(context, 2003));
        // The first param appears in brackets for 2003, 2007 and 2010, while 1001 takes no params
        // and its text comes back unchanged.
        assertEquals("[Dock] is ready", info(2003, "Dock"));
        assertEquals("[Fleet] arrived at 12:00", info(2007, "Fleet", "12:00"));
        assertEquals("[Enemy] attacked Base with tanks", info(2010, "Enemy", "Base", "UNIT_TANK"));
        assertEquals("Daily reward", info(1001));
    }

    @Test
    public void missingTextEmptyOrShortParams() {
        assertEquals("T_MARCH", NotificationSettings.getTitle(context, 2007));
        // An empty first param is inserted without brackets, which leaves the leading space.
        assertEquals(" arrived at 12:00", info(2007, "", "12:00"));
        // Passing one param to a text with two %s slots gives null instead of a partly filled
        // string.
        assertNull(info(2007, "Fleet"));
    }

    @Test
    public void entryFieldsAndUnknownId() {
        assertTrue(NotificationSettings.isMerged(context, 2003));
        assertFalse(NotificationSettings.isMerged(context, 2007));
        assertEquals(3, NotificationSettings.getIcon(context, 2003));
        assertEquals(4, NotificationSettings.getPic(context, 2003));
        // An unknown id gives null texts, false and 0, the same defaults as having no settings at
        // all.
        assertNull(NotificationSettings.getTitle(context, 9999));
        assertNull(info(9999));
        assertFalse(NotificationSettings.isMerged(context, 9999));
        assertEquals(0, NotificationSettings.getIcon(context, 9999));
        assertEquals(0, NotificationSettings.getPic(context, 9999));
    }

    @Test
    public void lookupsBeforeAnySettingsWereSavedGiveDefaults() throws Exception {
        // A fresh process whose game never saved settings: no stored text and no cache.
        context.getSharedPreferences("NotificationSettings", Context.MODE_PRIVATE).edit().clear().commit();
        // The private static field settings is set to null as well as the preferences being
        // cleared, since either could still hold what the @Before method saved.
        Field cache = NotificationSettings.class.getDeclaredField("settings");
        cache.setAccessible(true);
        cache.set(null, null);
        assertNull(NotificationSettings.getTitle(context, 2003));
        assertNull(info(2003, "Dock"));
        assertFalse(NotificationSettings.isMerged(context, 2003));
        assertEquals(0, NotificationSettings.getIcon(context, 2003));
        assertEquals(0, NotificationSettings.getPic(context, 2003));
    }
}
