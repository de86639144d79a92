/*
 * Contract for a wheel picker's data: item count, item text by position, and maximum length.
 */
package com.pelledor.smartbox.wheel;

public interface WheelAdapter {
    int getItemsCount();

    String getItem(int position);

    int getMaximumLength();
}
