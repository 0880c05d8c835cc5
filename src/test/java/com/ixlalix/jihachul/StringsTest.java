package com.ixlalix.jihachul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.ixlalix.jihachul.util.JStringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StringsTest {

    /** Every name the code looks up through JStringUtil (base name + language letter) has a text. */
    @Test
    public void everyLookedUpNameHasTextInEachLanguage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Map<Character, Integer> perLanguage = new HashMap<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("/dyn_string_names.txt"), StandardCharsets.UTF_8))) {
            for (String name; (name = r.readLine()) != null; ) {
                name = name.trim();
                if (name.isEmpty()) continue;
                int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
                assertNotEquals(name, 0, id);
                assertFalse(name, context.getString(id).trim().isEmpty());
                assertFalse(name, JStringUtil.getString(name).trim().isEmpty());
                perLanguage.merge(name.charAt(name.length() - 1), 1, Integer::sum);
            }
        }
        // Arrivals_ exists for k, e and j only; the alarm receiver uses k for c and t.
        for (char lang : "kejct".toCharArray()) {
            assertEquals(String.valueOf(lang), lang == 'c' || lang == 't' ? 217 : 218, (int) perLanguage.get(lang));
        }
        assertEquals("e", context.getString(R.string.default_language));
        assertEquals("phone", context.getString(R.string.screen_type));
    }
}
