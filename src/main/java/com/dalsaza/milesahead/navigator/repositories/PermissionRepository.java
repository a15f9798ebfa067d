package com.dalsaza.milesahead.navigator.repositories;

import com.dalsaza.milesahead.navigator.data.IniFileAccess;

import javax.inject.Inject;
import javax.inject.Named;

@dagger.Module
public class PermissionRepository {
    private static final String INI_SECTION_PERMISSIONS = "Permissions";

    private final IniFileAccess localIni;

    @Inject
    public PermissionRepository(@Named("localIni") IniFileAccess localIni) {
        this.localIni = localIni;
    }

    /**
     * Indicates whether the passed in permission for the Permissions INI section is found in the
     * local INI
     */
    public boolean exists(String permission) {
        // The key goes through sanitizeKey, so "android.permission.CAMERA" is looked up as
        // "Camera".
        return localIni.containsKey(INI_SECTION_PERMISSIONS, sanitizeKey(permission));
    }

    /**
     * Stores the permission and whether it's been granted.
     */
    public void setGranted(String permission, boolean isGranted) {
        // Uses the same sanitized key that exists() checks, so names that differ only in package
        // prefix or case share one entry.
        localIni.setBool(INI_SECTION_PERMISSIONS, sanitizeKey(permission), isGranted);
    }

    /**
     * Saves the Local INI settings.
     */
    public void save() {
        localIni.save();
    }

    /**
     * Trims off package namespace & converts permissions from snake_case to PascalCase.
     *
     * @param permission The permission snake_case
     */
    private String sanitizeKey(String permission) {
        String key = permission;
        // Keeps only the text after the last dot; a name with no dot is converted whole.
        int i = key.lastIndexOf(".");
        if (i != -1 && i + 1 < key.length()) {
            key = key.substring(i + 1);
        }
        return toPascalCasePermission(key);
    }

    /**
     * Converts permission names from snake_case to PascalCase. Also, HOME is converted to Home.
     *
     * @param snakeCasePermission   The snake_case permission (NOTE: no package namespace)
     */
    public static String toPascalCasePermission(String snakeCasePermission) {
        String pascalCaseWord = snakeCasePermission;
        // Null and empty input are returned unchanged.
        if (pascalCaseWord != null && !pascalCaseWord.isEmpty()) {
            // Lower-cases everything first, so "ACCESS_FINE_LOCATION" becomes "AccessFineLocation"
            // and "HOME" becomes "Home".
            String[] words = pascalCaseWord.toLowerCase().split("_");
            StringBuilder sb = new StringBuilder();
            for (String word : words) {
                // Leading, trailing or doubled underscores leave empty pieces, which are skipped,
                // so "__A" yields "A".
                if (!word.isEmpty()) {
                    sb.append(Character.toUpperCase(word.charAt(0)));
                    if (word.length() > 1) {
                        sb.append(word.substring(1));
                    }
                }
            }
            pascalCaseWord = sb.toString();
        }

        return pascalCaseWord;
    }
}
