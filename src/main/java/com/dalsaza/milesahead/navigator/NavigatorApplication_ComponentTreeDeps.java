/*
 * Empty final class with no members or behavior of its own.
 */
package com.dalsaza.milesahead.navigator;

public final class NavigatorApplication_ComponentTreeDeps {
}
