/*
 * Declares one operation that returns a T built from a supplied T.
 */
package com.prilaren.kolorofilter.entity;

public interface IncompleteCloneable<T> {
    T partlyClone(T srcObj);
}
