// Stand-in for the vision library's tracker (not served by any registry here): created by the factory, nothing of it is called.
package com.google.android.gms.vision;

/**
 * Lacks the library's onNewItem, onUpdate, onMissing and onDone callbacks.
 */
public class Tracker<T> {
}
