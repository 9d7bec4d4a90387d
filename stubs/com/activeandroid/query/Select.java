/* Working replacement for ActiveAndroid's select query (com.activeandroid): every row of a table, oldest first. */
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.List;

public class Select {

    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type);
    }

    public static class From<T extends Model> {
        private final Class<T> type;

        From(Class<T> type) {
            this.type = type;
        }

        public List<T> execute() {
            return ActiveAndroid.rows(type);
        }
    }
}
