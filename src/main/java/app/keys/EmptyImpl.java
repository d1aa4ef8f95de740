package app.keys;

import hooks.Hook;

/**
 * Implements Hook with no state and an empty constructor.
 */
public final class EmptyImpl implements Hook 
{
    public EmptyImpl()
    {
    }
}
