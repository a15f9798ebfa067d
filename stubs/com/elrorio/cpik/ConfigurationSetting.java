// Stand-in for the SDK's ConfigurationSetting: a setting name with a typed value.
package com.elrorio.cpik;

public class ConfigurationSetting {

    public static class ConfigurationException extends Exception {
        public ConfigurationException(String message) {
            super(message);
        }
    }

    private final String mName;
    private final Object mValue;

    private ConfigurationSetting(String name, Object value) {
        mName = name;
        mValue = value;
    }

    public static ConfigurationSetting create(String name, int value) {
        return new ConfigurationSetting(name, value);
    }

    public static ConfigurationSetting create(String name, boolean value) {
        return new ConfigurationSetting(name, value);
    }

    public static ConfigurationSetting create(String name, String value) {
        return new ConfigurationSetting(name, value);
    }

    String getName() {
        return mName;
    }

    Object getValue() {
        return mValue;
    }

    public boolean getBooleanValue() {
        return (Boolean) mValue;
    }

    public int getIntegerValue() {
        return (Integer) mValue;
    }

    public String getStringValue() {
        return (String) mValue;
    }

    @Override
    public String toString() {
        return mName + "=" + mValue;
    }
}
