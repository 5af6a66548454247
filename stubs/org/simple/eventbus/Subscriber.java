// Stand-in for the AndroidEventBus library (org.simple.eventbus): written from this project's callers.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-argument method of a registered object as a receiver of the events posted with
 * the same tag whose type fits the argument.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    /** Tag the method listens to; events posted without a tag use the empty tag. */
    String tag() default "";

    ThreadMode mode() default ThreadMode.MAIN;
}
