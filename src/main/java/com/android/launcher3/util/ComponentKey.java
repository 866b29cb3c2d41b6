/*
 * Pairs a component with a user so the pair can key maps such as IconCache's and be stored as text
 * by CustomAppFilter.
 */
package com.android.launcher3.util;

import android.content.ComponentName;
import android.os.UserHandle;

/**
 * A component of one user. Its string form is what CustomAppFilter stores.
 */
public class ComponentKey {
    public final ComponentName componentName;
    public final UserHandle user;

    public ComponentKey(ComponentName componentName, UserHandle user) {
        this.componentName = componentName;
        this.user = user;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComponentKey)) {
            return false;
        }
        ComponentKey other = (ComponentKey) o;
        // Both parts must match; a null component name or user throws here.
        return componentName.equals(other.componentName) && user.equals(other.user);
    }

    @Override
    public int hashCode() {
        // Mixing both hashes gives equal keys equal hashes, as equals requires.
        return 31 * componentName.hashCode() + user.hashCode();
    }

    @Override
    public String toString() {
        // The user part is the user's hash code, not its handle object. A stored key matches only
        // if toString yields exactly the same text.
        return componentName.flattenToString() + "#" + user.hashCode();
    }
}
