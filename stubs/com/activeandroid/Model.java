/* Working replacement for ActiveAndroid's base class of a table row (com.activeandroid). */
package com.activeandroid;

public abstract class Model {
}
