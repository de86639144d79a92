package app.operators;

/**
 * Made-up: the shared default instance held by app.defaults.SharedDefaults.
 */
public class DefaultOperator {
    public DefaultOperator() {
    }
}
