// Stand-in for Google Play services: copies a buffer's items into a list that outlives the buffer.
package com.google.android.gms.common.data;

import java.util.ArrayList;

public final class FreezableUtils {
    public static <T> ArrayList<T> freezeIterable(Iterable<T> iterable) {
        ArrayList<T> frozen = new ArrayList<>();
        // Items are added as they are, not frozen copies.
        for (T item : iterable) {
            frozen.add(item);
        }
        return frozen;
    }
}
