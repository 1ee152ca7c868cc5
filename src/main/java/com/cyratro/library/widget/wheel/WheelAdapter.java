package com.cyratro.library.widget.wheel;

/**
 * Items of a {@link WheelView}.
 */
public interface WheelAdapter {

    /**
     * Text shown for the item at index.
     */
    String getItem(int index);

    int getItemsCount();

    /**
     * Item the wheel starts at, or -1 to start at the first one.
     */
    int getSelectedIndex();
}
