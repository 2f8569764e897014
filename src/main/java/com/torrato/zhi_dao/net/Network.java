package com.torrato.zhi_dao.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Use for annotate the method which need check if network success
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Network {
    /**
     * Runtime retention lets this be read by reflection while the app runs. It applies only to
     * methods.
     */
    public abstract NetType netType() default NetType.AUTO;
}
