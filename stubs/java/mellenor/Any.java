package mellenor;

/**
 * Stand-in for the Go transfer engine's binding of a value of any Go type (the engine is not part
 * of this project); it has no members of its own.
 */
public interface Any {
}
