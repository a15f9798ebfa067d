/*
 * Wraps a value for a single consumer. getContentIfNotHandled returns the value on the first call
 * and null after that, and handle marks the event consumed without reading it. A null return can
 * also mean the event was built with the no-arg constructor; isHandled, checked before reading,
 * tells the two cases apart.
 */
package com.dalsaza.milesahead.navigator.utils;

/**
 * A LiveData payload meant to be acted on once. LiveData redelivers its last value to new
 * observers (e.g. after a view is recreated); a handled event is then skipped.
 *
 * @param <T> The content type; events without content use the no-arg constructor.
 */
public class SingleEvent<T> {

    private final T content;
    private boolean handled = false;

    public SingleEvent() {
        this(null);
    }

    public SingleEvent(T content) {
        this.content = content;
    }

    public boolean isHandled() {
        return handled;
    }

    /**
     * Returns the content and marks the event handled, or null if it was already handled.
     */
    public T getContentIfNotHandled() {
        if (handled) {
            return null;
        }

        handled = true;
        return content;
    }

    /**
     * Marks the event handled without reading its content.
     */
    public void handle() {
        handled = true;
    }
}
