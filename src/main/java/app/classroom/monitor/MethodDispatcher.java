/*
 * Builds, once per owner object, a table from message type id to the owner's methods that carry
 * MessageHandler, and registers itself with the ListenerDispatcher for each type found. The type
 * id comes from MessageRegistry.registrar for the annotation's class. When a MessagePack is handed
 * to consume, it looks up the frame's type and calls the matching method on the owner with the
 * packed protobuf message. It then reports whether the message was consumed.
 */
package app.classroom.monitor;

import app.classroom3.EventListener;
import app.classroom3.ListenerDispatcher;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Routes messages to the owner's methods annotated with {@link MessageHandler}.
 */
public final class MethodDispatcher implements EventListener {
    public final ListenerDispatcher dispatcher;
    /**
     * Keyed by the type id widened to Integer; a second method for the same id replaces the first.
     */
    public final Map<Integer, Method> handlersByCode;
    public final Object target;

    public MethodDispatcher(Object owner, ListenerDispatcher listenerDispatcher) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(listenerDispatcher, "dispatcher");
        target = owner;
        dispatcher = listenerDispatcher;
        handlersByCode = new LinkedHashMap<>();
        // getDeclaredMethods covers only methods declared in the owner's own class, so annotated
        // methods inherited from superclasses are not found.
        Method[] methods = owner.getClass().getDeclaredMethods();
        Intrinsics.checkNotNullExpressionValue(methods, "methods");
        for (Method method : methods) {
            Annotation[] declaredAnnotations = method.getDeclaredAnnotations();
            Intrinsics.checkNotNullExpressionValue(declaredAnnotations, "method.declaredAnnotations");
            int length = declaredAnnotations.length;
            int index = 0;
            MessageHandler handler;
            Annotation annotation;
            // Find the first MessageHandler annotation on the method
            while (true) {
                handler = null;
                if (index >= length) {
                    annotation = null;
                    break;
                }
                annotation = declaredAnnotations[index];
                if (annotation instanceof MessageHandler) {
                    break;
                }
                index++;
            }
            if (annotation instanceof MessageHandler) {
                handler = (MessageHandler) annotation;
            }
            if (handler != null) {
                short messageType = MessageRegistry.registrar.getIdOf(Reflection.getOrCreateKotlinClass(handler.cls()));
                // Methods whose class maps to id 0 are skipped: no listener is registered and no
                // table entry is made.
                if (messageType != 0) {
                    dispatcher.startListening(messageType, this);
                    Intrinsics.checkNotNullExpressionValue(method, "method");
                    this.handlersByCode.put(Integer.valueOf(messageType), method);
                }
            }
        }
    }

    @Override
    public int getPriority() {
        return EventListener.Defaults.getDefaultPriority(this);
    }

    @Override
    public boolean consume(MessagePack messagePack) {
        try {
            Intrinsics.checkNotNullParameter(messagePack, "messagePack");
            // The frame type is narrowed to short and boxed as Integer to match the table keys; a
            // type with no handler returns false.
            Method method = handlersByCode.get((int) ((Number) messagePack.getType()).shortValue());
            if (method == null) {
                return false;
            }
            // The handler receives getMsg() as its single argument, so it must take exactly one
            // parameter.
            Object result = method.invoke(target, messagePack.getMsg());
            Boolean handled;
            if (result instanceof Boolean) {
                handled = (Boolean) result;
            } else {
                handled = null;
            }
            // Handlers that do not return a Boolean count as having consumed the message
            return handled != null ? handled.booleanValue() : true;
        } catch (Throwable thrown) {
            // Any throwable is rethrown unchanged without being declared, including checked ones
            // such as the InvocationTargetException that wraps a handler's own exception.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets the compiler accept throwing a checked Throwable; at run time
     * the original object is thrown.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /*
      Marks a method that handles messages of the given class
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface MessageHandler {
        Class cls();
    }

}
