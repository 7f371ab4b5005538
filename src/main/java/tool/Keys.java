package tool;

/**
 * Key marker type that Control implements; the key codes and bits themselves live in Control.
 */
public interface Keys {
}
