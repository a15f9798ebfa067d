/*
 * Immutable description of one permission request: the Android permission id, an optional
 * rationale string resource, whether denial may be skipped, and whether the rationale is shown
 * before the system prompt.
 */
package com.dalsaza.milesahead.navigator.managers.models;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public record Permission(@NonNull String id, @StringRes int rationaleMsgId,
                  boolean isOptional, boolean showRationaleBeforeAsking) {

    public static Permission of(@NonNull String id) {
        // Overloads that take no message id store -1 as rationaleMsgId, so readers need to check
        // for it before loading a string resource.
        return new Permission(id, -1, false, false);
    }

    public static Permission of(@NonNull String id, @StringRes int rationaleMsgId) {
        return new Permission(id, rationaleMsgId, false, false);
    }

    public static Permission of(@NonNull String id, @StringRes int rationaleMsgId,
                                boolean showRationaleBeforeAsking) {
        // This overload always sets isOptional to false. Only the id-plus-boolean overload can
        // produce an optional permission.
        return new Permission(id, rationaleMsgId, false, showRationaleBeforeAsking);
    }

    public static Permission of(@NonNull String id, boolean isOptional) {
        return new Permission(id, -1,  isOptional, false);
    }
}
