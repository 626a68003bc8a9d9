package com.peldefen.app.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import dagger.internal.Keys;

/**
 * The host's part that the JVM answers differently from a device: Dagger keys a qualified binding
 * by the qualifier's toString(), which Android's runtime writes as {@code @javax.inject.Named(value=bold)}
 * (the form the generated adapters use) and the JVM as {@code @javax.inject.Named("bold")}. Keys
 * built by reflection get the device's form here.
 */
@Implements(Keys.class)
public class AnnotationKeysShadow {

    @Implementation
    protected static String get(Type type, Annotation annotation) {
        String key = reflector(KeysReflector.class).get(type, null);
        if (annotation == null) {
            return key;
        }
        StringBuilder qualifier = new StringBuilder("@").append(annotation.annotationType().getName()).append('(');
        Method[] members = annotation.annotationType().getDeclaredMethods();
        for (int i = 0; i < members.length; i++) {
            try {
                qualifier.append(i > 0 ? ", " : "").append(members[i].getName()).append('=').append(members[i].invoke(annotation));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return qualifier.append(")/").append(key).toString();
    }

    @ForType(Keys.class)
    interface KeysReflector {
        @Static
        @Direct
        String get(Type type, Annotation annotation);
    }
}
