package me.yokeyword.fragmentation.helper;

/**
 * Stand-in for Fragmentation's ExceptionHandler (Fragmentation is not served by any registry):
 * receives exceptions that fragment transactions would otherwise throw.
 */
public interface ExceptionHandler {
    void onException(Exception e);
}
