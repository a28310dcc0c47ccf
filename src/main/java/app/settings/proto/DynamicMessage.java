package app.settings.proto;

/**
 * A message that answers the message runtime through invokeMethod.
 */
public interface DynamicMessage {
}
