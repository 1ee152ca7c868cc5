package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for AndroidEventBus (org.simple.eventbus), not served on Maven Central: marks a
 * one-argument method that receives the events posted under tag.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {

    String tag();

    ThreadMode mode() default ThreadMode.MAIN;
}
