/*
 * Holds nothing: the constructor discards both its hook and value.
 */
package app.keys;

import hooks.Hook;

public final class ConfigHolder 
{
    public ConfigHolder(Hook hook, int value)
    {
    }
}
