package app.settings.proto;

/**
 * Builder of a SettingsMessage, made by SettingsMessage.invokeMethod.
 */
public final class SettingsBuilder {
}
