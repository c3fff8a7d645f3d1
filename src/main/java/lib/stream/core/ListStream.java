package lib.stream.core;

import com.annimon.stream.Stream;

/**
 * 列表的流式操作入口，返回 Lightweight-Stream-API 的 Stream（filter、forEach、sortBy、anyMatch、toList ...）
 */
public class ListStream {

    public static <T> Stream<T> of(Iterable<? extends T> items) {
        return Stream.of(items);
    }

    @SafeVarargs
    public static <T> Stream<T> of(T... items) {
        return Stream.of(items);
    }
}
