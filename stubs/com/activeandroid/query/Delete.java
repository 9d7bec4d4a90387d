/* Working replacement for ActiveAndroid's delete query (com.activeandroid): deletes every row of a table. */
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

public class Delete {
    private Class<? extends Model> type;

    public Delete from(Class<? extends Model> type) {
        this.type = type;
        return this;
    }

    public void execute() {
        ActiveAndroid.getDatabase(type).delete(ActiveAndroid.tableName(type), null, null);
    }
}
