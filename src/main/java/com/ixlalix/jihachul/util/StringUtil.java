/*
 * Small string helpers: a null-or-empty check, and a reader that drains an InputStream into a
 * UTF-8 decoded string.
 */
package com.ixlalix.jihachul.util;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class StringUtil {
    public static final String DEFAULT_CHARSET = "UTF-8";

    private static final String TAG = "StringUtils";

    private StringUtil() {
    }

    /**
     * False for null and for "", but whitespace-only text such as " " counts as valid.
     */
    public static boolean isValidString(String string) {
        if (string == null) {
            return false;
        }
        return !string.isEmpty();
    }

    @Nullable
    public static String convertStreamToString(@Nullable InputStream inputStream) {

        IdLog.d(TAG, "convertStreamToString: " + inputStream);

        if (inputStream == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        BufferedReader br;

        try {
            br = new BufferedReader(new InputStreamReader(inputStream, DEFAULT_CHARSET));
            String line;
            // Each line read gets "\n" appended, so "a\r\nb" comes back as "a\nb\n": line endings
            // are normalised and non-empty input always ends with a newline.
            while ((line = br.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            // On a read error, the text gathered so far is still returned.
            IdLog.e(TAG, "IOException", e);
        } finally {
            try {
                // The stream is closed in every case, so the caller must not read from it again.
                inputStream.close();
            } catch (IOException e) {
                IdLog.e(TAG, "IOException", e);
            }
        }

        return sb.toString();
    }

}
