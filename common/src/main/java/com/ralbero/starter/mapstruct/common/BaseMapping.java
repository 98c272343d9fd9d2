/*
 * Contract for two-way object mapping between a source type S and a target type T, with copies
 * into new objects, existing objects and lists.
 */
package com.ralbero.starter.mapstruct.common;

import java.util.List;

/**
 * <p>描述：对象映射基础接口</p>
 */
public interface BaseMapping<S, T> {

    T sourceToTarget(S source);

    S targetToSource(T target);

    /**
     * Maps a list of sources into targets, element by element.
     */
    List<T> sourceToTarget(List<S> sources);

    void sourceToTarget(S source, T target);

    void targetToSource(T target, S source);
}
