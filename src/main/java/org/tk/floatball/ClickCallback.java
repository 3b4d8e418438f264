/*
 * Callback with no arguments, run when a click happens.
 */
package org.tk.floatball;

public interface ClickCallback {
    void onClick();
}
