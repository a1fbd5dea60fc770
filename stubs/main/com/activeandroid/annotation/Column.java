/*
 * Stand-in for ActiveAndroid's @Column: marks a Model field as a column of its table.
 */
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
  String name();

  boolean unique() default false;

  ConflictAction onUniqueConflict() default ConflictAction.FAIL;

  /** What SQLite does when a unique column's value is saved again. */
  enum ConflictAction {
    /**
     * ActiveAndroid also offers ROLLBACK, ABORT and IGNORE.
     */
    FAIL, REPLACE
  }
}
