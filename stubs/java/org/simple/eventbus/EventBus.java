// Stand-in for AndroidEventBus (org.simple.eventbus): register finds the object's @Subscriber
// methods in its class and superclasses; post(event, tag) calls, on the main thread, each
// registered method with that tag whose one parameter accepts the event; unregister ends delivery.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();

    private static class Subscription {
        final Object target;
        final Method method;
        final String tag;

        Subscription(Object target, Method method, String tag) {
            this.target = target;
            this.method = method;
            this.tag = tag;
        }
    }

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) return;
        }
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c.getName()); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber annotation = m.getAnnotation(Subscriber.class);
                // An overridden method is found once, in the most derived class.
                if (annotation == null || m.getParameterTypes().length != 1
                        || !seen.add(m.getName() + m.getParameterTypes()[0].getName())) {
                    continue;
                }
                m.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, m, annotation.tag()));
            }
        }
    }

    public void unregister(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) subscriptions.remove(s);
        }
    }

    /**
     * Only this two-argument post is given; AndroidEventBus also has post(event), which uses the
     * default tag, and sticky events.
     */
    public void post(Object event, String tag) {
        if (event == null) return;
        // Always delivers on the main thread, where AndroidEventBus picks the thread from each
        // @Subscriber's mode: MAIN, POST or ASYNC.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> post(event, tag));
            return;
        }
        for (Subscription s : subscriptions) {
            if (s.tag.equals(tag) && boxed(s.method.getParameterTypes()[0]).isInstance(event)
                    && subscriptions.contains(s)) {
                try {
                    s.method.invoke(s.target, event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static boolean isFrameworkClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.")
                || name.startsWith("android.") || name.startsWith("androidx.");
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == char.class) return Character.class;
        if (type == byte.class) return Byte.class;
        return Short.class;
    }
}
