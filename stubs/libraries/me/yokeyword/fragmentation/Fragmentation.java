package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

/**
 * Stand-in for Fragmentation's global settings (Fragmentation is not served by any registry):
 * the builder the project calls. The stand-in's navigation has no debug stack view and lets its
 * exceptions through, so it keeps none of the settings.
 */
public class Fragmentation {

    private Fragmentation() {
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public static class FragmentationBuilder {

        public FragmentationBuilder debug(boolean debug) {
            return this;
        }

        public FragmentationBuilder stackViewMode(int mode) {
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            return this;
        }

        public Fragmentation install() {
            return new Fragmentation();
        }
    }
}
