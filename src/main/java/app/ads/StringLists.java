/*
 * Small helpers for string lists: splitting text into tokens by regex, with a comma variant,
 * trimming tokens and dropping empty ones, joining a collection with a separator up to a count,
 * and making a synchronized list.
 */
package app.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import logging.Logger;

public class StringLists {
    /**
     * maxLength is only the initial capacity of the backing ArrayList; the list can grow past it.
     */
    public static <T> List<T> newSyncList(int maxLength) {
        return Collections.synchronizedList(new ArrayList(maxLength));
    }

    public static List<String> splitCsv(String str) {
        return split(str, ",\\s*");
    }

    public static String joinAll(Collection<String> strings, int maxCount) {
        return joinLimited(strings, ",", maxCount);
    }

    public static String joinLimited(Collection<String> strings, String glue, int maxCount) {
        if (glue == null) {
            Logger.log("No glue specified");
            return null;
        } else if (strings != null && strings.size() >= 1) {
            StringBuilder result = new StringBuilder();
            int n = 0;

            // Glue is appended after every element taken, the last included. For ["a","b","c"],
            // glue "," and maxCount 2, this builds "a,b," and the step below trims it to "a,b".
            for(Iterator iterator = strings.iterator(); iterator.hasNext() && n < maxCount; result.append(glue)) {
                String s = (String)iterator.next();
                ++n;
                result.append(s);
            }

            // Guards the trim: with maxCount of zero or less nothing is appended, and the empty
            // result is returned as is.
            if (result.length() >= glue.length()) {
                result.setLength(result.length() - glue.length());
            }

            return result.toString();
        } else {
            return "";
        }
    }

    public static List<String> split(String str, String delimiterRegex) {
        if (TextUtils.isEmpty(str)) {
            return Collections.emptyList();
        } else {
            // String.split drops trailing empty tokens, so splitCsv("a, b,") gives ["a","b"].
            String[] tokens = str.split(delimiterRegex);
            // The returned list is fixed-size, as is the empty list above, so callers cannot add
            // to it.
            return Arrays.asList(tokens);
        }
    }
    public static List<String> trimNonEmpty(List<String> tokens) {
        if (tokens == null) {
            return null;
        } else {
            List<String> newTokens = new ArrayList();
            Iterator iterator = tokens.iterator();

            while(iterator.hasNext()) {
                String token = (String)iterator.next();
                // Elements must be non-null, since each one is trimmed.
                token = token.trim();
                if (!TextUtils.isEmpty(token)) {
                    newTokens.add(token);
                }
            }

            return newTokens;
        }
    }
}
