/*
 * Every message answers numbered requests through invokeMethod, which takes up to two arguments.
 * The registry is a ConcurrentHashMap keyed by message class, so concurrent class initialisation
 * can fill it.
 */
package app.settings.proto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the settings messages. The message runtime reaches each message through invokeMethod,
 * and finds its default instance in defaultInstances, filled by the message's static block.
 */
public abstract class BaseMessage<M extends BaseMessage<M, B>, B> {

    public static final Map<Class<?>, BaseMessage<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    public abstract Object invokeMethod(int methodId, Object arg1, Object arg2);
}
