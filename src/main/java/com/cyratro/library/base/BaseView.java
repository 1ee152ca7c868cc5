package com.cyratro.library.base;

/**
 * Marker for the view side of a contract.
 */
public interface BaseView {
}
