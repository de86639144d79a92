/*
 * Holds one DefaultOperator, created when the interface initializes and shared by every user.
 */
package app.defaults;

import app.operators.DefaultOperator;

public interface SharedDefaults {
    DefaultOperator defaultInstance = new DefaultOperator();
}
