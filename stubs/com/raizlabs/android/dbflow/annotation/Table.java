// Stand-in for DBFlow 4's @Table: marks a model class and names the database class it belongs to.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    /** FlowManager loads this class's name + "_Database" as the database definition. */
    Class<?> database();
}
