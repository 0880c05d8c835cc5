package com.ixlalix.jihachul.util;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * 리스트를 바꾸지 않고 뒤에서부터 도는 Iterable. 같은 리스트를 앞으로 도는 중에 안에서 써도 된다.
 */
public class ReverseUtil {

    public static <T> Iterable<T> reversed(final List<T> list) {
        return () -> new Iterator<T>() {
            private final ListIterator<T> it = list.listIterator(list.size());

            @Override
            public boolean hasNext() {
                return it.hasPrevious();
            }

            @Override
            public T next() {
                return it.previous();
            }
        };
    }
}
