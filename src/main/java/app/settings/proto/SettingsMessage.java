/*
 * Defines a message with four public fields and one shared default instance, registered by class
 * when the class loads; invokeMethod maps an integer id to a flag byte, a description object, a
 * fresh message, a builder or that default.
 */
package app.settings.proto;

public final class SettingsMessage extends BaseMessage<SettingsMessage, SettingsBuilder> implements DynamicMessage {

    public static final SettingsMessage defaultInstance;

    static {
        defaultInstance = new SettingsMessage();
        BaseMessage.defaultInstances.put(SettingsMessage.class, defaultInstance);
    }

    public long expiresAt;

    public int flags;

    public ByteBlob payload = ByteBlob.EMPTY;

    public String token = "";

    @Override
    public final Object invokeMethod(int methodId, Object arg1, Object arg2) {
        // Ids are shifted down by one, so id 1 returns byte 1, while id 2 reaches no case and
        // yields null.
        switch (methodId - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objArr = {"", "", "", ""};
                return new RawMessageInfo(defaultInstance,
                        "",
                        objArr);
            }
            case 3: {
                return new SettingsMessage();
            }
            case 4: {
                return new SettingsBuilder();
            }
            case 5: {
                return defaultInstance;
            }
            default:
                return null;
        }
    }
}
