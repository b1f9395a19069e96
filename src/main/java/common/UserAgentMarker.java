package common;

/**
 * Marks a map of site user agents.
 */
public interface UserAgentMarker {
}
