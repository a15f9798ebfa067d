/*
 * Two string constants used as parameter names; senders and readers must use matching names.
 */
package com.dalsaza.milesahead.navigator.constants;

public class FragmentResultParams {
    public static final String SUCCESS = "paramSuccess";
    public static final String COPILOT_STANDALONE_CONFIG = "paramCopilotStandaloneConfig";
}
