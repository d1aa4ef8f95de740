// Stand-in for a one-value function, written from its callers here.
package app.validation;

public interface Validator {
    Object convert(Object value);
}
