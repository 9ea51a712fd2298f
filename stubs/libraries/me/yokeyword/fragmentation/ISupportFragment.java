package me.yokeyword.fragmentation;

/**
 * Stand-in for Fragmentation's ISupportFragment (Fragmentation is not served by any registry):
 * a fragment that the stand-in's navigation can start.
 */
public interface ISupportFragment {
}
