/*
 * Bundles, as given, what the runtime needs to describe a message; SettingsMessage returns one for
 * invokeMethod id 3, with four objects.
 */
package app.settings.proto;

/**
 * Describes a message to the message runtime: the message, its info string and its objects.
 */
public final class RawMessageInfo {
    public final BaseMessage<?, ?> defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(BaseMessage<?, ?> defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
