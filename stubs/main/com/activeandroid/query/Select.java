/*
 * Stand-in for ActiveAndroid's Select query: from, where, orderBy and execute, in any order after
 * from. The clauses are used as given and the arguments are bound as parameters.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

import java.util.List;

public class Select {
  private Class<? extends Model> type;
  private String where = "";
  private String orderBy = "";
  private Object[] args = {};

  /**
   * This returns the same Select, while ActiveAndroid's from returns a separate From object.
   */
  public Select from(Class<? extends Model> type) {
    this.type = type;
    return this;
  }

  public Select where(String clause, Object... args) {
    where = " WHERE " + clause;
    this.args = args;
    return this;
  }

  public Select orderBy(String orderBy) {
    this.orderBy = " ORDER BY " + orderBy;
    return this;
  }

  @SuppressWarnings("unchecked")
  public <T extends Model> List<T> execute() {
    return (List<T>) Model.query(type, where + orderBy, args);
  }
}
